/*
 * Lazily created singleton. It combines values read live from GrSDK (app id, key, channel, agent
 * and site ids) with state set by other code: the login type, the login reply, a parsed RSA
 * private key and the udId string. The GrSDK-backed getters recompute on every call, while the
 * stored fields change only through their setters.
 */
package com.solsavio.sdk.bean;

import android.util.Base64;

import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;

import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 游戏与会话的基础信息；应用 id、key、渠道取自 GrSDK 的配置。
 */
public class GrBaseInfo {

    private static GrBaseInfo instance;
    private int loginType;
    private LoginReturn sessionObj;
    private Key privateKey;
    private String udId;

    private GrBaseInfo() {
    }

    /**
     * Created on the first call; later calls return the same object.
     */
    public static GrBaseInfo getInstance() {
        if (instance == null) {
            instance = new GrBaseInfo();
        }
        return instance;
    }

    public String getAppId() {
        return String.valueOf(GrSDK.getInstance().getAppID());
    }

    public String getAppKey() {
        return GrSDK.getInstance().getAppKey();
    }

    public String getChannelId() {
        return String.valueOf(GrSDK.getInstance().getCurrChannel());
    }

    public String getAgentId() {
        return GrSDK.getInstance().getSDKParams().getString(Constants.SOLSAVIO_CHANNELID);
    }

    public String getSiteId() {
        return GrSDK.getInstance().getSDKParams().getString("SOLSAVIO_SITE_ID");
    }

    /**
     * 登录方式取 GR_Channel：0 或 67 走自有平台，其他走第三方插件。
     */
    public void setLoginType() {
        // The channel is copied when this runs, so a later channel change is not seen until
        // setLoginType is called again.
        loginType = GrSDK.getInstance().getCurrChannel();
    }

    public int getLoginType() {
        return loginType;
    }

    /**
     * null 表示未登录
     */
    public LoginReturn getSessionObj() {
        return sessionObj;
    }

    /**
     * 会话 id 同时存入 SOLSAVIO_LOGIN_RETURN_SESSIONID（H5 红包页读取）
     */
    public void setSessionObj(LoginReturn sessionObj) {
        this.sessionObj = sessionObj;
        // Passing null clears both the field and the shared session value. Field and shared value
        // are updated together, so they stay in step.
        SPUtil.share(Constants.SOLSAVIO_LOGIN_RETURN_SESSIONID, sessionObj == null ? null : sessionObj.getSessionid());
    }

    public Key getPrivateKey() {
        return privateKey;
    }

    /**
     * Base64 编码的 PKCS8 RSA 私钥；解析失败时为 null。
     */
    public void setPrivateKey(String key) {
        try {
            // Any Base64 or key-spec failure is caught and leaves privateKey null. Callers must
            // check getPrivateKey for null instead of expecting an exception.
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
        } catch (Exception e) {
            LogUtil.e("setPrivateKey error:" + e);
            privateKey = null;
        }
    }

    public String getUdId() {
        return udId;
    }

    public void setUdId(String udId) {
        this.udId = udId;
    }
}
