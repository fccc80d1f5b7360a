/*
 * Repeating polling timer that starts a reconnect while the core is offline. schedule submits the
 * task to TaskScheduler once, guarded by the scheduled flag, and then sets the delay to the
 * configured interval. Each run also resets that delay before checking whether a reconnect is due.
 */
package com.igexin.push.timer;

import com.igexin.base.framework.log.Logger;
import com.igexin.base.framework.scheduler.TaskScheduler;
import com.igexin.push.config.SdkConfig;
import com.igexin.push.core.CoreState;
import com.igexin.push.network.NetworkController;
import com.igexin.push.util.SdkUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * sdk轮询Task
 * 7day
 */
public class PollingTimerTask extends BaseTimerTask {

    public AtomicBoolean scheduled;
    /**
     * Copied from SdkConfig.pollingInterval at construction, so later config changes are not seen
     * here.
     */
    public long interval;

    public PollingTimerTask() {
        // 604800000 ms is seven days (7 × 24 × 3600 × 1000).
        super(604800000L);
        interval = SdkConfig.pollingInterval;
        repeating = true;
        scheduled = new AtomicBoolean(false);
    }

    private void scheduleAfter(long time) {
        setDelay(time, TimeUnit.MILLISECONDS);
    }

    public static PollingTimerTask getInstance() {
        return PollingTimerHolder.getInstance();
    }

    @Override
    public int getTaskId() {
        return 20160629;
    }

    @Override
    public void doTask() {
        setDelay(interval, TimeUnit.MILLISECONDS);
        boolean isQuitetime = SdkUtils.isQuietTime(System.currentTimeMillis());
        // A reconnect starts only when the core is offline, initialized and push enabled, outside
        // quiet time, and with polling allowed. If any condition fails, the run only resets the
        // delay.
        if (!CoreState.isOnline && CoreState.initialized && CoreState.pushEnabled && !isQuitetime
                && SdkUtils.isPollingAllowed()) {
            Logger.log("PollingTimerTask|run = true");
            NetworkController.getInstance().prepareReconnect();
            CoreState.reconnectDelay = 100;
            ConnectTimerTask.getInstance().schedule();
        }
    }

    /**
     * 开始调度
     */
    public void schedule() {
        if (!scheduled.get()) {
            TaskScheduler.getInstance().submitTask(this, false, true);
            scheduled.set(true);
        }
        scheduleAfter(interval);
    }

    /**
     * 重新安排一星期的时间
     */
    public void scheduleWeekly() {
        setDelay(604800000L, TimeUnit.MILLISECONDS);
    }

}
