/*
 * Entry points an H5 page calls: version query, login, logout, relogin, online-service pages
 * opened by URL, extended role data, payment and player info.
 */
package com.solsavio.sdk.interfaces;

/**
 * JS bridge of an H5 game page; implementations carry @JavascriptInterface.
 */
public interface WebViewJsInterface {

    String grSDKVersion();

    void gr53Online(String url);

    void grLogin();

    void grLogout();

    void grQQOnline(String url);

    void grReLogin();

    /**
     * Takes twenty-one positional strings; callers must keep the order, since the parameter names
     * say nothing about each value.
     */
    void grSubmitExtendData(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5,
                            String arg6, String arg7, String arg8, String arg9, String arg10, String arg11,
                            String arg12, String arg13, String arg14, String arg15, String arg16, String arg17,
                            String arg18, String arg19, String arg20);

    void pay(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6,
             String arg7, String arg8, String arg9, String arg10, String arg11, String arg12);

    void playerInfo(String arg0, String arg1, String arg2, String arg3);
}
