/*
 * Sends the three anti-addiction queries to the domain's BASE_URL through one shared builder. The
 * builder merges the base and signed parameters, adds the session's uid and sessionid, and sets do
 * to the query name. XUtilsManager returns the reply to the caller's HttpCallBack, tagged with the
 * request's code.
 */
package com.gr.sdk.service;

import android.app.Activity;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.XUtilsManager;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.BaseService;

import java.util.Map;

/**
 * Anti-addiction queries; the raw JSON replies come back with codes 31, 32 and 33.
 */
public class AddictionService extends BaseService {

    private static AddictionService instance;

    public static AddictionService getInstance() {
        if (instance == null) {
            instance = new AddictionService();
        }
        return instance;
    }

    private AddictionService() {
    }

    private void post(int code, String action, HttpCallBack callBack) {
        Map<String, Object> params = getBaseMap();
        params.putAll(getSignBaseMap());
        LoginReturn session = GrBaseInfo.getInstance().getSessionObj();
        // Without a session, the request still goes out, only without uid and sessionid.
        if (session != null) {
            params.put("uid", session.getUid());
            params.put("sessionid", session.getSessionid());
        }
        params.put("do", action);
        // The URL is rebuilt from GrSDK's domain on each call, so a domain change takes effect on
        // the next query.
        XUtilsManager.getInstance().postHttp(code, GrSDK.getInstance().getDomain() + BASE_URL, params, callBack);
    }

    public void getUserPlayTime(Activity activity, HttpCallBack callBack) {
        post(Constants.GET_USER_PLAY_TIME, "play_time", callBack);
    }

    public void getUserFcm(Activity activity, HttpCallBack callBack) {
        post(Constants.GET_USER_FCM, "fcm_state", callBack);
    }

    public void getUserRealAuth(Activity activity, HttpCallBack callBack) {
        post(Constants.GET_USER_REAL_AUTH, "real_auth", callBack);
    }
}
