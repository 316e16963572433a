/*
 * Default hooks around a permission request. requestPermissions passes a copy of the list, this
 * interceptor and the callback to PermissionFragment.beginRequest. The grant and denial hooks
 * forward results to the callback and do nothing when it is null.
 */
package com.solsavio.sdk.permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public interface IPermissionInterceptor {

    /**
     * 请求权限
     */
    default void requestPermissions(Activity activity, int requestKey, OnPermissionCallback requestCallback, List<String> permissions) {
        // The ArrayList copy keeps the fragment's list separate from the caller's list.
        PermissionFragment.beginRequest(activity, requestKey, new ArrayList<>(permissions), this, requestCallback);
    }
    /**
     * 权限授予回调
     */
    default void grantedPermissions(Activity activity, int requestKey, List<String> allPermissions, List<String> grantedPermissions, boolean allGranted, OnPermissionCallback requestCallback) {
        if (requestCallback == null) {
            return;
        }
        // The default ignores allPermissions.
        requestCallback.onGranted(requestKey, grantedPermissions, allGranted);
    }

   /**
     * 权限拒绝回调
     */
    default void deniedPermissions(Activity activity, int requestKey, List<String> allPermissions, List<String> deniedPermissions, boolean never, OnPermissionCallback requestCallback) {
        if (requestCallback == null) {
            return;
        }
        // The never flag becomes the callback's doNotAskAgain argument, and allPermissions is
        // ignored here too.
        requestCallback.onDenied(requestKey, deniedPermissions, never);
    }

}
