/*
 * Sends registration, purchase and add-to-cart events to the GDT action SDK through a single
 * instance that passes 2 to the inherited register(int) on class load; init must come first so
 * GDTAction has its action set id and secret.
 */
package com.gr.sdk.imp;

import android.util.Log;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.common.GrSDK;
import com.gr.sdk.AbstractControl;
import com.gr.sdk.Constant;
import com.gr.sdk.bean.ReportBean;
import com.gr.sdk.interfaces.Control;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;

public class GDTControl extends AbstractControl implements Control {

    private static final GDTControl mInstance = new GDTControl();
    private GDTControl() {
        register(2);
    }

    @Override
    public void init(GrSDKParams params) {
        Log.i("ACME", "gdt init on");
        // The action set id is read as an int and concatenated with an empty string to become the
        // text argument.
        GDTAction.init(GrSDK.getInstance().getApplication(), params.getInt(Constant.GDT_USER_ACTION_SET_ID)+"", params.getString(Constant.GDT_APP_SECRET_KEY));
    }

    @Override
    public void register(String user_id) {
        Log.i("ACME", "gdt register on");
        ActionUtils.onRegister("Acme-" + user_id, true);
    }

    @Override
    public void pay(ReportBean reportBean) {
        Log.i("ACME", "gdt pay on");
        // 金额单位为分
        ActionUtils.onPurchase(null,null,reportBean.getOrder_id(),1,"Acme","CNY",reportBean.getPay_amount()*100,true);
    }

    @Override
    public void addCart(GrPayParams grPayParams) {

        Log.i("ACME", "gdt add cart on");
        // The product name is passed for both of the first two arguments, followed by the order id
        // and the quantity.
        ActionUtils.onAddToCart(grPayParams.getProductName(), grPayParams.getProductName(), grPayParams.getOrderID(), grPayParams.getBuyNum(), true);
    }

    public static GDTControl getInstance() {
        return mInstance;
    }

}
