/*
 * Wraps the Kuaishou TurboAgent SDK. init builds a TurboConfig from the app id, the app name and
 * the agent channel, and after that registration, payment and page pause and resume are forwarded
 * to it. The single instance passes 3 to the inherited register(int) when the class loads. Unlike
 * the Baidu and GDT trackers, pay sends the amount unscaled.
 */
package com.gr.sdk.imp;

import android.util.Log;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.common.GrSDK;
import com.gr.sdk.AbstractControl;
import com.gr.sdk.bean.ReportBean;
import com.gr.sdk.interfaces.Control;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

public class KSControl extends AbstractControl implements Control {

    private static final KSControl mInstance = new KSControl();

    private KSControl() {
        register(3);
    }

    @Override
    public void init(GrSDKParams params) {
        Log.i("ACME", "ks init on type");
        TurboAgent.init(TurboConfig.TurboConfigBuilder.create(GrSDK.getInstance().getApplication())
                .setAppId(params.getInt("KUAISHOU_APPID") + "")
                .setAppName(params.getString("KUAISHOU_APPNAME"))
                .setAppChannel(GrBaseInfo.getInstance().getAgentId())
                .setEnableDebug(true) // 测试阶段上架前请将Debug日志打印关闭
                .build());
    }

    @Override
    public void register(String user_id) {
        Log.i("ACME", "ks register on");
        TurboAgent.onRegister();
    }

    @Override
    public void pay(ReportBean reportBean) {
        Log.i("ACME", "ks pay on");
        // A 6 here stays 6, where BaiduControl and GDTControl would send 600.
        TurboAgent.onPay(reportBean.getPay_amount());//金额单位为元
    }

    @Override
    public void onPause() {
        // Skipped while GrSDK has no context, so a lifecycle call made before one is set does
        // nothing.
        if(GrSDK.getInstance().getContext()!=null){
            Log.i("ACME", "ks onPause on");
            TurboAgent.onPagePause(GrSDK.getInstance().getContext());
        }
    }

    @Override
    public void onResume() {
        if(GrSDK.getInstance().getContext()!=null){
            Log.i("ACME", "ks onResume on");
            TurboAgent.onPageResume(GrSDK.getInstance().getContext());
        }
    }

    public static KSControl getInstance() {
        return mInstance;
    }

}
