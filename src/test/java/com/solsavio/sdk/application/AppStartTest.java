/*
 * Checks start-up against the application object Robolectric already created. The tests cover what
 * GrSDK holds after that start, the splash screen's order of permission request then game launch,
 * and the plugin factory and SolsavioUser with and without a readable plugin table. The last test
 * checks when attach clears GrSDK's backup-domain flag.
 */
package com.solsavio.sdk.application;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;

import com.solsavio.sdk.AppTestCase;
import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.MainActivity;
import com.solsavio.sdk.SplashActivity;
import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.plugin.SolsavioFastAuth;
import com.solsavio.sdk.plugin.SolsavioUser;
import com.solsavio.sdk.utils.CheckPermissionUtil;
import com.solsavio.sdk.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends AppTestCase {

    @Test
    public void applicationLoadsTheConfig() {
        GrSDK sdk = GrSDK.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), sdk.getApplication());
        assertSame(RuntimeEnvironment.getApplication(), GrPlatformApplication.getApp());
        // The domain points at a localhost port, and the app ID reads back as 1001.
        assertTrue(sdk.getDomain().startsWith("http://localhost:"));
        assertEquals(1001, sdk.getAppID());
    }

    @Test
    public void splashFallsBackWithoutX5AndOpensTheGame() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The permission request goes out first; the X5 fallback then opens the game.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash.get()).getNextStartedActivity().getAction());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // the player grants the permissions: X5 init runs again, but the game is open already
        String[] wanted = CheckPermissionUtil.getPermissions().toArray(new String[0]);
        // An all-zero result array reports every permission as granted, since
        // PackageManager.PERMISSION_GRANTED is 0.
        splash.get().getFragmentManager().getFragments().get(0).onRequestPermissionsResult(10027, wanted, new int[wanted.length]);
        // Idling the main looper runs whatever the result posted, so the following null proves no
        // second game launch was queued.
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void pluginTableAndApplicationProxiesLoad() {
        // The fast-auth plugin 15 was created by the com.gr.sdk.SolsavioApplication proxy at app create
        assertTrue(SolsavioFastAuth.getInstance().initSDK());
        GrPluginFactory factory = GrPluginFactory.getInstance();
        // An unknown plugin type and an unknown class name both give null rather than an
        // exception.
        assertNull(factory.initPlugin(7));
        assertNull(factory.initPluginWithoutActivity("com.gr.sdk.NoSuchPlugin"));
        SolsavioUser.getInstance().init();
        assertTrue(SolsavioUser.getInstance().isSupport("exit"));
        // Without a readable plugin table the user wrapper falls back to its default, which supports nothing
        factory.loadPluginInfo(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            // getAssets throws, so loadPluginInfo cannot read the table, and the test passes only
            // if that exception stays inside loadPluginInfo.
            @Override
            public AssetManager getAssets() {
                throw new IllegalStateException("no assets");
            }
        });
        // init runs again after the reload, so SolsavioUser rereads the now-missing table.
        SolsavioUser.getInstance().init();
        assertFalse(SolsavioUser.getInstance().isSupport("exit"));
    }

    @Test
    public void attachResetsOnlyAnExpiredDomainBackup() {
        GrPlatformApplication app = GrPlatformApplication.getApp();
        GrSDK sdk = GrSDK.getInstance();
        // The flag is set by hand so the two attach calls show whether attach clears it.
        sdk.setBackup(true);
        BaseApi.getInstance().grOnAppAttachBaseContext(app, app.getBaseContext());
        assertTrue(sdk.getBackup());
        // The stored time is now minus the allowed span minus 1000 ms. For a span of T ms, now
        // minus stored is T + 1000, which is over T, so the backup counts as expired and the next
        // attach clears the flag.
        SPUtil.share("SOLSAVIO_LAST_TIME_BACKUP", System.currentTimeMillis() - sdk.getSolsavioBackupTime() - 1000);
        BaseApi.getInstance().grOnAppAttachBaseContext(app, app.getBaseContext());
        assertFalse(sdk.getBackup());
    }
}
