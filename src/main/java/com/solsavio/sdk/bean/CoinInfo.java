package com.solsavio.sdk.bean;

/**
 * Game coin information; exchange_rate stays null until the server sent it.
 */
public class CoinInfo {
    /**
     * ret has no setter in this class; only exchange_rate can change after creation.
     */
    private int ret;
    private String exchange_rate;

    public int getRet() {
        return ret;
    }

    public String getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(String exchange_rate) {
        this.exchange_rate = exchange_rate;
    }
}
