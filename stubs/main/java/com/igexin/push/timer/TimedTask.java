// Stand-in for the GeTui push SDK internals (com.igexin), which no registry serves; used by the vendored com/igexin/push/timer sources.
package com.igexin.push.timer;

/** A job of the TaskListTimer: executed on a tick when due. */
public interface TimedTask {

    boolean isDue();

    void execute();

    void setLastExecuteTime(long time);
}
