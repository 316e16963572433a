/*
 * Reports registration and payment to the Gism SDK through a single instance that passes 5 to the
 * inherited register(int) on class load. init reads the app id, name and channel from params and
 * must come before the event methods.
 */
package com.gr.sdk.imp;

import android.util.Log;

import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.common.GrSDK;
import com.gism.sdk.GismConfig;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.gr.sdk.AbstractControl;
import com.gr.sdk.bean.ReportBean;
import com.gr.sdk.interfaces.Control;

public class UCControl extends AbstractControl implements Control {

    private static final UCControl mInstance = new UCControl();

    private UCControl() {
        register(5);
    }

    @Override
    public void init(GrSDKParams params) {
        Log.i("ACME", "gism init on");
        String app_id = params.getInt("GISM_APPID") + "";
        String app_name = params.getString("GISM_APPNAME");
        // The channel is read from SOLSAVIO_CHANNELID as an int and passed on as a string.
        String agent_id = params.getInt("SOLSAVIO_CHANNELID") + "";

        GismSDK.init(GismConfig.newBuilder(GrSDK.getInstance().getApplication())
                .appID(app_id)
                .appName(app_name)
                .appChannel(agent_id)
                .build());
    }

    @Override
    public void register(String userId) {
        Log.i("ACME", "gism register on");
        // Always reported as a successful mobile registration; userId is not sent.
        GismSDK.onEvent(GismEventBuilder.onRegisterEvent().isRegisterSuccess(true).registerType("mobile").build());
    }

    @Override
    public void pay(ReportBean reportBean) {
        Log.i("ACME", "gism pay on");
        // Only the success flag and the unscaled amount are set, so an amount of 6 is reported as
        // 6.
        GismSDK.onEvent(GismEventBuilder.onPayEvent()
                .isPaySuccess(true)
                .payAmount(reportBean.getPay_amount())
                .build());
    }

    public static UCControl getInstance() {
        return mInstance;
    }
}
