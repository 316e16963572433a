/*
 * Small themed dialog that shows a caller-supplied message and sets its own text on both buttons.
 * The dialog is the click listener for both buttons. onClick tells them apart by comparing against
 * the stored confirm view and routes to the matching Callback method.
 */
package com.solsavio.gamesdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solsavio.gamesdk.base.GRR;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.dialog.GrSmallDialog;

/**
 * 提示框: a message with a confirm and a cancel button; either one closes it and calls back.
 */
public class GrCustomTipDialog extends GrSmallDialog {
    private String message;
    private String confirmText;
    private String cancelText;
    private Callback callback;
    /**
     * Kept only so onClick can tell the confirm button from the cancel button.
     */
    private View confirm;

    public interface Callback {
        void confirm();

        void cancel();
    }

    public GrCustomTipDialog(Activity activity, String message, String confirmText, String cancelText, Callback callback) {
        super(activity);
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        // The callback is called on every click, so a null one fails at the first tap.
        this.callback = callback;
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GRR.layout.solsavio_custom_tip_dialog, null);
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(GRR.id.gr_custom_dialog_msg)).setText(message);
        confirm = view.findViewById(GRR.id.gr_custom_dialog_confirm_btn);
        ((TextView) confirm).setText(confirmText);
        confirm.setOnClickListener(this);
        TextView cancel = (TextView) view.findViewById(GRR.id.gr_custom_dialog_cancel_btn);
        cancel.setText(cancelText);
        cancel.setOnClickListener(this);
    }

    @Override
    public void updata(View view) {
    }

    @Override
    public void onStart() {
        // Width comes from SkinUtils' window size, with 0.9 as the other sizing factor.
        onStart(SkinUtils.getWindowSize(), 0.9);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs, so it is already closed when confirm()
        // or cancel() acts; any view other than confirm counts as cancel.
        dismiss();
        if (v == confirm) {
            callback.confirm();
        } else {
            callback.cancel();
        }
    }
}
