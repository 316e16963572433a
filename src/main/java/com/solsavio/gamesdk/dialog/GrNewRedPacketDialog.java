/*
 * Hosts the red-packet H5 page full screen. initView creates the web view, places it in the
 * layout's frame, attaches the JS bridge and loads the URL. Every dismissal, whether from the
 * close button or from elsewhere, goes through the overridden dismiss, which disposes the web
 * view.
 */
package com.solsavio.gamesdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solsavio.gamesdk.base.GRR;
import com.solsavio.gamesdk.impl.NewRedPacketJsInterfaceImpl;
import com.solsavio.sdk.dialog.GrCustomFullScreenDialog;
import com.solsavio.sdk.interfaces.IWebView;
import com.solsavio.sdk.utils.WebViewUtil;

/**
 * 红包页: the red-packet H5 page, full screen, with its JS bridge; the web view is released on dismiss.
 */
public class GrNewRedPacketDialog extends GrCustomFullScreenDialog {
    private String h5_sdk_url;
    /**
     * Null until initView runs, so getWebView() returns null before the dialog is built.
     */
    private IWebView webView;

    public GrNewRedPacketDialog(Activity activity, String h5_sdk_url) {
        super(activity);
        this.h5_sdk_url = h5_sdk_url;
    }

    public IWebView getWebView() {
        return webView;
    }

    public String getH5_sdk_url() {
        return h5_sdk_url;
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GRR.layout.solsavio_new_red_packet, null);
    }

    @Override
    public void initView(View view) {
        webView = WebViewUtil.createWebView(getActivity());
        // The page fills the frame both ways through MATCH_PARENT layout params.
        webView.addTo((FrameLayout) view.findViewById(GRR.id.gr_new_red_packet_os),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The bridge receives this dialog, giving the page's JS code a handle on the dialog and
        // its web view.
        webView.addJavascriptInterface(new NewRedPacketJsInterfaceImpl(getActivity(), this));
        // The bridge is attached before loading, so it is already present when the page starts
        // running.
        webView.load(h5_sdk_url);
        view.findViewById(GRR.id.gr_new_red_packet_close).setOnClickListener(this);
    }

    @Override
    public void updata(View view) {
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Disposal follows super.dismiss(), so the web view is released after the window closes.
        webView.dispose();
    }
}
