/*
 * Shows the order's amount, role name, game name and three pay rows, and sends the tapped row's
 * order to GrPayService; the reply arrives in onResponse under the request's code. Alipay app
 * orders go to the client through GrControlAllPay and return to the handler. UnionPay and WeChat
 * mini-program orders return as UiMessages. Web orders open a browser and show the complete
 * button. Every outcome ends in result(), where the platform flag chooses how it is reported.
 */
package com.solsavio.gamesdk.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solsavio.gamesdk.activity.GrWXEntryActivity;
import com.solsavio.gamesdk.base.GRR;
import com.solsavio.gamesdk.bean.AlipayOrderResult;
import com.solsavio.gamesdk.bean.RechargeWebJavaBean;
import com.solsavio.gamesdk.control.GrControlAllPay;
import com.solsavio.gamesdk.service.GrPayService;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.dialog.GrSmallDialog;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.PayService;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付方式选择. The platform (2-arg constructor) gets the result as UiMessage ids: -979 paid, 11 failed,
 * -152 cancelled, -290 ask the server. The in-house path (3-arg constructor) gets GrSDK.onResult(10 / 11).
 */
public class GrPayDialog extends GrSmallDialog implements HttpCallBack, UiMessageUtils.UiMessageCallback {
    private GrPayParams params;
    /**
     * True only from the two-argument constructor; it picks the output in result() and decides
     * whether this dialog listens for UiMessages itself.
     */
    private boolean platform;
    private View alipay, wechat, upmp, complete, close;

    /**
     * Alipay client answer (GrMobileSecurePayer, message -973): the raw "resultStatus={...};memo=...;result=..."
     */
    private final WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // String.valueOf turns a null obj into "null", which matches no status and gives 11.
            String status = String.valueOf(msg.obj);
            LogUtil.i("alipay result : " + status);
            // Example: "resultStatus={9000};memo=...;result=..." gives -979, {6001} gives -152,
            // {8000} gives -290, and any other status, such as {4000}, gives 11.
            result(status.contains("resultStatus={9000}") ? -979 : status.contains("resultStatus={6001}") ? -152
                    : status.contains("resultStatus={8000}") ? -290 : 11);
            dismiss();
            return true;
        }
    });

    public GrPayDialog(Activity activity, GrPayParams params) {
        super(activity);
        this.params = params;
        this.platform = true;
    }

    public GrPayDialog(Activity activity, GrPayParams params, GrUserExtraData extraData) {
        super(activity);
        // platform keeps its default of false here, which selects the in-house path.
        this.params = params;
    }

    /**
     * The UnionPay client's Activity result (extra "pay_result") as a result id; 0 when it is no pay result.
     */
    public static int unionPayResult(Intent data) {
        String payResult = data == null ? null : data.getStringExtra("pay_result");
        // A null Intent or a missing extra gives null, which matches nothing and returns 0;
        // "cancel" gives -152.
        return "success".equals(payResult) ? -979 : "fail".equals(payResult) ? 11 : "cancel".equals(payResult) ? -152 : 0;
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GRR.layout.solsavio_pay_frame_solsavio, null);
    }

    @Override
    public void initView(View view) {
        // paid_amount wins; when it is null or empty, the price is shown instead, so an empty
        // paid_amount with price 6 shows "6".
        String money = TextUtils.isEmpty(params.getPaid_amount()) ? String.valueOf(params.getPrice()) : params.getPaid_amount();
        ((TextView) view.findViewById(GRR.id.solsavio_pay_paymoney_solsavio)).setText(getActivity().getString(GrRUtil.string("solsavio_pay_amount"), money));
        ((TextView) view.findViewById(GRR.id.solsavio_pay_rolename_solsavio)).setText(params.getRoleName());
        ((TextView) view.findViewById(GRR.id.solsavio_pay_gamename_solsavio)).setText(getActivity().getApplicationInfo().loadLabel(getActivity().getPackageManager()));
        alipay = option(view, GRR.id.solsavio_pay_solsavio_layout_alipay, GRR.id.solsavio_pay_solsavio_layout_alipay_discount, params.getHideAlipay());
        wechat = option(view, GRR.id.solsavio_pay_solsavio_layout_wechat, GRR.id.solsavio_pay_solsavio_layout_wechat_discount, params.getHideWx());
        upmp = option(view, GRR.id.solsavio_pay_solsavio_layout_upmp, GRR.id.solsavio_pay_solsavio_layout_upmp_discount, params.getHideUpmp());
        complete = view.findViewById(GRR.id.solsavio_pay_code_complete);
        complete.setOnClickListener(this);
        close = view.findViewById(GRR.id.solsavio_solsavio_dialog_title_bar_button_close);
        close.setOnClickListener(this);
        // Back and outside touches are blocked, so the dialog closes only through close, complete,
        // or a pay flow that reports a result.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * A pay method row: hidden when its hide flag is 1, with the order's discount shown beside it.
     */
    private View option(View root, int rowId, int discountId, int hide) {
        View row = root.findViewById(rowId);
        // Any hide value other than 1, including 0, keeps the row visible.
        row.setVisibility(hide == 1 ? View.GONE : View.VISIBLE);
        row.setOnClickListener(this);
        // With no discount, the discount view keeps its layout text.
        if (!TextUtils.isEmpty(params.getDiscount())) {
            ((TextView) root.findViewById(discountId)).setText(getActivity().getString(GrRUtil.string("solsavio_pay_discount"), params.getDiscount()));
        }
        return row;
    }

    @Override
    public void updata(View view) {
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9);
    }

    @Override
    public void onClick(View v) {
        if (v == close) {
            result(-152);
            dismiss();
        } else if (v == complete) {
            // back from the web pay page: the server knows whether the order is paid
            result(-290);
            dismiss();
        } else if (v == alipay && params.getAliPayWay() == 1) {
            GrPayService.getInstance().aliPayUploadWeb(params, 0, this);
        } else if (v == alipay) {
            GrPayService.getInstance().aliPayUpload(params, this);
        } else if (v == wechat) {
            // WeChat always goes through the web upload; onResponse decides between the mini
            // program and the browser.
            GrPayService.getInstance().weChatUploadWeb(params, 0, this);
        } else if (v == upmp) {
            GrPayService.getInstance().upMpUpload(params, this);
        }
    }

    @Override
    public void onResponse(int code, Object obj) {
        if (code == Constants.ALIPAY_UPLOADS) {
            // the reply is the Alipay order info
            new GrControlAllPay(getActivity(), handler).alipay((String) obj);
        } else if (code == Constants.UPMPUPLOAD) {
            AlipayOrderResult order = (AlipayOrderResult) obj;
            // A ret other than 1 only shows the server message; the dialog stays open for another
            // choice.
            if (order.getRet() != 1) {
                ToastUtils.toastShow(order.getMsg());
                return;
            }
            // Platform callers get the client's answer straight from GrPlatform.onActivityResult,
            // so only the in-house path listens here.
            if (!platform) {
                // GrPlatform.onActivityResult reports the UnionPay client's answer as -979 / 11 / -152
                UiMessageUtils.getInstance().addListener(this);
            }
            new GrControlAllPay(getActivity(), handler).upmpPay(params);
            dismiss();
        } else {
            // Every other code, meaning the Alipay and WeChat web uploads, carries a
            // RechargeWebJavaBean.
            RechargeWebJavaBean order = (RechargeWebJavaBean) obj;
            if (order.getRet() != 1) {
                ToastUtils.toastShow(order.getMsg());
            } else if (code == Constants.WECHAT_UPLOAD && order.getMini_programtype() == 1) {
                // WeChat mini program: GrWXEntryActivity reports -979 / -978
                if (!platform) {
                    UiMessageUtils.getInstance().addListener(this);
                }
                getActivity().startActivity(new Intent(getActivity(), GrWXEntryActivity.class)
                        .putExtra("path", order.getPay_url()).putExtra("userName", order.getResult().getOriginal_id()));
                dismiss();
            } else {
                // The browser flow leaves the dialog open and reveals the complete button, which
                // the user taps afterwards to have the order checked (-290).
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(order.getPay_url())));
                complete.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failed upload only shows a toast; the dialog stays open and no result is sent.
        ToastUtils.toastShow(GRR.string.solsavio_network_error);
    }

    /**
     * In-house path: the answer of the WeChat mini program (-979 / -978) or of the UnionPay client (-979 / 11 / -152).
     */
    @Override
    public void handleMessage(@NonNull UiMessageUtils.UiMessage message) {
        int id = message.getId();
        // Other ids are ignored and the listener stays attached.
        if (id == -979 || id == -978 || id == 11 || id == -152) {
            // The listener is removed before reporting, so one answer is handled once; -978, 11
            // and -152 all become 11, so -152 ends as onResult(11).
            UiMessageUtils.getInstance().removeListener(this);
            result(id == -979 ? -979 : 11);
        }
    }

    private void result(int id) {
        if (platform) {
            // Platform callers get the id unchanged, including -290, and query the server
            // themselves.
            UiMessageUtils.getInstance().send(id);
        } else if (id == -290) {
            // In-house -290 asks the server for the order's state: state 1 gives -979, which
            // becomes onResult(10). Any other state, an unparsable reply or a failed request gives
            // 11. The recursion ends because neither -979 nor 11 is -290.
            PayService.getInstance().getOrderPayState(params.getOrderID(), new HttpCallBack() {
                @Override
                public void onResponse(int code, Object obj) {
                    try {
                        result(new JSONObject((String) obj).optInt("state") == 1 ? -979 : 11);
                    } catch (JSONException e) {
                        result(11);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    result(11);
                }
            });
        } else {
            // Every id other than -979, such as -152, is reported as 11 "pay failed".
            GrSDK.getInstance().onResult(id == -979 ? 10 : 11, id == -979 ? "pay success" : "pay failed");
        }
    }
}
