/*
 * Wraps an MSA identifier plugin, loaded without an Activity, in a lazily created singleton.
 * getOAID returns nothing to its caller, and the identifier string is read separately through
 * getAndroid_CN_OAID. Every method returns false, null or nothing until init has loaded a plugin.
 */
package com.solsavio.sdk.plugin;

import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRMSAID;

public class SolsavioMSAID {

    private GRMSAID MSAIDPlugin;
    private static SolsavioMSAID instance;


    public static SolsavioMSAID getInstance() {
        if (instance == null) {
            instance = new SolsavioMSAID();
        }
        return instance;
    }

    /**
     * 判断插件是否支持该接口
     */
    public boolean isSupport(String methodName){
        if(MSAIDPlugin == null){
            return false;
        }
        return MSAIDPlugin.isSupportMethod(methodName);
    }

    /**
     * Returns false both before init and when the plugin says it has not finished its own setup.
     */
    public boolean isInited(){
        if(MSAIDPlugin == null){
            return false;
        }
      return MSAIDPlugin.isInited();
    }

    /**
     * This call returns nothing, so callers read the value afterwards through getAndroid_CN_OAID.
     */
    public void getOAID() {

        if(MSAIDPlugin == null){
            return;
        }
        MSAIDPlugin.getOAID();
    }

    /**
     * Returns null while no plugin is loaded.
     */
    public String getAndroid_CN_OAID() {
        if(MSAIDPlugin == null){
            return null;
        }

        return  MSAIDPlugin.getAndroid_CN_OAID();
    }

    public boolean isSupported(){
        if(MSAIDPlugin == null){
            return false;
        }
        return  MSAIDPlugin.isSupported();
    }

    private SolsavioMSAID(){

    }

    public   void init(){
        MSAIDPlugin = (GRMSAID)GrPluginFactory.getInstance().initPluginWithoutActivity(Constants.PLUGIN_TYPE_MSAID);
    }
}
