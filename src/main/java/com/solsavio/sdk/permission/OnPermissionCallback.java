package com.solsavio.sdk.permission;

import java.util.List;

/**
 * 请求权限回调接口
 */
public interface OnPermissionCallback {

    /**
     * 请求权限成功
     * @param allGranted        是否所有权限均授予
     */
    void onGranted(int requestKey, List<String> grantedList, boolean allGranted);

    /**
     * 请求权限失败
     * @param doNotAskAgain     是否不再询问
     */
    default void onDenied(int requestKey, List<String> deniedList, boolean doNotAskAgain) {}

}
