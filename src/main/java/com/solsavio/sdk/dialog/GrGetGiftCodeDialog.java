/*
 * Shows one gift from the list: the title bar holds its name, and the body holds its content and
 * code on two lines. Any click other than back copies the code to the system clipboard under the
 * label "code" and toasts a confirmation.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.bean.GiftBean;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.ToastUtils;

/**
 * Shows a gift's name, text and code; the button copies the code, the back button closes it.
 */
public class GrGetGiftCodeDialog extends GrSmallDialog {
    private GiftBean.GiftDatas gift;
    private View backBtn;

    public GrGetGiftCodeDialog(Activity activity, GiftBean.GiftDatas gift) {
        super(activity);
        this.gift = gift;
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GrRUtil.layout("gr_get_gift_code"), null);
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(GrRUtil.id("gr_dialog_title_bar"))).setText(gift.getName());
        ((TextView) view.findViewById(GrRUtil.id("gr_get_gift_code_code"))).setText(gift.getContent() + "\n" + gift.getCode());
        backBtn = view.findViewById(GrRUtil.id("gr_dialog_title_bar_button_left"));
        backBtn.setOnClickListener(this);
        view.findViewById(GrRUtil.id("gr_get_gift_code_copy")).setOnClickListener(this);
    }

    /**
     * Empty because the gift is fixed at construction and written once in initView.
     */
    @Override
    public void updata(View view) {
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            dismiss();
            return;
        }
        // Only backBtn and the copy view have listeners, so every click that is not back is a
        // copy.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", gift.getCode()));
        ToastUtils.toastShow(GrRUtil.string("gr_gift_code_copied"));
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9);
    }
}
