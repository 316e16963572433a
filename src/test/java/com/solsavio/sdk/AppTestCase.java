/*
 * Shared base for the Robolectric tests. A per-class setup starts the backend and installs the
 * keystore. Static helpers drive MainActivity and its dialogs, polling the main looper until log
 * lines, dialogs or server state appear. After each test, a step waits for requests in flight and
 * then nulls the static fields of a fixed list of SDK classes. Tests call useChannel before
 * startGame, move through screens with press, shown and click, and read outcomes from game(),
 * which filters the SolsavioSDK log.
 */
package com.solsavio.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gr.xyydcsb.jyxy.R;
import com.solsavio.gamesdk.dialog.GrSmsLoginDialog;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.utils.SolsaVioThreadManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Base of the tests: the backend stand-in and the keystore stand-in serve the whole run; the SDK's singletons are dropped
 * after each test, so the next test's Application starts the SDK afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Started once per test class; tests that change its switches set them back themselves.
     */
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
        TestKeyStore.install();
    }

    /** Runs the main looper (and the fake clock) until the condition holds; HTTP replies come from worker threads. */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        // The limit is 15 seconds of real time. Each round sleeps at least 5 ms and moves looper
        // time by 10 ms, so a wait runs at most about 3000 rounds, or 30 seconds of looper time.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        try {
            // The condition is checked first, so a condition that already holds returns without
            // idling.
            while (!condition.call()) {
                if (System.nanoTime() > end) {
                    // fail throws an AssertionError, which the catch below does not take, so the
                    // timeout message passes through unchanged.
                    fail("timed out waiting for " + what);
                }
                shadowOf(getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
                // The real sleep gives worker threads time to post their HTTP replies to the
                // looper.
                Thread.sleep(5);
            }
        } catch (Exception e) {
            // Exceptions thrown by the condition, and interruption of the sleep, surface as a
            // failed test.
            throw new AssertionError(e);
        }
    }

    /** Lets time pass on the main looper (debounce windows, timers). */
    protected static void pass(long millis) {
        shadowOf(getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** The game's callbacks as MainActivity logs them, e.g. "game onInitResult:0". */
    protected static List<String> game() {
        // Keeps only "game " messages, in log order, so callers can count repeats and see the
        // order.
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SolsavioSDK")) {
            if (item.msg.startsWith("game ")) {
                out.add(item.msg);
            }
        }
        return out;
    }

    protected static void waitForGame(final String callback) {
        waitFor(callback, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches the whole line exactly, so the callback text must include its argument.
                return game().contains(callback);
            }
        });
    }

    /** Selects the login path before the game starts: 0 in-house, any other channel third-party. */
    protected static void useChannel(int channel) {
        // GR_Channel is stored before setLoginType runs; both must come before startGame.
        GrSDK.getInstance().getSDKParams().put("GR_Channel", String.valueOf(channel));
        GrBaseInfo.getInstance().setLoginType();
    }

    /** Starts the game's MainActivity and waits for the init result. */
    protected static ActivityController<MainActivity> startGame() {
        // setup takes the activity through create, start and resume.
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("init result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Either init result ends the wait; the test itself must check which one came.
                return game().contains("game onInitResult:0") || game().contains("game onInitResult:-3");
            }
        });
        return game;
    }

    /** Presses MainActivity's button with that label. */
    protected static void press(Activity activity, int label) {
        // The label comes from the activity's resources, and the button's text must match it in
        // full.
        click(activity.getWindow().getDecorView(), activity.getString(label));
    }

    /** Clicks the view of the given text below root. */
    protected static void click(View root, String text) {
        // A missing view fails the test; the idle afterwards runs whatever the click posted.
        View view = find(root, text);
        if (view == null) {
            fail("no view with text " + text);
        }
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static View find(View root, String text) {
        // contentEquals compares characters, so styled text still matches; the search is
        // depth-first and returns the first match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Dialog> T shown(final Class<T> type) {
        waitFor(type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the most recent dialog counts, so if a later dialog opens, the wait times
                // out even while the wanted one is still showing.
                Dialog d = ShadowDialog.getLatestDialog();
                return type.isInstance(d) && d.isShowing();
            }
        });
        // Returns the latest dialog as read again after the wait, which is the one the condition
        // matched.
        return (T) ShadowDialog.getLatestDialog();
    }

    /** Runs the tap that asks for an SMS code; returns the code the server sent once the screen has its reply. */
    protected static String smsCode(final String phone, Runnable ask) {
        // The code from before the tap is kept, so an older code for this phone is not taken as
        // the new one.
        final String before = server.lastSmsCode(phone);
        ask.run();
        waitFor("sms code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String code = server.lastSmsCode(phone);
                // The wait also requires no progress dialog, so the screen has handled the reply
                // before the code is typed.
                return code != null && !code.equals(before) && !busy();
            }
        });
        return server.lastSmsCode(phone);
    }

    /** A progress dialog is up: a request of the screen is still in flight. */
    protected static boolean busy() {
        // Every dialog in the shown list is checked, and only one still showing counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Logs in on the platform path with an SMS code, as a new device does (the one-key login falls back to SMS). */
    protected static void smsLogin(Activity game, String phone) {
        press(game, R.string.gr_main_login);
        final GrSmsLoginDialog sms = shown(GrSmsLoginDialog.class);
        ((EditText) sms.findViewById(GrR.id.gr_register_phone_dialog)).setText(phone);
        String code = smsCode(phone, new Runnable() {
            @Override
            public void run() {
                sms.findViewById(GrR.id.gr_getcode_register_dialog).performClick();
            }
        });
        ((EditText) sms.findViewById(GrR.id.gr_code_register_dialog)).setText(code);
        ((CheckBox) sms.findViewById(GrR.id.gr_cbox_register_agreement)).setChecked(true);
        sms.findViewById(GrR.id.gr_account_register_log_dialog).performClick();
        // The login counts as done only when the game's result carries this phone number.
        waitForGame("game onLoginResult:" + phone);
    }

    /** Runs an action that must end the process with System.exit(0), stopping the exit itself. */
    protected static void expectExit(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        // This manager allows every permission and only blocks exit, by throwing with the status
        // in the message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // fail throws an AssertionError, not a SecurityException, so a missing exit is not
            // swallowed by the catch.
            fail("System.exit was not called");
        } catch (SecurityException expected) {
            // The message check proves the status was 0; any other status fails.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The previous manager is restored even when the test fails.
            System.setSecurityManager(previous);
        }
    }

    /** Drops every singleton of the program, so the next test starts it as a new process would. */
    @After
    public void dropSingletons() throws Exception {
        // Replies still in flight are handled now, not in the next test's main looper
        final ThreadPoolExecutor requests = (ThreadPoolExecutor) SolsaVioThreadManager.THREAD_POOL_EXECUTOR;
        // Waits until no pool thread is running and the looper has no pending work.
        waitFor("requests in flight", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return requests.getActiveCount() == 0 && shadowOf(getMainLooper()).isIdle();
            }
        });
        for (String name : SINGLETONS) {
            Class<?> type = Class.forName(name);
            for (Field field : type.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Only static, non-final, non-primitive fields are nulled; final fields and
                // primitives such as the long lastClickTime keep their values.
                if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // Reset by hand to 0 as the next test's start value.
        GrAPI.GETORDER_STATU = 0;
        // lastClickTime is a long, which the loop skips, so it is set back to 0 here.
        Field click = Class.forName("com.solsavio.sdk.utils.Util").getDeclaredField("lastClickTime");
        click.setAccessible(true);
        click.setLong(null, 0);
    }

    /**
     * The classes whose static fields the loop clears; a class not listed keeps its state into the
     * next test, and a wrong name makes Class.forName throw and fails the step.
     */
    private static final String[] SINGLETONS = {
            "com.solsavio.sdk.GrAPI", "com.solsavio.sdk.BaseApi", "com.solsavio.sdk.UserApi",
            "com.solsavio.sdk.common.GrSDK", "com.solsavio.sdk.common.GrConnectSDK",
            "com.solsavio.sdk.common.BaseConnectSDK", "com.solsavio.sdk.common.GrPluginFactory",
            "com.solsavio.sdk.bean.GrBaseInfo", "com.solsavio.sdk.control.GrControlCenter",
            "com.solsavio.sdk.utils.UiMessageUtils", "com.solsavio.sdk.utils.DialogHelper",
            "com.solsavio.sdk.floatView.GrFloatView", "com.solsavio.sdk.floatView.GrFloatViewOntouch",
            "com.solsavio.sdk.interfaces.SolsaVioCallBackListener",
            "com.solsavio.sdk.plugin.SolsavioUser", "com.solsavio.sdk.plugin.SolsavioPay",
            "com.solsavio.sdk.plugin.SolsavioControl", "com.solsavio.sdk.plugin.SolsavioCrash",
            "com.solsavio.sdk.plugin.SolsavioAddictionCheck", "com.solsavio.sdk.plugin.SolsavioFastAuth",
            "com.solsavio.sdk.plugin.SolsavioIM", "com.solsavio.sdk.plugin.SolsavioMSAID",
            "com.solsavio.sdk.dialog.GrLoginDialog", "com.solsavio.sdk.dialog.GrHomeDialog",
            "com.solsavio.sdk.dialog.GrFloatMenuDialog", "com.solsavio.sdk.dialog.GrKeFuDialog",
            "com.solsavio.sdk.dialog.GrBindingPhoneDialog", "com.solsavio.sdk.dialog.GrChangePwdDialog",
            "com.solsavio.sdk.dialog.GrActiveCodeDialog", "com.solsavio.sdk.dialog.GrGiftDialog",
            "com.solsavio.sdk.dialog.GrMsgDialog", "com.solsavio.sdk.dialog.GrRedPacketDialog",
            "com.solsavio.sdk.dialog.GrTipsContentDialog", "com.solsavio.sdk.dialog.GrBindPhoneGiftTipsDialog",
            "com.solsavio.sdk.update.GrCheckUpdate", "com.solsavio.sdk.utils.HandlerUtil",
            "com.solsavio.gamesdk.GrPlatform", "com.solsavio.gamesdk.control.GrControlCenter",
            "com.solsavio.gamesdk.control.GrLoginControl", "com.solsavio.gamesdk.utils.GrBaseUtil",
            "com.solsavio.gamesdk.dialog.GrSelectAccountDialog", "com.solsavio.gamesdk.rpfloatview.GrRPFloatView",
            "com.gr.sdk.control.SolsavioSDK", "com.gr.sdk.control.SDKControl", "com.gr.sdk.control.OneKeySDK",
            "com.gr.sdk.control.BuglySDK", "com.gr.sdk.addictioncheck.GrAddictionCheckTask",
            "com.gr.sdk.addictioncheck.popupwindow.GrAgeWarnView",
    };
}
