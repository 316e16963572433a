// Stand-in for the iQiyi QiLin trans SDK's parameters (not served by any registry).
package com.iqiyi.qilin.trans;

public class TransParam {
    public enum LogLevel {
        LOG_DEBUG
    }
}
