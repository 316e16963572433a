/*
 * Forwards login, logout, registration and exit calls to a control plugin. GrPluginFactory creates
 * that plugin from the class name held in SOLSAVIO_CONTROL_IMP_CLASS_NAME, not from a Constants
 * plugin type. getInstance lazily builds one shared instance, and init must run next, because
 * every method returns silently while controlPlugin is null.
 */
package com.solsavio.sdk.plugin;

import android.app.Activity;
import android.content.Context;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.interfaces.SolsaVioCallBackListener;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.pluginInterface.GRControl;
import com.solsavio.sdk.utils.LogUtil;

public class SolsavioControl {
    private   GRControl controlPlugin;
    private static SolsavioControl instance;
    /**
     * The factory receives this fully qualified name where the other wrappers pass a Constants
     * type. Moving or renaming that class therefore means changing this string.
     */
    private final String SOLSAVIO_CONTROL_IMP_CLASS_NAME ="com.solsavio.sdk.control.GrControlCenter";

    private SolsavioControl(){

    }

    public static SolsavioControl getInstance(){
        if(instance == null){
            instance = new SolsavioControl();
        }
        return instance;
    }

    public void callbackLoginDialog(Activity activity){
        // The log line comes before the null check, so it records the call even when the call is
        // dropped, and it shows whether init has loaded a plugin.
        LogUtil.i("callbackLoginDialog == " + controlPlugin);
        if(controlPlugin == null){
            return;
        }
        controlPlugin.callbackLoginDialog(activity);
    }

    /**
     * With no plugin loaded, callback is not invoked, so a caller waiting on it gets no reply.
     */
    public void logout(SolsaVioCallBackListener.OnCallbackListener callback){
        if(controlPlugin == null){
            return;
        }
        controlPlugin.logout(callback);
    }

    /**
     * The same applies to the HttpCallBack here. requestCode, account and password go to the
     * plugin unchanged.
     */
    public void startLogin(Context context, int requestCode, String account, String password, HttpCallBack callback){
        if(controlPlugin == null){
            return;
        }
        controlPlugin.startLogin(context, requestCode, account, password, callback);
    }

   public  void sdkExit(Activity context){
       if(controlPlugin == null){
           return;
       }
        controlPlugin.sdkExit(context);
   }

    /**
     * This overload also passes code to the plugin. The overload above calls the plugin's
     * one-argument sdkExit.
     */
    public void sdkExit(Activity context, int code){
        if(controlPlugin == null){
            return;
        }
        controlPlugin.sdkExit(context, code);
    }

    public void registerSuccess(Context context, String username, String password){
        if(controlPlugin == null){
            return;
        }
        controlPlugin.registerSuccess(context, username, password);
    }

    public void init(){
        // The class named in SOLSAVIO_CONTROL_IMP_CLASS_NAME must implement GRControl, or this cast
        // throws ClassCastException.
        controlPlugin = (GRControl) GrPluginFactory.getInstance().initPluginWithoutActivity(SOLSAVIO_CONTROL_IMP_CLASS_NAME);
    }
}
