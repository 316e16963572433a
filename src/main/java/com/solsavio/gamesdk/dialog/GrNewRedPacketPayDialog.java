/*
 * Shows a full-screen dialog that hosts a web view for a pay page. A loading view covers the page
 * until it reports done, optionally followed by a delay of time milliseconds. initView creates
 * payWebView, so it must run before updata. updata hides the web view, attaches a JS interface
 * holding this dialog and redWebView, and loads url. Back presses call jsPayReturn on the page.
 * dismiss drops any pending delayed reveal and then disposes the web view.
 */
package com.solsavio.gamesdk.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solsavio.gamesdk.base.GRR;
import com.solsavio.gamesdk.impl.NewRedPacketPayJsInterfaceImpl;
import com.solsavio.sdk.interfaces.IWebView;
import com.solsavio.sdk.interfaces.PageDoneListener;
import com.solsavio.sdk.utils.ScreenUtils;
import com.solsavio.sdk.utils.WebViewUtil;

public class GrNewRedPacketPayDialog extends GrNewRedPacketPayFullScreenDialog {

	private IWebView payWebView;
	private IWebView redWebView;

	private String url = "";

	private FrameLayout frame;
	private LinearLayout loadingView;

	/**
	 * Delay in milliseconds between the page-done callback and revealing the web view, and 0
	 * reveals it at once.
	 */
	private long time;
	/**
	 * The Handler binds to the thread that builds the dialog, so delayed reveals run there, and
	 * dismiss clears its whole queue.
	 */
	private final Handler handler = new Handler();

	public GrNewRedPacketPayDialog(Activity activity,String url,long time,IWebView redWebView) {
		super(activity);
		this.url = url;
		this.time = time;
		this.redWebView = redWebView;
	}

	public void dismiss() {
		super.dismiss();
		// Removing queued callbacks stops a pending reveal from touching views after the dialog
		// has closed.
		handler.removeCallbacksAndMessages(null);
		dispose();
	}

	public void dispose(){
		// Any exception from disposal is printed and swallowed. This includes a null payWebView
		// when initView never ran.
		try {
			payWebView.dispose();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi" })
	@Override
	public View bindLayout(LayoutInflater inflater, Bundle inState) {

		DisplayMetrics dm = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);


		return inflater.inflate(GRR.layout.solsavio_new_red_packet_pay, null);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initView(View view) {
		loadingView = view.findViewById(GRR.id.solsavio_dialog_view);
		// The loading view is visible from the start and is hidden only when the page-done
		// callback reveals the web view.
		loadingView.setVisibility(View.VISIBLE);

		payWebView = WebViewUtil.createWebView(getActivity());
		frame = view.findViewById(GRR.id.gr_new_red_packet_pay_os);
		// calculatedWebViewSize fills the frame but may push the page down by the notch height.
		payWebView.addTo(frame,calculatedWebViewSize());
		payWebView.noScroll();
		payWebView.setPageDoneHandler(new PageDoneListener(){

			@Override
			public void handle(String url) throws Exception {
				Log.d("xyy_hb","call handle");
				// For example, time = 1500 swaps the loading view for the web view 1.5 seconds
				// after the page reports done.
				if(time == 0){
					payWebView.setVisibility(View.VISIBLE);
					loadingView.setVisibility(View.GONE);
				}else{
					handler.postDelayed(new Runnable(){
						public void run() {
							payWebView.setVisibility(View.VISIBLE);
							loadingView.setVisibility(View.GONE);
						}
					}, time);
				}


			}

			@Override
			public void fail() throws Exception {
				// A failed load only logs, so the loading view stays on screen and the web view
				// stays hidden.
				Log.d("xyy_hb","call fail");
			}

		});

		setCanceledOnTouchOutside(false);
		setCancelable(true); //返回键可以取消
	}

	private FrameLayout.LayoutParams calculatedWebViewSize(){
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		//判断oppo是否有异形屏并且当前为竖屏
		if(ScreenUtils.hasNotchInScreenAtOppo(getActivity()) && ScreenUtils.getScreenWidth(getActivity()) <= ScreenUtils.getScreenHeight(getActivity())){
			// The top margin is set only when ScreenUtils reports a notch and the screen is
			// portrait, meaning width is not greater than height; otherwise it stays 0.
			try{
				String notch = ScreenUtils.SystemProperties.get("ro.oppo.screen.heteromorphism");
				String[] split = notch.split(":");
				// The property value is split at ':' and then at ','. For example, "x:10,80" gives
				// values[1] = "80" and a top margin of 80.
				if(split != null && split.length > 1){
					String[] values = split[1].split(",");
					if(values != null && values.length > 1){
						// A non-numeric value makes Integer.valueOf throw, and the catch below
						// leaves the margin at 0.
						int height = Integer.valueOf(values[1]);
						p.topMargin = height;
					}
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		return p;
	}

	@Override
	public void updata(View view) {
		payWebView.setVisibility(View.GONE);
		// The JS bridge gets this dialog and the red packet web view, so page scripts can reach
		// both.
		payWebView.addJavascriptInterface(new NewRedPacketPayJsInterfaceImpl(this,redWebView));
		payWebView.load(url);
	}

	@Override
	public void onBackPressed() {
		// Since the dialog is cancelable, the platform's onBackPressed cancels it, and the page is
		// then told of the return through jsPayReturn.
		super.onBackPressed();
		Log.d("xyy_hb","onBackPressed jsPayReturn");
		payWebView.jsPayReturn();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Log.d("xyy_hb","onKeyDown jsPayReturn");
			payWebView.jsPayReturn();
		}
		// Returning false leaves the key event unconsumed, so the default back handling still
		// proceeds after jsPayReturn.
		return false;
	}
}
