// Stand-in for the Toutiao AppLog SDK's InitConfig (not served by any registry); the switches have no
// effect here.
package com.bytedance.applog;

public class InitConfig {
    final String aid;
    final String channel;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setEnablePlay(boolean enable) {
    }

    public void setAutoStart(boolean enable) {
    }

    public void setAutoTrackEnabled(boolean enable) {
    }

    public void setImeiEnable(boolean enable) {
    }

    public void setLogEnable(boolean enable) {
    }

    public void setAndroidIdEnabled(boolean enable) {
    }

    public void setMacEnable(boolean enable) {
    }
}
