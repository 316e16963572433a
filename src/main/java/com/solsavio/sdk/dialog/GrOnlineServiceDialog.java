package com.solsavio.sdk.dialog;

import android.app.Activity;

import com.solsavio.sdk.utils.SPUtil;

/**
 * Customer-service page: type 2 opens the QQ customer-service link, other types the online one.
 */
public class GrOnlineServiceDialog extends GrWebDialog {

    public GrOnlineServiceDialog(Activity activity, int type) {
        // The url is read from SPUtil once, at construction. Type 2 selects the QQ key; every
        // other type selects the online key.
        super(activity, SPUtil.getString(type == 2 ? "solsavio_kfqqaddress_url" : "solsavio_kfaddress_url"));
    }
}
