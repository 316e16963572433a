/*
 * Tracks whether the host app is in the foreground by counting started activities, and drives the
 * three timers of GrAddictionCheckTask from that count. When the count falls to zero and isRun
 * still finds the app's task, leaveApp pauses the timers and sets isBackground. The next first
 * start runs back2App to restart them. When no activity is started and a destroyed activity is not
 * being recreated, the timers are stopped. Nothing is counted until onProxyCreate has registered
 * this object, and countActivity and isBackground are shared by every callback.
 */
package com.gr.sdk.addictioncheck.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.interfaces.GRApplicationListener;
import com.solsavio.sdk.utils.LogUtil;
import com.gr.sdk.addictioncheck.GrAddictionCheckTask;

import java.util.List;

public class SolsavioApplication implements Application.ActivityLifecycleCallbacks, GRApplicationListener {



    /**
     * Number of activities between onActivityStarted and onActivityStopped. Checks use <= 0 rather
     * than == 0, so a count that drops below zero still means no activity is started.
     */
    private int countActivity = 0;
    /**
     * Set only by leaveApp and cleared only by back2App, so timers are not paused twice or
     * restarted without a prior pause.
     */
    private boolean isBackground = false;

    public SolsavioApplication() {
    }

    @Override
    public void onProxyCreate() {
        LogUtil.i("plugin--addiction check--onProxyCreate");
        // Lifecycle callbacks arrive only after this registration, so activities started earlier
        // never raise countActivity.
        GrSDK.getInstance().getApplication().registerActivityLifecycleCallbacks(this);
    }

    /**
     * Restarts the three timers in this order: the one paused by pauseBuzzerTimer, then the FCM
     * timer, then the countdown.
     */
    private void back2App(Activity activity) {
        isBackground = false;
        GrAddictionCheckTask.getInstance().restart();
        GrAddictionCheckTask.getInstance().restartFcm();
        GrAddictionCheckTask.getInstance().restartCountDown();
    }

    /**
     * Pauses the same three timers that back2App restarts.
     */
    private void leaveApp(Activity activity) {
        isBackground = true;
        GrAddictionCheckTask.getInstance().pauseBuzzerTimer();
        GrAddictionCheckTask.getInstance().pauseFcmTimer();
        GrAddictionCheckTask.getInstance().pauseCountDownTimer();
    }


    /**
     * Scans at most 100 running tasks and returns true at the first one whose top or base activity
     * belongs to this package. For example, a task whose base activity is the app's but whose top
     * is another package's still yields true.
     */
    public boolean isRun(Context context) {
        //获取ActivityManager
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获取任务栈
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(100);
        String mPackageName = context.getPackageName();   //当前应用包名
        boolean isAppRunning = false;
        for (ActivityManager.RunningTaskInfo info : taskList) {
            //找到当前应用任务栈
            if (info.topActivity.getPackageName().equals(mPackageName) ||
                    info.baseActivity.getPackageName().equals(mPackageName)) {
                isAppRunning = true;
                LogUtil.i("ActivityService isRun(): " +
                        info.topActivity.getPackageName() +
                        " info.baseActivity.getPackageName()=" + info.baseActivity.getPackageName());
                break;
            }
        }
        LogUtil.i("com.ad 程序   ...isAppRunning......" + isAppRunning);
        return isAppRunning;
    }


    @Override
    public void onProxyAttachBaseContext(Context base) {
        LogUtil.i("plugin--addiction check--onProxyAttachBaseContext");
    }

    @Override
    public void onProxyConfigurationChanged(Configuration config) {
        LogUtil.i("plugin--addiction check--onProxyConfigurationChanged");
    }



    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        countActivity++;
        // Only the 0→1 transition after a background period restarts the timers. A second activity
        // starting while the count goes 1→2 does nothing.
        if (countActivity == 1 && isBackground) {
            back2App(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        countActivity--;
        // The count reaching zero is not enough on its own: the pause also needs isBackground
        // false and isRun true, so an already paused state is not paused again.
        if (countActivity <= 0 ) {
            if(!isBackground && isRun(activity)) {
                LogUtil.i("onActivityStarted: 应用进入后台");
                leaveApp(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

        // The three timers stop only when no activity of the app is started any more and the
        // activity is not being recreated: finishing a secondary activity keeps them running.
        if (countActivity <= 0 && !activity.isChangingConfigurations()) {
            GrAddictionCheckTask.getInstance().stopFcmTimer();
            GrAddictionCheckTask.getInstance().stopCountDownTimer();
            GrAddictionCheckTask.getInstance().stopBuzzerTimer();
        }

    }
}
