/*
 * Sends payment requests: order status, third-party order creation and the payment-platform
 * choice. params() builds each request from the base map, the sign map on top, the session if
 * there is one, and the user name. Unlike the account requests it adds no "do" field, because each
 * operation posts to its own URL. getOrderPayState uses the postHttp overload without a result
 * class and a fixed code 0; the other two pass the caller's code and a reply type.
 */
package com.solsavio.sdk.service;

import android.app.Activity;
import android.content.Context;

import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrPayInfo;
import com.solsavio.sdk.bean.GrPayTypeInfo;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.XUtilsManager;
import com.solsavio.sdk.interfaces.HttpCallBack;

import java.util.Map;

public class PayService extends BaseService {

    private static PayService instance;

    public static PayService getInstance() {
        if (instance == null) {
            instance = new PayService();
        }
        return instance;
    }

    private PayService() {
    }

    private Map<String, Object> params() {
        Map<String, Object> params = getBaseMap();
        // Keys in the sign map override the same keys in the base map; the session and username
        // entries are put afterwards.
        params.putAll(getSignBaseMap());
        LoginReturn session = GrBaseInfo.getInstance().getSessionObj();
        if (session != null) {
            params.put("uid", session.getUid());
            params.put("sessionid", session.getSessionid());
        }
        // The user name comes from UserApi at the moment of the call.
        params.put("username", UserApi.getInstance().getUserName());
        return params;
    }

    /**
     * Replies the raw JSON text: ret, state (1 paid), msg, orderid, sync_date.
     */
    public void getOrderPayState(String orderId, HttpCallBack callBack) {
        Map<String, Object> params = params();
        params.put("orderid", orderId);
        // No reply type is given, so the callback receives the reply text as it is, always with
        // code 0.
        XUtilsManager.getInstance().postHttp(0, GrSDK.getInstance().getDomain() + BASE_PAY_CALLBACK_URL, params, callBack);
    }

    // thirdPayParam: the order and role fields as JSON text (StringUtil.getThirdPayParam)
    public void getThirdOrderId(Activity activity, int code, String thirdPayParam, HttpCallBack callBack) {
        Map<String, Object> params = params();
        // The whole order and role description travels as one JSON string under "data".
        params.put("data", thirdPayParam);
        // A successful reply reaches the callback as a GrPayInfo.
        XUtilsManager.getInstance().postHttp(code, GrSDK.getInstance().getDomain() + GETORDER_URL, params, GrPayInfo.class, callBack);
    }

    // loginPlatformFlag: "1" in-house login, "0" third-party
    public void getChargePlatformFlag(Context context, int code, String loginPlatformFlag, HttpCallBack callBack) {
        Map<String, Object> params = params();
        params.put("login_flag", loginPlatformFlag);
        // The reply, parsed as GrPayTypeInfo, tells which payment platform to use for the given
        // login type.
        XUtilsManager.getInstance().postHttp(code, GrSDK.getInstance().getDomain() + PAY_WFT_WAY, params, GrPayTypeInfo.class, callBack);
    }
}
