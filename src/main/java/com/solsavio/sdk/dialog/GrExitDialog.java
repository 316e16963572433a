/*
 * Exit confirmation dialog. Each button reports a behavior code before acting: confirming reports
 * 47, sends UI message 100001 and then ends the process with System.exit, while cancelling reports
 * 46 and dismisses. Showing the dialog reports 45. onStart sizes the window from the display
 * metrics according to orientation.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.UiMessageUtils;

/**
 * 退出提示框.<br>
 * 继承GrSmallDialog
 */
public class GrExitDialog extends GrSmallDialog {
    private Button mBtnExitSure;
    private Button btnExitCancel;
    private int type = 0;


    public GrExitDialog(Activity context) {
        super(context);
        this.type = 0;
    }

    public GrExitDialog(Activity context, int type) {
        super(context);
        this.type = type;
    }


    @Override
    public void initView(View view) {
        // Ids are resolved by name at run time, so these strings must match the layout's id names
        // exactly as spelled.
        mBtnExitSure = (Button) view.findViewById(GrRUtil.id("gr_exit_sure"));
        btnExitCancel = (Button) view.findViewById(GrRUtil.id("gr_exit_cencal"));
    }

    @Override
    public void updata(View view) {
        // Listeners are set in updata, which GrDialog calls from onCreate and again on later
        // shows; setOnClickListener replaces the previous listener, so only one is active.
        mBtnExitSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The behavior report and the UI message are issued first because System.exit ends
                // the process.
                BaseApi.getInstance().uploadSDKBehavior(47);
                UiMessageUtils.getInstance().send(100001);

                System.exit(0);
                GrExitDialog.this.dismiss();
            }
        });
        btnExitCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApi.getInstance().uploadSDKBehavior(46);

                GrExitDialog.this.dismiss();
            }
        });

    }

    @Override
    public void onStart() {
        // Landscape uses 40% of the width and 50% of the height, portrait 80% and 30%. For
        // example, a 2340x1080 landscape display gives 936x540, and a 1080x2340 portrait display
        // gives 864x702.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (metrics.widthPixels > metrics.heightPixels) {

            this.getWindow().setLayout((int) (metrics.widthPixels * 0.4), (int) (metrics.heightPixels * 0.5));
        } else {

            this.getWindow().setLayout((int) (metrics.widthPixels * 0.8), (int) (metrics.heightPixels * 0.3));

        }
    }

    @Override
    public void show() {
        // Code 45 is reported after super.show, once the dialog has been built and displayed.
        super.show();
        BaseApi.getInstance().uploadSDKBehavior(45);
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated with no parent; GrDialog supplies match-parent layout params when it sets the
        // content view.
        return inflater.inflate(GrRUtil.layout("gr_exit_fragment"), null);
    }
}
