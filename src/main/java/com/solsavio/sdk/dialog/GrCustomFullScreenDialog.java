/*
 * Base for dialogs that fill the whole screen. Before the base class's onCreate runs,
 * setFullScreen sets the fullscreen flag, removes the decor view's padding and background, and
 * stretches the window to MATCH_PARENT. From Android P on, it also lets content lay out into the
 * display cutout on the short edges and behind the status bar. Without a theme argument, a black,
 * fullscreen, no-title theme is used.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public  abstract class GrCustomFullScreenDialog extends GrDialog {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the window is already set up when the base class creates
        // the dialog.
        setFullScreen();
        super.onCreate(savedInstanceState);
    }


    /**
     * 全面屏适配
     */
    public void setFullScreen() {
        Window window = getWindow();
        if (window != null) {
            //去除window默认margin和background
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getDecorView().setBackgroundColor(0);
            //内容优先
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // getAttributes returns the window's own params object, so lp is the same object
                // as attributes. The width and height set above are applied here too.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
                // Lays content out under the status bar. LAYOUT_STABLE keeps insets the same when
                // system bars are shown or hidden.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // Applies the size on every version. Before P, this is the only setAttributes call.
            window.setAttributes(attributes);
        }
    }

    public GrCustomFullScreenDialog(Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }


    public GrCustomFullScreenDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

}
