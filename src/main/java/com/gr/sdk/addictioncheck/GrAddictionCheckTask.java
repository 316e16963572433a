/*
 * Singleton that polls a play-time service on single-thread scheduled executors and turns the JSON
 * replies into addiction codes for a listener. start(activity, listener, flag) must come first: it
 * stores the activity and the listener that every other start and restart method checks. It then
 * begins a 20-second poll that requests real-name info once and play time every 1800 seconds.
 * Replies arrive through onResponse and can swap the poll for a countdown, stop the poll and
 * countdown, or start polling again; a separate 5-second timer delays the fcm-state query. Pause
 * methods stop a timer but keep its counters (less one tick) for the restart methods, while stop
 * methods reset them.
 */
package com.gr.sdk.addictioncheck;

import android.app.Activity;
import android.text.TextUtils;

import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.utils.GrExecutorUtil;
import com.solsavio.sdk.utils.HandlerUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.gr.sdk.service.AddictionService;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class GrAddictionCheckTask implements HttpCallBack {

    /**
     * The public constructor also assigns this, so building an object directly replaces the one
     * getInstance returns. volatile lets the double-checked lock see a fully built object.
     */
    private static volatile GrAddictionCheckTask instance;
    private AddictionListener listener;
    private Activity activity;                         // 上下文控制
    private ScheduledThreadPoolExecutor buzzerTimer;  // 周期性
    private ScheduledThreadPoolExecutor fcmTimer;     // Fcm
    private ScheduledThreadPoolExecutor countDownTimer; // 可调度延时
    private int count = 0;                            // buzzerTimer 轮询的次数
    private int taskCount = 0;                        // buzzerTimer 满足次数
    private long loopTime = 20L;//s                   // 轮询时间 单位s
    /**
     * Used together with loopTime: a tick runs every 20 s, and (loopTime * count) % time == 0
     * holds at count 0, 90, 180 and so on. The poll therefore requests play time at once and then
     * every 1800 s.
     */
    private long time = 1800L;//s                     // 标准时间
    private boolean isFcmTimer = false;               // 是否在轮询
    private boolean isBuzzerTimer = false;            // 是否在轮询
    private boolean isDownTimer = false;              // 是否在防沉迷倒计时

    /**
     * Tick period of the fcm timer. With startFcm(180) the query fires once 5 * fcmCount >= 180,
     * that is at fcmCount 36, the 37th tick, about 180 s after the call.
     */
    private long fcmLoopTime = 5L;             // Fcm --> Post
    private int fcmCount = 0;                  // Fcm Timer
    private long fcmTime = 0L;
    private long downTime = 0L;
    private int downCount = 0;                 // CountDown Timer
    private int type = 0;
    private final int GRPLATFORM = 1;
    private int platformFlag = GRPLATFORM;

    /**
     * The outer check skips the lock once an instance exists; the inner check stops two racing
     * threads from each constructing one.
     */
    public static GrAddictionCheckTask getInstance() {
        if (instance == null) {
            synchronized (GrAddictionCheckTask.class) {
                if (instance == null) {
                    instance = new GrAddictionCheckTask();
                }
            }
        }
        return instance;
    }

    // 实例化一个单例模式
    public GrAddictionCheckTask() {
        instance = this;
    }

    // 开启 角色信息上报 防沉迷
    public void start(Activity activity, AddictionListener addictionListener, int platformFlag) {
        LogUtil.i("start, listener : " + addictionListener);
        // Shuts any running poll and resets count to 0, so the new poll's first tick runs with no
        // delay and requests real-name info and play time at once.
        stopBuzzerTimer();
        this.activity = activity;
        this.platformFlag = platformFlag;
        listener = addictionListener;
        isBuzzerTimer = true;
        buzzerTimer = GrExecutorUtil.getInstance().newScheduledThreadPool(1);
        buzzerTimer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if ((loopTime * count) % time == 0) {
                    taskCount++;
                    // 首次轮询时请求实名接口
                    if(count == 0){
                        getUserRealAuth();
                    }
                    getUserPlayTime();
                    LogUtil.i("start -- 轮询次数：" + count + ", 符合要求的次数 taskCount ：" + taskCount);
                }
                LogUtil.i("start -- 轮询次数：" + count + ", time = " + time + "秒, loopTime * count = " + loopTime * count + "秒");
                count++;
            }
        }, 0, loopTime, TimeUnit.SECONDS);
    }

    // 开启 防沉迷
    public void start() {

        // Used after an fcm reply of 1. It relies on the listener and activity set by the
        // three-argument start and, unlike that method, never requests real-name info.
        if (listener == null) {
            LogUtil.e("the error is not start");
            return;
        }

        stopBuzzerTimer();
        isBuzzerTimer = true;
        buzzerTimer = GrExecutorUtil.getInstance().newScheduledThreadPool(1);
        buzzerTimer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if ((loopTime * count) % time == 0) {
                    taskCount++;
                    getUserPlayTime();
                    LogUtil.i("start -- 轮询次数：" + count + ", 符合要求的次数 taskCount ：" + taskCount);
                }
                LogUtil.i("start -- 轮询次数：" + count + ", time = " + time + "秒, loopTime * count = " + loopTime * count + "秒");
                count++;
            }
        }, 0, loopTime, TimeUnit.SECONDS);
    }

    // 恢复 防沉迷
    public void restart() {
        // Resumes a paused poll. pauseBuzzerTimer leaves isBuzzerTimer true while stopBuzzerTimer
        // clears it, so restart does nothing after a stop.
        if (listener == null || !isBuzzerTimer) {
            LogUtil.e("the error is not start");
            return;
        }
        // Pausing decrements count, so the immediate first tick repeats the last counted one. For
        // example, if the poll is paused after its first tick, count goes from 1 to 0 and the
        // restarted poll again requests real-name info and play time.
        pauseBuzzerTimer();
        buzzerTimer = GrExecutorUtil.getInstance().newScheduledThreadPool(1);
        buzzerTimer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if ((loopTime * count) % time == 0) {
                    taskCount++;
                    if(count == 0){
                        getUserRealAuth();
                    }
                    getUserPlayTime();
                    LogUtil.i("restart -- 轮询次数：" + count + ", 符合要求的次数 taskCount ：" + taskCount);
                }
                LogUtil.i("restart -- 轮询次数：" + count + ", time = " + time + "秒, loopTime * count = " + loopTime * count + "秒");
                count++;
            }
        }, 0, loopTime, TimeUnit.SECONDS);

    }

    // 防沉迷倒计时
    public void startCountDown(long left_time) {
        if (listener == null) {
            LogUtil.e("the error is not start");
            return;
        }

        stopCountDownTimer();
        downCount = 0;
        downTime = left_time;
        isDownTimer = true;
        LogUtil.i("left_time : " + left_time);
        countDownTimer = GrExecutorUtil.getInstance().newScheduledThreadPool(1);
        countDownTimer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("downCount : " + downCount);
                LogUtil.i("loopTime * downCount : " + loopTime * downCount);
                LogUtil.i("downTime : " + downTime);
                // Example: left_time 100 first requests play time at downCount 5, about 100 s in.
                // The request then repeats every 20 s until a reply stops or restarts this
                // countdown.
                if (loopTime * downCount >= downTime) {
                    getUserPlayTime();
                }
                downCount++;
            }
        }, 0, loopTime, TimeUnit.SECONDS);
    }

    // 恢复 防沉迷倒计时
    public void restartCountDown() {
        // Continues from the downCount kept by pauseCountDownTimer; isDownTimer stays true on
        // pause but is cleared by stopCountDownTimer.
        if (listener == null || !isDownTimer) {
            LogUtil.e("the error is not start");
            return;
        }

        countDownTimer = GrExecutorUtil.getInstance().newScheduledThreadPool(1);
        countDownTimer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (loopTime * downCount >= downTime) {
                    getUserPlayTime();
                    // Unlike startCountDown, the resumed countdown requests play time once and
                    // then stops itself, resetting downCount and isDownTimer.
                    stopCountDownTimer();
                }
                LogUtil.i("restartCountDown -- (loopTime * downCount) ：" + loopTime * downCount);
                downCount++;
            }
        }, 0, loopTime, TimeUnit.SECONDS);
    }

    // 开启 Fcm
    public void startFcm(long fcm_time) {
        if (listener == null) {
            LogUtil.e("the error is not start");
            return;
        }

        fcmCount = 0;
        this.fcmTime = fcm_time;
        isFcmTimer = true;
        fcmTimer = GrExecutorUtil.getInstance().newScheduledThreadPool(1);
        fcmTimer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Fires once, because stopFcmTimer shuts the executor right after the query.
                // Another fcm query needs a new startFcm, as the fcm -1 reply does.
                if (fcmLoopTime * fcmCount >= fcmTime) {
                    getUserFcm();
                    stopFcmTimer();
                }
                fcmCount++;
            }
        }, 0, fcmLoopTime, TimeUnit.SECONDS);
    }

    // 恢复 Fcm
    public void restartFcm() {
        // Resumes after pauseFcmTimer, which keeps isFcmTimer true and decrements fcmCount so that
        // the immediate first tick repeats the last counted one.
        if (listener == null || !isFcmTimer) {
            LogUtil.e("the error is not start");
            return;
        }

        fcmTimer = GrExecutorUtil.getInstance().newScheduledThreadPool(1);
        fcmTimer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (fcmLoopTime * fcmCount >= fcmTime) {
                    getUserFcm();
                    stopFcmTimer();
                }
                fcmCount++;
            }
        }, 0, fcmLoopTime, TimeUnit.SECONDS);
    }

    // 角色信息上报 防沉迷
    public void stopBuzzerTimer() {
        // Stopping resets counters and the running flag, also for a paused timer (already null),
        // so a later start polls from the first tick and restart does not resume it.
        if (buzzerTimer != null && !buzzerTimer.isShutdown()) {
            buzzerTimer.shutdown();
            buzzerTimer = null;
        }
        count = 0;
        taskCount = 0;
        isBuzzerTimer = false;
    }

    // Fcm
    public void stopFcmTimer() {
        if (fcmTimer != null && !fcmTimer.isShutdown()) {
            fcmTimer.shutdown();
            fcmTimer = null;
        }
        fcmCount = 0;
        isFcmTimer = false;
    }

    // 防沉迷倒计时
    public void stopCountDownTimer() {
        if (countDownTimer != null && !countDownTimer.isShutdown()) {
            countDownTimer.shutdown();
            countDownTimer = null;
        }
        downCount = 0;
        isDownTimer = false;
    }

    // 角色信息上报 防沉迷
    public void pauseBuzzerTimer() {
        // Acts only on a running executor, so a second pause finds buzzerTimer null and does not
        // decrement count again. Counters and isBuzzerTimer are kept for restart.
        if (buzzerTimer != null && !buzzerTimer.isShutdown()) {
            count--;
            buzzerTimer.shutdown();
            buzzerTimer = null;
        }
    }

    // Fcm
    public void pauseFcmTimer() {
        if (fcmTimer != null && !fcmTimer.isShutdown()) {
            fcmCount--;
            fcmTimer.shutdown();
            fcmTimer = null;
        }
    }

    // 防沉迷倒计时
    public void pauseCountDownTimer() {
        if (countDownTimer != null && !countDownTimer.isShutdown()) {
            downCount--;
            countDownTimer.shutdown();
            countDownTimer = null;
        }
    }

    /**
     * Parses {ret, data: {left_play_time, time_type}} and picks the next timer state. The checks
     * are not exclusive, so one reply can stop timers, start a countdown and notify the listener.
     */
    private void getUserPlayTimeResult(String result) {
        try {
            if (TextUtils.isEmpty(result)) {
                return;
            }
            JSONObject object = new JSONObject(result);
            int ret = object.getInt("ret");
            if (ret == 1) {
                JSONObject jsonObject = object.getJSONObject("data");
                int left_play_time = jsonObject.getInt("left_play_time");
                // time_type arrives as a string. A non-numeric value throws into the catch below,
                // and the whole reply is then ignored.
                int time_type = Integer.valueOf(jsonObject.getString("time_type"));

                if (time_type == 5) {
                    // 停止轮询
                    stopBuzzerTimer();
                    stopCountDownTimer();
                }

                // Example: left_play_time 600 (at most 1800 and above 0) stops the 30-minute poll
                // and starts a countdown that asks again after 600 s. A value above 1800 leaves
                // the poll running.
                if (left_play_time <= time && left_play_time > 0) {// buzzer 轮询停止，进行倒计时
                    // 更新type
                    type = time_type;
                    stopBuzzerTimer();
                    LogUtil.i("flag USER_PLAY_TIME left_time <= time && left_time > 0 -- type : " + time_type + ", left_time : " + left_play_time);
                    startCountDown(left_play_time);
                }

                if (left_play_time == 0) {//剩余时间为 0 ，停止轮询
                    LogUtil.i("flag USER_PLAY_TIME left_time == 0 -- type : " + time_type + ", left_time : " + left_play_time);
                    stopBuzzerTimer();
                    stopCountDownTimer();
                }
                // type 为 1 到 4 且剩余时间为 0 时通知监听方
                if (time_type > 0 && time_type < 5 && left_play_time == 0) {
                    listener.addiction(time_type);
                    LogUtil.i("flag USER_PLAY_TIME type > 0 && type < 5 && left_time == 0 -- type : " + time_type + ", left_time : " + left_play_time);
                }
                if (time_type == 4 && left_play_time > 0) {
                    listener.addiction(5);
                    LogUtil.i("flag USER_PLAY_TIME type:" + time_type + ", left_time : " + left_play_time);
                }
            } else if (ret == -100) {
                ToastUtils.toastShow(object.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the fcm-state reply. fcm 1 starts play-time polling through start(); fcm 0 notifies
     * code 4 when in_safe_time is 0 and shows a toast otherwise; fcm -1 schedules another query in
     * 180 s. For any fcm value the value is then stored on UserApi on the main thread.
     */
    private void userFcmStateResult(String result) {
        try {
            if (TextUtils.isEmpty(result)) {
                return;
            }
            JSONObject object = new JSONObject(result);
            int ret = object.getInt("ret");
            if (ret == 1) {
                JSONObject jsonObject = object.getJSONObject("data");
                final int fcm = jsonObject.getInt("fcm");
                int in_safe_time = jsonObject.getInt("in_safe_time");
                if (fcm == 1) {
                    // 开启轮询，定时查询用户游戏时间
                    start();
                } else if (fcm == 0) {
                    if (in_safe_time == 0) {
                        // type = 4
                        listener.addiction(4);
                    } else {
                        ToastUtils.toastShow("实名认证失败");
                    }
                } else if (fcm == -1) {
                    // 继续轮询
                    startFcm(180L);
                }

                HandlerUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        UserApi.getInstance().setFcm(fcm + "");
                    }
                });

            } else if (ret == -100) {
                ToastUtils.toastShow(object.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void userRealAuthResult(String result){
        try {
            if (TextUtils.isEmpty(result)) {
                return;
            }
            JSONObject object = new JSONObject(result);
            int ret = object.getInt("ret");
            if (ret == 1) {
                JSONObject jsonObject = object.getJSONObject("data");
                // An empty data object is skipped. If data is non-empty but lacks true_name or
                // id_card, getString throws into the catch and nothing is stored.
                if(!jsonObject.toString().equals("{}")){
                    //获取了实名认证信息，将信息保留：
                    SPUtil.share("solsavio_fcm_info",jsonObject.getString("true_name") + "," + jsonObject.getString("id_card"));
                }
            } else if (ret == -100) {
                ToastUtils.toastShow(object.optString("msg"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Routes each result by request code to its parser. The three handled codes expect result to
     * be a String, and other codes are ignored.
     */
    @Override
    public void onResponse(int requestCode, Object result) {
        switch (requestCode) {
            case Constants.GET_USER_PLAY_TIME:
                getUserPlayTimeResult((String) result);
                break;
            case Constants.GET_USER_FCM:
                userFcmStateResult((String) result);
                break;
            case Constants.GET_USER_REAL_AUTH:
                userRealAuthResult((String) result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, String msg) {
    }

    /**
     * All three requests go through AddictionService with the activity saved by start and this
     * object as callback, so each result comes back through onResponse.
     */
    private void getUserFcm() {
        AddictionService.getInstance().getUserFcm(activity, this);
    }

    private void getUserPlayTime() {
        AddictionService.getInstance().getUserPlayTime(activity, this);
    }

    private void getUserRealAuth(){
        AddictionService.getInstance().getUserRealAuth(activity,this);
    }

    /**
     * Receives code 1 to 4 when a play-time reply has no time left, 5 when time_type 4 still has
     * time left, and 4 when fcm is 0 with in_safe_time 0.
     */
    public interface AddictionListener {
        void addiction(int type);
    }

    public boolean isBuzzerTimer() {
        return isBuzzerTimer;
    }

    public boolean isFcmTimer() {
        return isFcmTimer;
    }
}
