/*
 * Keeps at most one float-ball view, added to an activity's decor view, and lets callers start,
 * hide, show and remove it. floatView is the only state. Start, setVisibility and remove all post
 * to the main thread, so they run there in call order and check floatView before using it.
 * Removing clears the field, which lets a later start add a new ball.
 */
package com.solsavio.sdk.floatView;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.dialog.GrFloatMenuDialog;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.HandlerUtil;
import com.solsavio.sdk.utils.LogUtil;

/**
 * 悬浮球: a ball on the left edge of the game activity's decor view; a tap opens the float menu.
 */
public class GrFloatView {
    private static GrFloatView instance;
    /**
     * Non-null from the time a start has run until a destroy has run, whether the ball is visible
     * or GONE.
     */
    private View floatView;

    public static GrFloatView getInstance() {
        if (instance == null) {
            instance = new GrFloatView();
        }
        return instance;
    }

    public void startFloatView() {
        // Uses the SDK's current context as the host activity.
        startFloatView(GrSDK.getInstance().getContext());
    }

    public void startFloatView(final Activity activity) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A second start while the ball is up is ignored.
                if (floatView != null) {
                    return;
                }
                LogUtil.i("startFloatView");
                floatView = LayoutInflater.from(activity).inflate(GrRUtil.layout("gr_float_ball"), null);
                floatView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the menu for the activity captured at start, even if another
                        // activity becomes current later.
                        GrFloatMenuDialog.getInstance(activity).show();
                    }
                });
                ((ViewGroup) activity.getWindow().getDecorView()).addView(floatView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
            }
        });
    }

    public boolean isShowing() {
        // Reads floatView without posting, so it is true while the ball is hidden and false until
        // a posted start has run.
        return floatView != null;
    }

    /**
     * Hides (View.GONE) or shows again (View.VISIBLE) a started ball; nothing to do when none is up.
     */
    public void setVisibility(final int visibility) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (floatView != null) {
                    floatView.setVisibility(visibility);
                }
            }
        });
    }

    public void onDestroyFloatView() {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (floatView != null) {
                    ((ViewGroup) floatView.getParent()).removeView(floatView);
                    floatView = null;
                }
            }
        });
    }
}
