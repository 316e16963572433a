/*
 * Declares a callback interface that delivers either a token string or a failure message.
 */
package com.solsavio.sdk.pluginInterface;

public class GRAddNewCallBack {
    public interface GetTokenData {
        public void onGetTokenData(String token);

        public void onGetTokenFail(String message);
    }
}
