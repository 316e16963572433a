/*
 * Reports registration and purchase to the iQiyi QiLinTrans SDK as fixed event names and forwards
 * resume and destroy, through a single instance that passes 6 to the inherited register(int) on
 * class load.
 */
package com.gr.sdk.imp;

import android.util.Log;

import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.common.GrSDK;
import com.gr.sdk.AbstractControl;
import com.gr.sdk.bean.ReportBean;
import com.gr.sdk.interfaces.Control;
import com.iqiyi.qilin.trans.QiLinTrans;
import com.iqiyi.qilin.trans.TransParam;

public class QLControl extends AbstractControl implements Control {

    private static final QLControl mInstance = new QLControl();

    private QLControl() {
        register(6);
    }

    @Override
    public void init(GrSDKParams params) {
        Log.i("ACME", "ks init on type");
        Log.i("ACME", "iqyql init on");
        String app_id = params.getString("QL_APPID");
        QiLinTrans.setDebug(TransParam.LogLevel.LOG_DEBUG, false, "");
        // 去掉参数值的最后一个字符
        QiLinTrans.init(GrSDK.getInstance().getApplication().getApplicationContext(),app_id.substring(0,app_id.length()-1));
    }

    @Override
    public void register(String user_id) {
        Log.i("ACME", "iqyql register on");
        QiLinTrans.uploadTrans("register");
    }

    @Override
    public void pay(ReportBean reportBean) {
        Log.i("ACME", "iqyql pay on");
        // Only the event name is sent; the amount and order id in reportBean are not used.
        QiLinTrans.uploadTrans("purchase");
    }

    @Override
    public void onDestory(){
        Log.i("ACME", "iqyql onDestory on");
        QiLinTrans.onDestroy();
    }

    @Override
    public void onResume() {
        Log.i("ACME", "iqyql onResume on");
        QiLinTrans.onResume();
    }

    public static QLControl getInstance() {
        return mInstance;
    }

}
