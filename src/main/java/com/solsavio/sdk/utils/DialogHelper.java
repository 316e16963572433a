package com.solsavio.sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared progress dialog; show and hide are safe from any thread.
 */
public class DialogHelper {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context, String message) {
        showProgressDialog(context, 0, message);
    }

    /**
     * A theme of 0 (GrR not initialised yet) uses the default theme. Nothing is shown for a null,
     * non-Activity or finishing context.
     */
    public static void showProgressDialog(final Context context, final int themeResId, final String message) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Dismissed first so at most one dialog exists; the old one closes even when the
                // new one cannot be shown.
                dismiss();
                if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                    LogUtil.e("showProgressDialog: no usable Activity");
                    return;
                }
                // Theme 0 is not a valid resource, so it picks the one-argument constructor.
                progressDialog = themeResId == 0 ? new ProgressDialog(context) : new ProgressDialog(context, themeResId);
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        });
    }

    public static void hideProgressDialog() {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    private static void dismiss() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            // The dialog's Activity is already gone.
            LogUtil.e("hideProgressDialog: " + e);
        }
        // Cleared even when dismiss throws, so a dead dialog is never reused.
        progressDialog = null;
    }
}
