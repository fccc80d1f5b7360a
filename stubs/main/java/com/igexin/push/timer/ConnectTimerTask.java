// Stand-in for the GeTui push SDK internals (com.igexin), which no registry serves; used by the vendored com/igexin/push/timer sources.
package com.igexin.push.timer;

import com.igexin.base.framework.scheduler.TaskScheduler;
import com.igexin.push.core.CoreManager;
import com.igexin.push.core.CoreState;
import com.igexin.push.network.NetworkController;

import java.util.concurrent.TimeUnit;

/** One connect attempt, run CoreState.reconnectDelay ms after schedule(). */
public class ConnectTimerTask extends BaseTimerTask {

    private static ConnectTimerTask instance;

    public ConnectTimerTask() {
        super(0L);
    }

    public static synchronized ConnectTimerTask getInstance() {
        if (instance == null) {
            instance = new ConnectTimerTask();
        }
        return instance;
    }

    @Override
    public int getTaskId() {
        return -2147483641;
    }

    public void schedule() {
        setDelay(CoreState.reconnectDelay, TimeUnit.MILLISECONDS);
        TaskScheduler.getInstance().addTask(this);
    }

    @Override
    public void doTask() {
        NetworkController.getInstance().connect(CoreManager.getInstance().getConnection());
    }
}
