/*
 * Exposes a channel plugin, loaded without an Activity, through a singleton built with
 * double-checked locking. Until init stores a non-null plugin, the queries return false or null;
 * after that they return whatever the plugin returns.
 */
package com.solsavio.sdk.plugin;

import android.app.Activity;

import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRTTChannel;

public class SolsavioChannel {

    private  volatile static SolsavioChannel instance;
    private volatile  Activity context;
    private GRTTChannel channelPlugin;

    /**
     * instance is volatile, so the unlocked first check sees a fully built object. The second
     * check inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static SolsavioChannel getInstance() {
        if (instance == null) {
            synchronized (SolsavioChannel.class) {
                if (instance == null) {
                    instance = new SolsavioChannel();
                }
            }
        }
        return instance;
    }

    /**
     * Asks whether the plugin supports one named method, while isSupported asks about the plugin
     * as a whole.
     */
    public boolean isSupport(String methodName) {
        if(channelPlugin == null){
            return false;
        }
        return channelPlugin.isSupportMethod(methodName);
    }

    public String getChannel() {
        if(channelPlugin == null){
            return null;
        }
        return channelPlugin.getChannel();
    }

    public String getVersion() {
        if(channelPlugin == null){
            return null;
        }
        return channelPlugin.getVersion();
    }

    public boolean isSupported() {
        if(channelPlugin == null){
            return false;
        }
        return channelPlugin.isSupported();
    }

    private SolsavioChannel(){

    }

    public Activity getContext() {
        return context;
    }

    /**
     * A repeated call replaces channelPlugin, and a null factory result turns every query back to
     * false or null.
     */
    public  void init(){
        channelPlugin = (GRTTChannel)GrPluginFactory.getInstance().initPluginWithoutActivity(Constants.PLUGIN_TYPE_TT_CHANNEL);
    }


}
