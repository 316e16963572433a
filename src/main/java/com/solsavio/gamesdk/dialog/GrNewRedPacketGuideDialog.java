/*
 * Shows a guide dialog that neither outside taps nor the back key can close. It has a background
 * image and a pulsing button image. Glide loads each image from a URL and falls back to a bundled
 * drawable. initView wires the clicks, loads both images and starts an endless scale animation on
 * the button, and dismiss cancels that animation before closing. Tapping the button closes this
 * dialog, opens GrNewRedPacketDialog with the session's H5 URL and resets the float view's notice
 * state. Tapping close only dismisses.
 */
package com.solsavio.gamesdk.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solsavio.gamesdk.base.GRR;
import com.solsavio.gamesdk.rpfloatview.GrRPFloatView;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.common.GrSDK;

public class GrNewRedPacketGuideDialog extends GrNewRedPacketGuideCustomDialog {

	private ImageView ivBg;
	private ImageView ivClose;
	private ImageView ivShow;

	/**
	 * Either URL may be null or empty; showImg then loads the matching bundled drawable instead of
	 * going to the network.
	 */
	private String bgUrl;
	private String btUrl;
	private ObjectAnimator objectAnimator;

	public GrNewRedPacketGuideDialog(Activity activity,String bgUrl,String btUrl) {
		super(activity);
		this.bgUrl = bgUrl;
		this.btUrl = btUrl;
	}

	@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi" })
	@Override
	public View bindLayout(LayoutInflater inflater, Bundle inState) {

		DisplayMetrics dm = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);


		return inflater.inflate(GRR.layout.solsavio_red_packet_guide, null);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initView(View view) {

		ivBg = (ImageView) view.findViewById(GRR.id.gr_red_packet_guide_bg);
		ivShow = (ImageView) view.findViewById(GRR.id.gr_red_packet_guide_bt);
		ivClose = (ImageView) view.findViewById(GRR.id.gr_red_packet_guide_close);

		// The dialog is the listener for both views, and onClick tells them apart by reference
		// identity.
		ivShow.setOnClickListener(this);
		ivClose.setOnClickListener(this);

		showImg(ivBg,GRR.drawable.solsavio_red_paket_guide_bg,bgUrl);
		showImg(ivShow,GRR.drawable.solsavio_red_paket_guide_bt,btUrl);

		startShakeByPropertyAnim(ivShow);

		// With both flags false, only the two image views can close the dialog.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	private void showImg(ImageView iv, int icErrorRes,String url) {
		// If the SDK has no context, Glide has nothing to bind to, so the image view keeps
		// whatever the layout gave it.
		if (GrSDK.getInstance().getContext() == null) {
			return;
		}
		// The error drawable covers a URL that fails to load, while an empty URL loads the
		// drawable resource id directly.
		RequestOptions option = new RequestOptions().error(icErrorRes);
		Glide.with(GrSDK.getInstance().getContext()).load(TextUtils.isEmpty(url) ? icErrorRes : url)
				.apply(option)
				.into(iv);
	}

	@Override
	public void updata(View view) {

	}

	@Override
	public void onClick(View clickedView) {
		if(clickedView == ivShow){
			// Dismissing first cancels the endless animation before the next dialog is created and
			// shown.
			dismiss();
			new GrNewRedPacketDialog(getActivity(),GrBaseInfo.getInstance().getSessionObj().getH5_sdk_url()).show();

			// Only the button path clears the notice flag and starts dormancy; the close path
			// leaves the float view untouched.
			GrRPFloatView.getInstance().setHasNotice(false);
			GrRPFloatView.getInstance().startRedPacketDormancy();
		}else if(clickedView == ivClose){
			dismiss();
		}
	}

	private void startShakeByPropertyAnim(View view) {
		if (null == view) {
			return;
		}

		// Scale goes 1.0 to 1.1 and back to 1 over 800 ms, repeating until the dialog is dismissed.
		PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("ScaleX", 1.0f, 1.1f, 1);
		PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat("ScaleY", 1.0f, 1.1f, 1);

		objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, holderX, holderY);

		objectAnimator.setDuration(800);
		objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
		objectAnimator.start();
	}

	@Override
	public void dismiss() {
		// objectAnimator stays null if initView never ran or the button view was missing, so the
		// check avoids a null call.
		if (objectAnimator != null) {
			objectAnimator.cancel();
		}
		// Closing and showing go through the base class's onDismiss and onShow rather than the
		// platform dialog methods.
		onDismiss();
	}

	@Override
	public void onStart(){
		onStart(1.0,1.0);
	}

	@Override
	public void show() {
		onShow();
	}

}
