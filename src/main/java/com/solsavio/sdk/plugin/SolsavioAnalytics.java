package com.solsavio.sdk.plugin;

import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrPluginFactory;

/**
 * Wrapper around plugin id 5; no implementation is configured, so it is held as Object.
 */
public class SolsavioAnalytics {

    /**
     * Stays null until init runs.
     */
    private Object analyticsPlugin;
    private static SolsavioAnalytics instance;

    public static SolsavioAnalytics getInstance() {
        if (instance == null) {
            instance = new SolsavioAnalytics();
        }
        return instance;
    }

    public void init() {
        // Each call stores whatever initPlugin returns, replacing the previous value.
        analyticsPlugin = GrPluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_ANALYTICS);
    }

    private SolsavioAnalytics() {

    }
}
