package com.solsavio.sdk.dialog;

import android.app.Activity;

/**
 * Red packet H5 page from the login reply's red_packet_url.
 */
public class GrRedPacketDialog extends GrWebDialog {
    private static GrRedPacketDialog instance;

    /**
     * The url is loaded once, in initView.
     */
    public GrRedPacketDialog(Activity activity, String url) {
        super(activity, url);
    }

    /**
     * The url only applies when a new instance is created.
     */
    public static GrRedPacketDialog getInstance(Activity activity, String url) {
        if (instance == null) {
            instance = new GrRedPacketDialog(activity, url);
        }
        return instance;
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing the static lets the next getInstance create a page with a new url.
        instance = null;
        super.onDetachedFromWindow();
    }
}
