/*
 * Drives the SDK's initialization, login, logout and payment entry points as a lazily created
 * singleton that is also the HttpCallBack for each service request it starts. Each request carries
 * an id (COIN_RATE, PRIVATE_KEY, AUTO_LOGIN, 10 for history accounts, START_LOGIN, LOGOUT).
 * onResponse and onFailure route on that id to handlers that store results, hide the progress
 * dialog, broadcast login codes or call the logout listener. The Context saved by inital or login
 * is later cast to Activity to show dialogs, so it must be an Activity.
 */
package com.solsavio.gamesdk.control;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.solsavio.gamesdk.base.GRR;
import com.solsavio.gamesdk.base.GrConstants;
import com.solsavio.gamesdk.dialog.GrPayDialog;
import com.solsavio.gamesdk.dialog.GrSmsLoginDialog;
import com.solsavio.gamesdk.utils.GrBaseUtil;
import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.bean.CoinInfo;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.HistoryLoginResult;
import com.solsavio.sdk.bean.LoginBean;
import com.solsavio.sdk.bean.PrivateKeyResult;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.interfaces.SolsaVioCallBackListener;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.plugin.SolsavioFastAuth;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.sdk.utils.Util;

import java.util.List;

/**
 * 界面逻辑控制
 * 
 * @ClassName: GrControlCenter
 */
public class GrControlCenter implements HttpCallBack {
	private Context context;
	private static GrControlCenter instance;
	private HistoryLoginResult historyLoginResult;

	public static GrControlCenter getInstance() {
		if (instance == null) {
			instance = new GrControlCenter();
		}
		return instance;
	}

	private GrControlCenter() {
	}


	/**
	 * Logs in with the new account under AUTO_LOGIN, so the outcome comes back to onResponse as an
	 * integer code and is broadcast through loginResult.
	 */
	public void registerSuccess(final Context context, final String account, final String password,boolean isAutoLogin) {
		GrLoginControl.getInstance().startAutoLogin(context, Constants.AUTO_LOGIN, account, password, this);
	}
	
	/**
	 * 登陆结果通知
	 * 
	 * @param result 结果码
	 */
	private void loginResult(int result) {
		// Forwards codes built by GrLoginControl, such as -995 on success or -100 on failure, to
		// UI listeners unchanged.
		UiMessageUtils.getInstance().send(result);
	}
	
	/**
	 * 支付接口调用
	 * @param activity
	 * @param params
	 */
	public void pay(Activity activity, GrPayParams params) {
		if (activity != null && UserApi.getInstance().isLogin()) {

			// When no exchange rate is cached, it is requested in the background and the pay
			// dialog opens without waiting; the COIN_RATE response then caches it.
			if (SPUtil.getCoinInfo().getExchange_rate() == null) {
				SystemService.getInstance().getGameCoinInfo(Constants.COIN_RATE, this);
			}
			GrPayDialog dialog = new GrPayDialog(activity, params);
			dialog.show();
		}else{
			ToastUtils.toastShow(GRR.string.solsavio_no_login);
		}
	}

	/**
	 * 初始化
	 * @param context
	 * @return
	 */
	public int inital(Context context) {
		// Returns 0 when both the app ID and the SOLSAVIO_APP_KEY manifest meta-data are
		// non-empty, and -5 otherwise. The private key arrives later, through privateKeyResult.
		int code = 0;
		this.context = context;
		String appId = GrBaseInfo.getInstance().getAppId();
		String appKey = Util.getStringFromMateData(context, "SOLSAVIO_APP_KEY");
		if(!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)){
			//获取私钥及udid
			SystemService.getInstance().getPrivateKey(Constants.PRIVATE_KEY, this);
		}else{
			code = -5;
		}
		return code;
	}

	public void login(Context context) {
		this.context = context;
		LogUtil.i("GrControlCenter login");

		// Login goes ahead only when the stored update state equals VERSION_SAME; in any other
		// state this method does nothing.
		if (SPUtil.getInt("solsavio_sdkversion_update_state") == GrConstants.VERSION_SAME ) {
			LogUtil.i("getHistoryAccount");
			DialogHelper.showProgressDialog(context, GRR.style.solsavio_LoginDialog, context.getString(GRR.string.solsavio_is_checking));
			GrBaseUtil.newInstance().onDestroyFloatView();
			// Request id 10 is matched by the literal case 10 in onResponse and onFailure, and
			// historyLoginResult hides the progress dialog shown above.
			LoginService.getInstance().getHistoryAccount(10, this);
			SystemService.getInstance().getGameCoinInfo(Constants.COIN_RATE, this);
		}
	}

	/**
	 * 退出登录
	 * @param listener
	 */
	public void logout(final SolsaVioCallBackListener.OnCallbackListener listener) {
		// The listener is kept in a static field so that logoutResult can reach it; passing null
		// keeps whichever listener was registered earlier.
		SPUtil.share("solsavio_is_auto_login", false);
		if(listener!=null){
			SolsaVioCallBackListener.logoutListener = listener;
		}
		LoginService.getInstance().logout(Constants.LOGOUT, this);
	}

	/**
	 * 获得上一次登陆的账号信息
	 * 
	 * @param list 历史账号
	 * @return LoginBean
	 */
	public LoginBean getLastLoginInfo(List<LoginBean> list){
		// Returns the first entry, so the order the server sends decides which account counts as
		// last. A null or empty list gives a blank LoginBean rather than null.
		LoginBean bean = new LoginBean();
		if(list != null && list.size() > 0){
			bean = list.get(0);
		}
		return bean;
	}

	private void historyLoginResult(HistoryLoginResult result) {
		DialogHelper.hideProgressDialog();
		// A null result comes from onFailure for request 10, and the flow falls back to the SMS
		// login dialog.
		if(result == null){
			new GrSmsLoginDialog((Activity) this.context).show();
		}else{
			List<LoginBean> list = result.getData();
			GrLoginControl.getInstance().setHistoryList(list);

			LoginBean bean = getLastLoginInfo(list);

			Log.d("xyy","SOLSAVIO_LOGIN："+SPUtil.getBoolValue("solsavio_login"));
			// When the solsavio_login flag is set, the stored account and password from
			// loginResult are sent straight to START_LOGIN with no dialog.
			if (SPUtil.getBoolValue("solsavio_login")) {
				GrLoginControl.getInstance().startLogin(context, Constants.START_LOGIN, SPUtil.getString("solsavio_account"), SPUtil.getPassword(), this);
			} else {
				boolean autologin = false;
				int currentUpdateState = SPUtil.getInt("solsavio_sdkversion_update_state");
				// getLastLoginInfo never returns null, so autologin is true exactly when the first
				// history entry has a non-empty user name.
				if (bean != null && !TextUtils.isEmpty(bean.getU())) {
					autologin = true;
					LogUtil.i("login: 自动登录,但未获取用户名");
				}
				// The update state is read again here; if it is no longer VERSION_SAME, no dialog
				// is shown and the login does not go on.
				if (currentUpdateState == GrConstants.VERSION_SAME) {
					if(autologin){
						GrLoginControl.getInstance().createSelectAccountDialog((Activity) context, autologin ? list : null);
					}else{
						String status = SPUtil.getString("gr_flash_auth_status");
						Log.i("GAO_RE","status : "+status);
						// A value of "1" requests a fast-auth token; any other value shows the SMS
						// login dialog.
						if(status.equals("1")){
							//闪验注册功能
							SolsavioFastAuth.getInstance().requestToken();
						}else{
							new GrSmsLoginDialog((Activity) this.context).show();
						}
					}
				}
			}
		}
	}



	private void logoutResult(int result) {
		if (SolsaVioCallBackListener.logoutListener != null) {
			SolsaVioCallBackListener.logoutListener.callback(result);
		}
	}
	
	private void privateKeyResult(PrivateKeyResult result){
		if(result != null){
			// On a non-null result, the device ID and private key are stored together; a null
			// result leaves both unchanged.
			GrBaseInfo.getInstance().setUdId(Util.getDeviceParams());
			GrBaseInfo.getInstance().setPrivateKey(result.getPri_k2());
		}
	}


	@Override
	public void onResponse(int what, Object obj) {
		switch (what) {
		case Constants.COIN_RATE:
			CoinInfo info = (CoinInfo) obj;
			// Only responses with ret equal to 1 are cached; any other result is dropped.
			if (info != null && info.getRet() == 1) {
				LogUtil.d("CoinInfo:" + info);
				SPUtil.setCoinInfo(info);
			}
			break;
		case Constants.PRIVATE_KEY:
			privateKeyResult((PrivateKeyResult)obj);
			break;
		case Constants.AUTO_LOGIN:
			DialogHelper.hideProgressDialog();
			loginResult((Integer) obj);
			break;
		case 10:
			historyLoginResult = (HistoryLoginResult) obj;
			historyLoginResult(historyLoginResult);
			break;
		case Constants.START_LOGIN:
			loginResult((Integer) obj);
			break;
		case Constants.LOGOUT:
			logoutResult((Integer) obj);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(int what, String msg) {
		// COIN_RATE failures are ignored, so any earlier cached rate stays, and pay requests it
		// again while none is cached. Login failures map to -100 and logout failures to -982.
		if (what != Constants.COIN_RATE) {
			switch (what) {
			case Constants.AUTO_LOGIN:
				DialogHelper.hideProgressDialog();
				loginResult(-100);
				break;
			case 10:
				historyLoginResult(null);
				break;
			case Constants.START_LOGIN:
				loginResult(-100);
				break;
			case Constants.LOGOUT:
				logoutResult(-982);
			default:
				break;
			}
		}
	}

	public void callbackLoginDialog(Activity context) {
		GrLoginControl.getInstance().createLoginDialog(context);
	}
}
