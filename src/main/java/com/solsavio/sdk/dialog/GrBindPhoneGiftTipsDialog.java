/*
 * Shows a tip image near the top of the screen that closes itself after five seconds, or opens the
 * phone-binding dialog when tapped. getInstance keeps one instance per activity, building a new
 * one when none exists or when the cached one belongs to another activity, and
 * onDetachedFromWindow clears it. show starts the countdown, and both dismiss and detach cancel
 * it.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solsavio.sdk.utils.GrRUtil;

public class GrBindPhoneGiftTipsDialog extends GrCustomDialog {
    /**
     * volatile so the double-checked read in getInstance sees a fully built instance.
     */
    private static volatile GrBindPhoneGiftTipsDialog instance;

    public static GrBindPhoneGiftTipsDialog getInstance(Activity context) {
        // A cached dialog for a different activity is replaced rather than shown in the wrong
        // window.
        if (instance == null || instance.getActivity() != context) {
            synchronized (GrFloatMenuDialog.class) {
                if (instance == null || instance.getActivity() != context) {
                    instance = new GrBindPhoneGiftTipsDialog(context);
                }
            }
        }

        return instance;
    }

    // Closes the tips automatically after five seconds
    CountDownTimer timer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // onTick does nothing; only the end of the five seconds matters.
            dismiss();
        }
    };

    
    @Override
    public void onStart() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Landscape screens get an offset of 80 px from the top and portrait screens 400 px; for
        // example, 1920x1080 counts as landscape, so y is 80.
        if(dm.widthPixels > dm.heightPixels){
            params.y = 80;
        }else{
            params.y = 400;
        }
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.TOP);
    }
    
    public GrBindPhoneGiftTipsDialog(Activity context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        // The countdown starts on every show, so each display gets its own five seconds.
        timer.start();
    }

    @Override
    public void dismiss() {
        // Cancelling here stops a running countdown from calling dismiss again later.
        if (timer != null) {
            timer.cancel();
        }

        super.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
        }

        // Cleared so the next getInstance builds a new dialog.
        instance = null;

        super.onDetachedFromWindow();
    }

    private ImageView iv_tips;

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(GrRUtil.layout("gr_bind_phone_gift_tips"), null);
    }

    @Override
    public void initView(View view) {
        iv_tips = (ImageView) view.findViewById(GrRUtil.id("gr_iv_bind_phone_gift_tips"));
       
    }

    @Override
    public void updata(View view) {
        iv_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tips close before the binding dialog opens with argument 1 for the same
                // activity.
                dismiss();
                GrBindingPhoneDialog.getInstance(getActivity(),1).show();
            }
        });
    }
}
