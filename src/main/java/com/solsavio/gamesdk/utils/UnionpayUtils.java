package com.solsavio.gamesdk.utils;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;

/**
 * 银联支付: starts the UnionPay client; it answers through the Activity result (extra "pay_result").
 */
public class UnionpayUtils {

    /**
     * tn and mode are passed through unchanged. The answer comes back in the given activity's
     * onActivityResult.
     */
    public static void pay(Activity activity, String tn, String mode) {
        UPPayAssistEx.startPay(activity, null, null, tn, mode);
    }
}
