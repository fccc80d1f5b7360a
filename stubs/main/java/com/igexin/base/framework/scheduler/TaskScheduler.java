// Stand-in for the GeTui push SDK internals (com.igexin), which no registry serves; used by the vendored com/igexin/push/timer sources.
package com.igexin.base.framework.scheduler;

import com.igexin.base.framework.log.Logger;
import com.igexin.base.framework.task.BaseTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs BaseTasks on one background thread after their delay. A task has at most one pending run:
 * scheduling it again replaces the pending run. A repeating task that did not reschedule itself
 * while running is run again after its current delay, until cancelled.
 */
public final class TaskScheduler {

    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "gt-task-scheduler");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<BaseTask, ScheduledFuture<?>> pending = new ConcurrentHashMap<>();
    private final Map<Integer, BaseTask> tracked = new ConcurrentHashMap<>();

    private TaskScheduler() {
    }

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * Schedules a task.
     *
     * @param runNow true: run at once instead of after the task's delay
     * @param track  true: keep the task findable by its id (getTask)
     */
    public boolean submitTask(BaseTask task, boolean runNow, boolean track) {
        if (task == null || task.cancelled) {
            return false;
        }
        if (track) {
            tracked.put(task.getTaskId(), task);
        }
        schedule(task, runNow ? 0L : task.getDelay(TimeUnit.MILLISECONDS));
        return true;
    }

    /** Schedules a task after its delay. */
    public boolean addTask(BaseTask task) {
        return submitTask(task, false, false);
    }

    public BaseTask getTask(int taskId) {
        return tracked.get(taskId);
    }

    public void cancelTask(BaseTask task) {
        task.cancel();
        ScheduledFuture<?> future = pending.remove(task);
        if (future != null) {
            future.cancel(false);
        }
        tracked.values().remove(task);
    }

    public boolean isPending(BaseTask task) {
        return pending.containsKey(task);
    }

    private void schedule(BaseTask task, long delayMillis) {
        ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
        ScheduledFuture<?> future = executor.schedule(() -> {
            pending.remove(task, self[0]);
            try {
                task.run();
            } catch (RuntimeException e) {
                Logger.log("task " + task.getTaskId() + " failed: " + e);
            }
            if (task.repeating && !task.cancelled && !pending.containsKey(task)) {
                schedule(task, task.getDelay(TimeUnit.MILLISECONDS));
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
        self[0] = future;
        ScheduledFuture<?> previous = pending.put(task, future);
        if (previous != null && previous != future) {
            previous.cancel(false);
        }
    }
}
