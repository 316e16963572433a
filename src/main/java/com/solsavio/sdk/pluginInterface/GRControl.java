/*
 * Defines the contract for the account-control plugin. It covers exiting the SDK with or without a
 * reason code, logging out with a completion listener, starting a login from an account and
 * password with an HTTP callback, reporting a successful registration, and showing the login
 * dialog. As a GRPlugin it carries its own PLUGIN_TYPE constant.
 */
package com.solsavio.sdk.pluginInterface;

import android.app.Activity;
import android.content.Context;

import com.solsavio.sdk.interfaces.SolsaVioCallBackListener;
import com.solsavio.sdk.interfaces.HttpCallBack;

public interface GRControl extends GRPlugin {

	public static final int PLUGIN_TYPE = 14;

    /**
     * 退出，附带退出原因码
     *
     * @param activity
     * @param code
     */
    void sdkExit(Activity activity, int code);

    /**
     * 退出
     *
     * @param activity
     */
    void sdkExit(Activity activity);

    /**
     * 注销登录
     *
     * @param loginOutCallBack
     */
    void logout(SolsaVioCallBackListener.OnCallbackListener loginOutCallBack);

    void startLogin(final Context context, final int requestCode, final String account, final String password, final HttpCallBack httpCallBack);

    void registerSuccess(Context context, String username, String password);

    void callbackLoginDialog(final Activity activity);
}
