/*
 * Forwards crash-reporting calls to a crash plugin loaded without an Activity: report setup,
 * device ID and OAID identifiers, and player login and logout. getInstance lazily creates one
 * shared instance. init only loads the plugin, and initCrashReport is a separate step that does
 * nothing until init has stored a non-null plugin.
 */
package com.solsavio.sdk.plugin;

import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRCrash;

public  class SolsavioCrash {
    private GRCrash crashPlugin;
    private static SolsavioCrash instance;

    public static SolsavioCrash getInstance() {
        if (instance == null) {
            instance = new SolsavioCrash();
        }
        return instance;
    }

    /**
     * A call made before init is dropped and is not repeated once the plugin loads.
     */
    public void initCrashReport() {
        if(crashPlugin == null){
            return;
        }
        crashPlugin.initCrashReport();
    }

    public void logout() {
        if(crashPlugin == null){
            return;
        }
        crashPlugin.logout();
    }

    /**
     * Values passed before init are discarded rather than kept for later.
     */
    public void setDeviceID(String deviceID) {
        if(crashPlugin == null){
            return;
        }
        crashPlugin.setDeviceID(deviceID);
    }

    public void setOaid(String oaid) {
        if(crashPlugin == null){
            return;
        }
        crashPlugin.setOaid(oaid);
    }

    public void login(String playerId) {
        if(crashPlugin == null){
            return;
        }
        crashPlugin.login(playerId);
    }

    private SolsavioCrash(){

    }

    /**
     * A repeated call replaces crashPlugin, and a null factory result turns every method into a
     * no-op.
     */
    public   void init(){
        crashPlugin = (GRCrash)GrPluginFactory.getInstance().initPluginWithoutActivity(Constants.PLUGIN_TYPE_CRASH);
    }

}
