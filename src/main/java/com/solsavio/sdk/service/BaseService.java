/*
 * Base class for SDK HTTP services that supplies the parts every request shares. It holds endpoint
 * paths that are relative to a server domain. It builds a map of device and app facts read from
 * PhoneModel static fields, and signed appid/time/sign maps whose signature is an MD5 over the
 * appid-filled KEY template followed by the timestamp. It also RSA-encrypts the stored UDID with
 * the key held by GrBaseInfo. Each map method returns a new HashMap, so subclasses can add
 * request-specific entries without touching shared state.
 */
package com.solsavio.sdk.service;

import android.text.TextUtils;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.PhoneModel;
import com.solsavio.sdk.net.utils.RuntimeContext;
import com.solsavio.sdk.utils.Base64Util;
import com.solsavio.sdk.utils.MD5Util;
import com.solsavio.sdk.utils.Util;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class BaseService {

    /**
     * Each path begins with a slash and is appended to a domain; GRVerifyService, for example,
     * builds its token request from GrSDK's domain plus GET_TOKEN_URL.
     */
    protected static final String BASE_URL = "/user/sdk_passport.php";

    protected static final String GET_TOKEN_URL = "/user/getToken/index.php";

    protected static final String BASE_PAY_URL = "/pay/sdk/index.php";
    public static final String BASE_PAY_CALLBACK_URL = "/api/get_order_state.php";
    protected static final String BASE_DATAUP_URL = "/getUserInfo.php";
    protected static final String GETORDER_URL = "/pay/sdk/getOrderID.php";

    protected static final String BASE_RED_URL = "/user/activity/index.php";
    protected static final String BASE_PLATFORMSTATE = "/user/state.php";
    protected static final String BASE_SDK_BEHAVIOR_UP_URL =  "/event.php";
    protected static final String PAY_WFT_WAY =  "/user/p_change.php";
    protected static final String TONGJI_URL =  "/tongji.php";
    protected static final String KF_ADDRESS_URL =  "/api/kf.php";
    protected static final String UPDATE_URL =  "/user/version_update.php";
    /*
    * 签名密钥模板，%s 处填入 appid
    */
    public static final String KEY = "YOUR_SIGN_KEY_PREFIX#%s#YOUR_SIGN_KEY_SUFFIX";

    /**
     * Values are read from PhoneModel's static fields when this is called, so they reflect
     * whatever those fields hold at that moment; "platform" is fixed to "GR".
     */
    protected Map<String,Object> getBaseMap(){
        Map<String,Object> baseMap = new HashMap<>();
        baseMap.put("baseband",PhoneModel.baseband);
        baseMap.put("device_id",PhoneModel.device_id);
        baseMap.put("device_model",PhoneModel.device_model);
        baseMap.put("device_brand",PhoneModel.device_brand);
        baseMap.put("system_version",PhoneModel.system);
        // oaid is the one device value taken from Util rather than PhoneModel.
        baseMap.put("oaid",Util.getMSADeviceParams());

        baseMap.put("memory",PhoneModel.memory);
        baseMap.put("cpu_count",PhoneModel.cpu_count);
        baseMap.put("remain_memory",PhoneModel.remain_memory);

        baseMap.put("cpu_name",PhoneModel.processor_model);
        baseMap.put("cpu_max_frequency",PhoneModel.cpu_max_frequency);
        baseMap.put("disk_size",PhoneModel.disk_size);
        baseMap.put("remain_disk_size",PhoneModel.remain_disk_size);
        baseMap.put("resolution",PhoneModel.screen_resolution);
        baseMap.put("network",PhoneModel.network);
        baseMap.put("app_version",PhoneModel.app_version);
        baseMap.put("platform","GR");
        return baseMap;
    }

    /**
     * The signature ties the appid to the timestamp: sign = MD5(String.format(KEY, appid) + now)
     * with now in milliseconds, and that same now is sent as "time", so the two must come from one
     * reading.
     */
    protected Map<String,Object> getSignBaseMap(){
        Map<String,Object>  signBaseMap = new HashMap<>();
        long now = System.currentTimeMillis();
        String appid = GrBaseInfo.getInstance().getAppId();
        String md5Param = String.format(KEY,appid)+now;
        signBaseMap.put("sign", MD5Util.getMD5String(md5Param));
        signBaseMap.put("time", now);
        signBaseMap.put("appid",appid);
        return signBaseMap;
    }

    /**
     * Same as getSignBaseMap except that time is in whole seconds: for now = 1500 ms this map
     * hashes and sends 1, while getSignBaseMap would use 1500, so the two give different
     * signatures for the same instant.
     */
    protected Map<String,Object> getTimeSignBaseMap(){
        Map<String,Object>  signBaseMap = new HashMap<>();
        long now = System.currentTimeMillis() / 1000;
        String appid = GrBaseInfo.getInstance().getAppId();
        String md5Param = String.format(KEY,appid)+now;
        signBaseMap.put("sign", MD5Util.getMD5String(md5Param));
        signBaseMap.put("time", now);
        signBaseMap.put("appid",appid);
        return signBaseMap;
    }

    /**
     * 此处将UDId 加密
     *
     * @return 加密后的字符串返回
     */
    protected String encryptUDID() {
        byte[] encryptedData = null;
        String encryptDataStr = "";
        try {
            // Both checks throw into the catch below, so a missing key or an empty UDID yields an
            // empty string rather than an exception.
            if (GrBaseInfo.getInstance().getPrivateKey() == null) {
                throw new IllegalArgumentException("私钥不能为空");
            }
            if (TextUtils.isEmpty(GrBaseInfo.getInstance().getUdId())) {
                throw new IllegalArgumentException("UDID不能为空");
            }
            // PKCS#1 v1.5 padding caps the plaintext at the key size in bytes minus 11, e.g. 245
            // bytes for a 2048-bit key; a longer UDID makes doFinal throw and the method return an
            // empty string.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, GrBaseInfo.getInstance().getPrivateKey());
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            encryptedData = cipher.doFinal(GrBaseInfo.getInstance().getUdId().getBytes());
            RuntimeContext.writeDebugMsg("SolsavioSDK",new String(encryptedData));
            // Base64 turns the raw cipher bytes into text that can go into a request.
            encryptDataStr = Base64Util.encode(encryptedData);
            RuntimeContext.writeDebugMsg("SolsavioSDK","encrypted:" + encryptDataStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptDataStr;
    }
}
