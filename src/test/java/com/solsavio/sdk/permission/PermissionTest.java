/*
 * Checks the SDK's permission request from both sides under Robolectric, calling
 * grCheckSDKPermissions twice with the same activity and game callback. The first call runs while
 * nothing is granted: the test feeds a refusal into the one fragment the call added, then expects
 * the refused list to reach the game and the fragment to be gone. The second call runs after the
 * shadow application grants every wanted permission, and its result is checked straight away. The
 * grant must come after the refusal pass, or the first call would find nothing to ask for.
 */
package com.solsavio.sdk.permission;

import android.app.Fragment;
import android.content.pm.PackageManager;

import com.solsavio.sdk.AppTestCase;
import com.solsavio.sdk.GrAPI;
import com.solsavio.sdk.MainActivity;
import com.solsavio.sdk.common.GrConnectSDK;
import com.solsavio.sdk.common.GrSDKCallBack;
import com.solsavio.sdk.utils.CheckPermissionUtil;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PermissionTest extends AppTestCase {

    @Test
    public void deniedThenGrantedPermissionsReachTheGame() {
        MainActivity activity = startGame().get();
        GrSDKCallBack game = GrConnectSDK.getInstance().getCallBackListener();
        // The expected callback strings and the length of the refusal array both come from this
        // list, so the test follows whatever permissions the util returns.
        List<String> wanted = CheckPermissionUtil.getPermissions();
        assertTrue(wanted.contains("android.permission.WRITE_EXTERNAL_STORAGE"));

        // Not granted yet: a headless fragment asks; the player refuses
        GrAPI.getInstance().grCheckSDKPermissions(activity, game);
        // Fragment transactions commit on the main looper, so it is run before the fragments are
        // counted.
        shadowOf(getMainLooper()).idle();
        List<Fragment> fragments = activity.getFragmentManager().getFragments();
        assertEquals(1, fragments.size());
        // Holds one DENIED entry per wanted permission, so grantResults lines up index by index
        // with the permissions array passed beside it.
        int[] refused = new int[wanted.size()];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        fragments.get(0).onRequestPermissionsResult(10027, wanted.toArray(new String[0]), refused);
        assertTrue(game().toString(), game().contains("game onDenied:" + wanted));
        assertFalse(game().contains("game onPermissionsResult:-270"));
        // The fragment is removed through another queued transaction, so the looper must run again
        // before the list can be empty.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().getFragments().isEmpty());

        // Granted: the answer comes at once, followed by -270
        shadowOf(activity.getApplication()).grantPermissions(wanted.toArray(new String[0]));
        GrAPI.getInstance().grCheckSDKPermissions(activity, game);
        assertTrue(game().toString(), game().contains("game onGranted:" + wanted));
        assertTrue(game().contains("game onPermissionsResult:-270"));
    }
}
