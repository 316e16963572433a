/*
 * Checks what starting the game sets off: the init callback with code 0, the private key, the
 * customer-service info, two stored rules, and an activate request to /tongji.php carrying the app
 * and agent IDs. Each of these is awaited rather than asserted at once, because the requests
 * finish asynchronously. With the server's activate setting at 0, the game hears -3 instead.
 */
package com.solsavio.sdk.common;

import com.solsavio.sdk.AppTestCase;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.utils.SPUtil;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InitTest extends AppTestCase {

    @Test
    public void initFetchesKeyServiceInfoRulesAndActivates() {
        // Counting first makes get(activations) the request sent by this start and not one from an
        // earlier test.
        int activations = server.recorded("/tongji.php").size();
        startGame();
        assertTrue(game().toString(), game().contains("game onInitResult:0"));
        waitFor("private key", () -> GrBaseInfo.getInstance().getPrivateKey() != null);
        waitFor("customer service", () -> GrSDK.getInstance().getCustomerBean() != null);
        assertEquals("400-000-0000", GrSDK.getInstance().getCustomerBean().getPhonenum());
        assertEquals("400-000-0000", SPUtil.getString("solsavio_kfaddress_phonenum"));
        waitFor("protocol rule", () -> SPUtil.getBoolValue("REGISTER_PROTOCOL_STATE"));
        waitFor("gift rule", () -> SPUtil.getBoolValue("GAME_BIND_PHONE_GIFT_RULE"));
        waitFor("activation", () -> server.recorded("/tongji.php").size() > activations);
        Map<String, String> activation = server.recorded("/tongji.php").get(activations);
        assertEquals("activate", activation.get("do"));
        assertEquals("1001", activation.get("appid"));
        assertEquals("1", activation.get("agentid"));
    }

    @Test
    public void refusedActivationReportsInitFailure() {
        server.set("activate", "0");
        try {
            startGame();
            waitForGame("game onInitResult:-3");
        } finally {
            server.set("activate", "1");
        }
    }
}
