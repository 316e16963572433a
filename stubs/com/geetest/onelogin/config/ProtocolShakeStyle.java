// Stand-in for the Geetest OneLogin SDK's protocol shake style (not served by any registry).
package com.geetest.onelogin.config;

public enum ProtocolShakeStyle {
    SHAKE_HORIZONTAL
}
