/*
 * Builds and sends payment-order requests for four payment routes. All four post to the same
 * /pay/sdk/index.php path under the SDK's configured domain, and the "do" field picks the route.
 * Each upload method starts a fresh map with its own route fields, then merges getPayBaseMap
 * (signed order, user and role data) and getBaseMap (device and app data). The key sets of these
 * maps do not overlap, so the merge order changes nothing. Callers share one lazily created
 * instance from getInstance.
 */
package com.solsavio.gamesdk.service;

import android.text.TextUtils;

import com.solsavio.gamesdk.bean.AlipayOrderResult;
import com.solsavio.gamesdk.bean.RechargeWebJavaBean;
import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.PhoneModel;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.XUtilsManager;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.BaseService;
import com.solsavio.sdk.utils.MD5Util;
import com.solsavio.sdk.utils.Util;

import java.util.HashMap;
import java.util.Map;

public class GrPayService extends BaseService {
    /**
     * Set on the first getInstance call; the private constructor keeps other classes from creating
     * their own.
     */
    private static GrPayService instance;

    public static GrPayService getInstance() {
        if (instance == null)
            instance = new GrPayService();
        return instance;
    }

    /**
     * Sends the "alipay" route under the ALIPAY_UPLOADS tag; unlike the other three routes, it
     * passes no result class to postHttp.
     */
    public synchronized void aliPayUpload(GrPayParams grPayParams,HttpCallBack callBack) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("do", "alipay");
        params.putAll(getPayBaseMap(grPayParams));
        params.putAll(getBaseMap());
        XUtilsManager.getInstance().postHttp(Constants.ALIPAY_UPLOADS ,GrSDK.getInstance().getDomain() + "/pay/sdk/index.php",params,callBack);
    }
    /**
     * Sends the "unionpay" route and has postHttp map the reply to AlipayOrderResult.
     */
    public synchronized void upMpUpload(GrPayParams grPayParams,HttpCallBack callBack) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("do", "unionpay");
        params.putAll(getPayBaseMap(grPayParams));
        params.putAll(getBaseMap());
        XUtilsManager.getInstance().postHttp(Constants.UPMPUPLOAD ,GrSDK.getInstance().getDomain() + "/pay/sdk/index.php",params, AlipayOrderResult.class,callBack);
    }
    /**
     * Same shape as weChatUploadWeb apart from the do value and the request tag: login_flag is
     * sent as the string "0", needQrcode is passed through unchanged, and the reply is mapped to
     * RechargeWebJavaBean.
     */
    public synchronized void aliPayUploadWeb(GrPayParams grPayParams,int needQrcode,HttpCallBack callBack) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("do", "sdk_heepay_alipay");
        params.put("login_flag", "0");
        params.put("need_qrcode", needQrcode);
        // The route fields go in first; neither merged map uses the keys do, login_flag or
        // need_qrcode, so putAll leaves them intact.
        params.putAll(getPayBaseMap(grPayParams));
        params.putAll(getBaseMap());
        XUtilsManager.getInstance().postHttp(Constants.ALIPAY_UPLOAD ,GrSDK.getInstance().getDomain() + "/pay/sdk/index.php",params, RechargeWebJavaBean.class,callBack);
    }
    public synchronized void weChatUploadWeb(GrPayParams grPayParams,int needQrcode,HttpCallBack callBack) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("do", "wap_xw");
        params.put("login_flag", "0");
        params.put("need_qrcode", needQrcode);
        params.putAll(getPayBaseMap(grPayParams));
        params.putAll(getBaseMap());
        XUtilsManager.getInstance().postHttp(Constants.WECHAT_UPLOAD ,GrSDK.getInstance().getDomain() + "/pay/sdk/index.php",params, RechargeWebJavaBean.class,callBack);
    }

    /**
     * Gathers the order fields from three sources: the passed GrPayParams, the app-wide ids in
     * GrBaseInfo and the current user in UserApi. The same order id is sent twice, as orderid and
     * cp_order_id.
     */
    protected Map<String, Object> getPayBaseMap(GrPayParams grPayParams) {
        // The clock is read once, so the value hashed into sign is exactly the value sent as time;
        // two reads could differ by a millisecond.
        long time = System.currentTimeMillis();
        String appId = GrBaseInfo.getInstance().getAppId();
        // The hashed text is the app id wrapped in a fixed prefix and suffix, with the timestamp
        // appended; for time 1234, the MD5 is taken over the wrapped id followed by "1234".
        String sign = MD5Util.getMD5String(String.format("SIGN_KEY_PREFIX_PLACEHOLDER#%s#SIGN_KEY_SUFFIX_PLACEHOLDER", appId) + time);
        // TextUtils.isEmpty is true for null and for "", so a missing server id is sent as "1";
        // any other value goes through unchanged.
        String serverId = TextUtils.isEmpty(grPayParams.getServerId()) ? "1" : grPayParams.getServerId();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appid", appId);
        params.put("sign", sign);
        params.put("time", time);
        params.put("serverid", serverId);
        params.put("os", "android");
        params.put("paymoney", grPayParams.getPrice());
        params.put("channelid", GrBaseInfo.getInstance().getChannelId());
        params.put("username", UserApi.getInstance().getUserName());
        params.put("agentid", GrBaseInfo.getInstance().getAgentId());
        params.put("orderid", grPayParams.getOrderID());
        params.put("placeid", GrBaseInfo.getInstance().getSiteId());
        params.put("uid", UserApi.getInstance().getUserId());
        params.put("role_name", grPayParams.getRoleName());
        params.put("role_id", grPayParams.getRoleId());
        params.put("role_level", grPayParams.getRoleLevel());
        params.put("role_create_time", grPayParams.getRoleCreateTime());
        params.put("role_sex", grPayParams.getRoleSex());
        params.put("fight", grPayParams.getPower());
        params.put("role_career", grPayParams.getProfession());
        params.put("remain_currency", grPayParams.getMoneyNum());
        params.put("vip_level", grPayParams.getVip());
        params.put("product_id", grPayParams.getProductId());
        params.put("cp_order_id", grPayParams.getOrderID());
        params.put("product_name", grPayParams.getProductName());
        params.put("product_desc", grPayParams.getProductDesc());
        return params;
    }

    /**
     * Reads PhoneModel's static fields at call time, and adds the OAID from Util and the fixed
     * platform tag "GR".
     */
    @Override
    protected Map<String, Object> getBaseMap() {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("baseband", PhoneModel.baseband);
        params.put("device_id", PhoneModel.device_id);
        params.put("device_model", PhoneModel.device_model);
        params.put("device_brand", PhoneModel.device_brand);
        params.put("system_version", PhoneModel.system);
        params.put("oaid", Util.getMSADeviceParams());

        params.put("memory", PhoneModel.memory);//总内存
        params.put("cpu_count", PhoneModel.cpu_count); //CPU 核数
        params.put("remain_memory", PhoneModel.remain_memory);//剩余内存
        params.put("cpu_name", PhoneModel.processor_model); //CPU model name
        params.put("cpu_max_frequency", PhoneModel.cpu_max_frequency);//cpu频率
        params.put("disk_size", PhoneModel.disk_size); //ROM 总容量
        params.put("remain_disk_size", PhoneModel.remain_disk_size); //ROM 剩余容量
        params.put("resolution", PhoneModel.screen_resolution); //分辨率
        params.put("network", PhoneModel.network);

        params.put("app_version", PhoneModel.app_version);
        params.put("platform", "GR");
        return params;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private GrPayService() {
    }
}
