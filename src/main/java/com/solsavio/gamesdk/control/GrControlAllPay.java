/*
 * Starts UnionPay payment by order ID and Alipay payment by URL on the Activity passed in as the
 * constructor's Context. Both calls share one static lock, so calls from all instances run one at
 * a time. Any exception during the launch is printed and shown to the user as a
 * remote-call-failure toast.
 */
package com.solsavio.gamesdk.control;

import android.app.Activity;
import android.content.Context;

import com.solsavio.gamesdk.alipay.GrMobileSecurePayer;
import com.solsavio.gamesdk.base.GRR;
import com.solsavio.gamesdk.utils.UnionpayUtils;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.ToastUtils;

public class GrControlAllPay {

	private Context context;
	private WeakHandler handler;
	private static final Object object = new Object();
	
	public GrControlAllPay(Context context, WeakHandler handler) {
		this.context = context;
		this.handler = handler;
	}
	
	/**
	 * 银联支付
	 * @param params
	 */
	public void upmpPay(final GrPayParams params){
		if(null != params){
			synchronized (object) {
				try {
					// The Context must be an Activity; if it is not, the cast throws and the catch
					// below reports it.
					UnionpayUtils.pay((Activity)context, params.getOrderID(), "00");
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.toastShow(GRR.string.solsavio_remote_call_failed);
				}
			}
		}else{
			LogUtil.i("payByAlipay params is null");
		}
	}
	
	/**
	 * 支付宝支付接口
	 * @param url
	 */
	public void alipay(final String url){
		synchronized (object) {
			try {
				// 安全支付调用
				GrMobileSecurePayer msp = new GrMobileSecurePayer();
				// The Alipay outcome is delivered through the handler given at construction,
				// tagged with -973.
				msp.pay(url, handler, -973, (Activity) context);
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils.toastShow(GRR.string.solsavio_remote_call_failed);
			}
		}
		
	}
	

}
