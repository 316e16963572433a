/*
 * Wraps a fast-authentication plugin, loaded without an Activity, in a lazily created singleton.
 * init must run before initSDK and requestToken reach the plugin.
 */
package com.solsavio.sdk.plugin;

import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRFastAuth;

public class SolsavioFastAuth {

    private GRFastAuth fastAuthPlugin;
    private static SolsavioFastAuth instance;

    public void init(){
        fastAuthPlugin = (GRFastAuth) GrPluginFactory.getInstance().initPluginWithoutActivity(Constants.PLUGIN_TYPE_FAST);
    }

    public static SolsavioFastAuth getInstance() {
        if (instance == null) {
            instance = new SolsavioFastAuth();
        }
        return instance;
    }

    /**
     * Returns false when init has not loaded a plugin and also when the plugin's initSDK reports
     * false.
     */
    public boolean initSDK(){
        if(fastAuthPlugin == null){
            return false;
        }
        return fastAuthPlugin.initSDK();
    }


    /**
     * With no plugin loaded, the request is dropped and the caller gets no sign of it.
     */
    public void requestToken(){
        if(fastAuthPlugin == null){
            return;
        }
        fastAuthPlugin.requestToken();
    }


    private SolsavioFastAuth(){

    }

}
