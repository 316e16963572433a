/*
 * Reports install, registration, purchase and permission events to the Baidu action SDK, as one of
 * several trackers that share the AbstractControl base and Control interface. The single eager
 * instance passes 4 to the inherited register(int) when the class loads, and init has to run
 * before the event methods so BaiduAction has its app key and secret. Purchase amounts are
 * multiplied by 100 before sending. The permission handler writes a shared-preference flag that
 * init also writes directly on pre-6.0 devices, and the pause and resume hooks forward to
 * TurboAgent rather than BaiduAction.
 */
package com.gr.sdk.imp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.baidu.mobads.action.BaiduAction;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.utils.SPUtil;
import com.gr.sdk.AbstractControl;
import com.gr.sdk.bean.ReportBean;
import com.gr.sdk.interfaces.Control;
import com.kwai.monitor.log.TurboAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduControl extends AbstractControl implements Control {

    /**
     * Built eagerly, so the private constructor and its register(4) call run once, when the class
     * is first loaded.
     */
    private static final BaiduControl mInstance = new BaiduControl();
    private BaiduControl() {
        register(4);
    }

    @Override
    public void init(GrSDKParams params) {
        Log.i("ACME", "baidu init on");
        int app_key = params.getInt("appkey_avscan");
        String sec_key = params.getString("seckey_avscan");
        BaiduAction.init(GrSDK.getInstance().getApplication().getApplicationContext(),app_key,sec_key);
        // 激活统计的最小时间间隔(即：多久充值间隔统计一次激活), 也可不设置。非连续性时间戳统计时引用
        BaiduAction.setActivateInterval(GrSDK.getInstance().getApplication().getApplicationContext(), 7);

        //设置输出日志
        BaiduAction.setPrintLog(true);

        //关闭剪切板获取功能
        BaiduAction.enableClip(false);

        BaiduAction.setPrivacyStatus(-1);
        // Below API 23 there are no runtime permission prompts, so READ_PHONE_STATE is reported to
        // BaiduAction as granted at once, and the flag the runtime handler writes is stored here
        // too.
        if (Build.VERSION.SDK_INT < 23) {
            BaiduAction.onRequestPermissionsResult(1024, new String[]{Manifest.permission.READ_PHONE_STATE},new int[]{PackageManager.PERMISSION_GRANTED});
            SPUtil.share("BD_REQUEST_PERMISSIONS",true);
        }
    }

    @Override
    public void register(String user_id) {
        Log.i("ACME", "baidu register on");
        BaiduAction.logAction("REGISTER");
    }

    @Override
    public void pay(ReportBean reportBean) {
        Log.i("ACME", "baidu pay on");
        JSONObject params = new JSONObject();
        try {
            // A pay amount of 6 is sent as 600; a JSONException is only printed, and the event is
            // still logged with whatever params holds.
            params.put("purchase_money", reportBean.getPay_amount()*100);  //单位：分
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // purchase_num :商品数量， purchase_money：订单总金额[必需字段] 单位为分　
        // purchase_type:0：默认值,未知,1：购买实物,2：购买服务（服务是指与实物相对的服务,如话费等充值）
        BaiduAction.logAction("PURCHASE", params);
    }

    @Override
    public void onPause() {
        if(GrSDK.getInstance().getContext()!=null){
            Log.i("ACME", "ks onPause on");
            TurboAgent.onPagePause(GrSDK.getInstance().getContext());
        }
    }

    @Override
    public void onResume() {
        if(GrSDK.getInstance().getContext()!=null){
            Log.i("ACME", "ks onResume on");
            TurboAgent.onPageResume(GrSDK.getInstance().getContext());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("ACME", "baidu onRequestPermissionsResult on");
        // Forwards the whole result arrays to BaiduAction only when READ_PHONE_STATE is among the
        // permissions; the break keeps it to one forward even if the permission appears twice.
        for (int i = 0 ;i < permissions.length;i++) {
            if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                BaiduAction.onRequestPermissionsResult(requestCode,permissions,grantResults);
                break;
            }
        }
        // Written whether or not READ_PHONE_STATE was found, so an empty permissions array still
        // sets the flag.
        SPUtil.share("BD_REQUEST_PERMISSIONS",true);
    }

    public static BaiduControl getInstance() {
        return mInstance;
    }
}
