/*
 * Forwards user-account operations to a user plugin: login, account switch, account center,
 * logout, data reporting, exit and gift codes. When the factory provides no plugin, init falls
 * back to GrSimpleDefaultUser, and once init completes, userPlugin is non-null. The null checks
 * therefore matter only for calls made before init.
 */
package com.solsavio.sdk.plugin;

import com.solsavio.sdk.bean.GrAgentReportBean;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.GrSimpleDefaultUser;
import com.solsavio.sdk.pluginInterface.GRUser;

import org.json.JSONObject;

public class SolsavioUser {

    private GRUser userPlugin;
    private static SolsavioUser instance;

    public void init() {
        // Uses initPlugin, like the pay wrapper, rather than initPluginWithoutActivity.
        userPlugin = (GRUser) GrPluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_USER);
        if (userPlugin == null) {
            // The fallback keeps login and the other calls reaching an implementation when no user
            // plugin is configured.
            userPlugin = new GrSimpleDefaultUser();
        }else{
            // GrSDK gets result code 33 only when the factory returned a real plugin, so no report
            // is made when the fallback is used.
            GrSDK.getInstance().onResult(33, "init userPlugin success");
        }
    }
    public static SolsavioUser getInstance() {
        if (instance == null) {
            instance = new SolsavioUser();
        }
        return instance;
    }

    /**
     * 判断插件是否支持该接口
     */
    public boolean isSupport(String methodName){
        if(userPlugin == null){
            return false;
        }
        return userPlugin.isSupportMethod(methodName);
    }

    /**
     * The no-argument login goes to the plugin's login. The String overload below goes to
     * loginCustom instead.
     */
    public void login(){
        if(userPlugin == null ){
            return;
        }
        userPlugin.login();
    }

    public void loginAuthResult(GrTokenBean userInfo) {
        if(userPlugin == null ){
            return;
        }
        userPlugin.loginAuthResult(userInfo);
    }

    /**
     * uid is passed to loginCustom unchanged.
     */
    public void login(String uid){
        if(userPlugin == null ){
            return;
        }
        userPlugin.loginCustom(uid);
    }

    public void switchLogin() {
        if(userPlugin == null ){
            return;
        }
        userPlugin.switchLogin();
    }

    /**
     * 显示账号中心
     */
    public void showAccountCenter() {
        if(userPlugin == null ){
            return;
        }
        userPlugin.showAccountCenter();
    }

    /**
     * 退出登录
     */
    public void logout() {
        if(userPlugin == null ){
            return;
        }
        userPlugin.logout();
    }

    /**
     * 上传用户信息
     */
    public void submitExtraData(GrUserExtraData data) {
        if(userPlugin == null ){
            return;
        }
        userPlugin.submitExtraData(data);
    }

    /**
     * action and paramsData are forwarded as given, with no checks here.
     */
    public void submitMediaData(String action, JSONObject paramsData) {
        if(userPlugin == null ){
            return;
        }
        userPlugin.submitMediaData(action,paramsData);
    }


    public void reportAgent(GrAgentReportBean params) {
        if(userPlugin == null ){
            return;
        }
        userPlugin.reportAgent(params);
    }


    public void exit(){
        if(userPlugin == null ){
            return;
        }
        userPlugin.exit();
    }

    /**
     * giftCode is passed on without checks, so an empty or null code reaches the plugin as is.
     */
    public void postGiftCode(String giftCode){
        if(userPlugin == null ){
            return;
        }
        userPlugin.postGiftCode(giftCode);
    }

    private SolsavioUser(){

    }

}
