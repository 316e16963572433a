/*
 * Real-name verification form. updata pre-fills a previously saved name and a masked ID number. On
 * confirm, the inputs are validated and sent through SystemService.fcm, and the result is mapped
 * to the fcm flag stored in UserApi. The home dialog's status is then refreshed, the result is
 * posted to the handler and the form is dismissed. The type field decides leaving: with 0, back,
 * touch-outside and the back button can close the form, while with 1 they only show a toast asking
 * the user to verify now.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.activity.GrOnlineServiceActivity;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.Util;

public class GrFcmDialog extends GrSmallDialog {

	private TextView keFuTv;
	private TextView title;
	private TextView realRepeat;
	private ImageView closeBtn, backBtn, titleIv;
	private EditText realNameEdit, idCardEdit;
	private Button confirmBtn;
	/**
	 * Blocks duplicate submissions; set before the request and cleared in both onResponse and
	 * onFailure.
	 */
	private boolean isChanging = false;
	private int type = 0;

	/**
	 * Unmasked values restored from storage; idCardLocal is submitted in place of the masked text,
	 * and both are cleared on dismiss.
	 */
	private String realNameLocal = "", idCardLocal = "";

	/**
	 * Receives HANDLER_PROVE_FCM_FORCE_CALLBACK with the result in arg1; it defaults to UserApi's
	 * fcm handler and is null-checked before use.
	 */
	private WeakHandler handler;

	public GrFcmDialog(Activity context, int type) {
		super(context);
		this.type = type;
		handler = UserApi.getInstance().getFcmHandler();
	}

	public GrFcmDialog(Activity context, int type, WeakHandler handler) {
		super(context);
		this.type = type;
		this.handler = handler;
	}

	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		View view = inflater.inflate(GrR.layout.gr_fcm, null);
		LogUtil.i("onCreateView");
		return view;
	}

	@Override
	public void initView(View view) {
		title = (TextView) view.findViewById(GrR.id.gr_dialog_title_bar);
		titleIv = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_iv);
		backBtn = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_button_left);
		closeBtn = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_button_right);
		keFuTv = (TextView) view.findViewById(GrR.id.gr_keFu);
		realRepeat = (TextView) view.findViewById(GrR.id.gr_realname_repeat);
		realNameEdit = (EditText) view.findViewById(GrR.id.gr_realname_edit);
		idCardEdit = (EditText) view.findViewById(GrR.id.gr_idCard);
		realNameEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		idCardEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		confirmBtn = (Button) view.findViewById(GrR.id.gr_fcm_confirm_btn);

		keFuTv.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);

		// The title bar offers only a back button here, with close hidden.
		closeBtn.setVisibility(View.GONE);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		setEditWatcher();
	}

	@Override
	public void updata(View view) {
		title.setText(GrR.string.gr_fcm_title);
		titleIv.setImageResource(GrRUtil.drawable("gr_fcm_title"));

		// Saved as "name,idcard"; an empty string means nothing is saved. This code assumes at
		// least two comma-separated parts and an ID of at least six characters.
		String fcm = SPUtil.getString("solsavio_fcm_info");
		if (!fcm.equals("")) {
			realRepeat.setVisibility(View.VISIBLE);
			String[] mess = fcm.split(",");
			realNameLocal = mess[0];
			idCardLocal = mess[1];
			realNameEdit.setText(realNameLocal);

			// For an 18-character ID, this keeps indices 0–5, adds ten asterisks, then keeps
			// indices 15–16, giving 18 characters. The field therefore passes the length check and
			// is recognised as masked by its asterisks.
			String maskedIdCard = idCardLocal.substring(0, 6) + "**********"
					+ idCardLocal.substring(idCardLocal.length() - 3, idCardLocal.length() - 1);
			idCardEdit.setText(maskedIdCard);
		}
	}

	@Override
	public void onClick(View view) {
		if (view == backBtn) {
			if (type == 0) {
				dismiss();
				GrHomeDialog.getInstance(getActivity(), true).show();
			} else if (type == 1) {
				ToastUtils.toastShow(GrRUtil.string("gr_please_certification_now"));
			}
		} else if (view == confirmBtn) {
			// Reported before validation, so every tap is counted whether or not the input passes.
			BaseApi.getInstance().uploadSDKBehavior(29);
			String realName = realNameEdit.getText().toString().trim();
			String idCard = idCardEdit.getText().toString().trim();

			// Checks run in order and the first failure shows its toast: a non-empty Chinese name
			// of 2 to 6 characters, then a non-empty 18-character ID. For example, a valid name
			// with a 17-character ID shows the eighteen-digit toast.
			if (!TextUtils.isEmpty(realName)) {
				if (Util.checkNameChese(realName) && realName.length() >= 2 && realName.length() <= 6) {
					if (!TextUtils.isEmpty(idCard)) {
						if (idCard.length() == 18) {
							// A field containing an asterisk still holds the masked saved ID, so
							// the unmasked idCardLocal is sent instead.
							if (!idCard.contains("*")) {
								toSetFcm(getActivity(), realName, idCard);
							} else {
								toSetFcm(getActivity(), realName, idCardLocal);
							}
						} else {
							ToastUtils.toastShow(GrRUtil.string("gr_please_input_eighteen_idcard"));
						}
					} else {
						ToastUtils.toastShow(GrRUtil.string("gr_idcard_not_null"));
					}
				} else {
					ToastUtils.toastShow(GrRUtil.string("gr_real_name_limt"));
				}
			} else {
				ToastUtils.toastShow(GrRUtil.string("gr_real_name_not_null"));
			}
		} else if (view == keFuTv) {
			BaseApi.getInstance().uploadSDKBehavior(42);
			// Opens the online service screen while this dialog stays showing.
			getActivity().startActivity(new Intent(getActivity(), GrOnlineServiceActivity.class));
		}
	}

	private void toSetFcm(Context context, final String realName, final String idCard) {
		if (isChanging) {
			return;
		}
		isChanging = true;
		DialogHelper.showProgressDialog(getActivity(), GrR.style.gr_LoginDialog, getActivity().getString(GrR.string.gr_progress_wait));
		SystemService.getInstance().fcm(getActivity(), realName, idCard, new HttpCallBack() {
			@Override
			public void onResponse(int code, Object ret) {
				DialogHelper.hideProgressDialog();
				isChanging = false;
				// Result codes map as follows: 2 stores "1" (success), 1 stores "-1" (in
				// progress), and anything else stores "0" (failure).
				int fcm = (Integer) ret;

				if (fcm == 2){
					UserApi.getInstance().setFcm("1");
					ToastUtils.toastShow("实名认证成功");
				}else if (fcm == 1){
					UserApi.getInstance().setFcm("-1");
					ToastUtils.toastShow("实名认证中");
				}else {
					UserApi.getInstance().setFcm("0");
					ToastUtils.toastShow("实名认证失败");
				}

				// The home dialog is fetched for this Activity and its verification status
				// refreshed so it reflects the new flag.
				GrHomeDialog.getInstance(getActivity(), true).setFcmStuta();

				if (handler != null) {
					Message message = new Message();
					message.what = Constants.HANDLER_PROVE_FCM_FORCE_CALLBACK;
					message.arg1 = fcm;
					handler.sendMessage(message);
				}

				dismiss();
			}

			@Override
			public void onFailure(int code, String msg) {
				// On failure only the progress indicator and the guard are reset; the form stays
				// open so the user can retry.
				DialogHelper.hideProgressDialog();
				isChanging = false;
			}

			@Override
			public void onFinish(int code) {
				HttpCallBack.super.onFinish(code);
			}
		});
	}

	@Override
	public void dismiss() {
		// Clears the fields and saved values so a later show starts empty until updata refills
		// them from storage.
		realNameEdit.setText("");
		idCardEdit.setText("");
		realNameLocal = "";
		idCardLocal = "";
		super.dismiss();
	}

	@Override
	public void show() {
		super.show();
		BaseApi.getInstance().uploadSDKBehavior(28);
	}

	private void dialogHide() {
		// An open keyboard is closed first; only when no keyboard is open does the type decide
		// between dismissing and showing the toast.
		boolean isOpen = false;
		if (Util.checkInputMethodVisible(getActivity(), idCardEdit)
				|| Util.checkInputMethodVisible(getActivity(), realNameEdit)) {
			isOpen = true;
		}
		LogUtil.i("isOpen : " + isOpen);
		if (isOpen) {
			Util.hideSoftInputForDialogFragment(idCardEdit, getActivity());
		} else if (type == 0) {
			dismiss();
		} else if (type == 1) {
			ToastUtils.toastShow(GrRUtil.string("gr_please_certification_now"));
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		dialogHide();
	}

	/**
	 * Length of the ID field captured just before each edit, compared in afterTextChanged to
	 * detect deletions.
	 */
	int beforeLength;

	private void setEditWatcher() {
		idCardEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence subSequence, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence subSequence, int start, int count, int after) {
				beforeLength = subSequence.toString().length();
			}

			@Override
			public void afterTextChanged(Editable edit) {
				// Clearing the field with setText("") re-enters this watcher; this early return
				// ends that nested call.
				if (TextUtils.isEmpty(edit.toString())) {
					return;
				}
				int length = edit.toString().length();
				// 删除已保存的脱敏身份证号时清空整个输入框
				if (beforeLength > length) {
					if (!"".equals(idCardLocal)) {
						idCardEdit.setText("");
						idCardLocal = "";
					}
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back key press runs dialogHide; the method returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialogHide();
		}
		return false;
	}

	@Override
	public void onStart() {
		onStart(SkinUtils.getWindowSize(), 0.9);
	}

	@Override
	public void onTouchOutside() {
		dialogHide();
	}

}
