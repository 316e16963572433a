// Stand-in for the Kuaishou TurboAgent SDK's config and its builder (not served by any registry).
package com.kwai.monitor.log;

import android.content.Context;

/**
 * create ignores its Context and setEnableDebug keeps nothing; the other setters fill the fields
 * TurboAgent.init reads.
 */
public class TurboConfig {
    String appId;
    String appName;
    String appChannel;

    public static class TurboConfigBuilder {
        private final TurboConfig config = new TurboConfig();

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            config.appChannel = appChannel;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean enable) {
            return this;
        }

        public TurboConfig build() {
            return config;
        }
    }
}
