package com.solsavio.sdk.floatView;

import android.view.View;

import com.solsavio.sdk.common.Constants;

/**
 * Shows and hides the float ball with the game's foreground/background state.
 */
public class GrFloatViewOntouch {
    /**
     * Created lazily on first call, without locking.
     */
    private static GrFloatViewOntouch instance;

    public static GrFloatViewOntouch getInstance() {
        if (instance == null) {
            instance = new GrFloatViewOntouch();
        }
        return instance;
    }

    /**
     * what 10002 (game in the background) hides the ball, 10017 (back in front) shows it again.
     */
    public void isFloatHint(boolean flag, int what) {
        // Only the background code hides the ball; every other what value shows it, and flag is
        // never read.
        GrFloatView.getInstance().setVisibility(what == Constants.HANDLER_RUNONBACKGROUND ? View.GONE : View.VISIBLE);
    }
}
