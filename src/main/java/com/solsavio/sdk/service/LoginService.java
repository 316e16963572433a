/*
 * Sends account requests: login, registration, phone codes, password change and recovery, phone
 * binding, login history and logout. Every public method starts from params(action), adds its own
 * fields and calls post. post sends everything to the one URL built from the domain and BASE_URL,
 * so only the "do" value tells the operations apart. The int code is passed on to postHttp
 * unchanged and comes back as the code argument of the callback. The class argument names the type
 * the reply is turned into; logout is the one method that converts the reply before its caller
 * sees it.
 */
package com.solsavio.sdk.service;

import android.content.Context;

import com.solsavio.sdk.bean.CommenHttpResult;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.HistoryLoginResult;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.bean.RegisterModel;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.XUtilsManager;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.Util;

import java.util.Map;

/**
 * Account requests; all go to BASE_URL, the "do" field picks the operation.
 */
public class LoginService extends BaseService {

    private static LoginService instance;

    /**
     * Lazily created single instance, reached only through getInstance because the constructor is
     * private.
     */
    public static LoginService getInstance() {
        if (instance == null) {
            instance = new LoginService();
        }
        return instance;
    }

    private LoginService() {
    }

    // Device info, sign block, session and the operation
    private Map<String, Object> params(String action) {
        Map<String, Object> params = getBaseMap();
        // The sign map is merged after the base map, so a key found in both takes the sign map's
        // value. The session, uuid and do entries are put afterwards and override both maps.
        params.putAll(getSignBaseMap());
        LoginReturn session = GrBaseInfo.getInstance().getSessionObj();
        // Before login there is no session, so uid and sessionid are left out rather than sent as
        // null.
        if (session != null) {
            params.put("uid", session.getUid());
            params.put("sessionid", session.getSessionid());
        }
        params.put("uuid", Util.getDeviceParams());
        params.put("do", action);
        return params;
    }

    private void post(int code, Map<String, Object> params, Class<?> type, HttpCallBack callBack) {
        // The URL is the domain GrSDK holds at the moment of the call plus BASE_URL, so a domain
        // change affects only requests made after it.
        XUtilsManager.getInstance().postHttp(code, GrSDK.getInstance().getDomain() + BASE_URL, params, type, callBack);
    }

    public void login(Context context, int code, String account, String password, HttpCallBack callBack) {
        Map<String, Object> params = params("login");
        params.put("uname", account);
        params.put("password", password);
        // udid is the value from BaseService.encryptUDID. login, register, registerPhone and
        // getHistoryAccount send it; the other operations do not.
        params.put("udid", encryptUDID());
        // A successful reply reaches the callback as a LoginReturn, the same type params later
        // reads the session from.
        post(code, params, LoginReturn.class, callBack);
    }

    public void register(int code, String account, String password, HttpCallBack callBack) {
        Map<String, Object> params = params("register");
        params.put("uname", account);
        params.put("password", password);
        params.put("udid", encryptUDID());
        post(code, params, RegisterModel.class, callBack);
    }

    public void registerPhoneCode(int code, String phone, HttpCallBack callBack) {
        // Only the phone is sent; the account and password follow later in registerPhone.
        Map<String, Object> params = params("reg_phone_code");
        params.put("phone", phone);
        post(code, params, CommenHttpResult.class, callBack);
    }

    public void registerPhone(int code, String phone, String smsCode, String password, HttpCallBack callBack) {
        Map<String, Object> params = params("reg_phone");
        params.put("phone", phone);
        // The "code" entry holds the SMS code from the user, not the int request code, which
        // travels separately to postHttp.
        params.put("code", smsCode);
        params.put("password", password);
        params.put("udid", encryptUDID());
        post(code, params, RegisterModel.class, callBack);
    }

    public void getHistoryAccount(int code, HttpCallBack callBack) {
        Map<String, Object> params = params("history");
        params.put("udid", encryptUDID());
        post(code, params, HistoryLoginResult.class, callBack);
    }

    /**
     * Replies an Integer: -981 logged out, -982 refused.
     */
    public void logout(int code, final HttpCallBack callBack) {
        // The caller's callback never sees the CommenHttpResult; the wrapper turns it into an
        // Integer first.
        post(code, params("logout"), CommenHttpResult.class, new HttpCallBack() {
            @Override
            public void onResponse(int code, Object result) {
                // ret 1 gives -981, and any other ret gives -982. For example, a reply with ret 0
                // reaches the caller as onResponse(code, -982), and a transport failure is passed
                // through unchanged.
                callBack.onResponse(code, ((CommenHttpResult) result).getRet() == 1 ? -981 : -982);
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(code, msg);
            }
        });
    }

    public void changePassword(int code, String account, String oldPwd, String newPwd, HttpCallBack callBack) {
        Map<String, Object> params = params("change_pwd");
        params.put("uname", account);
        params.put("old_pwd", oldPwd);
        // The new password goes under "password", the same key login uses, while the old one goes
        // under "old_pwd".
        params.put("password", newPwd);
        post(code, params, CommenHttpResult.class, callBack);
    }

    public void getPhoneCode(int code, String phone, HttpCallBack callBack) {
        Map<String, Object> params = params("phone_code");
        params.put("phone", phone);
        post(code, params, CommenHttpResult.class, callBack);
    }

    // The phone is the one of the last phone_code request of this session
    public void bindPhone(int code, String smsCode, HttpCallBack callBack) {
        Map<String, Object> params = params("bind_phone");
        params.put("code", smsCode);
        // Only the SMS code is sent; the phone is not part of this request.
        post(code, params, CommenHttpResult.class, callBack);
    }

    public void findPasswordCode(int code, String account, String phone, HttpCallBack callBack) {
        Map<String, Object> params = params("find_pwd_code");
        params.put("uname", account);
        params.put("phone", phone);
        post(code, params, CommenHttpResult.class, callBack);
    }

    public void findPasswordCodeCheck(int code, String account, String phone, String smsCode, HttpCallBack callBack) {
        Map<String, Object> params = params("find_pwd_check");
        params.put("uname", account);
        params.put("phone", phone);
        params.put("code", smsCode);
        post(code, params, CommenHttpResult.class, callBack);
    }

    // Phone and code are the ones the forgot-password dialog verified and stored
    public void findPassword(int code, String account, String newPwd, HttpCallBack callBack) {
        Map<String, Object> params = params("find_pwd");
        params.put("uname", account);
        params.put("password", newPwd);
        // Phone and code are read from SPUtil when the call is made, so they must have been stored
        // before findPassword runs.
        params.put("phone", SPUtil.getString("SOLSAVIO_FORGET_PWD_PHONE"));
        params.put("code", SPUtil.getString("SOLSAVIO_FORGET_PWD_CODE"));
        post(code, params, CommenHttpResult.class, callBack);
    }

    public void smsLoginCode(int code, String phone, HttpCallBack callBack) {
        // Only the phone is sent for an SMS login code; no udid and no account name.
        Map<String, Object> params = params("sms_code");
        params.put("phone", phone);
        post(code, params, CommenHttpResult.class, callBack);
    }
}
