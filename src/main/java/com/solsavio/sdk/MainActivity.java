/*
 * Builds a vertical column of buttons, one per entry of LABELS, and routes each tap by its
 * position to onButton, which makes the matching GrAPI call. onCreate registers a GrSDKCallBack
 * through grInitSDK, and every handler of that callback only logs what the SDK reports. onCreate
 * then forwards the create event through grOnCreate. Every other lifecycle, result and permission
 * override calls its super method first and then the GrAPI method of the same name, so the SDK
 * receives the same sequence of events as the Activity.
 */
package com.solsavio.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gr.xyydcsb.jyxy.R;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrSDKCallBack;
import com.solsavio.sdk.utils.LogUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the game: initialises the SDK, forwards its lifecycle and offers the game's calls as buttons.
 */
public class MainActivity extends Activity {

    /**
     * The position in this array is the case number that onButton switches on. Inserting or
     * reordering a label therefore means renumbering the cases to match.
     */
    private static final int[] LABELS = {R.string.gr_main_login, R.string.gr_main_pay, R.string.gr_main_submit_role,
            R.string.gr_main_account, R.string.gr_main_customer, R.string.gr_main_media_event,
            R.string.gr_main_logout, R.string.gr_main_exit};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < LABELS.length; i++) {
            // The listener needs a final copy of the loop counter to capture. Each button keeps
            // its own index: the third button passes 2 and submits role data.
            final int index = i;
            Button button = new Button(this);
            button.setText(LABELS[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButton(index);
                }
            });
            layout.addView(button);
        }
        setContentView(layout);

        // grInitSDK is called before grOnCreate, so initialisation has already been requested with
        // this callback when the SDK receives the create event.
        GrAPI.getInstance().grInitSDK(this, new GrSDKCallBack() {
            @Override
            public void onInitResult(int code) {
                LogUtil.i("game onInitResult:" + code);
            }

            @Override
            public void onInitUserPluginResult(int code) {
                LogUtil.i("game onInitUserPluginResult:" + code);
            }

            @Override
            public void onLoginResult(GrTokenBean token) {
                // token is used without a null check, so this handler relies on the SDK passing a
                // token.
                LogUtil.i("game onLoginResult:" + token.getUsername());
            }

            @Override
            public void onLoginCancel() {
                LogUtil.i("game onLoginCancel");
            }

            @Override
            public void onLogoutResult(int code) {
                LogUtil.i("game onLogoutResult:" + code);
            }

            @Override
            public void onPayResult(int code) {
                LogUtil.i("game onPayResult:" + code);
            }

            @Override
            public void onExit() {
                LogUtil.i("game onExit");
            }

            @Override
            public void onGranted(int requestCode, List<String> permissions, boolean isAll) {
                LogUtil.i("game onGranted:" + permissions);
            }

            @Override
            public void onDenied(int requestCode, List<String> permissions, boolean isNever) {
                LogUtil.i("game onDenied:" + permissions);
            }

            @Override
            public void onPermissionsResult(int code) {
                LogUtil.i("game onPermissionsResult:" + code);
            }
        });
        // The saved state is forwarded as received, so it is null on a fresh start and a Bundle
        // when the Activity is recreated.
        GrAPI.getInstance().grOnCreate(savedInstanceState);
    }

    /**
     * Turns a button index into one SDK call. Indexes 0 to 6 each have their own case. With the
     * eight labels, only index 7 reaches default and exits.
     */
    private void onButton(int index) {
        switch (index) {
            case 0:
                GrAPI.getInstance().grLogin(this);
                break;
            case 1:
                GrPayParams params = new GrPayParams();
                // The order id is cp followed by the current epoch milliseconds, so each tap
                // normally produces a new id. Two taps within the same millisecond would produce
                // the same id.
                params.setOrderID("cp" + System.currentTimeMillis());
                params.setPrice(6);
                params.setProductId("1");
                params.setProductName(getString(R.string.gr_main_product_name));
                params.setProductDesc(getString(R.string.gr_main_product_desc));
                params.setBuyNum(1);
                params.setServerId("1");
                params.setServerName("s1");
                params.setRoleId("1001");
                params.setRoleName("role1001");
                params.setRoleLevel("1");
                params.setVip("0");
                GrAPI.getInstance().grPay(this, params);
                break;
            case 2:
                // Role creation time is passed in seconds: the millisecond clock divided by 1000
                // with integer division, so 1,234,567 ms becomes 1234.
                GrAPI.getInstance().grSubmitExtendData(this, new GrUserExtraData()
                        .setDataType(GrUserExtraData.TYPE_ENTER_GAME)
                        .setServerID("1")
                        .setServerName("s1")
                        .setRoleID("1001")
                        .setRoleName("role1001")
                        .setRoleLevel("1")
                        .setRoleCreateTime(System.currentTimeMillis() / 1000));
                break;
            case 3:
                GrAPI.getInstance().grShowAccountDialog(this);
                break;
            case 4:
                GrAPI.getInstance().grShowCustomerDialog(this);
                break;
            case 5:
                // The event name is sent with an empty JSON object, which means no extra
                // properties.
                GrAPI.getInstance().grSubmitMediaEvent("enter_game", new JSONObject());
                break;
            case 6:
                GrAPI.getInstance().grLogout(this);
                break;
            default:
                GrAPI.getInstance().grExit(this);
                break;
        }
    }

    /**
     * super runs before the SDK hook here and in the overrides below, so the SDK sees the Activity
     * already in its new state.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GrAPI.getInstance().grOnStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GrAPI.getInstance().grOnRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GrAPI.getInstance().grOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GrAPI.getInstance().grOnPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GrAPI.getInstance().grOnStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GrAPI.getInstance().grOnDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GrAPI.getInstance().grOnNewIntent(intent);
    }

    /**
     * The Activity is passed along with the result. Results of anything the SDK starts for result
     * reach the SDK only through this forward.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GrAPI.getInstance().grOnActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GrAPI.getInstance().grOnConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        GrAPI.getInstance().grOnSaveInstanceState(outState);
    }

    /**
     * Permission results reach the SDK only through this forward. The callback's onGranted and
     * onDenied handlers depend on it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GrAPI.getInstance().grOnRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
