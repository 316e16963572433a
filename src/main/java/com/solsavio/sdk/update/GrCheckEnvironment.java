package com.solsavio.sdk.update;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Running update downloads, by id (never 0), so a new download can cancel the previous one.
 */
public class GrCheckEnvironment {

    private static GrCheckEnvironment instance;

    private final Map<Integer, HttpURLConnection> connections = new HashMap<>();
    private int lastId;

    public static GrCheckEnvironment getInsatnce() {
        if (instance == null) {
            instance = new GrCheckEnvironment();
        }
        return instance;
    }

    /**
     * The pre-increment makes the first id 1, so an id is never 0, and 0 is free to mean that
     * nothing started.
     */
    public synchronized int addUrlConnection(HttpURLConnection connection) {
        connections.put(++lastId, connection);
        return lastId;
    }

    // Disconnects the given connection, or the one registered under id when none is given
    public synchronized void clearUrlConnection(int id, HttpURLConnection connection) {
        // The id entry is removed even when a connection is passed in, so finished downloads do
        // not stay in the map.
        HttpURLConnection registered = connections.remove(id);
        HttpURLConnection target = connection != null ? connection : registered;
        if (target != null) {
            target.disconnect();
        }
    }
}
