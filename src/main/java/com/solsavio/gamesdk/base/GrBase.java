/*
 * Declares what a floating-window implementation must do: start and destroy the window, and show a
 * guide dialog that reports back through OnCallBack.
 */
package com.solsavio.gamesdk.base;

/**
 * 浮窗接口
 */
public abstract class GrBase {

    private OnCallBack onCallBack;

    /**
     * A single no-argument callback, handed to showGuide2Dialog.
     */
    public interface OnCallBack {
        public void onCall();
    }

    //启动浮动窗口的方法
    public abstract void startFloatView();

    //销毁浮动窗口的方法
    public abstract void onDestroyFloatView();

    //显示引导对话框
    public abstract void showGuide2Dialog(OnCallBack callBack);
}
