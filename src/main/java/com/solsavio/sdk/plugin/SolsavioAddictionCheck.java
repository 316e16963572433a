/*
 * Wraps an addiction-check plugin from GrPluginFactory behind one lazily created shared instance.
 * init must run first: until it stores a non-null plugin, start returns false and the tip, pause
 * and show calls return without effect. Each public method passes its arguments unchanged to the
 * plugin.
 */
package com.solsavio.sdk.plugin;

import android.app.Activity;

import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRAddictionCheck;

public class SolsavioAddictionCheck {
    private GRAddictionCheck addictionCheckPlugin;
    private static SolsavioAddictionCheck instance;

    /**
     * 初始化检测插件
     * */
    public void init(){
        // A repeated call replaces the stored plugin, and a null result from the factory turns
        // every method back into a no-op.
        addictionCheckPlugin = (GRAddictionCheck) GrPluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_ADDICTIONCHECK);
    }

    public static SolsavioAddictionCheck getInstance() {
        if (instance == null) {
            instance = new SolsavioAddictionCheck();
        }
        return instance;
    }

    /**
     * A false result can mean either that no plugin is loaded or that the plugin's start reported
     * false.
     */
    public boolean start(Activity context,int mode ) {
        if(addictionCheckPlugin == null){
            return  false;
        }
        return  addictionCheckPlugin.start(context,mode);
    }

    public void pause() {
        if(addictionCheckPlugin == null){
            return;
        }
        addictionCheckPlugin.pause();
    }

    public void ageWarnTipsShow(Activity context){
        if(addictionCheckPlugin == null){
            return;
        }
        addictionCheckPlugin.ageWarnTipsShow(context);
    }

    public void ageWarnTipsDismiss(Activity context){
        if(addictionCheckPlugin == null){
            return;
        }
        addictionCheckPlugin.ageWarnTipsDismiss(context);
    }

    public void addictionShow(Activity context,int type){
        if(addictionCheckPlugin == null){
            return;
        }
        addictionCheckPlugin.addictionShow(context,type);
    }

    /**
     * The constructor is private, so getInstance is the only way to get an instance.
     */
    private SolsavioAddictionCheck(){

    }

}
