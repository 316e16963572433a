/*
 * Runs the password-change dialog: the old, new and confirm fields are checked locally, then a
 * change request is sent through LoginService for the current user name. On success, H5 auto-login
 * is switched off and the dialog closes. isChanging keeps a second request from going out until
 * pswResult runs. Both onResponse and onFailure go to pswResult whatever the tag, since only one
 * kind of request is ever sent. A static instance is reused by getInstance until the window
 * detaches.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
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
import com.solsavio.sdk.bean.GrSDKBehavior;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.Util;

public class GrChangePwdDialog extends GrSmallDialog implements HttpCallBack {

    private ImageView backBtn;
    private ImageView closeBtn;
    private TextView title;
    private ImageView titleIv;
    private EditText oldPwdEdit, newPwdEdit, confirmPwdEdit;
    private Button confirmBtn;
    /**
     * Set by getInstance and cleared in onDetachedFromWindow. Until then every caller gets the
     * same dialog, whichever activity it passes.
     */
    private static GrChangePwdDialog instance;
    /**
     * Set in toChangePwd and cleared in pswResult, which both success and failure reach.
     */
    private boolean isChanging = false;

    public GrChangePwdDialog(Activity activity) {
        super(activity);
    }

    public static GrChangePwdDialog getInstance(Activity activity) {
        if (instance == null) {
            instance = new GrChangePwdDialog(activity);
        }
        return instance;
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(
                GrR.layout.gr_changepwd, null);
        LogUtil.i("onCreateView");
        return view;
    }

    @Override
    public void initView(View view) {
        title = (TextView)view.findViewById(GrR.id.gr_dialog_title_bar);
        titleIv = (ImageView)view.findViewById(GrR.id.gr_dialog_title_bar_iv);
        backBtn = (ImageView)view.findViewById(GrR.id.gr_dialog_title_bar_button_left);
        closeBtn = (ImageView)view.findViewById(GrR.id.gr_dialog_title_bar_button_right);
        oldPwdEdit = view.findViewById(GrR.id.gr_changepwd_old_pwd);
        newPwdEdit = view.findViewById(GrR.id.gr_changepwd_new_pwd);
        confirmPwdEdit = view.findViewById(GrR.id.gr_changepwd_confirm_pwd);
        oldPwdEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        newPwdEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        confirmPwdEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        confirmBtn = (Button) view.findViewById(GrR.id.gr_changepwd_confirm_btn);
        closeBtn.setVisibility(View.GONE);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void updata(View view) {
        title.setText(GrR.string.gr_changepwd_title);
        titleIv.setImageResource(GrRUtil.drawable("gr_changepwd_title"));
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            if (instance != null){
                instance.dismiss();
            }
            // Unlike the bind dialog, back here always returns to the home dialog.
            GrHomeDialog.getInstance(getActivity(),true).show();
        } else if (v == confirmBtn) {
            // Sends the behavior as a GrSDKBehavior with action id 51, rather than as a bare
            // number.
            BaseApi.getInstance().uploadSDKBehavior(new GrSDKBehavior().sdkActionId(51));
            String oldPwd = oldPwdEdit.getText().toString().trim();
            String newPwd = newPwdEdit.getText().toString().trim();
            String confirmPwd = confirmPwdEdit.getText().toString().trim();
            // The checks run in order, and only the first failure is shown. For example, a new
            // password "abc12" (5 characters after trim) stops at the under-6 check before the
            // confirm field is looked at.
            if (TextUtils.isEmpty(oldPwd)) {
                ToastUtils.toastShow("旧密码不能为空");
            } else if (TextUtils.isEmpty(newPwd)) {
                ToastUtils.toastShow("新密码不能为空");
            }else if((newPwd+"").length()<6) {
                ToastUtils.toastShow("新密码不能小于6个字符");
            }else if((newPwd+"").length()>18) {
                ToastUtils.toastShow("新密码不能大于18个字符");
            } else if (TextUtils.isEmpty(confirmPwd)) {
                ToastUtils.toastShow("确认密码不能为空");
            }else if((confirmPwd+"").length()<6) {
                ToastUtils.toastShow("确认密码不能小于6个字符");
            }else if((confirmPwd+"").length()>18) {
                ToastUtils.toastShow("确认密码不能大于18个字符");
            }else if (!newPwd.equals(confirmPwd)) {
                ToastUtils.toastShow("密码不一致");
            } else {
                // The account's user name is the account toChangePwd sends.
                toChangePwd(UserApi.getInstance().getUserName(), oldPwd, newPwd);
            }
        }
    }

    private void toChangePwd(String account, String oldPwd, String newPwd) {
        if(isChanging){
           return;
        }
        isChanging = true;
        // pswResult hides this progress dialog for both a server reply and a failure.
        DialogHelper.showProgressDialog(getActivity(), GrR.style.gr_LoginDialog
                ,  getActivity().getString(GrR.string.gr_progress_wait));
        //修改密码
        LoginService.getInstance().changePassword(Constants.CHANGE_PASSWORD, account, oldPwd, newPwd,this);
    }

    @Override
    public void dismiss() {
        // The instance is reused, so clearing the password fields here means a later show starts
        // empty.
        oldPwdEdit.setText("");
        newPwdEdit.setText("");
        confirmPwdEdit.setText("");
        super.dismiss();
    }

    // 修改密码结果
    private void pswResult(CommenHttpResult psdReq) {
        DialogHelper.hideProgressDialog();
        isChanging = false;
        if (psdReq == null) {
            ToastUtils.toastShow(GrR.string.gr_network_error);
        } else {
            // ret 1 means the password was changed. Any other value shows the server's message if
            // it is non-null and leaves the dialog open.
            if (psdReq.getRet() == 1) {
                ToastUtils.toastShow("修改密码成功");
                GrSDK.getInstance().setH5AutoLoginStatus(false);
                if (instance != null){
                    instance.dismiss();
                }
            } else {
                if (psdReq.getMsg() != null) {
                    ToastUtils.toastShow(psdReq.getMsg());
                }
            }
        }
    }
    @Override
    public void show() {
        super.show();
        BaseApi.getInstance().uploadSDKBehavior(21);
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(),0.9).setOnOutSideListener();
    }

    @Override
    public void onTouchOutside() {
        // The keyboard counts as open if any of the three fields reports it. Hiding is asked for
        // through oldPwdEdit alone.
        boolean isOpen = Util.checkInputMethodVisible(getActivity(), oldPwdEdit)
                || Util.checkInputMethodVisible(getActivity(), newPwdEdit)
                || Util.checkInputMethodVisible(getActivity(), confirmPwdEdit);
        LogUtil.i("isOpen : " + isOpen);
        if (isOpen) {
            Util.hideSoftInputForDialogFragment(oldPwdEdit, getActivity());
        } else {
            dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing instance lets the next getInstance call build a new dialog.
        instance = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onFailure(int tag, String msg) {
        // The tag is ignored, and a null result makes pswResult show the network-error toast.
        pswResult(null);
    }

    @Override
    public void onFinish(int tag) {
        HttpCallBack.super.onFinish(tag);
    }

    @Override
    public void onResponse(int tag, Object resObj) {
        pswResult((CommenHttpResult) resObj);
    }
}
