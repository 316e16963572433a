package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.solsavio.sdk.base.GrR;

/**
 * 小窗口对话框.<br>
 * Centred dialog whose width is a share of the screen width; the layouts bring their own title bar.
 */
public abstract class GrSmallDialog extends GrDialog {
    /**
     * Outside touches reach onTouchOutside only after setOnOutSideListener.
     */
    private boolean outSideListener = false;

    public GrSmallDialog(Activity activity) {
        super(activity, GrR.style.gr_LoginDialog);
    }

    public GrSmallDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    /**
     * Sizes the window: width = screen width x the landscape or portrait factor, height wraps the content.
     */
    public GrSmallDialog onStart(double landscapeWidthFactor, double portraitWidthFactor) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Landscape means width greater than height; a square screen uses the portrait factor. For
        // example, a 1080 px wide portrait screen with 0.9 gives 972 px.
        double factor = dm.widthPixels > dm.heightPixels ? landscapeWidthFactor : portraitWidthFactor;
        getWindow().setLayout((int) (dm.widthPixels * factor), WindowManager.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /**
     * From now on a touch outside the window calls onTouchOutside().
     */
    public void setOnOutSideListener() {
        outSideListener = true;
    }

    public void onTouchOutside() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View decor = getWindow().getDecorView();
        // Only ACTION_DOWN beyond the decor view's bounds counts. Returning true skips the default
        // outside-touch handling in super.
        if (outSideListener && event.getAction() == MotionEvent.ACTION_DOWN && (event.getX() < 0 || event.getY() < 0
                || event.getX() > decor.getWidth() || event.getY() > decor.getHeight())) {
            onTouchOutside();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
