/*
 * Holds process-wide static logging settings, a debug flag and a caller-supplied DebuggerAble,
 * both set through static setters. It forwards debug and info messages to that debugger only while
 * the flag is on and a debugger is set.
 */
package com.solsavio.sdk.net.utils;

public class RuntimeContext {
    /**
     * 日志标签
     */
    public final static String SOLSAVIO_LOG_TAG = "SolsavioSDK";

    /**
     * 调试模式，开启后才输出调试日志。
     */
    private static boolean isDebug;

    /**
     * 用户传入的调试器
     */
    private static DebuggerAble debugger;

    /**
     * 写入调试信息
     *
     * @param funName 当前函数名
     * @param str     待记录的消息文本
     */
    public static void writeDebugMsg(String funName, String str) {
        // Both conditions are checked on every call, so messages are silently dropped until both
        // setDebug(true) and setDebugger have been called, in either order.
        if (isDebug && debugger != null) {
            debugger.writeDebugMsg(funName, str);
        }
    }

    /**
     * 写入普通信息
     *
     * @param funName 当前函数名
     * @param str     待记录的消息文本
     */
    public static void writeInfoMsg(String funName, String str) {
        if (isDebug && debugger != null) {
            debugger.writeInfoMsg(funName, str);
        }
    }


    /**
     * 获取Debugger对象
     *
     * @return Debugger对象
     */
    static public DebuggerAble getDebugger() {
        return debugger;
    }

    /**
     * 设置调试模式
     */
    public static void setDebug(boolean isDebug) {
        RuntimeContext.isDebug = isDebug;
    }

    /**
     * 设置Debugger对象
     */
    public static void setDebugger(DebuggerAble debugger) {
        RuntimeContext.debugger = debugger;
    }
}
