package com.solsavio.sdk.application;

import android.content.Intent;

import com.solsavio.sdk.AppTestCase;
import com.solsavio.sdk.MainActivity;
import com.solsavio.sdk.SplashActivity;
import com.solsavio.sdk.common.GrSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends AppTestCase {

    @Test
    public void applicationLoadsTheConfig() {
        GrSDK sdk = GrSDK.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), sdk.getApplication());
        assertSame(RuntimeEnvironment.getApplication(), GrPlatformApplication.getApp());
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
    }
}
