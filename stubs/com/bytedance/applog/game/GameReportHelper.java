// Stand-in for the Toutiao AppLog SDK's game events (not served by any registry): recorded in
// AppLog.EVENTS.
package com.bytedance.applog.game;

import com.bytedance.applog.AppLog;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.EVENTS.add("register:" + method + ":" + isSuccess);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, int amount) {
        AppLog.EVENTS.add("purchase:" + id + ":" + amount + ":" + isSuccess);
    }
}
