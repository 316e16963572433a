/*
 * Base for the red packet full-screen dialogs. The one-argument constructor applies the platform's
 * black, no-title fullscreen theme. onCreate makes the window fullscreen, edge to edge and
 * black-backed before the base class's own creation runs. Subclasses can pass another style
 * through the two-argument constructor.
 */
package com.solsavio.gamesdk.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solsavio.sdk.dialog.GrDialog;

public abstract  class GrNewRedPacketPayFullScreenDialog extends GrDialog {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setFullScreen runs before super.onCreate, so the window flags and size are in place
		// before the base class's creation logic.
		setFullScreen();
		super.onCreate(savedInstanceState);
	}

	public void setFullScreen() {
		Window window = getWindow();
		if (window != null) {
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			View decorView = window.getDecorView();
			// Zero padding with MATCH_PARENT width and height lets the content cover the whole
			// screen, with black showing behind any uncovered area.
			decorView.setPadding(0, 0, 0, 0);
			decorView.setBackgroundColor(Color.BLACK);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			// layoutInDisplayCutoutMode exists from API 28, where SHORT_EDGES lets the window
			// extend into the cutout area along the short screen edges.
			if (Build.VERSION.SDK_INT >= 28) {
				//获取window的属性
				WindowManager.LayoutParams attributes = window.getAttributes();
				//适配刘海屏
				attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
				window.setAttributes(attributes);
				// Android 9.0
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
			window.setAttributes(lp);
		}

	}

	public GrNewRedPacketPayFullScreenDialog(Activity activity) {
		super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	}

	public GrNewRedPacketPayFullScreenDialog(Activity activity, int styleid) {
		super(activity, styleid);
	}

}
