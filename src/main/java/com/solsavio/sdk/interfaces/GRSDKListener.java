/*
 * Game-side receiver of SDK outcomes: a generic code and message channel, plus one callback each
 * for init, login token, auth, payment and logout.
 */
package com.solsavio.sdk.interfaces;

import com.solsavio.sdk.bean.GrInitResult;
import com.solsavio.sdk.bean.GrPayResult;
import com.solsavio.sdk.bean.GrTokenBean;

public interface GRSDKListener {

    void onResult(int code, String msg);

    void onInitResult(GrInitResult result);

    void onLoginResult(String token);

    void onAuthResult(GrTokenBean token);

    void onPayResult(GrPayResult result);

    void onLogout();
}
