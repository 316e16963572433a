package com.gr.sdk;

import com.solsavio.sdk.bean.GrPayParams;
import com.gr.sdk.interfaces.Control;

import org.json.JSONObject;

/**
 * Base of the channel controls: registers them in ControlContext and gives no-op bodies for the
 * calls a channel does not handle.
 */
public abstract class AbstractControl implements Control {

    /**
     * Files this control under id. A second control with the same id replaces it. init,
     * register(String) and pay are left for subclasses to implement.
     */
    public void register(int id) {
        ControlContext.register(id, this);
    }

    @Override
    public void submitMediaData(String event, JSONObject params) {
    }

    @Override
    public void addCart(GrPayParams grPayParams) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestory() {
    }
}
