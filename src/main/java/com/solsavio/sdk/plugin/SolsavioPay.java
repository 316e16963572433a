/*
 * Routes payment requests to a pay plugin. When the factory provides no plugin, a
 * GrSimpleDefaultPay fallback is used. Once init completes, payPlugin is non-null, so the null
 * checks only matter for calls made before init.
 */
package com.solsavio.sdk.plugin;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.imp.GrSimpleDefaultPay;
import com.solsavio.sdk.pluginInterface.GRPay;

public class SolsavioPay {
    private GRPay payPlugin;
    private static SolsavioPay instance;


    public static SolsavioPay getInstance() {
        if (instance == null) {
            instance = new SolsavioPay();
        }
        return instance;
    }

    public void init() {
        // Uses initPlugin, not initPluginWithoutActivity as the channel, crash and IM wrappers do.
        payPlugin = (GRPay) GrPluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_PAY);

        // The fallback means pay and isSupport reach an implementation even in builds without a
        // pay plugin.
        if(payPlugin == null){
            payPlugin = new GrSimpleDefaultPay();
        }
    }

    /**
     * 判断插件是否支持该接口
     */
    public boolean isSupport(String methodName){
        if(payPlugin == null){
            return false;
        }
        return payPlugin.isSupportMethod(methodName);
    }

    public void pay(GrPayParams params) {
        if(payPlugin == null){
            return;
        }
        payPlugin.pay(params);
    }

    private SolsavioPay(){

    }
}
