// Stand-in for the Kuaishou TurboAgent monitor SDK (not served by any registry): records the calls in
// EVENTS so a test can see what this tracker received.
package com.kwai.monitor.log;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TurboAgent {
    public static final List<String> EVENTS = new CopyOnWriteArrayList<String>();

    public static void init(TurboConfig config) {
        EVENTS.add("init:" + config.appId + ":" + config.appName + ":" + config.appChannel);
    }

    public static void onRegister() {
        EVENTS.add("register");
    }

    public static void onPay(double amount) {
        EVENTS.add("pay:" + amount);
    }

    public static void onPagePause(Activity activity) {
        EVENTS.add("onPagePause");
    }

    public static void onPageResume(Activity activity) {
        EVENTS.add("onPageResume");
    }
}
