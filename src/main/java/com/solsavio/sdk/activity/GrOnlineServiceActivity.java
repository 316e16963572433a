/*
 * Shows a web page inside a web view created by WebViewUtil, which fills the gr_web_page_frame
 * container, with a close button that finishes the Activity. The address is read from shared
 * preferences each time the Activity is created, so a changed value takes effect on the next open.
 */
package com.solsavio.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solsavio.sdk.interfaces.IWebView;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.WebViewUtil;

/**
 * 在线客服: the online customer-service page (SP solsavio_kfaddress_url) in a web view.
 */
public class GrOnlineServiceActivity extends Activity {
    private IWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GrRUtil.layout("gr_web_page"));
        findViewById(GrRUtil.id("gr_web_page_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = WebViewUtil.createWebView(this);
        webView.addTo((FrameLayout) findViewById(GrRUtil.id("gr_web_page_frame")), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.load(SPUtil.getString("solsavio_kfaddress_url"));
    }

    @Override
    protected void onDestroy() {
        // The web view is disposed before super.onDestroy, while the Activity is still being torn
        // down. This relies on onCreate having set webView.
        webView.dispose();
        super.onDestroy();
    }
}
