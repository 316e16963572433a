package com.solsavio.sdk.net.utils;

/**
 * Receiver of RuntimeContext's debug and info messages.
 */
public interface DebuggerAble {

    /**
     * Debug-level output. writeInfoMsg takes the same two arguments at info level.
     */
    void writeDebugMsg(String funName, String str);

    void writeInfoMsg(String funName, String str);
}
