/*
 * Shows an activation-code prompt that can be left only through its buttons. The confirm button
 * sends the trimmed code to SystemService with request code 36 and this dialog as callback;
 * onResponse and onFailure act only on 36, showing the server text as a toast and closing the
 * dialog on success. Cancel closes the dialog and logs out, then on the UI thread handles the
 * logout code and closes this dialog and the float menu dialog. One instance is kept until the
 * window detaches.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.activity.GrOnlineServiceActivity;
import com.solsavio.sdk.common.BaseConnectSDK;
import com.solsavio.sdk.floatView.GrFloatView;
import com.solsavio.sdk.interfaces.SolsaVioCallBackListener;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.plugin.SolsavioControl;
import com.solsavio.sdk.plugin.SolsavioUser;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.sdk.utils.Util;

/**
 * Active code input dialog box
 */
public class GrActiveCodeDialog extends GrSmallDialog implements HttpCallBack {
    /**
     * Cleared in onDetachedFromWindow, so the next getInstance builds a dialog for the activity
     * passed then.
     */
    private static GrActiveCodeDialog instance;
    
    /**
     * The context is used only when the instance is first created; later calls return the existing
     * dialog even for another activity.
     */
    public static GrActiveCodeDialog getInstance(Activity context) {
        if (instance == null) {
            instance = new GrActiveCodeDialog(context);
        }

        return instance;
    }
    
    private TextView title;

    private ImageView titleIv;

    private ImageView closeBtn;

    private EditText activeCodeEt;

    private Button comfirmBtn;

    private Button cancelBtn;

    private TextView kefuLink;

    @Override
    public void initView(View view) {
        title = (TextView) view.findViewById(GrRUtil.id("gr_dialog_title_bar"));
        titleIv = (ImageView) view.findViewById(GrRUtil.id("gr_dialog_title_bar_iv"));
        closeBtn = (ImageView) view.findViewById(GrRUtil.id("gr_dialog_title_bar_button_right"));
        activeCodeEt = (EditText) view.findViewById(GrRUtil.id("gr_active_code_et"));
        comfirmBtn = (Button) view.findViewById(GrRUtil.id("gr_active_code_comfirm_btn"));
        cancelBtn = (Button) view.findViewById(GrRUtil.id("gr_active_code_cancel_btn"));
        kefuLink = (TextView) view.findViewById(GrRUtil.id("gr_active_code_kefu"));
        
        // The close icon is hidden, so the confirm and cancel buttons are the only ways to close
        // the dialog from the screen.
        closeBtn.setVisibility(View.GONE);
        comfirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        kefuLink.setOnClickListener(this);

        setCanceledOnTouchOutside(false);

        setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consume the back key release so the dialog cannot be closed with it
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
            }
        });
    }

    @Override
    public void updata(View view) {
        // Title text and icon are set in updata rather than initView.
        title.setText(GrRUtil.string("gr_active_code_title"));
        titleIv.setImageResource(GrRUtil.drawable("gr_active_code_title"));
    }

    @Override
    public void onClick(final View viewId) {
        if (viewId == comfirmBtn) {
            String code = activeCodeEt.getText().toString().trim();
            // Input is trimmed first, so "  " becomes "" and gives the toast without sending a
            // request.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.toastShow("\u6fc0\u6d3b\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            }
            // 36 must match the checks in onResponse and onFailure, or the answer is ignored.
            SystemService.getInstance().verifyActiveCode(code,36,this);
        }
        if(viewId == cancelBtn){
            // The dialog is dismissed before logout, so the callback below runs after it is gone
            // and still depends on getActivity().
            dismiss();
            SolsavioControl.getInstance().logout(new SolsaVioCallBackListener.OnCallbackListener() {
                @Override
                public void callback(final int code) {
                    DialogHelper.hideProgressDialog();
                    
                    // The UI work is posted to the activity's UI thread, whatever thread delivers
                    // the logout code.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only code -981 triggers further logout handling: the third-party
                            // user logout when supported, otherwise the code is sent on and the
                            // floating view removed. Other codes only close the dialogs.
                            if(code == -981){
                                if (BaseConnectSDK.getInstance().isSupportThird()) {
                                    SolsavioUser.getInstance().logout();
                                }else{
                                    UiMessageUtils.getInstance().send(code);
                                    GrFloatView.getInstance().onDestroyFloatView();
                                }
                            }
                            // The static field is read because onDetachedFromWindow may already
                            // have set it to null.
                            if (GrActiveCodeDialog.instance != null) {
                                GrActiveCodeDialog.instance.dismiss();
                            } 
                            if (GrFloatMenuDialog.getInstance(getActivity()) != null) {
                                GrFloatMenuDialog.getInstance(getActivity()).dismiss();
                            }

                        }
                    });
                    
                }
            });
        }
        
        if(viewId == kefuLink){ 
            // Opens the service screen on top, leaving this dialog open.
            Intent toKefu = new Intent(getActivity(),GrOnlineServiceActivity.class);
            getActivity().startActivity(toKefu);
        }
    }

    @Override
    public void show() {
        super.show();
        // Every show, including a repeated one, reports behaviour id 39.
        BaseApi.getInstance().uploadSDKBehavior(39);
    }

    @Override
    public void onDetachedFromWindow() {
        instance = null;
        super.onDetachedFromWindow();
    }

    
    
    @Override
    public void onFinish(int  refection) {
        HttpCallBack.super.onFinish(refection);
    }

    @Override
    public void onResponse(int  refection ,Object callback_result) {
        // Success text is expected as a String; it is shown as a toast and the dialog is closed.
        if(refection == 36){
            String message = (String) callback_result ;
            ToastUtils.toastShow(message);
            dismiss();
        }
    }

    @Override
    public void onTouchOutside() {
        // An outside tap only hides the soft keyboard when it is visible; the dialog stays open.
        if (Util.checkInputMethodVisible(getActivity(), activeCodeEt)) {
            Util.hideSoftInputForDialogFragment(activeCodeEt, getActivity());
        }
    }

    public GrActiveCodeDialog(Activity context) {
        super(context);
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GrRUtil.layout("gr_active_code"), null);
    }

    @Override
    public void onFailure(int refection, String errString) {
        if(refection == 36){
            // On failure the dialog stays open so the code can be entered again.
            ToastUtils.toastShow(errString);
        }
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9).setOnOutSideListener();
    }

}
