/*
 * Holds the single PollingTimerTask, created when the JVM first initializes this class.
 */
package com.igexin.push.timer;

/**
 * Initialization-On-Demand Holder 单例实现
 */
public class PollingTimerHolder {
    public static final PollingTimerTask instance = new PollingTimerTask();

    public static PollingTimerTask getInstance() {
        return instance;
    }
}
