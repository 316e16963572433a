/*
 * A non-cancelable error prompt that shows a message with two buttons. Cancel ends the whole
 * process with System.exit(0), while confirm closes the dialog and then calls the caller's
 * InitCallback.init. The window is sized in onStart the same way as GrTipDialog.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;

public class GrTipMsgDialog extends GrSmallDialog {


    private String msg;

    /**
     * May be null, in which case confirm only closes the dialog.
     */
    private InitCallback initCallback;

    public GrTipMsgDialog(Activity activity, String msg, InitCallback callback) {
        super(activity, GrR.style.gr_LoginDialog_red);
        this.msg = msg;
        this.initCallback=callback;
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
        setCancelable(false);
        TextView dialogTips = (TextView) view.findViewById(GrR.id.gr_tip_dialogfragment_msg);
        dialogTips.setText(msg);
        Button cancelBtn = (Button) view.findViewById(GrR.id.gr_tip_dialogfragment_cancel_btn);
        // Both labels are set from literals here, which overrides whatever the shared
        // gr_tip_dialogfragment layout gives them.
        cancelBtn.setText("退出");
        Button confirmBtn = (Button) view.findViewById(GrR.id.gr_tip_dialogfragment_confirm_btn);
        confirmBtn.setText("重试");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exits the process with status 0 without dismissing first; nothing after this
                // line runs.
                System.exit(0);
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before init is called, so init can open a new
                // GrTipMsgDialog while this one is no longer on screen.
                dismiss();
                if(initCallback!=null){
                    initCallback.init();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Landscape uses the skin ratio by 55% of the height, portrait 85% by 30%.
        if (dm.widthPixels > dm.heightPixels) {
            getWindow().setLayout((int) (dm.widthPixels * SkinUtils.getWindowSize()), (int) (dm.heightPixels * 0.55));
        } else {
            getWindow().setLayout((int) (dm.widthPixels * 0.85), (int) (dm.heightPixels * 0.3));
        }
        setOnOutSideListener();
    }

    /**
     * Implemented by the caller; init is called once for each confirm tap.
     */
    public interface InitCallback{
        void init();
    }

}
