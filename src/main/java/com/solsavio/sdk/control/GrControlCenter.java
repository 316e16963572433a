/*
 * Coordinates the account login flow: login() shows a progress dialog and asks LoginService for
 * the account history (request code 10) and SystemService for coin data, with this object as the
 * callback for both. When the history answer arrives, historyLoginResult either logs in at once
 * with the stored account and password when a stored boolean flag is set, or opens the login
 * dialog. That dialog is prefilled from the first history entry and given a list merged from the
 * server history and a comma-separated local account string. startLogin and startAutoLogin wrap
 * LoginService.login and turn the LoginReturn into integer codes that come back through
 * onResponse, which passes login codes to UiMessageUtils and logout codes to the static listener
 * held by SolsaVioCallBackListener. The last history result is kept so callbackLoginDialog can
 * reopen the dialog without a new request.
 */
package com.solsavio.sdk.control;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.bean.CoinInfo;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.HistoryLoginResult;
import com.solsavio.sdk.bean.LoginBean;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrConnectSDK;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.dialog.GrLoginDialog;
import com.solsavio.sdk.floatView.GrFloatView;
import com.solsavio.sdk.interfaces.SolsaVioCallBackListener;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.pluginInterface.GRControl;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.UiMessageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives login, logout and the account history of the SDK.
 */
public class GrControlCenter implements HttpCallBack, GRControl {
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static GrControlCenter instance;
 

    /**
     * Last history answer for request code 10, set only on a successful response; onFailure does
     * not clear it, so callbackLoginDialog may reuse an older result.
     */
    private HistoryLoginResult historyLoginResult;

    // fcm handler
    private WeakHandler fcmHandler = null;

    /**
     * The check-and-create is not synchronized; every later call returns the object made by the
     * first call.
     */
    public static GrControlCenter getInstance() {
        if (instance == null) {
            instance = new GrControlCenter();
        }
        return instance;
    }

    /**
     * Reads the app id and key from GrBaseInfo, so they must be set before this call; if either is
     * null or empty, for example an id of "", the result is -5, otherwise 0.
     */
    public int inital() {
        String appId = GrBaseInfo.getInstance().getAppId();
        String appKey = GrBaseInfo.getInstance().getAppKey();
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return -5;
        } else {
            return 0;
        }
    }

    /**
     * login
     */
    public void login() {
        LogUtil.i("GrControlCenter login");
        // The floating view is removed before a new login starts and is shown again only by a
        // successful startLogin or startAutoLogin.
        GrFloatView.getInstance().onDestroyFloatView();
        // Any progress dialog is hidden before a new one is shown; historyLoginResult hides it
        // again once the history answer or failure arrives.
        DialogHelper.hideProgressDialog();
        DialogHelper.showProgressDialog(GrSDK.getInstance().getContext(), GrR.style.gr_LoginDialog, "\u68c0\u6d4b\u8d26\u53f7");

        // Request code 10 must match the case 10 branches in onResponse and onFailure, which carry
        // the flow on. The coin request runs alongside it, so the two answers can come back in
        // either order.
        LoginService.getInstance().getHistoryAccount(10, this);
        // Get account currency information interface
        SystemService.getInstance().getGameCoinInfo(Constants.COIN_RATE, this);
    }

    

   
    /**
     * A null listener keeps the one registered earlier; the result comes back under
     * Constants.LOGOUT and reaches that static listener through logoutResult.
     */
    @Override
    public void logout(SolsaVioCallBackListener.OnCallbackListener logoutListener) {
        if (logoutListener != null) {
            SolsaVioCallBackListener.logoutListener = logoutListener;
        }
        LoginService.getInstance().logout(Constants.LOGOUT, this);
    }

    /**
     * Returns the first history entry, or an empty LoginBean when the list is null or empty.
     */
    private LoginBean getLastLoginInfo(List<LoginBean> historyAccountList) {
        LoginBean historyAccount = new LoginBean();
        if (historyAccountList != null && historyAccountList.size() > 0) {
            historyAccount = historyAccountList.get(0);
        }
        return historyAccount;
    }

    /**
     * Every login outcome, success or failure, is forwarded as a plain integer through
     * UiMessageUtils.
     */
    private void loginResult(int result) {
        LogUtil.i("GrControlCenter loginResult result : " + result);
        UiMessageUtils.getInstance().send(result);
    }

    /**
     * With no registered listener the logout code is dropped.
     */
    private void logoutResult(int result) {
        if (SolsaVioCallBackListener.logoutListener != null) {
            SolsaVioCallBackListener.logoutListener.callback(result);
        }
    }

    /**
     * Checked in order: the stored auto-login flag first, then a first history entry with a
     * non-empty user name, and otherwise an empty dialog.
     */
    private void historyLoginResult(Activity context, HistoryLoginResult historyLoginResult) {
        DialogHelper.hideProgressDialog();

        LogUtil.i("historyLoginResult result : " + historyLoginResult);

        if (historyLoginResult != null) {
            // Get local account first
            List<LoginBean> loginBeenList = historyLoginResult.getData();
            LoginBean lastRec = getLastLoginInfo(loginBeenList);

            // The stored flag wins even when the server returned accounts. The stored account and
            // password go to startLogin under START_LOGIN with this object as callback, so the
            // outcome returns to onResponse.
            if (SPUtil.getBoolValue("solsavio_login")) {
                startLogin(GrSDK.getInstance().getContext(), Constants.START_LOGIN, SPUtil.getString("solsavio_account"),
                        SPUtil.getPassword(), this);
            } else if (lastRec != null && !TextUtils.isEmpty(lastRec.getU())) {
                // Display historical accounts
                createLoginDialog(context, loginBeenList);
            } else {
                LogUtil.i("historyLoginResult is 0");
                // History without a usable first name still opens the dialog, but with a null
                // list, so only locally stored names can appear in it.
                createLoginDialog(context, null);
            }
        } else {
            // A null result, which is also what onFailure passes for request code 10, opens the
            // same empty dialog.
            createLoginDialog(context, null);
        }
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        switch (requestCode) {
            case Constants.START_LOGIN: // normal login return
                // The response is the Integer code built by the wrapper callback in startLogin or
                // startAutoLogin.
                loginResult((int) response);
                break;
            case Constants.AUTO_LOGIN: // auto login return
                // Only the auto-login path hides the progress dialog here; on the normal login
                // path it was already hidden in historyLoginResult.
                DialogHelper.hideProgressDialog();
                loginResult((int) response);
                break;

            case Constants.LOGOUT: // exit login return
                logoutResult((int) response);
                break;

            case 10: // get local historical account information
                // Cached so callbackLoginDialog can rebuild the dialog without asking the server
                // again.
                historyLoginResult = (HistoryLoginResult) response;
                historyLoginResult(GrSDK.getInstance().getContext(), historyLoginResult);
                break;

            case Constants.COIN_RATE: // set gold coin information return
                CoinInfo coinInfo = (CoinInfo) response;
                // Coin data is stored only when ret is 1; on any other answer the earlier stored
                // value stays.
                if (coinInfo != null && coinInfo.getRet() == 1) {
                    LogUtil.d("CoinInfo:" + coinInfo);
                    SPUtil.setCoinInfo(coinInfo);
                }
                break;
                
            default:

                break;
        }
    }

    @Override
    public void onFailure(int requestCode, String msg) {
        // Failures map to fixed codes: -100 for both login kinds, -982 for logout, and a null
        // history for request code 10.
        switch (requestCode) {
            case Constants.START_LOGIN: // normal login return
                loginResult(-100);
                break;
            case Constants.AUTO_LOGIN: // auto login return
                DialogHelper.hideProgressDialog();
                loginResult(-100);
                break;

           
            case Constants.LOGOUT: // exit login return
                logoutResult(-982);
                break;

            case 10: // get local accounts
                historyLoginResult(GrSDK.getInstance().getContext(), null);
                break;

            // A failed coin request is ignored, so the previously stored coin info stays.
            case Constants.COIN_RATE: 
                break;

            default:

                break;

        }
    }
   
    @Override
    public void onFinish(int requestCode) {
        HttpCallBack.super.onFinish(requestCode);
    }

    /**
     * Reuses the cached history when there is one; otherwise runs the full login() sequence,
     * including the network requests.
     */
    @Override
    public void callbackLoginDialog(Activity context) {
        if (historyLoginResult != null) {
            historyLoginResult(context, historyLoginResult);
        } else {
            login();
        }
    }

    /**
     * login pop up
     *
     * @param context
     * @param historyAccountList
     */
    public void createLoginDialog(Activity context, List<LoginBean> historyAccountList) {
        // The dialog is prefilled only from the first entry of the server list, while its
        // drop-down list gets the merged list from changeList.
        GrLoginDialog loginDialog = GrLoginDialog.getInstance(context);
        List<LoginBean> list = changeList(historyAccountList);
        LoginBean historyAccount = new LoginBean();
        if (historyAccountList != null && historyAccountList.size() > 0) {
            historyAccount = historyAccountList.get(0);
        }
        loginDialog.setAccountText(historyAccount.getU());
        loginDialog.setPasswordText(historyAccount.getP());
        loginDialog.setList(list);
        loginDialog.show();
    }

    /**
     * Add the account information stored locally to set the historical account information, also need to remove duplicate data
     */
    private List<LoginBean> changeList(List<LoginBean> historyAccountList) {
        String localRec = SPUtil.getString("history_account");
        List<LoginBean> list = new ArrayList<LoginBean>();
        if (!TextUtils.isEmpty(localRec)) {
            List<String> locArray = new ArrayList<String>();
            // A string without a comma is treated as a single name; Arrays.asList gives a
            // fixed-size list, which is only read here.
            if (localRec.contains(",")) {
                String[] recArray = localRec.split(",");
                locArray = Arrays.asList(recArray);
            } else {
                locArray.add(localRec);
            }

            if (historyAccountList != null && historyAccountList.size() >= 0) {
                list.addAll(historyAccountList);
                if (historyAccountList.size() < 14) {
                    List<String> accounts = new ArrayList<String>();
                    for (LoginBean bean : historyAccountList) {
                        accounts.add(bean.getU());
                    }

                    for (String string : locArray) {
                        // Duplicates are checked against the server names only, not against names
                        // already added from the local string.
                        if (!accounts.contains(string) && list.size() < 14) {
                            LoginBean bean = new LoginBean();
                            bean.setU(string);
                            list.add(bean);
                        }
                    }
                }
            } else {
                // Without a server list, every local name is added, with no cap and no duplicate
                // check.
                for (String string : locArray) {
                    LoginBean bean = new LoginBean();
                    bean.setU(string);
                    list.add(bean);
                }
            }
        } else if (historyAccountList != null) {
            // With no local string, the result is just a copy of the server list, or empty when
            // that list is null.
            list.addAll(historyAccountList);
        }
        return list;
    }

    /**
     * Record the current account in front of the locally stored accounts, skipping an account that is already stored
     */
    public void saveHistoryAccount() {
        String currentRec = GrBaseInfo.getInstance().getSessionObj().getUname();
        String localRec = SPUtil.getString("history_account");
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(currentRec)) {
            if (!TextUtils.isEmpty(localRec)) {
                // Compares whole names after splitting on commas, so "ab" does not count as a
                // match for "a".
                if (!Arrays.asList(localRec.split(",")).contains(currentRec)) {
                    sb.append(currentRec).append(",").append(localRec);
                    SPUtil.share("history_account", sb.toString());
                }
            } else {
                sb.append(currentRec);
                SPUtil.share("history_account", sb.toString());
            }
        }
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Every method name is reported as supported.
        return true;
    }

    
    public String getVersion() {
        return "2.3.2";
    }
    
  
    /**
     * Uses AUTO_LOGIN so that onResponse also hides the progress dialog when the result comes in.
     */
    @Override
    public void registerSuccess(Context context, String username, String pws) {
        // After the registration is successful, use the account password to automatically log in
        startAutoLogin(context, Constants.AUTO_LOGIN, username, pws, this);
    }

    @Override
    public void startLogin(final Context context, int requestCode, final String account, final String pwd, final HttpCallBack result) {
        // Codes passed to result: -999 for a null response, -995 when ret is 1, -997 for error -5,
        // -996 for error -2, and -998 for any other error.
        LoginService.getInstance().login(context, requestCode, account, pwd, new HttpCallBack() {
            @Override
            public void onResponse(int requestCode, Object response) {
                try {
                    LoginReturn sessionObj = (LoginReturn) response;

                    int responseCode = -998;

                    // The session object is replaced before the result is checked, so a failed or
                    // null answer also overwrites the previous session.
                    GrBaseInfo.getInstance().setSessionObj(sessionObj);

                    if (sessionObj != null) {
                        if (sessionObj.getRet() == 1) {
                            SPUtil.share("solsavio_account", account);
                            SPUtil.sharePassword(pwd);
                            GrSDK.getInstance().setH5AutoLoginStatus(true);
                            responseCode = -995;

                            // Show the floating window unless the server hides it
                            if (sessionObj.getHidewindow() == 0) {
                                // context must be an Activity here; a ClassCastException from the
                                // cast is caught below and reported through onFailure.
                                GrFloatView.getInstance().startFloatView((Activity) context);
                            }
                        } else {
                            if (sessionObj.getError() == -5) {
                                responseCode = -997;
                                GrSDK.getInstance().setH5AutoLoginStatus(false);
                            } else if (sessionObj.getError() == -2) {
                                responseCode = -996;
                                GrSDK.getInstance().setH5AutoLoginStatus(false);
                            } else {
                                responseCode = -998;
                                GrSDK.getInstance().setH5AutoLoginStatus(false);
                            }
                        }
                    } else {
                        responseCode = -999;
                    }

                    result.onResponse(requestCode, responseCode);


                } catch (Exception e) {
                    // Any exception while handling the answer becomes an onFailure call with the
                    // exception message, so the caller always gets one of the two callbacks.
                    e.printStackTrace();
                    result.onFailure(requestCode, e.getMessage());
                }
            }

            @Override
            public void onFailure(int requestCode, String errString) {
                result.onFailure(requestCode, errString);
            }

            @Override
            public void onFinish(int requestCode) {
                HttpCallBack.super.onFinish(requestCode);
            }
        });
    }

    public void startAutoLogin(final Context context, int requestCode, final String account, final String pwd, final HttpCallBack result) {
        // Unlike startLogin, this stores the session only on success and leaves the H5 auto-login
        // status alone. Codes: -995 when ret is 1, -5 for error -5, and -100 for any other error
        // or a null response.
        LoginService.getInstance().login(context, requestCode, account, pwd, new HttpCallBack() {
            @Override
            public void onResponse(int requestCode, Object response) {
                try {
                    LoginReturn sessionObj = (LoginReturn) response;

                    int responseCode = -5;

                    if (sessionObj != null) {
                        if (sessionObj.getRet() == 1) {

                            GrBaseInfo.getInstance().setSessionObj(sessionObj);

                            responseCode = -995;

                            SPUtil.share("solsavio_account", account);
                            SPUtil.sharePassword(pwd);

                            // Show the floating window unless the server hides it
                            if (sessionObj.getHidewindow() == 0) {
                                GrFloatView.getInstance().startFloatView((Activity) context);
                            }
                        } else {
                            if (sessionObj.getError() == -5) {
                                responseCode = -5;
                            } else {
                                responseCode = -100;
                            }
                        }
                    } else {
                        responseCode = -100;
                    }

                    result.onResponse(requestCode, responseCode);

                } catch (Exception e) {
                    e.printStackTrace();
                    result.onFailure(requestCode, e.getMessage());
                }
            }

            @Override
            public void onFailure(int requestCode, String errString) {
                result.onFailure(requestCode, errString);
            }

            @Override
            public void onFinish(int requestCode) {
                HttpCallBack.super.onFinish(requestCode);
            }
        });
    }

    @Override
    public void sdkExit(Activity context) {
        GrConnectSDK.getInstance().sdkExit(context);
    }

    @Override
    public void sdkExit(Activity context, int what) {
        GrConnectSDK.getInstance().sdkExit(context, what);
    }

    
}
