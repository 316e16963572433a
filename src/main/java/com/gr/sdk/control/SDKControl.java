/*
 * Routes game events to the channel control chosen at init, and reports each event as a behavior
 * record with action ids 49 to 52. Pay events first go through a server report. pay sends the
 * request, and onResponse passes the reply to payReportResult. On success, payReportResult
 * forwards the report to the control, marks the local order as state 2, and may schedule a delayed
 * virtual report whose reply loops through the same path. A local order table records carts, so
 * init can drop reported orders and getNoUploadOrder can list the rest.
 */
package com.gr.sdk.control;

import android.util.Log;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrSDKBehavior;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.GrUserPayParams;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.net.json.JsonUtility;
import com.solsavio.sdk.net.reflection.ReflectionUtils;
import com.solsavio.sdk.utils.DatabaseAdapter;
import com.solsavio.sdk.utils.HandlerUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.gr.sdk.ControlContext;
import com.gr.sdk.bean.ReportBean;
import com.gr.sdk.imp.BaiduControl;
import com.gr.sdk.imp.GDTControl;
import com.gr.sdk.imp.KSControl;
import com.gr.sdk.imp.QLControl;
import com.gr.sdk.imp.ToutiaoControl;
import com.gr.sdk.imp.UCControl;
import com.gr.sdk.interfaces.Control;
import com.gr.sdk.service.EnterService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards lifecycle, register, pay and media events to one channel Control, chosen by
 * SOLSAVIO_INIT_SDK_TYPE. It also reports each event through BaseApi.
 */
public class SDKControl implements HttpCallBack {

    private static SDKControl mInstance;
    /**
     * Null until init finds a nonzero type. Every forwarding method checks it, so with no channel
     * the events are only reported, not forwarded.
     */
    private Control control;
    private DatabaseAdapter adapter;
    /**
     * Channel id read from SOLSAVIO_INIT_SDK_TYPE. It stays 0 until init reads a value, and is
     * sent as channel_sdk_type in every behavior report.
     */
    private int type;

    /**
     * Registers the six channel controls under ids 1 to 6. This runs once, because the object is
     * created through getInstance.
     */
    public SDKControl(){
        ToutiaoControl.getInstance().register(1);
        GDTControl.getInstance().register(2);
        KSControl.getInstance().register(3);
        BaiduControl.getInstance().register(4);
        UCControl.getInstance().register(5);
        QLControl.getInstance().register(6);
        // The adapter stores the orders from addCart; state 2 marks an order whose pay report
        // succeeded.
        adapter = new DatabaseAdapter(GrSDK.getInstance().getApplication());
    }

    public static SDKControl getInstance(){
        if(mInstance == null){
            mInstance = new SDKControl();
        }
        return mInstance;
    }

    public void init(){
        GrSDKParams sdkParams = GrSDK.getInstance().getSDKParams();
        if(sdkParams != null){
            type = sdkParams.getInt("SOLSAVIO_INIT_SDK_TYPE");
            Log.i("GAO_RE","init on : "+type);
            // Type 0 means no channel. The null check means the control is created and initialised
            // only once, even if init runs again. If no params exist, type keeps its previous
            // value.
            if(type != 0 && control == null) {
                control = ControlContext.getControl(type);
                control.init(sdkParams);
            }
        }
        // The purge runs whether or not params were found. Orders already reported (state 2) are
        // removed, and all others stay for getNoUploadOrder.
        ArrayList<GrUserPayParams> list = adapter.findAll();
        for(GrUserPayParams pay : list){
            if(pay.getState() == 2){
                adapter.remove(pay.getPayParams().getOrderID());
            }
        }
    }

    /**
     * 注册事件
     */
    protected void register(String regType) {
        // The key is the prefix plus regType, so regType "1" writes SOLSAVIO_REGISTER_UP1 as true.
        // This flag and the action-50 report happen even when no control exists.
        SPUtil.share("SOLSAVIO_REGISTER_UP"+regType,true);
        if(control != null) {
            control.register(regType);
        }
        registerEvent(regType);
    }

    protected void submitMediaData(String event, JSONObject params) {
        Log.i("GAO_RE","submit media data : "+type);
        if(control != null) {
            control.submitMediaData(event, params);
        }
        // params must not be null, because its string form is reported as the json field of action
        // 52.
        mediaEvent(event,params.toString());
    }

    /**
     * 支付事件
     * @param grPayParams
     */
    protected void pay(GrPayParams grPayParams, String syncDate){
        Log.i("GAO_RE","pay on : "+type);
        // Unlike the other events, the control is not called here. Request code 800001 routes the
        // reply to onResponse, and payReportResult then decides whether control.pay runs.
        EnterService.getInstance().getPayReport(type,grPayParams,syncDate,800001,this);
    }

    private void payReportResult(String result){
        try {
            ReportBean reportBean = (ReportBean) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(ReportBean.class),result);
            Log.i("GAO_RE",reportBean.getMsg());
            String orderId = reportBean.getOrder_id();
            String oriOrderId = reportBean.getOri_order_id();
            int price = reportBean.getPay_amount();
            // Only code 1 forwards to the control and marks the order, by its original id, as
            // state 2. is_virtual_report 1 schedules another check after next_request_time. The
            // action-51 event is sent for every reply that parses, with the raw reply as data. A
            // reply that fails to parse is only printed.
            if (reportBean.getCode() == 1) {
                payReportEvent(reportBean);
                updateOrderState(oriOrderId, 2);
            }
            if(reportBean.getIs_virtual_report()==1){
                checkVirtualPayReport(type,reportBean.getNext_request_time());
            }
            payEvent(orderId,price,true,result);
        } catch (Exception e) {
          e.printStackTrace();
        }
    }

    private void payReportEvent(ReportBean reportBean){
        String orderId = reportBean.getOrder_id();
        int price = reportBean.getPay_amount();
        // A null order id, a zero amount or a missing control skips forwarding, but
        // payReportResult still marks the order as state 2.
        if(orderId != null && price != 0 && control != null) {
            control.pay(reportBean);
        }
    }

    protected ArrayList<GrUserPayParams> getNoUploadOrder(){
        ArrayList<GrUserPayParams> list = adapter.findAll();
        ArrayList<GrUserPayParams> notUseList = new ArrayList<GrUserPayParams>();
        for (GrUserPayParams payInfo:list) {
            Log.i("GAO_RE","getNoUploadOrder");
            // Every order not in state 2, whatever its other state, counts as not uploaded.
            if(payInfo.getState() != 2) {
                notUseList.add(payInfo);
            }
        }
        return notUseList;
    }

    protected void payEvent(String orderId, int price, boolean isPay, String result){
        try {
            JSONObject obj = new JSONObject();
            obj.put("channel_sdk_type",type);
            obj.put("order_id", orderId);
            obj.put("price", price);
            obj.put("pay", isPay);
            obj.put("data", result);
            Log.e("GAO_RE","payEvent ext : "+obj.toString());
            // For order "A1", price 600 and channel 3, the ext holds channel_sdk_type 3, order_id
            // "A1", price 600, pay true and the raw reply as data.
            BaseApi.getInstance().uploadSDKBehavior(
                    new GrSDKBehavior()
                            .sdkActionId(51)
                            .setExt(obj.toString())
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void registerEvent(String regType){
        try {
            JSONObject obj = new JSONObject();
            obj.put("channel_sdk_type",type);
            obj.put("register",regType);
            Log.e("GAO_RE","registerEvent ext : "+obj.toString());
            BaseApi.getInstance().uploadSDKBehavior(
                    new GrSDKBehavior()
                            .sdkActionId(50)
                            .setExt(obj.toString())
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void activateEvent(){
        try {
            JSONObject obj = new JSONObject();
            obj.put("channel_sdk_type",type);
            Log.e("GAO_RE","activateEvent ext : "+obj.toString());
            BaseApi.getInstance().uploadSDKBehavior(
                    new GrSDKBehavior()
                            .sdkActionId(49)
                            .setExt(obj.toString())
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void mediaEvent(String event, String params){
        try {
            JSONObject obj = new JSONObject();
            obj.put("channel_sdk_type",type);
            obj.put("event", event);
            obj.put("json", params);
            Log.e("GAO_RE","submitMediaEvent ext : "+obj.toString());
            BaseApi.getInstance().uploadSDKBehavior(
                    new GrSDKBehavior()
                            .sdkActionId(52)
                            .setExt(obj.toString())
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void addCart(GrPayParams grPayParams){
        Log.i("GAO_RE","addCart on : "+type);
        // The order is stored before forwarding, so it is tracked even when no channel control
        // exists.
        adapter.insert(grPayParams);
        if(control != null) {
            control.addCart(grPayParams);
        }
    }

    protected GrUserPayParams findByOrderId(String oriOrderId) {
        return adapter.findById(oriOrderId);
    }

    protected void updateOrderState(String oriOrderId,int state){
        adapter.updateState(oriOrderId,state);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        Log.i("GAO_RE","onRequestPermissionsResult on : "+type);
        if(control != null) {
            control.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResponse(int what, Object response) {
        switch (what) {
            case 800001:
            case 800002:
                // The pay report reply and the virtual report reply are both cast to String and
                // parsed the same way.
                String result = (String)response;
                Log.i("GAO_RE","what : "+what+",result : "+result);
                payReportResult(result);
                break;
        }
    }
    @Override
    public void onFailure(int what, String errorMsg) {

    }
    @Override
    public void onFinish(int what) {
        HttpCallBack.super.onFinish(what);
    }

    public void onResume(){
        Log.i("GAO_RE","onResume on : "+type);
        if(control != null) {
            control.onResume();
        }
    }

    public void onPause(){
        Log.i("GAO_RE","onPause on : "+type);
        if(control != null) {
            control.onPause();
        }
    }

    public void onDestory(){
        Log.i("GAO_RE","onDestory on : "+type);
        if(control != null) {
            control.onDestory();
        }
    }

    protected void checkVirtualPayReport(final int sdkType, long nextRequestTime){
        // nextRequestTime is used directly as the postDelayed delay in milliseconds. The reply
        // comes back as 800002, and if it again has is_virtual_report 1, another check is
        // scheduled, so the server's replies drive the repeats.
        HandlerUtil.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("do run checkPayEventReport t : "+ System.currentTimeMillis() / 1000L);
                EnterService.getInstance().getVirtualReport(sdkType,800002,SDKControl.this);
            }
        },nextRequestTime);

    }
}
