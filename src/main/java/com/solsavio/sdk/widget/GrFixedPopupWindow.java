package com.solsavio.sdk.widget;

import android.widget.PopupWindow;

/**
 * PopupWindow base for the SDK's pop-ups (public no-arg constructor).
 */
public class GrFixedPopupWindow extends PopupWindow {
}
