package com.solsavio.sdk.dialog;

import android.app.Activity;

import com.solsavio.sdk.common.GrSDK;

/**
 * Mini-game (小游戏) page; the float menu offers it only when the customer-service reply has a game link.
 */
public class GrMiniGameDialog extends GrWebDialog {

    /**
     * The link is read once, when the dialog is built. The customer bean and its xyx_info must be
     * non-null by then.
     */
    public GrMiniGameDialog(Activity activity) {
        super(activity, GrSDK.getInstance().getCustomerBean().getXyx_info().getGame_link());
    }
}
