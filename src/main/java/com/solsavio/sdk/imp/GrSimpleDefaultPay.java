package com.solsavio.sdk.imp;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.pluginInterface.GRPay;
import com.solsavio.sdk.utils.LogUtil;

/**
 * Used when no pay plugin is configured.
 */
public class GrSimpleDefaultPay implements GRPay {

    @Override
    public boolean isSupportMethod(String methodName) {
        // Answers false for every method name, so callers skip any optional pay method.
        return false;
    }

    @Override
    public void pay(GrPayParams params) {
        LogUtil.i("no pay plugin");
        // Code 11 reaches the game as onPayResult(-961), so it is not left waiting.
        GrSDK.getInstance().onResult(11, "pay failed");
    }
}
