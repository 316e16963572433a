package com.solsavio.sdk.imp;

import com.solsavio.sdk.common.GrUserAdapter;

/**
 * Used when no user plugin is configured; supports no method, so exit shows the SDK's own dialog.
 */
public class GrSimpleDefaultUser extends GrUserAdapter {

    @Override
    public boolean isSupportMethod(String methodName) {
        // False for every method name, so callers take their fallback path.
        return false;
    }
}
