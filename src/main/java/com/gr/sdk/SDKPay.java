package com.gr.sdk;

import android.app.Activity;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.pluginInterface.GRPay;
import com.solsavio.sdk.utils.LogUtil;
import com.gr.sdk.control.SolsavioSDK;

public class SDKPay implements GRPay {

    public SDKPay(Activity activity) {
    }

    @Override
    public boolean isSupportMethod(String method) {
        // Reports every method as supported, so no payment call is filtered here.
        return true;
    }

    @Override
    public void pay(GrPayParams grPayParams) {
        LogUtil.i("tool pay");
        // All payment work is handed to SolsavioSDK. The activity passed to the constructor is not
        // kept.
        SolsavioSDK.getInstance().paySDK(grPayParams);
    }
}
