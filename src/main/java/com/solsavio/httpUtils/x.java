package com.solsavio.httpUtils;

import android.app.Application;

/**
 * Entry of the HTTP layer (XUtilsManager does the requests).
 */
public class x {

    public static class Ext {

        private static Application application;

        public static void init(Application app) {
            application = app;
        }
    }
}
