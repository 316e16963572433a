/*
 * Opens the customer-service dialog from the game's button and exercises its three entries. The
 * phone entry starts a dial intent with the stored number, or shows a toast once that number is
 * emptied. The solsavio_qq_kf entry shows an install toast until a package of the checked name is
 * installed, then loads the stored kfqq address in GrOnlineServiceDialog. The online entry starts
 * GrOnlineServiceActivity, whose page loads the stored address; loaded reads the URL from the web
 * view each page puts in gr_web_page_frame.
 */
package com.solsavio.sdk.dialog;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gr.xyydcsb.jyxy.R;
import com.solsavio.sdk.AppTestCase;
import com.solsavio.sdk.MainActivity;
import com.solsavio.sdk.activity.GrOnlineServiceActivity;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GrKeFuDialogTest extends AppTestCase {

    @Test
    public void phoneQQAndOnlineServiceEntries() {
        MainActivity activity = startGame().get();
        ShadowActivity started = shadowOf(activity);
        // The panel reads the number from preferences, so the test waits for init to store one
        // before opening it.
        waitFor("service phone", () -> !SPUtil.getString("solsavio_kfaddress_phonenum").isEmpty());
        press(activity, R.string.gr_main_customer);
        View panel = shown(GrKeFuDialog.class).getWindow().getDecorView();

        click(panel, activity.getString(R.string.solsavio_phone_kf));
        Intent dial = started.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        // No number known: a toast instead of the dialer
        SPUtil.share("solsavio_kfaddress_phonenum", "");
        click(panel, activity.getString(R.string.solsavio_phone_kf));
        // Null means the click queued no activity at all.
        assertNull(started.getNextStartedActivity());
        assertEquals(activity.getString(R.string.gr_coming_soon), ShadowToast.getTextOfLatestToast());

        // QQ: only with a QQ client installed, then its page in the SDK's web dialog
        click(panel, activity.getString(R.string.solsavio_qq_kf));
        assertEquals(activity.getString(R.string.gr_install_qq), ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing the package in Robolectric's package manager is enough to pass the entry's
        // installed check.
        shadowOf(activity.getPackageManager()).installPackage(qq);
        click(panel, activity.getString(R.string.solsavio_qq_kf));
        assertEquals(SPUtil.getString("solsavio_kfqqaddress_url"), loaded(shown(GrOnlineServiceDialog.class).getWindow().getDecorView()));

        click(panel, activity.getString(R.string.solsavio_online_kf));
        Intent online = started.getNextStartedActivity();
        assertEquals(GrOnlineServiceActivity.class.getName(), online.getComponent().getClassName());
        // The online service page loads the stored address
        GrOnlineServiceActivity page = Robolectric.buildActivity(GrOnlineServiceActivity.class, online).setup().get();
        assertEquals(SPUtil.getString("solsavio_kfaddress_url"), loaded(page.getWindow().getDecorView()));
    }

    private static String loaded(View page) {
        // The frame's first child is taken as the WebView, and the cast fails if something else
        // sits first.
        WebView web = (WebView) ((ViewGroup) page.findViewById(GrRUtil.id("gr_web_page_frame"))).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }
}
