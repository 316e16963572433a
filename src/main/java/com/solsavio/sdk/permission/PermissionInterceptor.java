/*
 * Shares one interceptor instance, created on the first getInstance call; the private constructor
 * stops other code from creating more.
 */
package com.solsavio.sdk.permission;

/**
 * 权限拦截器：使用 IPermissionInterceptor 的默认实现。
 */
public class PermissionInterceptor implements IPermissionInterceptor {

    private static PermissionInterceptor instance;

    public static PermissionInterceptor getInstance() {
        if (instance == null) {
            instance = new PermissionInterceptor();
        }
        return instance;
    }

    private PermissionInterceptor() {
    }
}
