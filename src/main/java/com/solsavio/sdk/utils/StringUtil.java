/*
 * Builds the JSON request bodies for two server calls from current SDK state. The login parameter
 * combines the channel id, device and game identifiers, the channel key and any active session.
 * The payment parameter takes order fields from GrPayParams and falls back to GrUserExtraData for
 * server and role fields. Both methods return the JSON text even if a step throws; the object then
 * holds only the fields put before the failure.
 */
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
        JSONObject param = new JSONObject();
        try {
            // In Android's org.json, putting a null value removes the key, so null fields are left
            // out of the JSON.
            param.put("platflag", channelId);
            param.put("uuid", Util.getDeviceParams());
            param.put("agent_id", GrBaseInfo.getInstance().getAgentId());
            param.put("site_id", GrBaseInfo.getInstance().getSiteId());
            param.put("game_id", GrBaseInfo.getInstance().getAppId());
            param.put("channelKey", GrSDK.getInstance().getSDKParams().getString(Constants.SOLSAVIO_CHANNEL_KEY));
            LoginReturn session = GrBaseInfo.getInstance().getSessionObj();
            // Session fields are added only after an account login; without one, the param carries
            // only device, game and channel identifiers.
            if (session != null) {
                param.put("sessionid", session.getSessionid());
                param.put("uid", session.getUid());
                param.put("uname", session.getUname());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param.toString();
    }

    /**
     * Order and role fields for the order-id request; the role falls back to the last submitted role data.
     */
    public static String getThirdPayParam(Activity activity, GrUserExtraData extraData, GrPayParams payParams) {
        JSONObject param = new JSONObject();
        try {
            param.put("cp_order_id", payParams.getOrderID());
            param.put("price", payParams.getPrice());
            param.put("product_id", payParams.getProductId());
            param.put("product_name", payParams.getProductName());
            param.put("product_desc", payParams.getProductDesc());
            param.put("buy_num", payParams.getBuyNum());
            param.put("extension", payParams.getExtension());
            // Each server and role field prefers the order's value and otherwise uses extraData.
            // For example, an empty server id with an extraData server id "s1" sends "s1". With
            // extraData null as well, the key is left out.
            param.put("server_id", pick(payParams.getServerId(), extraData == null ? null : extraData.getServerID()));
            param.put("server_name", pick(payParams.getServerName(), extraData == null ? null : extraData.getServerName()));
            param.put("role_id", pick(payParams.getRoleId(), extraData == null ? null : extraData.getRoleID()));
            param.put("role_name", pick(payParams.getRoleName(), extraData == null ? null : extraData.getRoleName()));
            param.put("role_level", pick(payParams.getRoleLevel(), extraData == null ? null : extraData.getRoleLevel()));
            param.put("vip_level", payParams.getVip());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param.toString();
    }

    /**
     * Returns the fallback for a null or empty value, and the fallback may itself be null.
     */
    private static String pick(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }
}
