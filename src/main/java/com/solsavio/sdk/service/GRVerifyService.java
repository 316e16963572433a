/*
 * Requests a login token from the server and turns the JSON reply into a GrTokenBean. auth
 * collects app, channel, device and version fields, signs appID, channelID and extension with an
 * app key, and posts the map to the domain's token path through XUtilsManager. It passes the reply
 * to the caller's callback unchanged. The two parse methods read that reply: ret 1 gives a filled
 * bean, other ret values give a bean holding an error message, and empty or malformed input gives
 * an empty bean. One shared instance is created on the first getInstance call.
 */
package com.solsavio.sdk.service;

import android.content.Context;
import android.text.TextUtils;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.XUtilsManager;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.GREncryptUtils;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GRVerifyService extends BaseService {

    private static GRVerifyService mInstance;

    public static GRVerifyService getInstance() {
        if (mInstance == null) {
            mInstance = new GRVerifyService();
        }
        return mInstance;
    }

    private GRVerifyService() {
    }

    /**
     * Overload without a phone-binding code, so getpwd is sent as null.
     */
    public void auth(Context context, int code, String extension, final HttpCallBack callback) {
        auth(context, code, null, extension, callback);
    }

    public void auth(Context context, int code, String bindPhoneCode, String extension, final HttpCallBack callback) {
        Map<String, Object> loginParams = new HashMap<>();
        loginParams.put("appID", GrBaseInfo.getInstance().getAppId());
        loginParams.put("channelID", GrBaseInfo.getInstance().getChannelId());
        loginParams.put("extension", extension);
        loginParams.put("getpwd", bindPhoneCode);
        // The empty-string prefix turns whatever Util returns into a string, so a null is sent as
        // the text "null".
        loginParams.put("uuid", "" + Util.getDeviceParams());
        loginParams.put("oaid", "" + Util.getMSADeviceParams());
        loginParams.put("sdkVersionCode", GrSDK.getInstance().getSDKVersionCode());
        loginParams.put("game_version", AppUtils.getSolsavioGameVersion(context));
        // The signed text joins key=value pairs with no separators and then appends the value Util
        // returns for SOLSAVIO_APP_KEY; for appID 100, channelID 5 and extension x it is
        // "appID=100channelID=5extension=x" followed by that value. Only these three fields are
        // signed.
        StringBuilder loginSignBuilder = new StringBuilder();
        loginSignBuilder.append("appID=").append(GrBaseInfo.getInstance().getAppId());
        loginSignBuilder.append("channelID=").append(GrBaseInfo.getInstance().getChannelId());
        loginSignBuilder.append("extension=").append(extension);
        loginSignBuilder.append(Util.getStringFromMateData(context, "SOLSAVIO_APP_KEY"));
        // Lowercasing gives the hex digest a single case whatever GREncryptUtils emits.
        loginParams.put("sign", GREncryptUtils.md5(loginSignBuilder.toString()).toLowerCase());

        String url = GrSDK.getInstance().getDomain() + GET_TOKEN_URL;
        // The inner callback passes each code and result straight to the caller's callback.
        XUtilsManager.getInstance().postHttp(code, url, loginParams, new HttpCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onResponse(int code, Object result) {
                callback.onResponse(code, result);
            }
        });
    }

    /**
     * ret 1 reads ten fields from the data object; ret 0 takes the error text from data, and any
     * other ret takes it from msg. Every field is fetched with getInt or getString, which throw
     * JSONException when a key is missing, so a reply lacking any one field falls through to the
     * empty bean.
     */
    public GrTokenBean parseAuthResult(String result) {
        // Null or empty input returns an empty bean instead of a parse error.
        if (result == null || TextUtils.isEmpty(result)) {
            return new GrTokenBean();
        }
        GrTokenBean mTokenBean = null;
        try {
            JSONObject mJsonObject = new JSONObject(result);
            int state = mJsonObject.getInt("ret");
            if (state == 1) {
                mJsonObject = mJsonObject.getJSONObject("data");
                int userID = mJsonObject.getInt("userID");
                String sdkUserID = mJsonObject.getString("sdkUserID");
                String userName = mJsonObject.getString("username");
                String sdkUserName = mJsonObject.getString("sdkUserName");
                String token = mJsonObject.getString("token");
                String extension = mJsonObject.getString("extension");
                String channelID = mJsonObject.getString("channelID");
                int checkVerified = mJsonObject.getInt("check_verified");
                int verifiedPop = mJsonObject.getInt("verified_pop");
                int isReg = mJsonObject.getInt("isReg");
                mTokenBean = new GrTokenBean(userID, sdkUserID, userName, sdkUserName, token, extension, channelID, checkVerified, verifiedPop, isReg);
            } else {
                String msg = "";
                // With ret 0 the message is read from data, not msg.
                if (state == 0) {
                    msg = mJsonObject.getString("data");

                } else {
                    msg = mJsonObject.getString("msg");
                }
                LogUtil.d("auth failed. the state is " + state);
                mTokenBean = new GrTokenBean(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mTokenBean = new GrTokenBean();
        }
        return mTokenBean;
    }
	/**
	 * Uses the same status handling as parseAuthResult, but a successful reply must also carry
	 * eight more fields in data: the red packet and H5 URLs, the window and activation-code flags,
	 * and the fcm, bind-phone, password and phone-number values. If any of them is missing, the
	 * result is the empty bean.
	 */
	public GrTokenBean parseThirdAuthResult(String result) {
		if (result == null || TextUtils.isEmpty(result)) {
			return new GrTokenBean();
		}
		GrTokenBean mTokenBean = null;
		try {
			JSONObject mJsonObject = new JSONObject(result);
			int state = mJsonObject.getInt("ret");
			if (state == 1) {
				mJsonObject = mJsonObject.getJSONObject("data");
				int userID = mJsonObject.getInt("userID");
				String sdkUserID = mJsonObject.getString("sdkUserID");
				String userName = mJsonObject.getString("username");
				String sdkUserName = mJsonObject.getString("sdkUserName");
				String token = mJsonObject.getString("token");
				String extension = mJsonObject.getString("extension");
				String channelID = mJsonObject.getString("channelID");
				int checkVerified = mJsonObject.getInt("check_verified");
				int verifiedPop = mJsonObject.getInt("verified_pop");
				int isReg = mJsonObject.getInt("isReg");

				String redPacketUrl = mJsonObject.getString("red_packet_url");
				String h5WebUrl = mJsonObject.getString("h5_sdk_url");
				int hideWindow = mJsonObject.getInt("hidewindow");
				int act_code_state = mJsonObject.getInt("act_code_state");
				String fcm = mJsonObject.getString("fcm");
				String bindPhone = mJsonObject.getString("bindPhone");
				String passWd = mJsonObject.getString("passwd");
				String phoneNumber = mJsonObject.getString("phone_number");
				mTokenBean = new GrTokenBean(userID, sdkUserID, userName, sdkUserName, token, extension, channelID, checkVerified, verifiedPop, isReg, redPacketUrl, h5WebUrl, hideWindow, act_code_state,fcm,bindPhone,passWd,phoneNumber);
			} else {
				String msg = "";
				if (state == 0) {
					msg = mJsonObject.getString("data");
				} else {
					msg = mJsonObject.getString("msg");
				}
				LogUtil.d("auth failed. the state is " + state);
				mTokenBean = new GrTokenBean(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mTokenBean = new GrTokenBean();
		}
		return mTokenBean;
	}
}
