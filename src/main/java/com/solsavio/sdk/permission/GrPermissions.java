/*
 * Builds and runs one runtime-permission request for an activity: with creates a fresh builder,
 * requestCode and permission store the request, and request decides the outcome. The interceptor
 * is one static field shared by every builder; it starts as the PermissionInterceptor singleton
 * and setInterceptor replaces it for all later requests. request hands the whole list either to
 * requestPermissions or straight to grantedPermissions. addPermission edits the shared list in
 * Constants and does not touch any builder.
 */
package com.solsavio.sdk.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.solsavio.sdk.common.Constants;

import java.util.List;

/**
 * 权限请求入口：GrPermissions.with(activity).requestCode(..).permission(..).request(cb)
 */
public class GrPermissions {

    private static IPermissionInterceptor interceptor = PermissionInterceptor.getInstance();
    private final Activity activity;
    private int requestCode;
    private List<String> permissions;

    private GrPermissions(Activity activity) {
        this.activity = activity;
    }

    public static void setInterceptor(IPermissionInterceptor permissionInterceptor) {
        interceptor = permissionInterceptor;
    }

    /**
     * 添加到首次请求的权限列表
     */
    public static void addPermission(String permission) {
        // The contains check keeps the shared list free of duplicates, so adding the same
        // permission twice leaves one entry.
        if (!Constants.SOLSAVIO_PERMISSIONS.contains(permission)) {
            Constants.SOLSAVIO_PERMISSIONS.add(permission);
        }
    }

    public static GrPermissions with(Activity activity) {
        return new GrPermissions(activity);
    }

    public GrPermissions requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public GrPermissions permission(List<String> permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * 全部已授予时直接回调，否则发起请求（API 23+）。
     */
    public void request(OnPermissionCallback callback) {
        // permission(...) must be called before request, because the loop reads the stored list
        // directly.
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // One missing permission is enough: the full list goes to the interceptor, not
                // just the missing ones, and the loop stops there.
                interceptor.requestPermissions(activity, requestCode, callback, permissions);
                return;
            }
        }
        // Reached only when every permission is already granted, so the full list is passed as
        // both the requested and the granted list, with true.
        interceptor.grantedPermissions(activity, requestCode, permissions, permissions, true, callback);
    }
}
