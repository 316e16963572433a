/*
 * Connects the ByteDance AppLog SDK. init builds an InitConfig from the aid param with the fixed
 * channel "acme", starts AppLog and resumes it at once. Registration and purchase go through
 * GameReportHelper, while custom events and pause and resume go straight to AppLog. The single
 * instance passes 1 to the inherited register(int) when the class loads.
 */
package com.gr.sdk.imp;

import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.common.GrSDK;
import com.gr.sdk.AbstractControl;
import com.gr.sdk.bean.ReportBean;
import com.gr.sdk.interfaces.Control;

import org.json.JSONObject;

public class ToutiaoControl extends AbstractControl implements Control {

    private static final ToutiaoControl mInstance = new ToutiaoControl();

    private ToutiaoControl() {
        register(1);
    }

    @Override
    public void init(GrSDKParams params) {
        Log.i("ACME", "tt init on");
        InitConfig config = new InitConfig(params.getInt("TOUTIAO_AID")+"", "acme");
        config.setUriConfig(0);
        config.setEnablePlay(true);
        config.setAutoStart(true);
        config.setAutoTrackEnabled(true);
        // IMEI, Android ID and MAC collection are all turned off, and encryption and compression
        // are disabled just below.
        config.setImeiEnable(false);
        config.setLogEnable(true);
        config.setAndroidIdEnabled(false);
        config.setMacEnable(false);
        AppLog.setEncryptAndCompress(false);
        AppLog.init(GrSDK.getInstance().getApplication(), config,GrSDK.getInstance().getContext());
        // init ends with onResume, so AppLog starts in the resumed state without waiting for the
        // next lifecycle callback.
        AppLog.onResume(GrSDK.getInstance().getApplication());
    }

    @Override
    public void register(String user_id) {
        Log.i("ACME", "tt register on type");
        GameReportHelper.onEventRegister("Acme-"+user_id, true);
    }

    @Override
    public void pay(ReportBean reportBean) {
        Log.i("ACME", "tt pay on");
        // The amount is passed unscaled with a count of one, and the success flag is fixed at
        // true.
        GameReportHelper.onEventPurchase(null,null,reportBean.getOrder_id(),1,null,null,true,reportBean.getPay_amount());
    }

    @Override
    public void submitMediaData(String event_name, JSONObject json_object) {
        // Any event name and JSON payload are handed to AppLog unchanged.
        AppLog.onEventV3(event_name, json_object);
        Log.i("ACME", "tt submit media data on");
    }

    @Override
    public void onPause() {
        Log.i("ACME", "tt onPause on");
        AppLog.onPause(GrSDK.getInstance().getApplication());
    }

    @Override
    public void onResume() {
        Log.i("ACME", "tt onResume on");
        AppLog.onResume(GrSDK.getInstance().getApplication());
    }

    public static ToutiaoControl getInstance() {
        return mInstance;
    }
}
