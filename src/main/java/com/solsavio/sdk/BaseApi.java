/*
 * Entry point that host apps call from their Application and Activity lifecycle callbacks, passing
 * each call unchanged to one of two shared SDK objects. Application-level events (attach,
 * configuration change, create) go to GrSDK. Activity-level events, activity results, permission
 * results and behavior uploads go to BaseConnectSDK. It also holds the fixed version string and a
 * runtime-permission helper that adapts the GrPermissions callback onto a GrSDKCallBack.
 */
package com.solsavio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.solsavio.sdk.bean.GrSDKBehavior;
import com.solsavio.sdk.common.BaseConnectSDK;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.common.GrSDKCallBack;
import com.solsavio.sdk.interfaces.ActivityCallBack;
import com.solsavio.sdk.permission.GrPermissions;
import com.solsavio.sdk.permission.OnPermissionCallback;
import com.solsavio.sdk.utils.CheckPermissionUtil;
import com.solsavio.sdk.utils.LogUtil;

import java.util.List;

public class BaseApi implements ActivityCallBack {

    /**
     * Lazily filled by getInstance. GrAPI keeps its own separate static instance, so
     * BaseApi.getInstance() and GrAPI.getInstance() return different objects.
     */
    private static BaseApi commplatform;


    public static BaseApi getInstance() {
        if (commplatform == null) {
            commplatform = new BaseApi();
        }
        return commplatform;
    }


    /**
     * The Android lifecycle runs attachBaseContext before onCreate, so when wired to those
     * callbacks this reaches GrSDK before grOnAppCreate does.
     */
    public void grOnAppAttachBaseContext(Application application, Context context) {
        GrSDK.getInstance().onAppAttachBaseContext(application, context);
    }

    public void grOnAppConfigurationChanged(Application application, Configuration configuration) {
        GrSDK.getInstance().onAppConfigurationChanged(application, configuration);
    }

    public void grOnAppCreate(Application application) {
        GrSDK.getInstance().onAppCreate(application);
    }

    public void grOnActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        BaseConnectSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void grOnConfigurationChanged(Configuration configuration) {
        BaseConnectSDK.getInstance().onConfigurationChanged(configuration);
    }

    public void grOnCreate(Bundle bundle) {
        BaseConnectSDK.getInstance().onCreate(bundle);
    }

    public void grOnDestroy() {
        BaseConnectSDK.getInstance().onDestroy();
    }

    public void grOnNewIntent(Intent intent) {
        BaseConnectSDK.getInstance().onNewIntent(intent);
    }

    public void grOnPause() {
        BaseConnectSDK.getInstance().onPause();
    }

    public void grOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        BaseConnectSDK.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void grOnRestart() {
        BaseConnectSDK.getInstance().onRestart();
    }

    public void grOnResume() {
        BaseConnectSDK.getInstance().onResume();
    }

    public void grOnSaveInstanceState(Bundle bundle) {
        BaseConnectSDK.getInstance().onSaveInstanceState(bundle);
    }

    public void grOnStart() {
        BaseConnectSDK.getInstance().onStart();
    }

    public void grOnStop() {
        BaseConnectSDK.getInstance().onStop();
    }

    /**
     * Returns the same literal that grPrintVersion logs, so the two must be edited together.
     */
    public String getVersion() {
        return "2.3.2";
    }

    public void grPrintVersion() {
        Log.i("solsavio", "solsavio sdk version 2.3.2");
    }

    /**
     * 请求SDK所需权限（Android 6.0 及以上）。
     */
    public void checkSDKPermissions(Activity activity, final GrSDKCallBack callBack) {
        LogUtil.i("enter permissions");

        // Runtime permissions exist from API 23 on. On older devices this method returns without
        // invoking either callback.
        if (Build.VERSION.SDK_INT >= 23) {
            GrPermissions.with(activity)
                    // 申请多个权限
                    .requestCode(Constants.REQUEST_PERMISSIONS_CODE)
                    .permission(CheckPermissionUtil.getPermissions())
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(int requestCode, List<String> permissions, boolean isAll) {
                            callBack.onGranted(requestCode, permissions, isAll);
                            // After passing on the grant, it also reports the fixed result code
                            // -270 through onPermissionsResult. A denial sends no such code.
                            callBack.onPermissionsResult(-270);
                        }

                        @Override
                        public void onDenied(int requestCode, List<String> permissions, boolean isNever) {
                            callBack.onDenied(requestCode, permissions, isNever);
                        }
                    });
        }

    }

    public void uploadSDKBehavior(GrSDKBehavior behavior) {
        BaseConnectSDK.getInstance().uploadSDKBehavior(behavior);
    }

    /**
     * Wraps the id in a new GrSDKBehavior and goes through the same upload path as the overload
     * above.
     */
    public void uploadSDKBehavior(int actionId) {
        BaseConnectSDK.getInstance().uploadSDKBehavior(new GrSDKBehavior().sdkActionId(actionId));
    }
}
