// Stand-in for the GeTui push SDK internals (com.igexin), which no registry serves; used by the vendored com/igexin/push/timer sources.
package com.igexin.base.framework.task;

import java.util.concurrent.TimeUnit;

/**
 * A unit of work for the TaskScheduler: run() calls prepare(), runTask() and onFinish(). The
 * scheduler runs it after its delay; a repeating task is run again after its (possibly changed)
 * delay until cancelled.
 */
public abstract class BaseTask implements Runnable {

    public final int priority;
    public volatile boolean repeating;
    public volatile boolean cancelled;
    public volatile long lastRunTime;
    private volatile long delayMillis;

    protected BaseTask(int priority) {
        this.priority = priority;
    }

    public void setDelay(long delay, TimeUnit unit) {
        delayMillis = Math.max(0L, unit.toMillis(delay));
    }

    public long getDelay(TimeUnit unit) {
        return unit.convert(delayMillis, TimeUnit.MILLISECONDS);
    }

    public abstract int getTaskId();

    public void prepare() {
    }

    /** The work; subclasses call super.runTask() to keep lastRunTime. */
    public void runTask() {
        lastRunTime = System.currentTimeMillis();
    }

    public void onFinish() {
    }

    public void dispose() {
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public final void run() {
        if (cancelled) {
            return;
        }
        prepare();
        try {
            runTask();
        } finally {
            onFinish();
        }
    }
}
