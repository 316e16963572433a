/*
 * Launch screen that starts X5 web core initialization and the SDK permission request together. It
 * opens MainActivity once X5 reports either success or failure. A granted permission result reruns
 * the X5 initialization, so it can run twice. The isFinishing check in the private startActivity
 * keeps MainActivity from being launched again after the splash has finished.
 */
package com.solsavio.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solsavio.sdk.common.GrSDKCallBack;
import com.solsavio.sdk.plugin.SolsavioWebView;
import com.solsavio.sdk.pluginInterface.GRX5InitListener;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.LogUtil;

import java.util.List;

public class SplashActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.gr.xyydcsb.jyxy.R.layout.solsavio_splash);

        // Called here whatever the permission outcome, so the game starts even if permissions are
        // denied or never requested.
        initX5();
        GrAPI.getInstance().grCheckSDKPermissions(this, new GrSDKCallBack() {
            @Override
            public void onDenied(int requestCode, List<String> permissions, boolean isNever) {
                super.onDenied(requestCode, permissions, isNever);
            }

            @Override
            public void onGranted(int requestCode, List<String> permissions, boolean isAll) {
                //runOnUiThread实现主线程和子线程交互
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initX5();
                    }
                });
            }
        });
    }

    private void initX5() {
        DialogHelper.showProgressDialog(this,"进入游戏...");
        SolsavioWebView.getInstance().isSuportX5(new GRX5InitListener() {
            @Override
            public void onX5CoreInstalled() {

            }

            @Override
            public void onInitStart() {

            }

            @Override
            public void onInitSuccess() {
                LogUtil.i("x5初始化成功");
                DialogHelper.hideProgressDialog();
                startActivity();
            }

            @Override
            public void onInitFail() {
                LogUtil.i("x5初始化失败");
                // Failure hides the dialog and leads to the same launch as success.
                DialogHelper.hideProgressDialog();
                //初始化失败仍然启动游戏
                startActivity();
            }
        },this);
    }

    private void startActivity(){
        // Example: the first init success starts MainActivity and calls finish(). A later success
        // from the rerun sees isFinishing() as true and returns. The call below resolves to
        // Activity.startActivity(Intent), not to this no-argument method.
        if (isFinishing()) return;
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        GrAPI.getInstance().grOnActivityResult(requestCode, resultCode, data, this);
    }
}
