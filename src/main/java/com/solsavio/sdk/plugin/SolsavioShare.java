package com.solsavio.sdk.plugin;

import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrPluginFactory;

/**
 * Wrapper around plugin id 4; no implementation is configured, so it is held as Object.
 */
public class SolsavioShare {

    /**
     * Stays null until init runs.
     */
    private Object sharePlugin;
    private static SolsavioShare instance;

    public static SolsavioShare getInstance() {
        if (instance == null) {
            instance = new SolsavioShare();
        }
        return instance;
    }

    public void init() {
        // Each call stores whatever initPlugin returns, replacing the previous value.
        sharePlugin = GrPluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_SHARE);
    }

    private SolsavioShare() {

    }
}
