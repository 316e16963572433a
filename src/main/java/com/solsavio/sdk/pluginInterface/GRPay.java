/*
 * Defines the payment plugin: one call that takes the order parameters in a GrPayParams.
 */
package com.solsavio.sdk.pluginInterface;

import com.solsavio.sdk.bean.GrPayParams;

public interface GRPay extends GRPlugin {

    void pay(GrPayParams params);
}
