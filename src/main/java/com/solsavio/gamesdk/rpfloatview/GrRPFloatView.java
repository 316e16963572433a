package com.solsavio.gamesdk.rpfloatview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solsavio.gamesdk.base.GRR;
import com.solsavio.gamesdk.dialog.GrNewRedPacketDialog;
import com.solsavio.gamesdk.dialog.GrNewRedPacketGuideDialog;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.common.GrSDK;

/**
 * 红包悬浮球: a red-packet ball at the left edge of the game screen; a tap opens the red-packet page
 * (through the guide while the ball has its notice).
 */
public class GrRPFloatView {
    /**
     * Created on the first getInstance() call and kept for the rest of the process.
     */
    private static GrRPFloatView instance;
    private ImageView floatView;
    /**
     * Starts as true, so the first ball shows the notice image and the first tap opens the guide.
     */
    private boolean hasNotice = true;

    public static GrRPFloatView getInstance() {
        if (instance == null) {
            instance = new GrRPFloatView();
        }
        return instance;
    }

    private GrRPFloatView() {
    }

    public void startFloatView() {
        // called after every login; the ball is shown once
        if (isShowing()) {
            return;
        }
        // A non-null floatView means the ball is showing. The ball lives in the content frame of
        // the SDK's current activity.
        final Activity activity = GrSDK.getInstance().getContext();
        floatView = new ImageView(activity);
        floatView.setImageResource(hasNotice ? GRR.drawable.solsavio_notice_red_packet_left : GRR.drawable.solsavio_wake_up_red_packet);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // while the ball has its notice the guide comes first; its show button opens the page
                if (hasNotice) {
                    new GrNewRedPacketGuideDialog(activity, "", "").show();
                    return;
                }
                new GrNewRedPacketDialog(activity, GrBaseInfo.getInstance().getSessionObj().getH5_sdk_url()).show();
                // Once the page has been opened, later taps skip the guide and the ball shows its
                // dormant image.
                setHasNotice(false);
                startRedPacketDormancy();
            }
        });
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(floatView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public boolean isShowing() {
        return floatView != null;
    }

    /**
     * Call this only while isShowing() is true. Afterwards startFloatView() builds a new ball, and
     * hasNotice keeps its value.
     */
    public void onDestroyFloatView() {
        ((ViewGroup) floatView.getParent()).removeView(floatView);
        floatView = null;
    }

    public void setHasNotice(boolean hasNotice) {
        this.hasNotice = hasNotice;
    }

    /**
     * The ball goes dormant (dimmed look) once the red-packet page has been opened.
     */
    public void startRedPacketDormancy() {
        // Does nothing while no ball is showing.
        if (floatView != null) {
            floatView.setImageResource(GRR.drawable.solsavio_dormancy_red_packet_left);
        }
    }
}
