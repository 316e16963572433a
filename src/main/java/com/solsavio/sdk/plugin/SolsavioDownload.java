package com.solsavio.sdk.plugin;

import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrPluginFactory;

/**
 * Wrapper around plugin id 6; no implementation is configured, so it is held as Object.
 */
public class SolsavioDownload {

    /**
     * Stays null until init runs.
     */
    private Object downloadPlugin;
    private static SolsavioDownload instance;

    public static SolsavioDownload getInstance() {
        if (instance == null) {
            instance = new SolsavioDownload();
        }
        return instance;
    }

    public void init() {
        // Each call stores whatever initPlugin returns, replacing the previous value.
        downloadPlugin = GrPluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_DOWNLOAD);
    }

    private SolsavioDownload() {

    }
}
