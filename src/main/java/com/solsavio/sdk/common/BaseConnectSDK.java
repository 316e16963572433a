/*
 * Keeps one shared instance that stores the caller's GrSDKCallBack, starts SolsavioControl, and
 * turns the login type in GrBaseInfo into a platform flag: "1" for the in-house platform and "0"
 * for third-party. Activity lifecycle and permission callbacks pass straight through to GrSDK, and
 * behavior records go to SystemService with this object as the HTTP callback. initSDK should run
 * first, because until then getCallBackListener returns null and the flag keeps its default "1".
 */
package com.solsavio.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrSDKBehavior;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.plugin.SolsavioControl;
import com.solsavio.sdk.service.SystemService;

public class BaseConnectSDK implements HttpCallBack {

    /**
     * Created lazily by getInstance on its first call. The callback field below is static too, so
     * both last for the whole process.
     */
    private static BaseConnectSDK instance;
    private static GrSDKCallBack SDKCallBack;
    // 0-第三方，1-高热
    private final String FAILPLATFORM = "-1";
    private final String THIRDPLATFORM = "0";
    private final String GRPLATFORM = "1";
    private String loginPlatformFlag = GRPLATFORM;

    private BaseConnectSDK() {
    }

    public static BaseConnectSDK getInstance() {
        if (instance == null) {
            instance = new BaseConnectSDK();
        }
        return instance;
    }

    public void initSDK(GrSDKCallBack sdkInitListener) {
        SDKCallBack = sdkInitListener;
        SolsavioControl.getInstance().init();
        // Runs after SolsavioControl.init, so the flag reflects the login type GrBaseInfo holds at
        // that moment.
        initLoginType();
    }

    // 0-第三方，1-高热
    private String initLoginType() {
        int loginType = GrBaseInfo.getInstance().getLoginType();
        // Login types 0 and 67 both select the in-house platform, and any other value selects
        // the third-party path. The result is stored in the field as well as returned.
        if (loginType == 0 || loginType == 67) {
            loginPlatformFlag = GRPLATFORM;
        } else {
            loginPlatformFlag = THIRDPLATFORM;
        }
        return loginPlatformFlag;
    }

    public String getLoginPlatformFlag() {
        // This recomputes from GrBaseInfo only when the field is null. Otherwise it returns the
        // default "1" or whatever initLoginType last stored.
        if (null == loginPlatformFlag) {
            loginPlatformFlag = initLoginType();
        }
        return loginPlatformFlag;
    }

    public GrSDKCallBack getCallBackListener() {
        if (null != SDKCallBack) {
            return SDKCallBack;
        }
        return null;
    }

    /**
     * Returns true only for the flag "0". For example, a login type of 5 at init gives "0" and so
     * true, while 0 or 67 gives "1" and so false.
     */
    public boolean isSupportThird() {
        if (loginPlatformFlag.equals(THIRDPLATFORM)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * This method and each lifecycle method below pass their arguments unchanged to the matching
     * GrSDK method and return nothing of their own.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GrSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        GrSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void onCreate(Bundle savedInstanceState) {
        GrSDK.getInstance().onCreate(savedInstanceState);
    }

    public void onDestroy() {
        GrSDK.getInstance().onDestroy();
    }

    public void onNewIntent(Intent intent) {
        GrSDK.getInstance().onNewIntent(intent);
    }

    public void onPause() {
        GrSDK.getInstance().onPause();
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        GrSDK.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onRestart() {
        GrSDK.getInstance().onRestart();
    }

    public void onResume() {
        GrSDK.getInstance().onResume();
    }

    public void onSaveInstanceState(Bundle outState) {
        GrSDK.getInstance().onSaveInstanceState(outState);
    }

    public void onStart() {
        GrSDK.getInstance().onStart();
    }

    public void onStop() {
        GrSDK.getInstance().onStop();
    }

    /**
     * Sends the record with the request code Constants.UPLOAD_BEHAVIOR (2) and registers this
     * object to receive the HTTP result.
     */
    public void uploadSDKBehavior(GrSDKBehavior sdkBehavior) {
        SystemService.getInstance().upDataSDKBehaviorToServer(Constants.UPLOAD_BEHAVIOR, sdkBehavior, this);
    }

    /**
     * The result of the behavior upload arrives in one of these two callbacks, and neither body
     * acts on it.
     */
    @Override
    public void onResponse(int code, Object response) {
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
