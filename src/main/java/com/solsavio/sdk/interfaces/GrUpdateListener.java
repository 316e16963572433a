/*
 * Single callback through which the update check returns its result code.
 */
package com.solsavio.sdk.interfaces;

/**
 * 版本更新检查结果；-204 表示不继续登录。
 */
public interface GrUpdateListener {

    void onResult(int code);
}
