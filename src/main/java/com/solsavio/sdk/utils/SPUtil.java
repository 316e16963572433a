package com.solsavio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solsavio.sdk.bean.CoinInfo;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;

/**
 * Typed key/value store in the SharedPreferences file "solsavio_sp" of the SDK's Application.
 */
public class SPUtil {

    private static SharedPreferences sp() {
        return GrSDK.getInstance().getApplication().getSharedPreferences("solsavio_sp", Context.MODE_PRIVATE);
    }

    public static void share(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * A null value removes the key, so getString gives "" again.
     */
    public static void share(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void share(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void share(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static boolean getBoolValue(String key) {
        return sp().getBoolean(key, false);
    }

    /**
     * Never null: "" when the key is absent.
     */
    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public static long getLong(String key) {
        return sp().getLong(key, 0);
    }

    public static void setCoinInfo(CoinInfo coinInfo) {
        share(Constants.GAME_COIN_EXCHANGE_RATE, coinInfo.getExchange_rate());
    }

    /**
     * Never null; its exchange rate stays null until setCoinInfo stored one.
     */
    public static CoinInfo getCoinInfo() {
        CoinInfo coinInfo = new CoinInfo();
        coinInfo.setExchange_rate(sp().getString(Constants.GAME_COIN_EXCHANGE_RATE, null));
        return coinInfo;
    }
}
