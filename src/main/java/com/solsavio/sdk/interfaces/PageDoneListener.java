/*
 * Reports the outcome of a page load: success with the URL, or failure; both methods may throw.
 */
package com.solsavio.sdk.interfaces;

public interface PageDoneListener {

    /**
     * 页面加载完成
     */
    void handle(String url) throws Exception;

    /**
     * 页面加载失败
     */
    void fail() throws Exception;
}
