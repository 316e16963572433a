package com.solsavio.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;

import org.json.JSONObject;

public class StringUtil {

    /**
     * Login param exchanged for the game token: the device, the game and the session of the account login.
     */
    public static String getSolsaVioLoginParam(Context context, String channelId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("platflag", channelId);
            obj.put("uuid", Util.getDeviceParams());
            obj.put("agent_id", GrBaseInfo.getInstance().getAgentId());
            obj.put("site_id", GrBaseInfo.getInstance().getSiteId());
            obj.put("game_id", GrBaseInfo.getInstance().getAppId());
            obj.put("channelKey", GrSDK.getInstance().getSDKParams().getString(Constants.SOLSAVIO_CHANNEL_KEY));
            LoginReturn session = GrBaseInfo.getInstance().getSessionObj();
            if (session != null) {
                obj.put("sessionid", session.getSessionid());
                obj.put("uid", session.getUid());
                obj.put("uname", session.getUname());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Order and role fields for the order-id request; the role falls back to the last submitted role data.
     */
    public static String getThirdPayParam(Activity activity, GrUserExtraData extraData, GrPayParams payParams) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("cp_order_id", payParams.getOrderID());
            obj.put("price", payParams.getPrice());
            obj.put("product_id", payParams.getProductId());
            obj.put("product_name", payParams.getProductName());
            obj.put("product_desc", payParams.getProductDesc());
            obj.put("buy_num", payParams.getBuyNum());
            obj.put("extension", payParams.getExtension());
            obj.put("server_id", pick(payParams.getServerId(), extraData == null ? null : extraData.getServerID()));
            obj.put("server_name", pick(payParams.getServerName(), extraData == null ? null : extraData.getServerName()));
            obj.put("role_id", pick(payParams.getRoleId(), extraData == null ? null : extraData.getRoleID()));
            obj.put("role_name", pick(payParams.getRoleName(), extraData == null ? null : extraData.getRoleName()));
            obj.put("role_level", pick(payParams.getRoleLevel(), extraData == null ? null : extraData.getRoleLevel()));
            obj.put("vip_level", payParams.getVip());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    private static String pick(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }
}
