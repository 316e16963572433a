// Stand-in for the UC / Alibaba Gism SDK (not served by any registry): records the calls in EVENTS so
// a test can see what this tracker received.
package com.gism.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GismSDK {
    public static final List<String> EVENTS = new CopyOnWriteArrayList<String>();

    public static void init(GismConfig config) {
        EVENTS.add("init:" + config.appID + ":" + config.appName + ":" + config.appChannel);
    }

    public static void onEvent(GismEvent event) {
        EVENTS.add(event.text);
    }
}
