/*
 * A process-wide message bus: send wraps an id and an optional payload in one immutable UiMessage
 * and, through HandlerUtil.runOnMainThread, hands it to each registered callback in the order the
 * callbacks were added. The singleton keeps the callbacks in a list of strong references for the
 * life of the process, so a listener keeps receiving until removeListener is called for it.
 */
package com.solsavio.sdk.utils;

import android.support.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Broadcasts message ids to every listener on the main thread: synchronously when sent from the
 * main thread, posted otherwise.
 */
public class UiMessageUtils {

    private static UiMessageUtils instance;
    // Iteration works on a snapshot, so listeners may remove themselves while handling.
    private final CopyOnWriteArrayList<UiMessageCallback> listeners = new CopyOnWriteArrayList<>();

    /**
     * Created lazily under the class lock, so concurrent first calls get one instance.
     */
    public static synchronized UiMessageUtils getInstance() {
        if (instance == null) {
            instance = new UiMessageUtils();
        }
        return instance;
    }

    private UiMessageUtils() {
    }

    public void send(int id) {
        send(id, null);
    }

    public void send(int id, Object object) {
        final UiMessage message = new UiMessage(id, object);
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A callback added while this loop runs is first reached by the next send.
                for (UiMessageCallback callback : listeners) {
                    callback.handleMessage(message);
                }
            }
        });
    }

    public void addListener(UiMessageCallback callback) {
        // addIfAbsent compares with equals, so adding the same callback twice still delivers each
        // message once.
        listeners.addIfAbsent(callback);
    }

    public void removeListener(UiMessageCallback callback) {
        listeners.remove(callback);
    }

    public interface UiMessageCallback {
        void handleMessage(@NonNull UiMessage message);
    }

    public static final class UiMessage {
        private final int id;
        private final Object object;

        private UiMessage(int id, Object object) {
            this.id = id;
            this.object = object;
        }

        public int getId() {
            return id;
        }

        public Object getObject() {
            return object;
        }
    }
}
