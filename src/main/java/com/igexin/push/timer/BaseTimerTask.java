/*
 * Base for timed tasks: the constructor folds an optional delay into the trigger time and passes
 * the result to setDelay in milliseconds. runTask is final and always runs the base task's work
 * before the subclass's doTask.
 */
package com.igexin.push.timer;

import com.igexin.base.framework.task.BaseTask;

import java.util.concurrent.TimeUnit;

abstract public class BaseTimerTask extends BaseTask {

    public long triggerTime;

    /**
     * @param delay       在此之前延迟不执行
     * @param triggerTime 执行任务的时间
     */
    public BaseTimerTask(long delay, long triggerTime) {
        super(5);
        if (delay > 0) {
            // Only a positive delay changes the value: with delay 1000, triggerTime T becomes T +
            // 1000 minus the current time in milliseconds.
            triggerTime += delay - System.currentTimeMillis();
        }
        this.triggerTime = triggerTime;
        setDelay(triggerTime, TimeUnit.MILLISECONDS);
    }

    /**
     * @param triggerTime 执行任务的时间
     */
    public BaseTimerTask(long triggerTime) {
        this(0, triggerTime);
    }

    @Override
    public void prepare() {
        // Do nothing
    }

    @Override
    public final void runTask() {
        super.runTask();
        doTask();
    }

    /**
     * 执行的方法
     */
    abstract public void doTask();

}
