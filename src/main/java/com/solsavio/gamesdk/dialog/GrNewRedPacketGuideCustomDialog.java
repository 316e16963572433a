package com.solsavio.gamesdk.dialog;

import android.app.Activity;

import com.solsavio.sdk.dialog.GrSmallDialog;

/**
 * Base of the red-packet guide dialogs; subclasses route show()/dismiss() through onShow()/onDismiss().
 */
public abstract class GrNewRedPacketGuideCustomDialog extends GrSmallDialog {

    public GrNewRedPacketGuideCustomDialog(Activity activity) {
        super(activity);
    }

    /**
     * Calls GrSmallDialog.show() directly, so any show() override in a subclass is skipped.
     */
    public void onShow() {
        super.show();
    }

    public void onDismiss() {
        super.dismiss();
    }
}
