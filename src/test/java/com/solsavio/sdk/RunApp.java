package com.solsavio.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start command (README), not part of the test run: the backend stand-in, then the
 * app from its launcher (Application, SplashActivity, MainActivity) under Robolectric, printing the
 * SDK's log and the game callbacks. -Dpress=label,label presses MainActivity's buttons in turn.
 */
public class RunApp extends AppTestCase {

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        // Prints Robolectric's log to stdout.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, since nobody answers a permission prompt here.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the manifest's launch intent rather than being named here.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Intents without a component are skipped. If none has one, MainActivity is built with a
        // null intent.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Any game callback ends the wait, whatever its result.
        waitFor("init result", () -> !game().isEmpty());
        // An empty property splits into one empty label, which is skipped below.
        for (String label : System.getProperty("press", "").split(",")) {
            if (!label.isEmpty()) {
                pass(1000);
                click(game.getWindow().getDecorView(), label);
                // 30 rounds of 100 ms of fake time plus 100 ms of real time, about 3 s for each
                // press.
                for (int i = 0; i < 30; i++) {
                    // replies come over HTTP in real time
                    pass(100);
                    Thread.sleep(100);
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                System.out.println("pressed " + label + ", showing: " + (dialog != null && dialog.isShowing() ? dialog.getClass().getSimpleName() : "no dialog"));
            }
        }
        System.out.println("game callbacks: " + game());
    }
}
