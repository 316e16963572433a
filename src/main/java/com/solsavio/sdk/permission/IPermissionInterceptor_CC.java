package com.solsavio.sdk.permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Static forms of the interface's default methods, taking the receiver as _this; bodies should
 * match the defaults.
 */
public final class IPermissionInterceptor_CC {

    public static void $default$requestPermissions(IPermissionInterceptor _this, Activity activity, int requestKey, OnPermissionCallback requestCallback, List permissions) {
        // The list is copied, as in the default method.
        PermissionFragment.beginRequest(activity, requestKey, new ArrayList(permissions), _this, requestCallback);
    }

    public static void $default$grantedPermissions(IPermissionInterceptor _this, Activity activity, int requestKey, List allPermissions, List grantedPermissions, boolean immediate, OnPermissionCallback requestCallback) {
        if (requestCallback == null) {
            return;
        }
        requestCallback.onGranted(requestKey, grantedPermissions, immediate);
    }

    /**
     * A null callback makes this a no-op; never is passed on as doNotAskAgain.
     */
    public static void $default$deniedPermissions(IPermissionInterceptor _this, Activity activity, int requestKey, List allPermissions, List deniedPermissions, boolean never, OnPermissionCallback requestCallback) {
        if (requestCallback == null) {
            return;
        }
        requestCallback.onDenied(requestKey, deniedPermissions, never);
    }
}
