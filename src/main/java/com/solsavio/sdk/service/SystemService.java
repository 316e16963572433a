/*
 * Sends the SDK's system requests: agreement state, gifts, coins, messages, keys, activation
 * codes, real-name checks, customer service, role data, behaviour events and game activation.
 * params(action) builds each request from the base map, the sign map on top, the session if there
 * is one and the "do" operation. The passport overloads post to domain plus BASE_URL. The other
 * methods post to their own URLs, and the event and activation requests use the separate
 * getDomainTj domain. retCallBack, getRegisterProtocolState and fcm wrap the caller's callback so
 * that it gets a simpler result or is routed to onFailure.
 */
package com.solsavio.sdk.service;

import android.app.Activity;
import android.content.Context;

import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.bean.CoinInfo;
import com.solsavio.sdk.bean.CommenHttpResult;
import com.solsavio.sdk.bean.CustomerBean;
import com.solsavio.sdk.bean.GiftBean;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrSDKBehavior;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.bean.KfBean;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.bean.MsgBean;
import com.solsavio.sdk.bean.PrivateKeyResult;
import com.solsavio.sdk.bean.ProtocolBean;
import com.solsavio.sdk.bean.ProtocolDataBean;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.XUtilsManager;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class SystemService extends BaseService {

    private static SystemService instance;

    /**
     * Lazily created single instance, reached only through getInstance because the constructor is
     * private.
     */
    public static SystemService getInstance() {
        if (instance == null) {
            instance = new SystemService();
        }
        return instance;
    }

    private SystemService() {
    }

    /**
     * Unlike the account request builder, this one adds no uuid entry. Only activateGame puts a
     * uuid in itself.
     */
    private Map<String, Object> params(String action) {
        Map<String, Object> params = getBaseMap();
        params.putAll(getSignBaseMap());
        LoginReturn session = GrBaseInfo.getInstance().getSessionObj();
        if (session != null) {
            params.put("uid", session.getUid());
            params.put("sessionid", session.getSessionid());
        }
        params.put("do", action);
        return params;
    }

    private void passport(int code, String action, Class<?> type, HttpCallBack callBack) {
        // The short overload builds the default parameters for the action. Methods that need extra
        // fields build the map themselves and call the map overload.
        passport(code, params(action), type, callBack);
    }

    private void passport(int code, Map<String, Object> params, Class<?> type, HttpCallBack callBack) {
        XUtilsManager.getInstance().postHttp(code, GrSDK.getInstance().getDomain() + BASE_URL, params, type, callBack);
    }

    // Answers onResponse(code, msg) for ret 1, otherwise onFailure(code, msg)
    private HttpCallBack retCallBack(final HttpCallBack callBack) {
        return new HttpCallBack() {
            @Override
            public void onResponse(int code, Object result) {
                // The reply must have been parsed as CommenHttpResult, which is why every use of
                // this wrapper passes that class.
                CommenHttpResult httpResult = (CommenHttpResult) result;
                // Any ret other than 1, such as 0 or -1, goes to onFailure with the server's
                // message. On success the caller receives that message as a String, not the whole
                // result.
                if (httpResult.getRet() == 1) {
                    callBack.onResponse(code, httpResult.getMsg());
                } else {
                    callBack.onFailure(code, httpResult.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(code, msg);
            }
        };
    }

    public void getProtocolPreState(int code, HttpCallBack callBack) {
        // The reply is parsed as ProtocolBean, and getRegisterProtocolState builds on this call.
        XUtilsManager.getInstance().postHttp(code, GrSDK.getInstance().getDomain() + BASE_PLATFORMSTATE, params("state"), ProtocolBean.class, callBack);
    }

    /**
     * onResponse only when the agreement must be ticked (state "1"); also stores REGISTER_PHONE_STATE.
     */
    public void getRegisterProtocolState(int code, Context context, final HttpCallBack callBack) {
        getProtocolPreState(code, new HttpCallBack() {
            @Override
            public void onResponse(int code, Object result) {
                ProtocolDataBean data = ((ProtocolBean) result).getData();
                // The flag is written before the branch, so it is refreshed whatever the agreement
                // state is. A missing data block stores false.
                SPUtil.share("REGISTER_PHONE_STATE", data != null && "1".equals(data.getMobile_reg_state()));
                // For example, data with state "1" and mobile_reg_state "0" stores false and calls
                // onResponse with the whole ProtocolBean. A null data block stores false and
                // reports "state off".
                if (data != null && "1".equals(data.getState())) {
                    callBack.onResponse(code, result);
                } else {
                    callBack.onFailure(code, "state off");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(code, msg);
            }
        });
    }

    // onResponse only when the bind-phone gift rule is on
    public void getGameBindPhoneGiftRule(int code, Context context, HttpCallBack callBack) {
        // retCallBack turns the reply into onResponse with the server message only when ret is 1.
        passport(code, "gift_rule", CommenHttpResult.class, retCallBack(callBack));
    }

    public void getGameCoinInfo(int code, HttpCallBack callBack) {
        passport(code, "coin_info", CoinInfo.class, callBack);
    }

    public void getPrivateKey(int code, HttpCallBack callBack) {
        passport(code, "get_key", PrivateKeyResult.class, callBack);
    }

    public void getGiftData(Activity activity, HttpCallBack callBack) {
        // This request always uses code 0, so callers cannot tell its reply apart by code.
        passport(0, "gift_list", GiftBean.class, callBack);
    }

    public void getMsgData(int code, HttpCallBack callBack) {
        passport(code, "msg_list", MsgBean.class, callBack);
    }

    // Rejection goes to onFailure(code, msg)
    public void verifyActiveCode(String activeCode, int code, HttpCallBack callBack) {
        Map<String, Object> params = params("active_code");
        params.put("active_code", activeCode);
        // A rejected code reaches the caller's onFailure with the server message, not onResponse.
        passport(code, params, CommenHttpResult.class, retCallBack(callBack));
    }

    /**
     * Replies an Integer: 2 verified, 1 pending, anything else failed.
     */
    public void fcm(Context context, String realName, String idCard, final HttpCallBack callBack) {
        Map<String, Object> params = params("real_name");
        params.put("true_name", realName);
        params.put("id_card", idCard);
        // No reply type is given, so the result is the raw reply text, always with code 0.
        XUtilsManager.getInstance().postHttp(0, GrSDK.getInstance().getDomain() + BASE_URL, params, new HttpCallBack() {
            @Override
            public void onResponse(int code, Object result) {
                try {
                    // optInt gives 0 when "status" is missing, so such a reply arrives as
                    // onResponse with 0. For example, {"status":2} gives onResponse(code, 2).
                    callBack.onResponse(code, new JSONObject((String) result).optInt("status"));
                } catch (JSONException e) {
                    // Text that is not a JSON object ends in onFailure with the parser's message
                    // instead of onResponse.
                    callBack.onFailure(code, e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(code, msg);
            }
        });
    }

    public void getKfAddress(int code, Context context, KfBean kfBean, HttpCallBack callBack) {
        Map<String, Object> params = params("kf");
        // Without a KfBean the request carries only the base, sign, session and "do" fields.
        if (kfBean != null) {
            params.put("user_name", kfBean.getUserName());
            params.put("role_id", kfBean.getRoleId());
            params.put("role_name", kfBean.getRoleName());
            params.put("server_name", kfBean.getServerName());
        }
        XUtilsManager.getInstance().postHttp(code, GrSDK.getInstance().getDomain() + KF_ADDRESS_URL, params, CustomerBean.class, callBack);
    }

    public void upDataToServer(int code, Activity activity, GrUserExtraData data, HttpCallBack callBack) {
        Map<String, Object> params = params("role");
        params.put("username", UserApi.getInstance().getUserName());
        // The server keys differ from the getter names: gender goes as role_sex, power as fight,
        // profession as role_career, moneyNum as remain_currency and vip as vip_level.
        params.put("data_type", data.getDataType());
        params.put("serverid", data.getServerID());
        params.put("server_name", data.getServerName());
        params.put("role_id", data.getRoleID());
        params.put("role_name", data.getRoleName());
        params.put("role_level", data.getRoleLevel());
        params.put("role_create_time", data.getRoleCreateTime());
        params.put("role_sex", data.getGender());
        params.put("fight", data.getPower());
        params.put("role_career", data.getProfession());
        params.put("remain_currency", data.getMoneyNum());
        params.put("vip_level", data.getVip());
        // No reply type is given, so the callback receives the reply as postHttp delivers it,
        // without a parsed class.
        XUtilsManager.getInstance().postHttp(code, GrSDK.getInstance().getDomain() + BASE_DATAUP_URL, params, callBack);
    }

    // The device fields of the behaviour are those of getBaseMap
    public void upDataSDKBehaviorToServer(int code, GrSDKBehavior behavior, HttpCallBack callBack) {
        Map<String, Object> params = params("event");
        // The event is identified by sdk_action_id; did and ext come straight from the behaviour
        // object.
        params.put("sdk_action_id", behavior.getSdk_action_id());
        params.put("did", behavior.getDid());
        params.put("ext", behavior.getExt());
        // The ids here use underscored keys such as agent_id and game_id, while activateGame sends
        // agentid, siteid and channelid. Each key must keep the spelling its endpoint expects.
        params.put("agent_id", GrBaseInfo.getInstance().getAgentId());
        params.put("site_id", GrBaseInfo.getInstance().getSiteId());
        params.put("channel_id", GrBaseInfo.getInstance().getChannelId());
        params.put("game_id", GrBaseInfo.getInstance().getAppId());
        params.put("user_name", UserApi.getInstance().getUserName());
        // Events go to the statistics domain from getDomainTj, not to the main domain used by the
        // other requests.
        XUtilsManager.getInstance().postHttp(code, GrSDK.getInstance().getDomainTj() + BASE_SDK_BEHAVIOR_UP_URL, params, callBack);
    }

    public void activateGame(Context context, boolean first, int code, HttpCallBack callBack) {
        Map<String, Object> params = params("activate");
        params.put("agentid", GrBaseInfo.getInstance().getAgentId());
        params.put("siteid", GrBaseInfo.getInstance().getSiteId());
        params.put("channelid", GrBaseInfo.getInstance().getChannelId());
        // Activation is the only request in this class that carries the device parameters under
        // uuid.
        params.put("uuid", Util.getDeviceParams());
        XUtilsManager.getInstance().postHttp(code, GrSDK.getInstance().getDomainTj() + TONGJI_URL, params, callBack);
    }
}
