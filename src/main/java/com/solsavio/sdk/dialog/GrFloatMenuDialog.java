/*
 * Floating menu panel with shortcuts to the home, message, gift and customer-service dialogs. Each
 * of these four reports a behavior code, opens its target and dismisses the menu. Red-packet and
 * mini-game icons appear only when a red-packet URL exists with red-packet mode on, or when a
 * mini-game link is configured. getInstance keeps one cached dialog and rebuilds it when a
 * different Activity asks. The red-packet mode switch is persisted through SPUtil and re-read on
 * every updata.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.CustomerBean;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.bean.MiniGameBean;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;

public class GrFloatMenuDialog extends GrSmallDialog {
	private TextView title;
	private ImageView closeBtn, titleIv,redPacket,miniGame;
	private LinearLayout homepage, msg, gift, kf;

	/**
	 * In-memory copy of the red-packet switch; updata reloads it from SPUtil and dismiss resets
	 * only this copy, so the stored value decides the next show.
	 */
	private boolean isRedPacket;
	/**
	 * Empty means no red-packet icon; filled from the login session in updata.
	 */
	private String red_packet_url = "";

	public GrFloatMenuDialog(Activity context) {
		super(context);
	}

	/**
	 * Single shared instance; a call with another Activity builds a new one for that Activity.
	 */
	private static volatile GrFloatMenuDialog instance = null;

	public static GrFloatMenuDialog getInstance(Activity context) {
		// Double-checked locking on a volatile field. Activities are compared by reference, so a
		// request from another Activity replaces the cached dialog.
		if (instance == null || instance.getActivity() != context) {
			synchronized (GrFloatMenuDialog.class) {
				if (instance == null || instance.getActivity() != context) {
					instance = new GrFloatMenuDialog(context);
				}
			}
		}
		return instance;
	}

	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		
		View view = inflater.inflate(GrR.layout.gr_float_menu, null);
		LogUtil.i("onCreateView");
		return view;
	}

	@Override
	public void initView(View view) {
		title = (TextView) view.findViewById(GrR.id.gr_dialog_title_bar);
		titleIv = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_iv);
		closeBtn = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_button_right);
		homepage = (LinearLayout) view.findViewById(GrR.id.gr_float_menu_homepage);
		msg = (LinearLayout) view.findViewById(GrR.id.gr_float_menu_msg);
		gift = (LinearLayout) view.findViewById(GrR.id.gr_float_menu_gift);
		kf = (LinearLayout) view.findViewById(GrR.id.gr_float_menu_kf);

		redPacket = (ImageView)view.findViewById(GrR.id.solsavio_float_menu_red_packet);
		miniGame = (ImageView)view.findViewById(GrR.id.solsavio_float_menu_mini_game);

		homepage.setOnClickListener(this);
		msg.setOnClickListener(this);
		gift.setOnClickListener(this);
		kf.setOnClickListener(this);
		closeBtn.setOnClickListener(this);
	}

	@Override
	public void updata(View view) {
		title.setText(GrRUtil.string("gr_personal_center_title"));
		titleIv.setImageResource(GrRUtil.drawable("gr_personal_center_title"));


		LoginReturn sessionObj = GrBaseInfo.getInstance().getSessionObj();
		if (sessionObj != null) {
			// A null URL is normalised to an empty string so the visibility check below needs no
			// null test.
			red_packet_url = sessionObj.getRed_packet_url() == null ? "" : sessionObj.getRed_packet_url();
		}
		isRedPacket = SPUtil.getBoolValue("gr_is_red_packet");

		String miniGameLink = "";
		// The link stays empty unless both the customer bean and its mini-game info exist;
		// TextUtils.isEmpty also treats a null link as empty.
		CustomerBean customerBean = GrSDK.getInstance().getCustomerBean();
		if (null != customerBean) {
			MiniGameBean miniGameBean = customerBean.getXyx_info();
			if (null != miniGameBean) {
				miniGameLink = miniGameBean.getGame_link();
			}
		}
		
		// The click listener is attached only when the icon is made visible, so a hidden icon
		// never dispatches.
		if (!TextUtils.isEmpty(red_packet_url) && isRedPacket) {
			redPacket.setVisibility(View.VISIBLE);
			redPacket.setImageResource(GrR.drawable.solsavio_toolbar_redpacket);
			redPacket.setOnClickListener(this);
		} else {
			redPacket.setVisibility(View.GONE);
		}


		if (!TextUtils.isEmpty(miniGameLink)) {
			miniGame.setVisibility(View.VISIBLE);
			miniGame.setImageResource(GrR.drawable.solsavio_toolbar_mini_game);
			miniGame.setOnClickListener(this);
		} else {
			miniGame.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		// A separate if rather than part of the chain; the close button matches none of the later
		// branches, so it only dismisses.
		if (view == closeBtn) {
			dismiss();
		}
		if (view == homepage) {
			BaseApi.getInstance().uploadSDKBehavior(17);

			GrHomeDialog.getInstance(getActivity(), true).show();
			dismiss();
		} else if (view == msg) {
			BaseApi.getInstance().uploadSDKBehavior(35);

			GrMsgDialog.getInstance(getActivity()).show();
			dismiss();
		} else if (view == gift) {
			BaseApi.getInstance().uploadSDKBehavior(31);

			GrGiftDialog.getInstance(getActivity()).show();
			dismiss();
		} else if (view == kf) {
			BaseApi.getInstance().uploadSDKBehavior(38);

			GrKeFuDialog.getInstance(getActivity(), 1).show();
			dismiss();
		}else if (view == redPacket) {
			// The red-packet and mini-game entries open their dialogs without reporting a behavior
			// code and leave this menu showing.
			GrRedPacketDialog.getInstance(getActivity(),red_packet_url).show();
		}else if (view == miniGame) {
			new GrMiniGameDialog(getActivity()).show();
		}
	}

	//红包模式开关
	public void startRedPacketModel(boolean isRed) {
		// Writes both the field and the stored value, so the switch still applies after dismiss
		// resets the field and updata reloads it.
		isRedPacket = isRed;
		SPUtil.share("gr_is_red_packet", isRed);
	}

	@Override
	public void dismiss() {
		// Resets only the in-memory flag; the persisted switch is left unchanged.
		isRedPacket = false;
		super.dismiss();
	}

	@Override
	public void onStart() {
		onStart(SkinUtils.getWindowSize(), 0.9);
	}
}
