/*
 * Robolectric tests that the tracker chosen by SOLSAVIO_INIT_SDK_TYPE gets the events: 1 AppLog, 3
 * TurboAgent, 4 BaiduAction, 5 GismSDK, and with no type none of the five lists gets anything.
 * Each test clears the static EVENTS lists and reruns the Application proxy through appCreate,
 * starts the game on channel 2, replays a new user's login and a paid-order reply through
 * loginAndReport, and compares the recorded strings.
 */
package com.gr.sdk.control;

import com.baidu.mobads.action.BaiduAction;
import com.bytedance.applog.AppLog;
import com.gism.sdk.GismSDK;
import com.gr.sdk.SolsavioApplication;
import com.gr.xyydcsb.jyxy.R;
import com.kwai.monitor.log.TurboAgent;
import com.qq.gdt.action.GDTAction;
import com.solsavio.sdk.AppTestCase;
import com.solsavio.sdk.MainActivity;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.common.GrSDK;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Media events and the register / pay / retention reports reach the tracker SOLSAVIO_INIT_SDK_TYPE selects (GDT: SolsavioSDKTest). */
public class SDKControlTest extends AppTestCase {

    @Test
    public void toutiaoStartsWithTheGameAndGetsMediaEvents() {
        appCreate(1);
        // With type 1 nothing is recorded at Application create; AppLog's init entry comes with
        // the game start.
        assertTrue(AppLog.EVENTS.isEmpty());
        MainActivity game = startThirdParty().get();
        press(game, R.string.gr_main_media_event);
        // Run twice: register and the pay retention event must still appear once each, while
        // purchase need only appear.
        loginAndReport();
        loginAndReport();
        List<String> events = AppLog.EVENTS;
        assertEquals("init:1001:acme", events.get(0));
        assertTrue(events.toString(), events.contains("enter_game:{}"));
        assertEquals(events.toString(), 1, Collections.frequency(events, "register:Acme-u1:true"));
        assertEquals(events.toString(), 1, Collections.frequency(events, "pay_another_day_open:{\"day\":\"1\"}"));
        assertTrue(events.toString(), events.contains("purchase:o1:6:true"));
    }

    @Test
    public void kuaishouFollowsThePages() {
        appCreate(3);
        ActivityController<MainActivity> game = startThirdParty();
        loginAndReport();
        game.pause();
        // Order: init, the page resume from starting the game, register and pay from
        // loginAndReport, then the pause from game.pause(); pay_amount 6 appears as 6.0.
        assertEquals(Arrays.asList("init:1001:jyxy:1", "onPageResume", "register", "pay:6.0", "onPagePause"), TurboAgent.EVENTS);
    }

    @Test
    public void baiduStartsWithTheApplicationAndReportsInFen() {
        appCreate(4);
        // Type 4 starts at Application create and records privacy -1; starting the game adds
        // privacy 1 and the READ_PHONE_STATE permission result.
        assertEquals(Arrays.asList("init:1001", "privacy:-1"), BaiduAction.EVENTS);
        startThirdParty();
        loginAndReport();
        // The pay_amount of 6 arrives as 600, in fen.
        assertEquals(Arrays.asList("init:1001", "privacy:-1", "privacy:1",
                "permissions:[android.permission.READ_PHONE_STATE][0]", "REGISTER",
                "PURCHASE:{\"purchase_money\":600}"), BaiduAction.EVENTS);
    }

    @Test
    public void gismStartsWithTheApplication() {
        appCreate(5);
        assertEquals(Arrays.asList("init:1001:jyxy:1"), GismSDK.EVENTS);
        startThirdParty();
        loginAndReport();
        assertEquals(Arrays.asList("init:1001:jyxy:1", "register:success=true:type=mobile",
                "pay:success=true:amount=6.0"), GismSDK.EVENTS);
    }

    @Test
    public void noTypeInTheConfigStartsNoTracker() {
        appCreate(0);
        // appCreate(0) ran the proxy with "0"; setting null and running the proxy again also
        // covers a missing value.
        GrSDK.getInstance().getSDKParams().put("SOLSAVIO_INIT_SDK_TYPE", null);
        new SolsavioApplication().onProxyCreate();
        startThirdParty();
        loginAndReport();
        assertEquals("[[], [], [], [], []]", Arrays.asList(AppLog.EVENTS, GDTAction.EVENTS, TurboAgent.EVENTS, BaiduAction.EVENTS, GismSDK.EVENTS).toString());
    }

    /** The Application proxy reads the type at create, so it runs again once the type is set. */
    private static void appCreate(int type) {
        for (List<String> events : Arrays.asList(AppLog.EVENTS, GDTAction.EVENTS, TurboAgent.EVENTS, BaiduAction.EVENTS, GismSDK.EVENTS)) {
            events.clear();
        }
        GrSDK.getInstance().getSDKParams().put("SOLSAVIO_INIT_SDK_TYPE", String.valueOf(type));
        new SolsavioApplication().onProxyCreate();
    }

    private static ActivityController<MainActivity> startThirdParty() {
        useChannel(2);
        return startGame();
    }

    /** A new user's game token (register, retention), then the server's report of a paid order. */
    private static void loginAndReport() {
        GrTokenBean token = new GrTokenBean();
        token.setIsReg(1);
        token.setUsername("u1");
        SolsavioSDK.getInstance().loginAuthResultSDK(token);
        // The body carries code 1, order o1 and pay_amount 6, which the trackers record as
        // purchase:o1:6, pay:6.0 and 600.
        SDKControl.getInstance().onResponse(800001, "{\"code\":1,\"msg\":\"ok\",\"order_id\":\"o1\",\"ori_order_id\":\"o1\",\"pay_amount\":6}");
    }
}
