/*
 * Repeating timer that runs each registered TimedTask whose isDue returns true and stamps its last
 * execution time. It then sets a six-minute delay (360000 ms) and re-adds itself to TaskScheduler.
 */
package com.igexin.push.timer;

import com.igexin.base.framework.scheduler.TaskScheduler;
import com.igexin.push.core.action.CoreActionHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 任务列表管理
 */
public class TaskListTimer extends BaseTimerTask {

    public static TaskListTimer instance;

    public TaskListTimer() {
        super(60000);
        repeating = true;

        tasks = new ArrayList<>();
    }

    public static TaskListTimer getInstance() {
        if (instance == null) {
            instance = new TaskListTimer();
        }
        return instance;
    }

    public List<TimedTask> tasks;

    private void scheduleNext() {
        setDelay(360000, TimeUnit.MILLISECONDS);
    }

    @Override
    public int getTaskId() {
        return 0;
    }

    @Override
    public void doTask() {
        CoreActionHandler.getInstance().onTimerTick();

        for (TimedTask task : tasks) {
            if (task.isDue()) {
                task.execute();
                // Stamped after execute returns, so the time marks the end of the run.
                task.setLastExecuteTime(System.currentTimeMillis());
            }
        }

        scheduleNext();
        TaskScheduler.getInstance().addTask(this);
    }

    /**
     * Returns false when the list is null or already holds an equal task, and returns the result
     * of add otherwise.
     */
    public boolean addTask(TimedTask task) {
        if (tasks != null && !tasks.contains(task)) {
            return tasks.add(task);
        }
        return false;
    }

}
