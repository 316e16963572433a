/*
 * Dialog that collects a real name and an ID card number, checks them locally and submits them
 * through SystemService.fcm. The returned status is stored through UserApi.setFcm, the home dialog
 * is refreshed, and the status is passed to the caller's handler. type decides whether a cancel
 * button is offered and whether back or an outside touch may dismiss. isChanging blocks a second
 * submission while a request is pending. Every dismiss clears both input fields.
 */
package com.gr.sdk.addictioncheck.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.activity.GrOnlineServiceActivity;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.dialog.GrHomeDialog;
import com.solsavio.sdk.dialog.GrSmallDialog;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.Util;

public class GrAddictionDialog extends GrSmallDialog {
    private WeakHandler handler;
    private TextView titleTv;
    private TextView confirmTv;
    private EditText idCardEdit;
    private EditText realNameEdit;
    private TextView confirmBtn;
    private TextView cancelBtn;
    private TextView tipsTv;
    private TextView tipsTv2;
    private TextView keFuTv;
    private RelativeLayout addictionLayout;
    /**
     * True from submission until either HTTP callback runs; confirm taps in between are ignored by
     * toSetFcm.
     */
    private boolean isChanging = false;
    /**
     * 1 shows only confirmTv, and any other value shows confirm plus cancel. Only 0 lets
     * dialogHide dismiss, so with 1 or 2 the user is told to certify instead.
     */
    private int type = 0;

    /**
     * handler may be null, in which case handleFcm sends no result message.
     */
    public GrAddictionDialog(Activity activity , int type, WeakHandler handler) {
        super(activity);
        this.type = type;
        this.handler = handler;
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        View v = inflater.inflate(GrRUtil.layout("gr_addiction_check"), null);
        LogUtil.i("onCreateView");
        return v;
    }

    @Override
    public void initView(View view) {

        titleTv = (TextView) view.findViewById(GrR.id.gr_title_bar_title);
        tipsTv = (TextView) view.findViewById(GrRUtil.id("gr_addiction_check_tips"));
        tipsTv2 = (TextView) view.findViewById(GrRUtil.id("gr_addiction_check_tips2"));
        realNameEdit = (EditText) view.findViewById(GrRUtil.id("gr_addiction_check_realname_edit"));
        idCardEdit = (EditText) view.findViewById(GrRUtil.id("gr_addiction_check_id_card"));
        realNameEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        idCardEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        addictionLayout = (RelativeLayout) view.findViewById(GrRUtil.id("gr_addiction_layout"));
        cancelBtn = (TextView) view.findViewById(GrRUtil.id("gr_addiction_check_cancel_btn"));
        cancelBtn.setOnClickListener(this);
        confirmBtn = (TextView) view.findViewById(GrRUtil.id("gr_addiction_check_confirm_btn"));
        confirmBtn.setOnClickListener(this);
        confirmTv = (TextView) view.findViewById(GrRUtil.id("gr_addiction_check_confirm"));
        confirmTv.setOnClickListener(this);
        keFuTv = (TextView) view.findViewById(GrRUtil.id("gr_kefu"));
        keFuTv.setOnClickListener(this);

    }

    @Override
    public void updata(View view) {

			// setCancelable(false) leaves closing to the dismiss calls made by this class.
			setCancelable(false);
            setOnOutSideListener();
            if (type==1) {
                cancelBtn.setVisibility(View.GONE);
                confirmBtn.setVisibility(View.GONE);
                confirmTv.setVisibility(View.VISIBLE);
            } else {
                confirmBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.VISIBLE);
                confirmTv.setVisibility(View.GONE);
            }
            String textTips1 = getActivity().getResources().getString(GrRUtil.string("gr_addiction_check_tips_text"));
            titleTv.setText(GrRUtil.string("gr_addiction_check_title"));
            // The two arguments wrap part of the tip text in an opening and closing red font tag,
            // which Html.fromHtml then renders as colored text.
            String result = String.format(textTips1, "<font color=#C81E27>", "</font>");
            tipsTv.setText(Html.fromHtml(result));
            String textTips2 = getActivity().getResources().getString(GrRUtil.string("gr_addiction_check_tips_text2"));
            String result2 = String.format(textTips2, "<font color=#C81E27>", "</font>");
            tipsTv2.setText(Html.fromHtml(result2));

    }

    @Override
    public void onClick(View v) {
        if (v == cancelBtn) {
            dismiss();

        } else if (v == confirmBtn || v == confirmTv) {
            BaseApi.getInstance().uploadSDKBehavior(29);
            String realName = realNameEdit.getText().toString().trim();
            String idCard = idCardEdit.getText().toString().trim();
            // Checks run in order and stop at the first failure with a toast: empty name, a
            // trimmed name length outside 2–8, empty ID, and an ID length other than exactly 18.
            // For example, name "A" fails the second check, and a 17-character ID fails the last.
            if (TextUtils.isEmpty(realName)) {
                ToastUtils.toastShow(GrRUtil.string("gr_real_name_not_null"));
            } else if (realName.length() < 2 || realName.length() > 8) {
                ToastUtils.toastShow(GrRUtil.string("gr_real_name_limt"));
            } else if (TextUtils.isEmpty(idCard)){
                ToastUtils.toastShow(GrRUtil.string("gr_idcard_not_null"));
            } else if (idCard.length() != 18){
                ToastUtils.toastShow(GrRUtil.string("gr_please_input_eighteen_idcard"));
            } else {
                // Reached only when every check has passed.
                toSetFcm(getActivity(), realName, idCard);
            }
        } else if (v==keFuTv) {
            BaseApi.getInstance().uploadSDKBehavior(42);
            Intent intent = new Intent(getActivity(),  GrOnlineServiceActivity.class);
            getActivity().startActivity(intent);
        }
    }


    private void toSetFcm(Context context, String realName, String idCard){
        // Guard against double submission; the flag is reset in both callbacks, so a later retry
        // is possible.
        if (isChanging) {
            return;
        }
        isChanging = true;
        DialogHelper.showProgressDialog(context, GrR.style.gr_LoginDialog, getActivity().getString(GrR.string.gr_progress_wait));
        SystemService.getInstance().fcm(getActivity(), realName, idCard, new HttpCallBack() {
            @Override
            public void onResponse(int code, Object data) {
                // The progress dialog is hidden and the flag cleared before the status is handled,
                // so a failed status leaves the form usable for another attempt.
                DialogHelper.hideProgressDialog();
                isChanging = false;
                int status = (Integer) data;
                handleFcm(status);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On a network failure only a toast is shown; the dialog stays open with the
                // entered text.
                DialogHelper.hideProgressDialog();
                isChanging = false;
                ToastUtils.toastShow(GrR.string.gr_network_error);
            }
        });

    }

    @Override
    public void dismiss() {
        // Fields are cleared here, so every path that closes the dialog, including successful
        // certification, leaves it empty for the next show.
        realNameEdit.setText("");
        idCardEdit.setText("");
        super.dismiss();

    }

    /**
     * Maps status 2 to setFcm("1") and 1 to setFcm("-1"), and dismisses in both cases. Any other
     * status stores "0", shows a long toast and keeps the dialog open. For example, status 0
     * leaves the dialog showing, yet the home dialog is still refreshed and the handler still gets
     * a message with arg1 = 0.
     */
    private void handleFcm(int status){
        if (status == 2) {
            UserApi.getInstance().setFcm("1");
            dismiss();
        } else if (status == 1) {
            UserApi.getInstance().setFcm("-1");
            dismiss();
        } else {
            UserApi.getInstance().setFcm("0");
            ToastUtils.showLong("认证失败");
        }

        GrHomeDialog.getInstance(getActivity(), false).setFcmStuta();
        if (handler != null) {
            Message msg = new Message();
            msg.what = Constants.HANDLER_PROVE_FCM_FORCE_CALLBACK;
            msg.arg1 = status;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void show(){
        super.show();
        BaseApi.getInstance().uploadSDKBehavior(28);
    }



    private void dialogHide(){

        // While the soft keyboard is visible for either field, the first back press or outside
        // touch only hides it, and a later one acts on type.
        boolean isOpen = Util.checkInputMethodVisible(getActivity(), idCardEdit) || Util.checkInputMethodVisible(getActivity(), realNameEdit);
        LogUtil.i("isOpen : " + isOpen);
        if (isOpen) {
            Util.hideSoftInputForDialogFragment(idCardEdit, getActivity());
        } else {
            if (type == 0) {
                dismiss();
            } else {
                ToastUtils.toastShow(GrRUtil.string("gr_please_certification_now"));
            }
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dialogHide();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, including back after dialogHide has run.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            dialogHide();
        }
        return false;
    }

    @Override
    public void onStart() {
        onStart(0.5, 0.9);
    }

    @Override
    public void onTouchOutside() {
        dialogHide();
    }
}
