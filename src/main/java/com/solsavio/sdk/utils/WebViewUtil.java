/*
 * Builds the IWebView used for SDK pages: the X5 view from SolsavioWebView when that plugin is
 * initialised and returns one, else a private adapter over the platform WebView. The adapter turns
 * page loads into PageDoneListener calls, handle(url) when a page finishes and fail() when a
 * main-frame load fails, and logs anything the listener throws. dispose detaches the view from its
 * parent and then destroys it, after which it cannot be used again.
 */
package com.solsavio.sdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.solsavio.sdk.interfaces.IWebView;
import com.solsavio.sdk.interfaces.PageDoneListener;
import com.solsavio.sdk.plugin.SolsavioWebView;

public class WebViewUtil {

    /**
     * The X5 web view when its plugin is ready, otherwise the system WebView.
     */
    public static IWebView createWebView(Activity activity) {
        IWebView x5 = SolsavioWebView.getInstance().isInited() ? SolsavioWebView.getInstance().getX5WebView() : null;
        // A null from getX5WebView also leads to the system view, even when the plugin is
        // initialised.
        return x5 != null ? x5 : new SystemWebView(activity);
    }

    /**
     * System WebView fallback. Pages reach the object of addJavascriptInterface as window.SolsavioJs.
     */
    private static class SystemWebView implements IWebView {
        private final WebView webView;
        /**
         * Read by the WebViewClient callbacks at each event; while it is null, page events are
         * ignored.
         */
        private PageDoneListener pageDoneListener;

        @SuppressLint("SetJavaScriptEnabled")
        SystemWebView(Activity activity) {
            webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    try {
                        if (pageDoneListener != null) {
                            pageDoneListener.handle(url);
                        }
                    } catch (Exception e) {
                        LogUtil.e("page done handler: " + e);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    try {
                        // Only the main frame counts, so a failed image or script does not fail
                        // the page; this overload is called on API 23 and later.
                        if (pageDoneListener != null && request.isForMainFrame()) {
                            pageDoneListener.fail();
                        }
                    } catch (Exception e) {
                        LogUtil.e("page fail handler: " + e);
                    }
                }
            });
        }

        @Override
        public void addTo(FrameLayout parent, FrameLayout.LayoutParams lp) {
            // A view has at most one parent, so adding this one to a second parent without
            // removing it first throws.
            parent.addView(webView, lp);
        }

        @Override
        public void noScroll() {
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        @Override
        public void setPageDoneHandler(PageDoneListener listener) {
            pageDoneListener = listener;
        }

        @Override
        public void setVisibility(int visibility) {
            webView.setVisibility(visibility);
        }

        @SuppressLint("JavascriptInterface")
        @Override
        public void addJavascriptInterface(Object jsInterface) {
            // On API 17 and later pages see only methods annotated @JavascriptInterface, and only
            // after the next page load, so this call goes before load.
            webView.addJavascriptInterface(jsInterface, "SolsavioJs");
        }

        @Override
        public void load(String url) {
            webView.loadUrl(url);
        }

        @Override
        public void jsPayReturn() {
            callJs("javascript:payReturn()");
        }

        @Override
        public void callJs(String javascriptUrl) {
            // A javascript: URL runs the script in the current page instead of navigating away.
            webView.loadUrl(javascriptUrl);
        }

        @Override
        public void clearCache() {
            // true also removes disk files, and the cache is per application, so every WebView in
            // the app loses it.
            webView.clearCache(true);
        }

        @Override
        public void dispose() {
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }
}
