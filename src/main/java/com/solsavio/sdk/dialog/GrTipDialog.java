/*
 * A modal prompt with a message and two buttons whose behaviour depends on tipType: 0, 1 or 2.
 * Confirm always closes the dialog, and for these three types it then posts a message to the
 * supplied WeakHandler, with a what code chosen by tipType. Cancel, back and outside touches close
 * the dialog for types 0 and 1. For type 2 they only show a toast, so confirm is the only way out.
 * Types 1 and 2 also swap in different button labels.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.ToastUtils;

public class GrTipDialog extends GrSmallDialog {

    private String msg;
    private WeakHandler handler;
    /**
     * Read again at every click, so calling setTipType after display changes what the buttons do
     * but not the labels set in updata.
     */
    private int tipType = 0;

    public GrTipDialog(Activity activity, String msg, WeakHandler handler, int tipType) {
        super(activity, GrR.style.gr_LoginDialog_red);
        this.msg = msg;
        this.handler = handler;
        this.tipType = tipType;
    }

    @Override
    public View bindLayout(LayoutInflater layoutInflater, Bundle savedInstanceState) {
        return layoutInflater.inflate(GrR.layout.gr_tip_dialogfragment, null);
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void updata(View view) {
        // Made non-cancelable so that every way of closing goes through the tipType checks below.
        setCancelable(false);

        TextView dialogTips = (TextView) view.findViewById(GrR.id.gr_tip_dialogfragment_msg);
        dialogTips.setText(msg);
        Button cancelBtn = (Button) view.findViewById(GrR.id.gr_tip_dialogfragment_cancel_btn);
        Button confirmBtn = (Button) view.findViewById(GrR.id.gr_tip_dialogfragment_confirm_btn);
        if (tipType == 1 || tipType == 2) {
            confirmBtn.setText(GrRUtil.string("gr_certification_now"));
            cancelBtn.setText(GrRUtil.string("gr_certification_cancel"));
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipType == 0 || tipType == 1) {
                    dismiss();
                } else if (tipType == 2) {
                    ToastUtils.toastShow(GrRUtil.string("gr_please_certification_now"));
                }
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before posting; a tipType other than 0, 1 or 2 closes the dialog
                // without posting anything.
                dismiss();
                if (tipType == 0) {
                    Message msgObj = new Message();
                    msgObj.what = 10019;
                    handler.sendMessage(msgObj);
                } else if (tipType == 1) {
                    Message msgObj = new Message();
                    msgObj.what = Constants.HANDLER_PROVE_FCM;
                    handler.sendMessage(msgObj);
                } else if (tipType == 2) {
                    Message msgObj = new Message();
                    msgObj.what = Constants.HANDLER_PROVE_FCM_FORCE;
                    handler.sendMessage(msgObj);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        if (dm.widthPixels > dm.heightPixels) {
            // Landscape uses the skin width ratio and 55% of the height, portrait uses 85% by 30%;
            // a 1080x1920 portrait screen gives a 918x576 window.
            getWindow().setLayout((int) (dm.widthPixels * SkinUtils.getWindowSize()), (int) (dm.heightPixels * 0.55));
        } else {
            getWindow().setLayout((int) (dm.widthPixels * 0.85), (int) (dm.heightPixels * 0.3));
        }
        setOnOutSideListener();
    }

    /**
     * Shared by the back key, back press and outside touch, so all three follow the same type 2
     * rule.
     */
    private void dialogHide() {
        if (tipType == 2) {
            ToastUtils.toastShow(GrRUtil.string("gr_please_certification_now"));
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
        // Returns false even after handling back, which leaves the key event unconsumed.
        return false;
    }

    @Override
    public void onTouchOutside() {
        dialogHide();
    }
    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public GrTipDialog setTipType(int tipType){
        this.tipType=tipType;
        return this;
    }
}
