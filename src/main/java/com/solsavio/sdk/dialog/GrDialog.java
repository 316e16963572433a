/*
 * Base dialog that builds its content through three subclass hooks, called in this order from
 * onCreate: bindLayout inflates the root view, initView looks up widgets, and updata fills them
 * with data. The Activity passed to the constructor supplies the inflater, drawables and the
 * portrait checks. show briefly makes the window non-focusable while the bottom navigation bar is
 * hidden in portrait. Once onAttachedToWindow has cleared isInit, show also calls updata again. A
 * global-layout listener on the content view hides the navigation bar again in portrait whenever
 * the soft keyboard is judged closed.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.solsavio.sdk.interfaces.IGrDialog;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.ScreenUtils;
import com.solsavio.sdk.utils.Util;

import java.util.List;

/**
 * 弹出对话框控制类.<br>
 * 父类
 */
public abstract class GrDialog extends Dialog implements View.OnClickListener, IGrDialog {
    /**
     * Kept separately from the dialog's own context so the inflater, drawables and ScreenUtils
     * checks all use the Activity; subclasses reach it through getActivity.
     */
    private Activity activity;
    /**
     * Root view returned by bindLayout; the same instance is handed to initView and updata, and to
     * updata again on later shows.
     */
    private View currentView;
    /**
     * Stays true until the window is first attached, so show does not add a second updata call on
     * top of the one onCreate already made.
     */
    private boolean isInit = true;
    private int type = 0;

    /**
     * Empty default; subclasses that register this dialog as a click listener override it to
     * dispatch on the clicked view.
     */
    @Override
    public void onClick(View v) {

    }

    public GrDialog(Activity context) {
        super(context);
        this.activity = context;
    }

    public GrDialog(Activity context, int theme) {
        super(context, theme);
        this.activity = context;
    }

    /**
     * Fullscreen and translucent-format flags are set on the window before super.onCreate and
     * before any content is installed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //全屏显示
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置对话框背景透明
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        // Inflates through the Activity's inflater rather than the dialog context, so views take
        // the Activity's context.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //每个继承GrDialog的都需要编写该方法
        currentView = bindLayout(inflater, savedInstanceState);
        // The content fills the window; the window's own size is set separately by subclasses in
        // onStart through setLayout.
        setContentView(currentView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Must come after setContentView, because the listener is attached to the
        // android.R.id.content view inside the decor view.
        setListenerToRootView();//软键盘监听
        //每个继承GrDialog的都需要编写该方法
        initView(currentView);
        //每个继承GrDialog的都需要编写该方法
        updata(currentView);
        Util.applyDialogCompat(this);
    }

    @Override
    public void dismiss() {
        // Calling dismiss on a dialog that is not showing only logs and returns, so repeated
        // dismiss calls are harmless to the caller.
        if (!isShowing()) {
            LogUtil.i("isShowing():" + this.isShowing());
            return;
        }
        LogUtil.i("dismiss:" + this.getClass().getName());
        super.dismiss();
    }

    /**
     * Hides the keyboard for each view whose input method is reported visible; an empty list does
     * nothing, and the dialog is returned for chaining.
     */
    public GrDialog hideSoftInput(Activity context, List<? extends View> views) {
        for (View vi : views) {
            if (Util.checkInputMethodVisible(context, vi)) {
                Util.hideSoftInputForDialogFragment(vi, context);
            }
        }
        return this;
    }

    public Drawable getDrawable(int id) {
        // API 21 and above use Context.getDrawable; older devices fall back to the deprecated
        // Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= 21) {
            return getActivity().getDrawable(id);
        } else {
            return getActivity().getResources().getDrawable(id);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isInit = false;
    }

    @Override
    public void show() {
        // Sets FLAG_NOT_FOCUSABLE before super.show, hides the bottom bar in portrait, and only
        // then clears the flag. This ensures the hide call runs before the dialog can take focus
        // and input.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        if (ScreenUtils.isPortrait(getActivity())) {
            ScreenUtils.hideBottomUIMenu(this);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        //非首次显示时重新刷新界面
        if (!isInit) {
            updata(currentView);
        }
    }

    private void setListenerToRootView() {
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        // The listener is never removed and runs on every layout pass of the content view,
        // including each keyboard open or close.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isKeyboardShown(rootView)) {
                    if (ScreenUtils.isPortrait(getActivity())) {
                        ScreenUtils.hideBottomUIMenu(GrDialog.this);
                    }
                }
            }
        });
    }

    /**
     * Treats the keyboard as shown when the root view's bottom is more than 100dp below the
     * visible frame's bottom. For example, at density 3 the threshold is 300 px, so a root bottom
     * of 2340 with a visible bottom of 1500 gives 840 and counts as shown.
     */
    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    public Activity getActivity() {
        return activity;
    }

    public View getCurrentView() {
        return currentView;
    }
}
