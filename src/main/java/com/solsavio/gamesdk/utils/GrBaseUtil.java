/*
 * Shows the red-packet guide dialog, and starts or tears down the floating view. The choice
 * between the plain GrFloatView and the red-packet GrRPFloatView depends on whether GrSDK's
 * getGrRedPacket() returns 0. Callers share one lazily created instance from newInstance.
 */
package com.solsavio.gamesdk.utils;

import com.solsavio.gamesdk.base.GrBase;
import com.solsavio.gamesdk.dialog.GrNewRedPacketGuide2Dialog;
import com.solsavio.sdk.floatView.GrFloatView;
import com.solsavio.gamesdk.rpfloatview.GrRPFloatView;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.utils.HandlerUtil;

public class GrBaseUtil extends GrBase{

    private static GrBaseUtil instance;

    public static GrBaseUtil newInstance() {
        if (instance == null) {
            instance = new GrBaseUtil();
        }
        return instance;
    }

    private GrBaseUtil() {
    }

    @Override
    public void showGuide2Dialog(final OnCallBack onCallBack) {
        // The dialog uses the SDK's stored context; if onCallBack is null, the countdown finishing
        // does nothing.
        GrNewRedPacketGuide2Dialog dialog = new GrNewRedPacketGuide2Dialog(GrSDK.getInstance().getContext(), new GrNewRedPacketGuide2Dialog.OnCountDownCallBack() {
            @Override
            public void onFinish() {
                if (onCallBack != null){
                    onCallBack.onCall();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void startFloatView() {
        // A value of 0 selects GrFloatView and any other value selects GrRPFloatView;
        // onDestroyFloatView repeats this test, reading the value again when it runs.
        if (GrSDK.getInstance().getGrRedPacket() == 0 ) {
            GrFloatView.getInstance().startFloatView();
        } else {
            GrRPFloatView.getInstance().startFloatView();
        }
    }

    @Override
    public void onDestroyFloatView() {
        // Teardown is posted to the main thread, and a view is destroyed only while it reports
        // isShowing, so calling this when nothing is shown does nothing.
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (GrSDK.getInstance().getGrRedPacket() == 0 ) {
                    if (GrFloatView.getInstance().isShowing()) {
                        GrFloatView.getInstance().onDestroyFloatView();
                    }
                } else {
                    if (GrRPFloatView.getInstance().isShowing()) {
                        GrRPFloatView.getInstance().onDestroyFloatView();
                    }
                }
            }
        });
    }
}
