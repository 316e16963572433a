package com.gr.sdk;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.utils.LogUtil;

import org.json.JSONObject;

/**
 * Base of the third-party SDK adapter: the public entries check the state and hand on to the
 * templates. Default -> Initing (initSDK) -> Inited (set by the subclass) -> Logined (platform
 * login or token auth) -> back to Inited on logout.
 */
public abstract class BaseSDK {

    /**
     * Keep this order. loginSDK compares ordinals, so StateInited and StateLogined must stay after
     * StateDefault and StateIniting.
     */
    public enum SDKState {
        StateDefault, StateIniting, StateInited, StateLogined
    }

    protected SDKState state = SDKState.StateDefault;

    protected abstract void getParams(GrSDKParams param);

    protected abstract void init();

    protected abstract void login();

    protected abstract void pay(GrPayParams params);

    protected abstract void logout();

    protected abstract void submitExtraData(GrUserExtraData data);

    protected abstract void submitMediaData(String eventKey, JSONObject value);

    protected abstract void exit();

    protected abstract void getTokenSuccess();

    public abstract void loginAuthResult(GrTokenBean model);

    public void initSDK(GrSDKParams params) {
        // Null params end here with only a log, and the game gets no init result.
        if (params == null) {
            LogUtil.e("initSDK: no sdk params");
            return;
        }
        // init() adds listeners and shows dialogs, so it runs once; a later game init only hears
        // the result again.
        if (state == SDKState.StateIniting) {
            return;
        }
        // Inited or Logined replays the success result (code 1) without calling init() again.
        if (state != SDKState.StateDefault) {
            GrSDK.getInstance().onResult(1, "init success");
            return;
        }
        // This is set before init(), so an initSDK call made from inside init() stops at the
        // Initing check.
        state = SDKState.StateIniting;
        getParams(params);
        init();
    }

    public void loginSDK() {
        // Default and Initing both fail with code 5. The subclass must set StateInited before
        // login can go through.
        if (state.ordinal() < SDKState.StateInited.ordinal()) {
            GrSDK.getInstance().onResult(5, "login failed");
            return;
        }
        login();
    }

    public void logoutSDK() {
        // logout() runs in every state; only Logined steps back to Inited.
        if (state == SDKState.StateLogined) {
            state = SDKState.StateInited;
        }
        logout();
    }

    public void paySDK(GrPayParams params) {
        // Only a logged-in user may pay. Any other state gets code 11.
        if (state != SDKState.StateLogined) {
            GrSDK.getInstance().onResult(11, "pay failed. error:");
            return;
        }
        pay(params);
    }

    public void exitSDK() {
        exit();
    }

    public void submitExtraDataSDK(GrUserExtraData data) {
        if (data != null) {
            submitExtraData(data);
        }
    }

    public void submitMediaDataSDK(String eventKey, JSONObject value) {
        // A null value becomes an empty JSONObject; eventKey is passed on unchanged.
        submitMediaData(eventKey, value == null ? new JSONObject() : value);
    }

    /**
     * The game token was obtained; one-tap and SMS logins arrive only here, so this also marks the
     * user as logged in.
     */
    public void loginAuthResultSDK(GrTokenBean model) {
        // No earlier state is checked. The state is set before the callbacks, so paySDK called
        // from them sees the user as logged in.
        state = SDKState.StateLogined;
        loginAuthResult(model);
        getTokenSuccess();
    }
}
