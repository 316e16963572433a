/*
 * Runs the dialog for binding a phone number to the account: one button asks for an SMS code and
 * starts a 60-second countdown on itself, the other sends the typed code to bind. Both requests go
 * through toGetBinding, which blocks a second request while isChanging is set, and the answers
 * come back through onResponse or onFailure, which pick getCodeResult or bindPhoneResult by tag.
 * When type is 1 and the "GAME_BIND_PHONE_GIFT_RULE" preference is true, gift data is fetched as
 * well, and a successful bind opens a GrGetGiftCodeDialog for the matching gift. The static
 * instance holds the dialog until its window detaches.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.CommenHttpResult;
import com.solsavio.sdk.bean.GiftBean;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.utils.CheckPhoneUtils;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.sdk.utils.Util;

import java.lang.ref.WeakReference;

public class GrBindingPhoneDialog extends GrSmallDialog implements HttpCallBack {

    private ImageView backBtn,iconIv;
    private ImageView closeBtn;
    private TextView title,tipsTv;
    private ImageView titleIv;
    private EditText phoneEdit, codeEdit;
    private TextView phoneBtn;
    private Button codeBtn;
    /**
     * Shared by getInstance and cleared in onDetachedFromWindow, so every getInstance call up to
     * that point returns the same dialog, whatever activity or type is passed later.
     */
    private static GrBindingPhoneDialog instance;
    /**
     * 1 turns on the gift flow and keeps the back button from reopening the home dialog. With 0, a
     * successful bind sends message -988 and closes the dialog.
     */
    private int type = 0;
    /**
     * isChanging is set in toGetBinding and cleared by both result handlers. giftReload is set
     * when a bind succeeds before any gift entry is known, so that the gift callback opens the
     * gift dialog itself.
     */
    private boolean isChanging = false,giftReload = false;

    /**
     * Points at phoneBtn so the countdown timer can rewrite the button's text and state. It is set
     * in initView, and the timer only starts from a click, which comes after that.
     */
    private WeakReference<TextView> weakText;
    private GiftBean giftBean;
    /**
     * The last entry from the gift response whose getIs_bp() is 1. The loop does not stop at the
     * first match, so a later match replaces an earlier one.
     */
    private GiftBean.GiftDatas giftDatas;
    public GrBindingPhoneDialog(Activity activity) {
        super(activity);
        type = 0;
    }

    public GrBindingPhoneDialog(Activity activity,int type) {
        super(activity);
        this.type = type;
    }

    public static GrBindingPhoneDialog getInstance(Activity activity) {
        if (instance == null) {
            instance = new GrBindingPhoneDialog(activity);
        }
        return instance;
    }
    /**
     * type is used only when a new dialog has to be built. If an instance already exists, it comes
     * back with its old type.
     */
    public static GrBindingPhoneDialog getInstance(Activity activity, int type) {
        if (instance == null) {
            instance = new GrBindingPhoneDialog(activity,type);
        }
        return instance;
    }
    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(
                GrR.layout.gr_bindingphone, null);
        LogUtil.i("onCreateView");
        return view;
    }

    @Override
    public void initView(View view) {
        backBtn = (ImageView)view.findViewById(GrR.id.gr_dialog_title_bar_button_left);
        title = (TextView)view.findViewById(GrR.id.gr_dialog_title_bar);
        titleIv = (ImageView)view.findViewById(GrR.id.gr_dialog_title_bar_iv);
        closeBtn = (ImageView)view.findViewById(GrR.id.gr_dialog_title_bar_button_right);
        phoneEdit = view.findViewById(GrR.id.gr_bindingphone_phone_edit);
        codeEdit = view.findViewById(GrR.id.gr_bindingphone_code_edit);
        phoneEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        codeEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        phoneBtn = (TextView) view.findViewById(GrR.id.gr_bindingphone_phone_Btn);
        codeBtn = view.findViewById(GrR.id.gr_bindingphone_code_btn);
        tipsTv =  view.findViewById(GrR.id.gr_bindingphone_gift_tips);
        iconIv =  view.findViewById(GrR.id.gr_bindingphone_gift_icon);
        phoneBtn.setOnClickListener(this);
        codeBtn.setOnClickListener(this);
        closeBtn.setVisibility(View.GONE);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        weakText = new WeakReference<>(phoneBtn);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void updata(View view) {
        title.setText(GrR.string.gr_personal_center_bindphone);
        titleIv.setImageResource(GrRUtil.drawable("gr_personal_center_bindphone_title"));

        if (SPUtil.getBoolValue("GAME_BIND_PHONE_GIFT_RULE") && type == 1) {
            // Starts the gift fetch as soon as the dialog updates, so that giftDatas is usually
            // filled by the time a bind succeeds.
            getBindPhoneGift();
            tipsTv.setVisibility(View.VISIBLE);
            iconIv.setVisibility(View.VISIBLE);
            // The four arguments are HTML tags: two pairs that open and close red font, the first
            // pair followed by a line break. Html.fromHtml renders them on the next line.
            String str = String.format(getActivity().getResources().getString(GrRUtil.string("gr_bind_phone_gift_tips_text")), "<font color=#C81E27>", "</font><br>", "<font color=#C81E27>", "</font>");
            tipsTv.setText(Html.fromHtml(str));
        }
    }

    @Override
    public void onClick(View v) {
        // Closes through the static instance. For any type other than 1, it then goes back to the
        // home dialog.
        if (v == backBtn) {
            if (instance != null){
                instance.dismiss();
            }
            if (type != 1){
                GrHomeDialog.getInstance(getActivity(),true).show();
            }

        } else if (v == phoneBtn) {
            // The behavior report runs before validation, so taps that fail validation are counted
            // too.
            BaseApi.getInstance().uploadSDKBehavior(25);
            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.toastShow("请输入手机号码");
            } else if (!CheckPhoneUtils.isPhoneLegal(phone)) {
                ToastUtils.toastShow("手机号码格式错误");
            } else {
                // Starts the countdown and disables the button before the request is sent. If the
                // server rejects the request, getCodeResult undoes both.
                timer.start();
                phoneBtn.setEnabled(false);
                // The pressed background is set only for skin 0. Other skins keep the button's own
                // background.
                if (SkinUtils.getSkinType() == 0){
                    phoneBtn.setBackground(getDrawable(GrR.drawable.gr_btn_code_press));
                }
                toGetBinding(getActivity(), phone, 1);
            }
        } else if (v == codeBtn) {
            BaseApi.getInstance().uploadSDKBehavior(26);
            String code = codeEdit.getText().toString().trim();
            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.toastShow("请输入手机号码");
            } else if (!CheckPhoneUtils.isPhoneLegal(phone)) {
                ToastUtils.toastShow("手机号码格式错误");
            }else if (TextUtils.isEmpty(code)) {
                ToastUtils.toastShow("请输入验证码");
            } else {
                // The phone number is checked again here, but only the code is handed on to the
                // bind request.
                toGetBinding(getActivity(), code, 2);
            }
        }
    }

    /**
     * The type parameter hides the field of the same name: 1 asks for an SMS code, and any other
     * value binds. code holds the phone number for 1 and the verification code otherwise.
     */
    private void toGetBinding(Context context, String code, int type) {
        if(isChanging){
            return;
        }
        isChanging = true;
        // Both result handlers hide this progress dialog, on success and on failure alike, because
        // onFailure calls them with null.
        DialogHelper.showProgressDialog(getActivity(), GrR.style.gr_LoginDialog
                , getActivity().getString(GrR.string.gr_progress_wait));
        if (type == 1){
            //获取短信验证码
            LoginService.getInstance().getPhoneCode(Constants.PHONE_CODE, code,this);
        }else{
            //绑定手机号
            LoginService.getInstance().bindPhone(Constants.BIND_PHONE, code,this);
        }
    }

    // 验证码计时
    CountDownTimer timer =  new CountDownTimer(60000, 1000)
    {
        // When 60000 ms have run out at 1000 ms steps, the button is enabled again, gets its
        // normal background on skin 0, and shows its default text.
        @Override
        public void onFinish()
        {
            weakText.get().setEnabled(true);
            if (SkinUtils.getSkinType() == 0){
                weakText.get().setBackground(getDrawable(GrR.drawable.gr_btn_code_nom));
            }
            weakText.get().setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            // Integer division cuts off the remainder, so 42500 ms left shows as 42.
            weakText.get().setText(millisUntilFinished/1000 + "秒后重试");
        }
    };

    @Override
    public void dismiss() {
        // Cancels the countdown and empties both fields. The same instance can be shown again
        // through getInstance, and this way it opens with no old input.
        if (timer != null) {
            timer.cancel();
        }
        phoneEdit.setText("");
        codeEdit.setText("");
        super.dismiss();
    }

    // 获取验证码结果
    private void getCodeResult(CommenHttpResult codereq) {
        DialogHelper.hideProgressDialog();
        isChanging = false;
        if (codereq == null) {
            ToastUtils.toastShow(GrR.string.gr_network_error);
        } else {
            // ret 1 means the code was sent. Any other value stops the countdown and restores the
            // button at once, so the user can retry. A null result, meaning a network failure,
            // leaves the countdown running.
            if (codereq.getRet() == 1) {
                ToastUtils.toastShow("验证码已发送");
            } else {
                timer.cancel();
                phoneBtn.setEnabled(true);
                if (SkinUtils.getSkinType() == 0){
                    phoneBtn.setBackground(getDrawable(GrR.drawable.gr_btn_code_nom));
                }
                phoneBtn.setText("获取验证码");
                if (!TextUtils.isEmpty(codereq.getMsg())) {
                    ToastUtils.toastShow(codereq.getMsg());
                }
            }
        }
    }

    // 绑定手机号码结果
    private void bindPhoneResult(CommenHttpResult bindReq) {
        DialogHelper.hideProgressDialog();
        isChanging = false;
        if (bindReq == null) {
            ToastUtils.toastShow(GrR.string.gr_network_error);
        } else {
            if (bindReq.getRet() == 1) {
                ToastUtils.toastShow("绑定成功");
                UserApi.getInstance().setBindPhone("1");
                // The number is read before dismiss runs, because dismiss clears phoneEdit.
                String phone = phoneEdit.getText().toString().trim();
                UserApi.getInstance().setUserPhone(phone);
                if (type == 0) {
                    UiMessageUtils.getInstance().send(-988);
                    if (instance != null) {
                        instance.dismiss();
                    }
                } else {
                    // If gift data has not arrived yet, giftReload is set and the data is fetched
                    // again. The callback then opens the gift dialog once a matching entry comes
                    // in, even though this dialog is already gone.
                    if (giftDatas == null){
                        giftReload = true;
                        getBindPhoneGift();
                        instance.dismiss();
                        return;
                    }
                    if (instance != null && giftDatas != null) {
                        new GrGetGiftCodeDialog(getActivity(),giftDatas).show();
                        instance.dismiss();
                    }
                }
            } else if (!TextUtils.isEmpty(bindReq.getMsg())) {
                ToastUtils.toastShow(bindReq.getMsg());
            }
        }
    }

    @Override
    public void show() {
        super.show();
        BaseApi.getInstance().uploadSDKBehavior(24);
    }

    @Override
    public void onStart() {
        // Hands the window size and 0.9 to the base class's onStart and turns on the outside-touch
        // listener, which calls onTouchOutside.
        onStart(SkinUtils.getWindowSize(),0.9).setOnOutSideListener();
    }

    @Override
    public void onTouchOutside() {
        // The first outside touch only hides an open keyboard. A touch with no keyboard showing
        // closes the dialog.
        boolean isOpen = Util.checkInputMethodVisible(getActivity(), phoneEdit);
        LogUtil.i("isOpen : " + isOpen);
        if (isOpen) {
            Util.hideSoftInputForDialogFragment(phoneEdit, getActivity());
        } else {
            dismiss();
        }
    }

    @Override
    public void onResponse(int tag, Object resObj) {
        // Any other tag is ignored, so no result handler runs for it.
        switch (tag) {
            case Constants.PHONE_CODE:
                getCodeResult((CommenHttpResult) resObj);
                break;
            case Constants.BIND_PHONE:
                bindPhoneResult((CommenHttpResult) resObj);
                break;
        }
    }

    @Override
    public void onFailure(int tag, String msg) {
        switch (tag) {
            case Constants.PHONE_CODE:
                // 获取验证码结果
                getCodeResult(null);
                break;
            case Constants.BIND_PHONE:
                // 绑定手机号码结果
                bindPhoneResult(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish(int tag) {
        HttpCallBack.super.onFinish(tag);
    }
    @Override
    public void onDetachedFromWindow() {
        // Clearing instance lets the next getInstance call build a fresh dialog. Cancelling the
        // timer stops ticks from writing to a button that is no longer attached.
        instance = null;
        if (timer != null){
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void getBindPhoneGift() {
        SystemService.getInstance().getGiftData(getActivity(), new HttpCallBack() {
            @Override
            public void onResponse(int tag, Object obj) {
                // The response is cast straight to GiftBean, and each non-null entry marked
                // getIs_bp() == 1 becomes giftDatas.
                giftBean = (GiftBean) obj;
                for (GiftBean.GiftDatas data : giftBean.getData()
                ) {
                    if (data != null && data.getIs_bp() == 1){
                        giftDatas = data;
                        if (giftReload){
                            new GrGetGiftCodeDialog(getActivity(),giftDatas).show();
                            giftReload = false;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int tag, String msg) {

            }

            @Override
            public void onFinish(int tag) {
                HttpCallBack.super.onFinish(tag);
            }
        });
    }
}
