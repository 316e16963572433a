/*
 * Base class for the game's callbacks. Every method is an empty no-op, so a game subclasses it and
 * overrides only the results it cares about. Results arrive as the int codes noted on each method,
 * as a token bean, or as permission lists.
 */
package com.solsavio.sdk.common;

import com.solsavio.sdk.bean.GrTokenBean;

import java.util.List;

/**
 * 游戏回调；游戏继承本类，只重写需要的方法。
 */
public abstract class GrSDKCallBack {

    /**
     * 0 成功，-3 失败
     */
    public void onInitResult(int code) {
    }

    /**
     * 33 用户插件已加载，34 无插件
     */
    public void onInitUserPluginResult(int code) {
    }

    public void onLoginResult(GrTokenBean token) {
    }

    public void onLoginCancel() {
    }

    /**
     * -981 已登出
     */
    public void onLogoutResult(int code) {
    }

    /**
     * -962 成功，-961 失败或取消
     */
    public void onPayResult(int code) {
    }

    public void onExit() {
    }

    /**
     * Each permission callback carries the request code and the permission list, so one override
     * can serve several permission requests.
     */
    public void onGranted(int requestCode, List<String> permissions, boolean isAll) {
    }

    public void onDenied(int requestCode, List<String> permissions, boolean isNever) {
    }

    /**
     * -270 权限请求完成
     */
    public void onPermissionsResult(int code) {
    }
}
