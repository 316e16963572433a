/*
 * Wraps a web-view plugin, loaded without an Activity, in a lazily created singleton. isSuportX5
 * reports through a callback, while the other methods return values. Before init loads a plugin,
 * isSupport and isInited return false, getX5WebView returns null and isSuportX5 calls onInitFail.
 */
package com.solsavio.sdk.plugin;

import android.app.Activity;

import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.interfaces.IWebView;
import com.solsavio.sdk.pluginInterface.GRWebView;
import com.solsavio.sdk.pluginInterface.GRX5InitListener;

public class SolsavioWebView {

    private   GRWebView webviewPlugin;
    private static SolsavioWebView instance;

    public static SolsavioWebView getInstance() {
        if (instance == null) {
            instance = new SolsavioWebView();
        }
        return instance;
    }

    /**
     * 判断插件是否支持该接口
     */
    public boolean isSupport(String methodName){
        if(webviewPlugin == null){
            return false;
        }
        return webviewPlugin.isSupportMethod(methodName);
    }

    /**
     * callBack must not be null: with no plugin loaded, onInitFail is called on it right away, on
     * the caller's thread.
     */
    public void isSuportX5(GRX5InitListener callBack, Activity context){
        if(webviewPlugin == null){
            callBack.onInitFail();
            return;
        }
        webviewPlugin.isSuportX5(callBack,context);
    }




    /**
     * Returns null before init, so callers must check the result before using it.
     */
    public IWebView getX5WebView() {
        if(webviewPlugin == null){
            return null;
        }
        return webviewPlugin.getX5WebView();
    }


    public boolean isInited() {
        if(webviewPlugin == null){
            return false;
        }
       return webviewPlugin.isInited();
    }


    private SolsavioWebView(){

    }

    /**
     * A repeated call replaces webviewPlugin, and a null factory result brings back the no-plugin
     * behavior.
     */
    public  void init() {
        webviewPlugin = (GRWebView)GrPluginFactory.getInstance().initPluginWithoutActivity(Constants.PLUGIN_TYPE_X5WEBVIEW);
    }
}
