/*
 * Wraps an embedded web view: addTo places it in a FrameLayout, then pages are loaded and scripts
 * run, and dispose releases it when its dialog detaches.
 */
package com.solsavio.sdk.interfaces;

import android.widget.FrameLayout;

public interface IWebView {

    void addTo(FrameLayout parent, FrameLayout.LayoutParams lp);

    void noScroll();

    void setPageDoneHandler(PageDoneListener listener);

    void setVisibility(int visibility);

    void addJavascriptInterface(Object jsInterface);

    void load(String url);

    /**
     * 通知页面用户已从支付返回
     */
    void jsPayReturn();

    /**
     * 执行 "javascript:..." 字符串
     */
    void callJs(String javascriptUrl);

    void clearCache();

    void dispose();
}
