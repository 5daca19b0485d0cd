package com.ixrorio.tiyu.taskqueue;

import android.os.Handler;
import android.os.Looper;

import com.lzx.optimustask.BaseTask;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * The GTS5 task queue: runs one com.lzx.optimustask.BaseTask task at a time, by priority and then in order
 * of arrival. A task's doTask() runs on the main thread (its code posts with new Handler()) and it stays
 * current until it is finished (finish()); then its onTaskFinished() runs and the next task starts.
 */
public class TaskQueue {

    private static TaskQueue instance;

    private final PriorityBlockingQueue<BaseTask> waiting = new PriorityBlockingQueue<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile BaseTask currentTask;
    private int sequence;

    public static synchronized TaskQueue getInstance() {
        if (instance == null) {
            instance = new TaskQueue();
        }
        return instance;
    }

    public static TaskQueue get() {
        return getInstance();
    }

    /**
     * Drops every waiting task and the current one (without their onTaskFinished()).
     */
    public static synchronized void reset() {
        if (instance != null) {
            instance.waiting.clear();
            instance.currentTask = null;
        }
    }

    public void addTask(BaseTask task) {
        synchronized (this) {
            task.setIndex(sequence++);
        }
        task.setOnFinished(() -> onTaskDone(task));
        waiting.add(task);
        handler.post(this::startNext);
    }

    public void add(BaseTask task) {
        addTask(task);
    }

    public BaseTask getCurrentTask() {
        return currentTask;
    }

    /**
     * True while a task is running.
     */
    public boolean isActive() {
        return currentTask != null;
    }

    private void onTaskDone(BaseTask task) {
        if (currentTask == task) {
            currentTask = null;
            handler.post(() -> {
                if (!task.isCancelled()) {
                    task.onTaskFinished();
                }
                startNext();
            });
        } else {
            waiting.remove(task);
        }
    }

    private void startNext() {
        BaseTask task;
        synchronized (this) {
            if (currentTask != null) {
                return;
            }
            task = waiting.poll();
            if (task == null) {
                return;
            }
            currentTask = task;
        }
        task.run();
    }
}
