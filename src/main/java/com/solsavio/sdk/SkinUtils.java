package com.solsavio.sdk;

/**
 * UI skin settings of the SDK dialogs.
 */
public class SkinUtils {

    /**
     * 0: the default red skin.
     */
    public static int getSkinType() {
        return 0;
    }

    /**
     * Dialog width as a fraction of the screen width.
     */
    public static double getWindowSize() {
        // Half the screen width. GrPayDialog.onStart passes this value as its size.
        return 0.5;
    }
}
