/*
 * Defines the user plugin: login in several forms, including with a token result or a custom uid,
 * account switching and the account centre. It also covers logout and exit, sending role, media
 * and agent data to the plugin, and posting a gift code.
 */
package com.solsavio.sdk.pluginInterface;

import com.solsavio.sdk.bean.GrAgentReportBean;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;

import org.json.JSONObject;

public interface GRUser extends GRPlugin {

    void login();

    void loginAuthResult(GrTokenBean tokenBean);

    void loginCustom(String uid);

    void switchLogin();

    void showAccountCenter();

    void logout();

    void submitExtraData(GrUserExtraData data);

    void submitMediaData(String action, JSONObject params);

    void reportAgent(GrAgentReportBean params);

    void exit();

    void postGiftCode(String giftCode);
}
