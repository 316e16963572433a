/*
 * Started service that runs one version-update download per notification id. onStart reads the
 * URL, target path, file name, size and notification id from the intent. It hands any id already
 * recorded for that notification to GrCheckEnvironment.clearUrlConnection. It then posts a message
 * to the main looper, whose handler starts a GrVersionUpdateAct and records the returned id in the
 * static mMap. stop lets other code end one start request while holding mObject.
 */
package com.solsavio.sdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.update.GrCheckEnvironment;
import com.solsavio.sdk.update.GrVersionUpdateAct;
import com.solsavio.sdk.utils.LogUtil;

import java.util.HashMap;

public class GrVersionUpdateService extends Service {

    static final Object mObject = new Object();
    /**
     * Maps a notification id to the id returned by GrVersionUpdateAct.init; because it is static,
     * entries outlive any one service instance.
     */
    public static HashMap<Integer,Integer> mMap = new HashMap<Integer, Integer>();
    private WeakHandler mHandler;

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Any exception while reading extras or starting the update stops the service.
        try {
            String url = intent.getStringExtra("url");
            String sdCardPath = intent.getStringExtra("sdCardPath");
            String name = intent.getStringExtra("name");
            // A missing size reads as 0, and a missing notifyId reads as -1, which then becomes
            // the mMap key.
            int size = intent.getIntExtra("size", 0);
            int notifyId = intent.getIntExtra("notifyId", -1);
            cancelPreDown(this, notifyId);
            startUpdate(url, sdCardPath, name, size, notifyId, startId, this);
        } catch (Exception e) {
            e.printStackTrace();
            this.stopSelf();
        }
    }

    private void cancelPreDown(Context context, int notifyId){
        LogUtil.i(String.valueOf(notifyId));
        if(mMap==null||mMap.isEmpty()){return;}
        // A missing entry or a stored 0 means there is nothing to clear.
        if(mMap.get(notifyId)==null||mMap.get(notifyId)==0){return;}
        GrCheckEnvironment.getInsatnce().clearUrlConnection(mMap.get(notifyId),null);
    }

    private void startUpdate(final String url, final String path, final String fileName, final int size, final int notifyId, final int index, final Context context) {
        initHandler(url, path, fileName, size, notifyId, index, context);
        // An empty message is enough, because the handler's callback ignores its content and uses
        // the values captured by initHandler.
        mHandler.sendMessage(new Message());
    }

    public static void stop(Service service, int stopId) {
        // Calls through this method are serialized on mObject, and exceptions from stopSelfResult
        // are only logged.
        synchronized (mObject) {
            try {
                service.stopSelfResult(stopId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void initHandler(final String url, final String path, final String name, final int size, final int notifyId, final int index, final Context context) {
        mHandler = new WeakHandler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // This runs on the main looper, so mMap is written on the main thread; startId is
                // passed on as index.
                int id =  new GrVersionUpdateAct().init(url, path, name, size, notifyId, index, GrVersionUpdateService.this);
                mMap.put(notifyId,id);
                return false;
            }
        });
    }
}
