package com.solsavio.sdk.pluginInterface;

import android.app.Activity;

import com.solsavio.sdk.interfaces.IWebView;

public interface GRWebView extends IWebView, GRPlugin {
	/**
	 * Plugin type identifier for web view plugins; GRControl uses 14.
	 */
	public static final int PLUGIN_TYPE = 7;

	/**
	 * 判断是否支持x5内核。
	 * 
	 * @param listener
	 * @param activity
	 */
	public void isSuportX5(GRX5InitListener listener, Activity activity);

	/**
	 * get x5 web view instance
	 * 
	 * @return
	 */
	public IWebView getX5WebView();

	/**
	 * Whether the web view plugin has finished its initialisation.
	 */
	public boolean isInited();
}
