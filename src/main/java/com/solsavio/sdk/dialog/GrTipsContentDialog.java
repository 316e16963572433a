/*
 * A limit notice with a title, a message and a single confirm button, built through the static
 * getInstance factory. The factory also keeps the newest dialog in a static field until that
 * dialog leaves the window. tipType 0 makes the notice blocking: confirm exits the process and
 * back is ignored. Any other value lets both confirm and back close the dialog.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;

public class GrTipsContentDialog extends GrSmallDialog {

    private TextView title, content;
    private Button confirm;
    private ImageView back;
    private String msg;
    /**
     * Replaced by each getInstance call and cleared in onDetachedFromWindow.
     */
    private static GrTipsContentDialog instance;
    /**
     * 0 blocks closing and makes confirm exit the process; any other value allows the dialog to
     * close.
     */
    private int tipType = 0;

    public GrTipsContentDialog(Activity activity, String msg, int tipType) {
        super(activity, GrR.style.gr_LoginDialog_red);
        this.msg = msg;
        this.tipType = tipType;
    }

    @Override
    public View bindLayout(LayoutInflater layoutInflater, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(GrR.layout.gr_fcm_limt_tips, null);
        LogUtil.i("onCreateView");
        return view;
    }

    @Override
    public void initView(View view) {

        title = (TextView) view.findViewById(GrR.id.gr_dialog_title_bar);
        // The content view id is looked up by name at runtime, unlike the other views, which use
        // GrR ids.
        content = (TextView) view.findViewById(GrRUtil.id("gr_fcm_limt_content"));
        confirm = (Button) view.findViewById(GrR.id.gr_fcm_limt_confirm_btn);
        back = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_button_left);
    }

    /**
     * Always builds a new dialog and never reuses the stored one.
     */
    public static GrTipsContentDialog getInstance(Activity activity, String msg, int tipType) {
        instance = new GrTipsContentDialog(activity, msg, tipType);
        return instance;
    }

    @Override
    public void updata(View view) {
        // The title bar's back icon is hidden, so the dialog can close only through confirm or the
        // back key.
        back.setVisibility(View.GONE);
        title.setText(getActivity().getString(GrRUtil.string("gr_fcm_tips_limt_title")));
        content.setText(msg);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipType == 0) {
                    System.exit(0);
                } else {
                    dismiss();
                }
            }
        });
    }

    private void dialogHide() {
        // Type 0 ignores back, so the only way out is confirm, which exits the process.
        if (tipType == 0) {
        } else {
            dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dialogHide();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                dialogHide();
                break;
        }
        // Leaves the key event unconsumed, as GrTipDialog does.
        return false;
    }

    @Override
    public void onStart() {
        // Sizes the window through the base onStart, then turns off cancelling on an outside
        // touch.
        onStart(SkinUtils.getWindowSize(), 0.9).
                setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDetachedFromWindow() {
        // Clears the static reference when this dialog leaves the window.
        instance = null;
        super.onDetachedFromWindow();
    }
}
