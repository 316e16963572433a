/*
 * Lazily created singleton popup that inflates a warning layout and shows it, sized to its
 * content, at the top-left of the given activity's window. Each start call inflates a fresh layout
 * and sets it as content, but shows the popup only if it is not already showing. Any exception
 * raised along the way is printed and swallowed.
 */
package com.gr.sdk.addictioncheck.popupwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.widget.GrFixedPopupWindow;

public class GrAgeWarnView extends GrFixedPopupWindow {
    /**
     * volatile together with the double-checked lock in getInstance ensures threads share a single
     * instance.
     */
    private static volatile GrAgeWarnView instance = null;
    // The floating warning layout.
    private View floatLayout;

    public static GrAgeWarnView getInstance() {
        if (instance == null) {
            synchronized (GrAgeWarnView.class) {
                if (instance == null) {
                    instance = new GrAgeWarnView();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing for a finishing activity. The popup is anchored to the decor view's first
     * child, and its content is replaced even when it is already on screen.
     */
    private void initView(Activity activity) {
        // The layout resource needs to be converted to a view object before it can be used.
        try {
            if (!activity.isFinishing()) {
                floatLayout = LayoutInflater.from(activity).inflate(
                        GrRUtil.layout("gr_age_warnwindow"), null,
                        false);
                ViewGroup rootViewLayout = (ViewGroup) activity.getWindow().getDecorView();
                final View decorView = rootViewLayout.getChildAt(0);

                setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                setContentView(floatLayout);

                if (!this.isShowing()) {
                    showAtLocation(decorView, Gravity.TOP|Gravity.LEFT, 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry point. It may be called repeatedly for the same or different activities on the
     * single shared instance.
     */
    public void startAgeWarnView(Activity activity) {
        initView(activity);
    }
}
