/*
 * Lets script in the payment web view report back to the red-packet page. closePayWebView
 * dismisses the pay dialog, then runs payCallback[type](state) in the red-packet web view given to
 * the constructor. Every other NewRedPacketJsInterface method here does nothing or returns null.
 */
package com.solsavio.gamesdk.impl;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.solsavio.gamesdk.dialog.GrNewRedPacketPayDialog;
import com.solsavio.sdk.interfaces.IWebView;
import com.solsavio.sdk.utils.HandlerUtil;

import org.json.JSONObject;

public class NewRedPacketPayJsInterfaceImpl implements NewRedPacketJsInterface {
    /**
     * Pay dialog closed by closePayWebView. It may be null, in which case dismissal is skipped.
     */
    private GrNewRedPacketPayDialog dialog;
    /**
     * Red-packet web view that receives the payCallback call; when it is null, no callback is
     * sent.
     */
    private IWebView redWebView;
    public NewRedPacketPayJsInterfaceImpl(GrNewRedPacketPayDialog dialog, IWebView webView) {
        this.dialog = dialog;
        this.redWebView = webView;
    }

    /**
     * Runs on the main thread, dismissing the dialog before calling back into the red-packet page.
     * JSONObject.quote wraps each value in double quotes, so type ok and state 1 give
     * javascript:payCallback["ok"]("1"). A null argument arrives as the text "null" through
     * String.valueOf.
     */
    @JavascriptInterface
    public void closePayWebView(String type, String state) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy_hb", "closePayWebView type: " + type);

                if (null != dialog) {
                    dialog.dismiss();
                }

                if (null != redWebView) {
                    // type and state are passed as escaped JS string literals
                    redWebView.callJs("javascript:payCallback[" + JSONObject.quote(String.valueOf(type)) + "](" + JSONObject.quote(String.valueOf(state)) + ")");
                }
            }
        });

    }

    @Override
    public void gr53Online(String url) {

    }

    @Override
    public void grCopyJumpToWechat(String code) {

    }

    @Override
    public void grExit() {

    }

    @Override
    public String grGetDeviceInfo() {
        return null;
    }

    @Override
    public String grGetKeFuInfo() {
        return null;
    }

    @Override
    public String grGetLoginStatus() {
        return null;
    }

    @Override
    public String grGetPlayerInfo() {
        return null;
    }

    @Override
    public void grLogin() {

    }

    @Override
    public void grLogout() {

    }

    @Override
    public void grOnlineKf() {

    }

    @Override
    public void grPhoneKf() {

    }

    @Override
    public void grQQKf() {

    }

    @Override
    public void grQQOnline(String url) {

    }

    @Override
    public void grReLogin() {

    }

    @Override
    public String grSDKVersion() {
        return null;
    }

    @Override
    public void grShowCJTWDialog() {

    }

    @Override
    public void grShowExitDialog() {

    }

    @Override
    public void grShowToast(final String msg, final int length) {

    }

    @Override
    public void grShowWXBindingStepDialog() {

    }

    @Override
    public void grSubmitExtendData(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5,
                                   String arg6, String arg7, String arg8, String arg9, String arg10, String arg11,
                                   String arg12, String arg13, String arg14, String arg15, String arg16, String arg17,
                                   String arg18, String arg19, String arg20) {

    }

    @Override
    public void pay(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6,
                    String arg7, String arg8, String arg9, String arg10, String arg11, String arg12) {

    }

    @Override
    public void playerInfo(String arg0, String arg1, String arg2, String arg3) {

    }
}
