/*
 * Loads the URL fixed at construction into a web view that initView builds inside the page frame.
 * The page closes on the close button and disposes its web view when detached. Subclasses only
 * supply the URL; the layout, loading and cleanup stay here.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solsavio.sdk.interfaces.IWebView;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.WebViewUtil;

/**
 * Full-screen web page with a close button; base of the red packet, mini game and online service pages.
 */
abstract class GrWebDialog extends GrCustomFullScreenDialog {
    private final String url;
    private IWebView webView;

    GrWebDialog(Activity activity, String url) {
        super(activity);
        this.url = url;
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GrRUtil.layout("gr_web_page"), null);
    }

    @Override
    public void initView(View view) {
        view.findViewById(GrRUtil.id("gr_web_page_close")).setOnClickListener(this);
        webView = WebViewUtil.createWebView(getActivity());
        webView.addTo((FrameLayout) view.findViewById(GrRUtil.id("gr_web_page_frame")), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LogUtil.i("web page: " + url);
        webView.load(url);
    }

    @Override
    public void updata(View view) {
    }

    @Override
    public void onClick(View v) {
        // Only the close button has this listener, so any click here closes the page.
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        // Disposed before the base detach runs; webView exists only after initView has run.
        webView.dispose();
        super.onDetachedFromWindow();
    }
}
