package com.solsavio.gamesdk.alipay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.utils.SolsaVioThreadManager;

/**
 * 支付宝安全支付: the client's pay call blocks, so it runs on a worker thread; its raw result string
 * ("resultStatus={...};memo={...};result={...}") is posted to the handler as Message{what, obj}.
 */
public class GrMobileSecurePayer {

    public void pay(final String orderInfo, final WeakHandler handler, final int what, final Activity activity) {
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // A fresh Message is made for each payment, so two payments never share one.
                Message msg = new Message();
                msg.what = what;
                msg.obj = new PayTask(activity).pay(orderInfo, true);
                // Delivered on the handler's thread. The what value lets the receiver tell this
                // result from its other messages.
                handler.sendMessage(msg);
            }
        });
    }
}
