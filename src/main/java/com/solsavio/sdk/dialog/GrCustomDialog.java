package com.solsavio.sdk.dialog;

import android.app.Activity;

import com.solsavio.sdk.base.GrR;

/**
 * Free-form dialog (no title, transparent background) that places and sizes itself.
 */
public abstract class GrCustomDialog extends GrDialog {

    public GrCustomDialog(Activity activity) {
        // Every subclass gets the gr_LoginDialog style; there is no constructor that takes another
        // theme.
        super(activity, GrR.style.gr_LoginDialog);
    }
}
