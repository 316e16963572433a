/*
 * Checks the update check that runs on login, using update_version "9.9" from the test server.
 * With update_force "1", pressing login must show an update dialog whose negative button is
 * hidden. It must also store 2 under the update-state key and leave no login in progress. With
 * force turned off, the same version comes as an optional update: accepting it lets the login
 * dialog appear and starts the apk download service. Robolectric does not run that service, so the
 * test runs it itself and waits for it to stop. The finally block resets both server keys so a
 * failed assertion does not leak them.
 */
package com.solsavio.sdk.update;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.gr.xyydcsb.jyxy.R;
import com.solsavio.sdk.AppTestCase;
import com.solsavio.sdk.MainActivity;
import com.solsavio.sdk.common.GrConnectSDK;
import com.solsavio.sdk.dialog.GrLoginDialog;
import com.solsavio.sdk.service.GrVersionUpdateService;
import com.solsavio.sdk.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class GrCheckUpdateTest extends AppTestCase {

    @Test
    public void forcedUpdateStopsLoginAndAnOptionalOneDownloads() {
        MainActivity activity = startGame().get();
        server.set("update_version", "9.9");
        server.set("update_force", "1");
        try {
            press(activity, R.string.gr_main_login);
            AlertDialog forced = updateDialog();
            assertEquals(2, SPUtil.getInt("solsavio_sdkversion_update_state"));
            // A hidden negative button leaves the player no way to decline a forced update.
            assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            assertFalse(GrConnectSDK.getInstance().isLoggingIn());
            forced.dismiss();

            server.set("update_force", "0");
            pass(800);
            press(activity, R.string.gr_main_login);
            updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shown(GrLoginDialog.class);
            // Robolectric only records started services, so the intent is taken here and the
            // service is built from it by hand.
            Intent download = shadowOf(activity).getNextStartedService();
            assertEquals("game_9.9.apk", download.getStringExtra("name"));
            // The expected file path joins the intent's "sdCardPath" extra with the same name the
            // intent carries.
            File apk = new File(download.getStringExtra("sdCardPath"), "game_9.9.apk");
            GrVersionUpdateService service = Robolectric.buildService(GrVersionUpdateService.class, download).create().startCommand(0, 7).get();
            // The start id 7 given to startCommand is the one stopSelfResult must report, which
            // marks this run's own finish.
            waitFor("update stopped", () -> shadowOf(service).getStopSelfResultId() == 7);
            assertEquals(65536, apk.length());
        } finally {
            server.set("update_version", "");
            server.set("update_force", "0");
        }
    }

    private static AlertDialog updateDialog() {
        // The dialog can appear only after the server answers, so the check polls until the latest
        // dialog is showing.
        waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Runs work still queued on the main looper before callers read the dialog's buttons.
        shadowOf(getMainLooper()).idle();
        return dialog;
    }
}
