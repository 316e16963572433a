/*
 * Red-packet explainer that runs a 5-second countdown in a text view and shows two buttons. The
 * timer's finish and both buttons lead to end(), and a flag in end() lets only the first of them
 * dismiss the dialog and call onFinish. Because the dialog cannot be cancelled, the back key and
 * touches outside never close it without the callback.
 */
package com.solsavio.gamesdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solsavio.gamesdk.base.GRR;
import com.solsavio.sdk.utils.GrRUtil;

/**
 * 红包说明: closes itself after a short countdown or on either button; every way calls onFinish once.
 */
public class GrNewRedPacketGuide2Dialog extends GrNewRedPacketGuideCustomDialog {
    private OnCountDownCallBack callBack;
    private CountDownTimer timer;
    /**
     * Set by the first end(); any later button tap or timer finish returns at once.
     */
    private boolean finished;

    public interface OnCountDownCallBack {
        void onFinish();
    }

    public GrNewRedPacketGuide2Dialog(Activity activity, OnCountDownCallBack callBack) {
        super(activity);
        this.callBack = callBack;
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GRR.layout.solsavio_red_packet_guide2, null);
    }

    @Override
    public void initView(View view) {
        final TextView time = (TextView) view.findViewById(GRR.id.gr_red_packet_guide2_time);
        view.findViewById(GRR.id.gr_red_packet_guide2_get).setOnClickListener(this);
        view.findViewById(GRR.id.gr_red_packet_guide2_close).setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Counts 5000 ms in 1000 ms ticks and then calls end().
        timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 4990 ms gives (4990+999)/1000 =
                // 5, and 3001 ms gives 4.
                time.setText(getActivity().getString(GrRUtil.string("solsavio_guide2_time"), (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                end();
            }
        };
        timer.start();
    }

    @Override
    public void updata(View view) {
    }

    @Override
    public void onStart() {
        // Both sizing factors are 1.0, unlike the 0.9 used by the other small dialogs.
        onStart(1.0, 1.0);
    }

    @Override
    public void onClick(View v) {
        end();
    }

    private void end() {
        if (finished) {
            return;
        }
        finished = true;
        // Cancelling the timer stops a pending tick or finish from touching a dismissed dialog
        // when a button ended it early.
        timer.cancel();
        dismiss();
        // The callback runs after the dialog has closed.
        callBack.onFinish();
    }
}
