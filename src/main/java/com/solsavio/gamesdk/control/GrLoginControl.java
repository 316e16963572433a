/*
 * Holds the account-login state as a singleton: the server's history list, the comma-separated
 * "history_account" string in SPUtil, and the two login requests. startAutoLogin and startLogin
 * wrap LoginService.login in a callback that turns the LoginReturn into an integer code and passes
 * it to the caller under the same request id. On success, both call loginResult, which stores the
 * credentials, adds the account to the front of local history and may open the float view.
 * createLoginDialog merges server and local history through changeList before filling the dialog.
 */
package com.solsavio.gamesdk.control;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.solsavio.sdk.dialog.GrLoginDialog;
import com.solsavio.gamesdk.dialog.GrSelectAccountDialog;
import com.solsavio.gamesdk.utils.GrBaseUtil;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.LoginBean;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.utils.SPUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GrLoginControl {
	
	private static GrLoginControl mLoginControl;
	/**
	 * Set by GrControlCenter from the history response; null until then, a case changeList
	 * handles.
	 */
	private List<LoginBean> historyList;
	
	
	public static GrLoginControl getInstance() {
        if (null == mLoginControl) {
        	mLoginControl = new GrLoginControl();
        }
        return mLoginControl;
    }
	
	/**
	 * 创建选择账号列表dialog
	 * 
	 * @param activity 上下文
	 * @param list 历史账号
	 */
	public void createSelectAccountDialog(Activity activity, List<LoginBean> list) {
		
		GrSelectAccountDialog dialog = GrSelectAccountDialog.getInstance(activity);
		LoginBean bean = new LoginBean();
		// The first entry fills in the account and password; a null list is still passed to
		// setList, and the fields keep their defaults.
		if(list != null && list.size() > 0){
			bean = list.get(0);
		}
		if(list != null && list.size() > 0){
			dialog.setAccountText(bean.getU());
			dialog.setPasswordText(bean.getP());
		}
		dialog.setList(list);
		dialog.show();
	}
	
	/**
	 * 登陆对话框
	 * 
	 * @param activity
	 */
	public void createLoginDialog(Activity activity) {
		GrLoginDialog dialog = GrLoginDialog.getInstance(activity);
		
		// getInstance returns this same singleton, so this reads this object's own field.
		List<LoginBean> historyList = GrLoginControl.getInstance().getHistoryList();
		List<LoginBean> list = changeList(historyList);
		LoginBean bean = new LoginBean();
		if(historyList != null && historyList.size() > 0){
			bean = historyList.get(0);
		}
		// This tests the merged list, so when the server list is empty but local accounts exist,
		// the values of the blank LoginBean are passed to the dialog.
		if(list.size() > 0){
			dialog.setAccountText(bean.getU());
			dialog.setPasswordText(bean.getP());
		}
		dialog.setList(list);
		dialog.show();
	}
	
	/**
	 * 将本地保存的历史账号合并到列表中，最多14条
	 * 
	 * @param list
	 * @return List<LoginBean>
	 */
	@SuppressWarnings("unlikely-arg-type")
	private static List<LoginBean> changeList(List<LoginBean> list) {
        // saveHistoryAccount writes this value newest first, e.g. "c,b,a".
        String account = SPUtil.getString("history_account");
        List<LoginBean> dataList = new ArrayList<LoginBean>();
        List<String> accounts = new ArrayList<String>();
		if (!TextUtils.isEmpty(account)) {
			if(account.contains(",")){
				accounts = Arrays.asList(account.split(","));
			}else{
				accounts.add(account);
			}
			
			// size() >= 0 always holds, so every non-null list takes this branch.
			if (list != null && list.size() >= 0) {
				dataList.addAll(list);
				// The cap of 14 only limits local additions. Example: 12 server entries and local
				// "a,b,c" where b is already listed, so a and c are appended, giving 14. With 14
				// or more server entries, nothing is appended.
				if (list.size() < 14) {
					List<String> listedAccounts = new ArrayList<String>();
					for(LoginBean bean : list){
						listedAccounts.add(bean.getU());
					}
					for (String savedAccount : accounts) {
				    	if(!listedAccounts.contains(savedAccount)){
				    		if(dataList.size() < 14){
				    			LoginBean  bean = new LoginBean();
				    			bean.setU(savedAccount);
				    			dataList.add(bean);
				    		}
					 	}
					}
				}
			} else {
				// With no server list, every local account is added with only its user name set,
				// and the cap of 14 is not applied.
				for (String savedAccount : accounts) {
			    	LoginBean  bean = new LoginBean();
	    			bean.setU(savedAccount);
	    			dataList.add(bean);
				}
			}
			
		}else{
			if(list != null){
				dataList.addAll(list);
			}
		}
        
		return dataList;
    }
	
	public void loginResult(LoginReturn lr, String account,String password) {
		// Stores the account and password that GrControlCenter later reuses for a direct
		// START_LOGIN when solsavio_login is set.
		GrSDK.getInstance().setH5AutoLoginStatus(true);
		SPUtil.share("solsavio_account", account);
		SPUtil.sharePassword(password);
		saveHistoryAccount(account);
		int hidewindow = lr.getHidewindow();
		// 未隐藏时显示悬浮窗
		if (hidewindow == 0) {
			GrBaseUtil.newInstance().startFloatView();
		}
	}
	
	/**
	 * 保存历史账号
	 * 
	 * @param account
	 */
	private void saveHistoryAccount(String account) {
        String accountStr = SPUtil.getString("history_account");
        StringBuilder history = new StringBuilder();
        if(!TextUtils.isEmpty(account)){
        	if (!TextUtils.isEmpty(accountStr)) {
    			// An account that is already stored is not moved to the front. Example: "b,a" plus
    			// a login as c gives "c,b,a", while a login as a leaves it unchanged.
    			if(!Arrays.asList(accountStr.split(",")).contains(account)){
    				SPUtil.share("history_account", history.append(account).append(",").append(accountStr).toString());
    			}
    		}else{
    			SPUtil.share("history_account", history.append(account).toString());
    		}	
        }
    }
	
	
	public List<LoginBean> getHistoryList() {
		return historyList;
	}

	public void setHistoryList(List<LoginBean> historyList) {
		this.historyList = historyList;
	}

	/**
	 * 注册后模拟自动登陆  startAutoLogin
	 * @param context
	 * @param responseId
	 * @param account
	 * @param password
	 * @param httpCallBack
	 */
	public void startAutoLogin(Context context, final int responseId ,final String account,final String password,final HttpCallBack httpCallBack) {
		// The caller gets -995 on success, -100 on a null response or most errors, and the initial
		// -5 when the error is -5. The session object is stored only on success.
		LoginService.getInstance().login(context, responseId, account, password, new HttpCallBack(){

			@Override
			public void onResponse(int what, Object obj) {
				try {
					LoginReturn lr = (LoginReturn) obj;
					int result = -5;
					if (lr != null) {
						if (lr.getRet() == 1) {
							result = -995;
							GrBaseInfo.getInstance().setSessionObj(lr);
							loginResult(lr, account, password);
						} else if (lr.getError() == -5) {
						} else {
							result = -100;
						}
					} else {
						result = -100;
					}
					// Exceptions such as a failed cast of obj are reported as onFailure under the
					// same id.
					httpCallBack.onResponse(what, result);
				} catch (Exception e) {
					e.printStackTrace();
					httpCallBack.onFailure(what, e.getMessage());
				}
			}

			@Override
			public void onFailure(int responseId, String failureMsg) {
				httpCallBack.onFailure(responseId, failureMsg);
			}
        });
	}
	
	public void startLogin(Context context, final int responseId,final String account,final String password,final HttpCallBack httpCallBack) {
		LoginService.getInstance().login(context, responseId, account, password, new HttpCallBack(){

			@Override
			public void onResponse(int what, Object obj) {
				try {
					LoginReturn lr = (LoginReturn) obj;
					// The session object is stored before the result is checked, so a failed or
					// null response also overwrites it.
					GrBaseInfo.getInstance().setSessionObj(lr);
					int result = -5;
					// The codes are null giving -3, ret 1 giving -995, error -5 or -2 keeping -5,
					// and any other error giving -998. Each non-success case with a response also
					// turns H5 auto-login off.
					if (lr == null) {
						result = -3;
					} else if (lr.getRet() == 1) {
						result = -995;
						loginResult(lr, account, password);
					} else if (lr.getError() == -5) {
						GrSDK.getInstance().setH5AutoLoginStatus(false);
					} else if (lr.getError() == -2) {
						GrSDK.getInstance().setH5AutoLoginStatus(false);
					} else {
						result = -998;
						GrSDK.getInstance().setH5AutoLoginStatus(false);
					}
					httpCallBack.onResponse(what, result);
				} catch (Exception e) {
					e.printStackTrace();
					httpCallBack.onFailure(what, e.getMessage());
				}
			}

			@Override
			public void onFailure(int responseId, String failureMsg) {
				httpCallBack.onFailure(responseId, failureMsg);
			}
        });
	}

}
