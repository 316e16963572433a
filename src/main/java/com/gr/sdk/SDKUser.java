/*
 * Routes each user operation of the GrUserAdapter to the matching method on the SolsavioSDK
 * singleton, which the constructor initialises from GrSDK's current params. isSupportMethod tells
 * callers which operation names this adapter accepts.
 */
package com.gr.sdk;

import android.app.Activity;

import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.common.GrUserAdapter;
import com.solsavio.sdk.utils.AppUtils;
import com.gr.sdk.control.SolsavioSDK;

import org.json.JSONObject;

public class SDKUser extends GrUserAdapter {

    /**
     * Operation names matched by isSupportMethod. An override whose name is not in this array,
     * such as loginAuthResult, is not matched, so adding an operation means adding its name here
     * too.
     */
    private String[] supportedMethods = new String[]{
            "login",
            "logout",
            "exit",
            "submitExtraData",
            "submitMediaData",
            "registerUp"
    };

    public SDKUser(Activity activity) {
        // Creating the adapter initialises SolsavioSDK with the current SDK params, which may be
        // null.
        SolsavioSDK.getInstance().initSDK(GrSDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        SolsavioSDK.getInstance().loginSDK();
    }

    @Override
    public void logout() {
        SolsavioSDK.getInstance().logoutSDK();
    }

    @Override
    public void loginAuthResult(GrTokenBean grTokenBean) {
        SolsavioSDK.getInstance().loginAuthResultSDK(grTokenBean);
    }

    @Override
    public void exit() {
        SolsavioSDK.getInstance().exitSDK();
    }

    @Override
    public void submitExtraData(GrUserExtraData grUserExtraData) {
        SolsavioSDK.getInstance().submitExtraDataSDK(grUserExtraData);
    }

    @Override
    public void submitMediaData(String resultStatus, JSONObject jsonObject) {
        SolsavioSDK.getInstance().submitMediaDataSDK(resultStatus,jsonObject);
    }

    @Override
    public boolean isSupportMethod(String method) {
        return AppUtils.contain(supportedMethods, method);
    }
}
