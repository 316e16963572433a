package com.gr.sdk;

import com.gr.sdk.interfaces.Control;

import java.util.HashMap;
import java.util.Map;

/**
 * Channel controls by SOLSAVIO_INIT_SDK_TYPE id; each control puts itself here when its class loads.
 */
public class ControlContext {

    /**
     * This is a plain HashMap. An unknown id gives null from getControl, and a repeated id keeps
     * the last control.
     */
    private static final Map<Integer, Control> controls = new HashMap<Integer, Control>();

    static void register(int id, Control control) {
        controls.put(id, control);
    }

    public static Control getControl(int id) {
        return controls.get(id);
    }
}
