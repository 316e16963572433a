/*
 * Connects the GRCrash plugin interface to Bugly's CrashReport. initCrashReport builds a
 * UserStrategy and starts Bugly. It takes the app id from the SDK params, the channel from GrSDK,
 * and a version string of the form "<version>_<gameId>". The other methods only change which user
 * id later crashes carry: the player id on login, the stored device id on logout, and the oaid
 * when it is usable. The fallbacks rely on setDeviceID having run first, because imei stays null
 * until then.
 */
package com.gr.sdk.control;

import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.control.GrControlCenter;
import com.solsavio.sdk.pluginInterface.GRCrash;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.Util;
import com.tencent.bugly.crashreport.CrashReport;

public class BuglySDK implements GRCrash {
    /**
     * Created on the first getInstance call and then reused by every later caller.
     */
    private static BuglySDK mInstance;
    /**
     * Kept so that setOaid and logout can go back to the device id.
     */
    private String imei;

    public static BuglySDK getInstance() {
        if (mInstance == null) {
            mInstance = new BuglySDK();
        }
        return mInstance;
    }

    @Override
    public void setDeviceID(String imei) {
        this.imei = imei;
        CrashReport.setUserId(imei);
    }

    @Override
    public void setOaid(String oaId) {
        // A null oaid leaves whatever user id was set before unchanged.
        if (oaId == null) return;
        // an empty or placeholder oaid falls back to the imei
        if (oaId.equals("") || oaId.equals("_solsavio_") || oaId.equals("null_solsavio_null")) {
            CrashReport.setUserId(imei);
        } else {
            CrashReport.setUserId(oaId);
        }
    }

    @Override
    public void initCrashReport() {
        LogUtil.i("bugly init sdk");
        String appid = GrSDK.getInstance().getSDKParams().getString("Bugly_AppID");

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(GrSDK.getInstance().getApplication());
        strategy.setAppChannel(GrSDK.getInstance().getCurrChannel() + "");

        // If reading the metadata throws, gameId stays empty and the version ends in a bare "_".
        String gameId = "";
        try {
            gameId = Util.getIntFromMateData(GrSDK.getInstance().getApplication(), "SOLSAVIO_GAME_ID") + "";
        }catch (Exception e){
            e.printStackTrace();
        }
        strategy.setAppVersion(GrControlCenter.getInstance().getVersion()+"_"+gameId);

        strategy.setAppReportDelay(1000);
        // The false argument turns off Bugly's debug mode.
        CrashReport.initCrashReport(GrSDK.getInstance().getApplication(), appid, false, strategy);
        LogUtil.i("bugly init sdk end" + appid);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Returns false for every method name, so no optional method is reported as supported.
        return false;
    }

    @Override
    public void login(String playerID) {
        CrashReport.setUserId(playerID);
    }

    @Override
    public void logout() {
        // Back to the device id so later crashes are not tied to the logged-out player (Bugly ignores a null id).
        CrashReport.setUserId(imei);
    }
}
