/*
 * Bridges the addiction-check task to the screen: the constructor hands its handler to UserApi,
 * and start() records the Activity and starts GrAddictionCheckTask with this object as its
 * listener. The task's verdicts come back through addiction(type), which posts a tip dialog to the
 * main thread. The dialogs answer through the shared handler, which opens GrFcmDialog or restarts
 * the task. Everything here draws on whichever Activity was stored last.
 */
package com.gr.sdk.addictioncheck;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.dialog.GrFcmDialog;
import com.solsavio.sdk.dialog.GrTipDialog;
import com.solsavio.sdk.dialog.GrTipsContentDialog;
import com.solsavio.sdk.pluginInterface.GRAddictionCheck;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.HandlerUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.gr.sdk.addictioncheck.dialog.GrAddictionDialog;
import com.gr.sdk.addictioncheck.popupwindow.GrAgeWarnView;

/**
 * Addiction-check plugin (id 9). Task types: 1-3 play time used up -> limit tips (confirm exits);
 * 4 not verified and no time left -> forced real-name; 5 not verified, time left -> real-name
 * prompt that may be put off.
 */
public class GrAddictionCheck implements GRAddictionCheck, GrAddictionCheckTask.AddictionListener {

    /**
     * Set by the constructor and replaced on every start(); the handler and addiction() build
     * their dialogs on this Activity, not on the one passed to the other methods.
     */
    private Activity activity;

    // "Certify now" of GrTipDialog, and the real-name result of GrFcmDialog / GrAddictionDialog.
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == Constants.HANDLER_PROVE_FCM) {
                new GrFcmDialog(activity, 0).show();
            } else if (msg.what == Constants.HANDLER_PROVE_FCM_FORCE) {
                // The forced message opens the same dialog with 1 instead of 0.
                new GrFcmDialog(activity, 1).show();
            } else if (msg.what == Constants.HANDLER_PROVE_FCM_FORCE_CALLBACK) {
                // arg1: 2 verified -> poll play time again; 1 pending -> ask the fcm state later.
                if (msg.arg1 == 2) {
                    // Any arg1 other than 1 or 2 does nothing.
                    GrAddictionCheckTask.getInstance().start();
                } else if (msg.arg1 == 1) {
                    GrAddictionCheckTask.getInstance().startFcm(180L);
                }
            }
            // Returning true marks every message as handled, including what values not matched
            // above.
            return true;
        }
    });

    public GrAddictionCheck(Activity activity) {
        this.activity = activity;
        // This handler is registered with UserApi, so real-name results from outside this class
        // reach the same callback as the dialogs built here.
        UserApi.getInstance().setFcmHandler(handler);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Every method name is reported as supported, whatever is asked.
        return true;
    }

    @Override
    public boolean start(Activity activity, int mode) {
        LogUtil.i("addiction check start, mode : " + mode);
        // Refreshed before the task starts, so later dialogs attach to the current Activity.
        this.activity = activity;
        GrAddictionCheckTask.getInstance().start(activity, this, mode);
        return true;
    }

    @Override
    public void pause() {
        // The task's three timers are paused together; this class has no resume method of its own.
        GrAddictionCheckTask.getInstance().pauseBuzzerTimer();
        GrAddictionCheckTask.getInstance().pauseFcmTimer();
        GrAddictionCheckTask.getInstance().pauseCountDownTimer();
    }

    @Override
    public void ageWarnTipsShow(final Activity activity) {
        // The warning view appears only when GrSDK's age-warn flag is on; dismissal below has no
        // such check and always runs.
        if (!GrSDK.getInstance().isAgeWarn()) {
            return;
        }
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GrAgeWarnView.getInstance().startAgeWarnView(activity);
            }
        });
    }

    @Override
    public void ageWarnTipsDismiss(Activity activity) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GrAgeWarnView.getInstance().dismiss();
            }
        });
    }

    @Override
    public void addictionShow(final Activity activity, final int type) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The dialog gets the shared handler, so its real-name result arrives in
                // handleMessage above.
                new GrAddictionDialog(activity, type, handler).show();
            }
        });
    }

    @Override
    public void addiction(final int type) {
        LogUtil.i("addiction type : " + type);
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Type 4 gives GrTipDialog mode 2 and type 5 gives mode 1; every other type,
                // including values outside 1 to 5, shows the hours-limit tips.
                if (type == 4 || type == 5) {
                    String msg = activity.getString(GrRUtil.string("gr_addiction_verify_tips"));
                    new GrTipDialog(activity, msg, handler, type == 4 ? 2 : 1).show();
                } else {
                    GrTipsContentDialog.getInstance(activity, activity.getString(GrRUtil.string("solsavio_fcm_tips_hours_limt")), 0).show();
                }
            }
        });
    }
}
