/*
 * Reads and writes the logged-in account held in GrBaseInfo's session object, and holds a
 * WeakHandler. Each setter does nothing when there is no session. Otherwise it stores the value in
 * SPUtil under a fixed key and updates the session. Without a session the getters return fixed
 * defaults: "0" for fcm, false for bind phone, an empty phone, and null for name and id. isLogin
 * reads GrSDK's user token rather than the session.
 */
package com.solsavio.sdk;

import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.utils.SPUtil;

public class UserApi {

    /**
     * Stays null until setFcmHandler is called. getFcmHandler returns whatever was last stored.
     */
    private WeakHandler fcmHandler = null;

    private static UserApi api;

    public static UserApi getInstance() {
        if (api == null) {
            api = new UserApi();
        }
        return api;
    }

    public void setFcm(String fcm) {
        if (GrBaseInfo.getInstance().getSessionObj() != null) {
            SPUtil.share("SOLSAVIO_LOGIN_RETURN_FCM", fcm);
            GrBaseInfo.getInstance().getSessionObj().setFcm(fcm);
        }
    }

    public String getFcm() {
        LoginReturn session = GrBaseInfo.getInstance().getSessionObj();
        if (session != null) {
            return session.getFcm();
        }
        return "0";
    }

    public void setBindPhone(String bindPhone) {
        if (GrBaseInfo.getInstance().getSessionObj() != null) {
            SPUtil.share("SOLSAVIO_LOGIN_RETURN_BINDPHONE", bindPhone);
            GrBaseInfo.getInstance().getSessionObj().setBindPhone(bindPhone);
        }
    }

    public boolean getBindPhone() {
        LoginReturn session = GrBaseInfo.getInstance().getSessionObj();
        if (session != null) {
            // Only the exact string "1" counts as bound. Null or any other value gives false.
            return "1".equals(session.getBindPhone());
        }
        return false;
    }

    public void setUserPhone(String userPhone) {
        if (GrBaseInfo.getInstance().getSessionObj() != null) {
            SPUtil.share("SOLSAVIO_LOGIN_RETURN_USERPHONE", userPhone);
            GrBaseInfo.getInstance().getSessionObj().setPhone_number(userPhone);
        }
    }

    public String getUserPhone() {
        LoginReturn session = GrBaseInfo.getInstance().getSessionObj();
        if (session != null) {
            return session.getPhone_number();
        }
        return "";
    }

    public String getUserName() {
        LoginReturn session = GrBaseInfo.getInstance().getSessionObj();
        if (session == null) {
            return null;
        }
        return session.getUname();
    }

    public String getUserId() {
        LoginReturn session = GrBaseInfo.getInstance().getSessionObj();
        if (session == null) {
            return null;
        }
        return session.getUid();
    }

    public WeakHandler getFcmHandler() {
        return fcmHandler;
    }

    public boolean isLogin() {
        // Logged in means a token exists and its user id is nonzero. A token whose id is 0 reads
        // as logged out.
        if (GrSDK.getInstance().getUToken() != null && GrSDK.getInstance().getUToken().getUserID() != 0) {
            return true;
        } else {
            return false;
        }
    }

    public void setFcmHandler(WeakHandler fcmHandler) {
        this.fcmHandler = fcmHandler;
    }

}
