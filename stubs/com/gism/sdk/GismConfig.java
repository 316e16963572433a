// Stand-in for the Gism SDK's config and its builder (not served by any registry).
package com.gism.sdk;

import android.app.Application;

/**
 * newBuilder ignores its Application; each setter writes a field that GismSDK.init reads.
 */
public class GismConfig {
    String appID;
    String appName;
    String appChannel;

    public static Builder newBuilder(Application application) {
        return new Builder();
    }

    public static class Builder {
        private final GismConfig config = new GismConfig();

        public Builder appID(String appID) {
            config.appID = appID;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder appChannel(String appChannel) {
            config.appChannel = appChannel;
            return this;
        }

        public GismConfig build() {
            return config;
        }
    }
}
