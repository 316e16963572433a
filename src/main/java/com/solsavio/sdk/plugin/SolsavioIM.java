/*
 * Keeps an Activity passed to init and forwards IM start, stop and publish calls to a plugin
 * loaded without an Activity. Access goes through a singleton built with double-checked locking.
 * Each call checks IMPlugin for null, so nothing happens until init has loaded a plugin. The
 * publish methods pass their identifiers, uniAccountKey and messageType on unchanged.
 */
package com.solsavio.sdk.plugin;

import android.app.Activity;

import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRIM;

public class SolsavioIM {

    /**
     * This field is volatile, so getContext on another thread sees the Activity that init stored
     * most recently. It stays null until init runs.
     */
    private volatile Activity context;
    private GRIM IMPlugin;
    private volatile static SolsavioIM instance;

    /**
     * context is stored before the plugin is loaded and is kept even when the factory returns
     * null. getContext can then return an Activity while every plugin call is a no-op.
     */
    public void init(Activity context) {
        this.context = context;
        IMPlugin = (GRIM)GrPluginFactory.getInstance().initPluginWithoutActivity(Constants.PLUGIN_TYPE_IM);
    }

    /**
     * A volatile instance plus a second check inside the lock stops concurrent first callers from
     * creating two instances.
     */
    public static SolsavioIM getInstance(){
        if (instance == null) {
            synchronized (SolsavioIM.class) {
                if (instance == null) {
                    instance = new SolsavioIM();
                }
            }
        }
        return instance;
    }

    /**
     * 判断插件是否支持该接口
     */
    public boolean isSupport(String methodName){
        if(IMPlugin != null){
            return  IMPlugin.isSupportMethod(methodName);
        }
        return  false;
    }

    public void start(){
        if(IMPlugin!=null){
            IMPlugin.start();
        }
    }

    public void stop(){
        if(IMPlugin!=null){
            IMPlugin.stop();
        }
    }




    /**
     * messageType is not checked here, and each publish method forwards it as given.
     */
    public void publishMessage(String userId, String uniAccountKey, int messageType){
        if(IMPlugin!=null){
            IMPlugin.publishMessage(userId,uniAccountKey,messageType);
        }
    }

    public void publishPayFinish(String orderId, String uniAccountKey, int messageType){
        if(IMPlugin!=null){
            IMPlugin.publishPayFinish(orderId,uniAccountKey,messageType);
        }
    }

    public void publishLogin(String token, String uniAccountKey, int messageType){
        if(IMPlugin!=null){
            IMPlugin.publishLogin(token,uniAccountKey,messageType);
        }
    }

    public void publishRegister(String token, String uniAccountKey, String userInfo, int messageType){
        if(IMPlugin!=null){
            IMPlugin.publishRegister(token,uniAccountKey,userInfo,messageType);
        }
    }

    /**
     * Reports on the plugin as a whole, while isSupport asks about a single method name.
     */
    public boolean isSupported(){
        if(IMPlugin!=null){
            return  IMPlugin.isSupported();
        }
        return false;
    }

    private SolsavioIM(){

    }

    public Activity getContext() {
        return context;
    }

}
