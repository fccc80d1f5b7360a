/*
 * Repeating heartbeat timer. Each tick notifies the core action handler and records the tick time.
 * It sends a heartbeat when the core is online; otherwise it pushes its next run out by one
 * heartbeat interval. The interval is read from HeartbeatManager at construction and again on each
 * reschedule, and onFinish reschedules unless the task was cancelled.
 */
package com.igexin.push.timer;

import com.igexin.base.framework.log.Logger;
import com.igexin.push.core.CoreManager;
import com.igexin.push.core.CoreState;
import com.igexin.push.core.HeartbeatManager;
import com.igexin.push.core.action.CoreActionHandler;

import java.util.concurrent.TimeUnit;

/**
 * 心跳 timer task
 */
public class HeartbeatTimerTask extends BaseTimerTask {

    public static HeartbeatTimerTask instance;

    public HeartbeatTimerTask() {
        super(HeartbeatManager.getInstance().getHeartbeatInterval());
        repeating = true;
    }

    /**
     * Creates the task on the first call and returns the same object afterwards.
     */
    public static HeartbeatTimerTask getInstance() {
        if (instance == null) {
            instance = new HeartbeatTimerTask();
        }
        return instance;
    }

    @Override
    public final int getTaskId() {
        return -2147483642;
    }

    public void scheduleNext() {
        setDelay(HeartbeatManager.getInstance().getHeartbeatInterval(), TimeUnit.MILLISECONDS);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (!cancelled) {
            scheduleNext();
        }
    }

    public void onStop() {

    }

    @Override
    public void dispose() {

    }


    @Override
    public void doTask() {
        CoreActionHandler.getInstance().onTimerTick();
        // Stamped before the online check, so every tick is recorded, whether or not a heartbeat
        // is sent.
        CoreState.lastHeartbeatTime = System.currentTimeMillis();
        if (CoreState.isOnline) {
            Logger.log("heartbeatReq");
            CoreManager.getInstance().getConnection().sendHeartbeat();
        } else {
            Logger.log("HeartBeatTimerTask doTaskMethod isOnline = false, refresh wait time !!!!!!");
            scheduleNext();
        }
    }


}
