/*
 * Gives every GRUser method an empty body, so a user plugin extends this class and overrides only
 * the calls its channel supports. A call the plugin does not override, whether login, logout, data
 * submission, agent reporting, exit or a gift code, simply does nothing.
 */
package com.solsavio.sdk.common;

import com.solsavio.sdk.bean.GrAgentReportBean;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.pluginInterface.GRUser;

import org.json.JSONObject;

/**
 * 用户插件适配器：子类只重写支持的方法。
 */
public abstract class GrUserAdapter implements GRUser {

    @Override
    public void login() {
    }

    @Override
    public void loginAuthResult(GrTokenBean tokenBean) {
    }

    @Override
    public void loginCustom(String uid) {
    }

    @Override
    public void switchLogin() {
    }

    @Override
    public void showAccountCenter() {
    }

    @Override
    public void logout() {
    }

    @Override
    public void submitExtraData(GrUserExtraData data) {
    }

    @Override
    public void submitMediaData(String action, JSONObject params) {
    }

    @Override
    public void reportAgent(GrAgentReportBean params) {
    }

    @Override
    public void exit() {
    }

    @Override
    public void postGiftCode(String giftCode) {
    }
}
