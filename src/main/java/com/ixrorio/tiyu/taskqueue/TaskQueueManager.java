package com.ixrorio.tiyu.taskqueue;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

/**
 * The task queue of the older watches: runs one TaskCallback at a time, in order of arrival, on the
 * main thread (task code posts with new Handler()). A task stays current until its reply has been
 * handled and the caller finishes it (finishCurrent and its other names); then the next one starts.
 */
public class TaskQueueManager {

    private static TaskQueueManager instance;

    private final ArrayDeque<TaskCallback> waiting = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TaskCallback currentTask;

    public static synchronized TaskQueueManager getInstance() {
        if (instance == null) {
            instance = new TaskQueueManager();
        }
        return instance;
    }

    public void enqueue(TaskCallback task) {
        synchronized (this) {
            waiting.add(task);
        }
        handler.post(this::startNext);
    }

    public void addTask(TaskCallback task) {
        enqueue(task);
    }

    /**
     * The current task is done; the next one starts.
     */
    public void finishCurrent() {
        synchronized (this) {
            if (currentTask == null) {
                return;
            }
            currentTask = null;
        }
        handler.post(this::startNext);
    }

    public void finishCurrentTask() {
        finishCurrent();
    }

    public void completeCurrent() {
        finishCurrent();
    }

    public void finishTask() {
        finishCurrent();
    }

    public void cancelCurrent() {
        finishCurrent();
    }

    public synchronized TaskCallback getCurrentTask() {
        return currentTask;
    }

    /**
     * Drops the waiting tasks and the current one (the dial download calls it when its transfer
     * has ended, before event 63 queues the dial re-read).
     */
    public synchronized void clear() {
        waiting.clear();
        currentTask = null;
    }

    /**
     * Drops the waiting tasks and the current one.
     */
    public synchronized void reset() {
        waiting.clear();
        currentTask = null;
    }

    /**
     * Waiting and running tasks together.
     */
    public synchronized int size() {
        return waiting.size() + getRunningCount();
    }

    public synchronized int getWaitingCount() {
        return waiting.size();
    }

    public synchronized int getRunningCount() {
        return currentTask != null ? 1 : 0;
    }

    public int activeCount() {
        return getRunningCount();
    }

    private void startNext() {
        TaskCallback task;
        synchronized (this) {
            if (currentTask != null || waiting.isEmpty()) {
                return;
            }
            task = waiting.poll();
            currentTask = task;
        }
        task.run();
    }
}
