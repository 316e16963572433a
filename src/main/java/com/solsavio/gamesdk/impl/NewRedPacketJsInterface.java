package com.solsavio.gamesdk.impl;

import android.webkit.JavascriptInterface;

import com.solsavio.sdk.interfaces.WebViewJsInterface;

public interface NewRedPacketJsInterface extends WebViewJsInterface {
    /**
     * 获取登录状态
     * @return token, time, game_id, user_name, sign
     */
    @JavascriptInterface
    public String grGetLoginStatus();

    /**
     * 获取角色及设备信息
     */
    @JavascriptInterface
    public String grGetPlayerInfo();

    /**
     * 得到设备信息
     * @return network, screen_resolution, system, electric, processor_model, baseband, model
     */
    @JavascriptInterface
    public String grGetDeviceInfo();

    /**
     * 得到客服信息
     * @return phone_num, qq_url, contact_url
     */
    @JavascriptInterface
    public String grGetKeFuInfo();

    /**
     * 退出游戏
     */
    @JavascriptInterface
    public void grExit();

    /**
     * Toast
     */
    @JavascriptInterface
    public void grShowToast(String msg, int length);

    /**
     * 显示 退出游戏 弹窗
     */
    @JavascriptInterface
    public void grShowExitDialog();
    /**
     * 显示 微信公众号复制 弹窗
     */
    @JavascriptInterface
    public void grShowCJTWDialog();
    /**
     * 显示 绑定微信步骤
     */
    @JavascriptInterface
    public void grShowWXBindingStepDialog();

    /**
     * 复制到剪切板
     */
    @JavascriptInterface
    public void grCopyJumpToWechat(String code);

    /**
     * 客服服务
     */
    @JavascriptInterface
    public void grOnlineKf();

    /**
     * 客服服务
     */
    @JavascriptInterface
    public void grQQKf();

    /**
     * 客服服务
     */
    @JavascriptInterface
    public void grPhoneKf();
}
