/*
 * Wraps an Android Handler whose callback is a WeakCallback pointing at the real callback. The
 * callback field holds a strong reference, so the callback stays reachable as long as this
 * WeakHandler does. Once both are dropped, messages still in the queue reach a cleared reference
 * and are treated as unhandled instead of running the callback.
 */
package com.solsavio.sdk.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler whose queued messages reference the callback only weakly; this object keeps the
 * callback alive for as long as its owner keeps this object.
 */
public class WeakHandler {

    private final Handler.Callback callback;
    private final Handler handler;

    public WeakHandler(Handler.Callback callback) {
        this.callback = callback;
        // Without an explicit looper the Handler binds to the calling thread's looper, so this
        // constructor must run on a thread that has one.
        this.handler = new Handler(new WeakCallback(callback));
    }

    public WeakHandler(Looper looper, Handler.Callback callback) {
        this.callback = callback;
        this.handler = new Handler(looper, new WeakCallback(callback));
    }

    public boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    private static class WeakCallback implements Handler.Callback {
        private final WeakReference<Handler.Callback> reference;

        WeakCallback(Handler.Callback callback) {
            reference = new WeakReference<>(callback);
        }

        @Override
        public boolean handleMessage(Message msg) {
            Handler.Callback callback = reference.get();
            // Returns false once the callback has been collected. The Handler then falls back to
            // its own handleMessage, which does nothing for a plain Handler.
            return callback != null && callback.handleMessage(msg);
        }
    }
}
