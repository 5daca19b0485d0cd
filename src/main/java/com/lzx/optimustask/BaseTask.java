package com.lzx.optimustask;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * The base task of the queue: a subclass does its work in doTask() and is told in onTaskFinished()
 * once it has finished. A task stays the queue's current one until finish() is called, normally
 * when the watch's reply to what doTask() sent has been handled; only then does the next task start.
 */
public abstract class BaseTask implements Task {

    private static final int WAITING = 0;
    private static final int RUNNING = 1;
    private static final int FINISHED = 2;
    private static final int CANCELLED = 3;

    private volatile int status = WAITING;
    private int index;
    private long startTime;
    private long duration;
    private PriorityBlockingQueue<Integer> blockQueue;
    private Runnable onFinished;

    /**
     * The task's work, run when its turn comes.
     */
    public abstract void doTask();

    /**
     * Called once the task has finished, before the next task starts.
     */
    public abstract void onTaskFinished();

    /**
     * Set by the queue that runs the task: told when the task finishes or is cancelled. The queue
     * then calls onTaskFinished() (for a finished task) and starts the next one.
     */
    public void setOnFinished(Runnable onFinished) {
        this.onFinished = onFinished;
    }

    @Override
    public void run() {
        status = RUNNING;
        startTime = System.currentTimeMillis();
        doTask();
    }

    @Override
    public String name() {
        return getClass().getName() + "#" + index;
    }

    @Override
    public TaskPriority priority() {
        return TaskPriority.DEFAULT;
    }

    @Override
    public long getDuration() {
        return status == RUNNING ? System.currentTimeMillis() - startTime : duration;
    }

    /**
     * Only a running task finishes, and only once: a second call (a repeated reply) does nothing.
     * Without a queue, onTaskFinished() is called at once.
     */
    @Override
    public void finish() {
        synchronized (this) {
            if (status != RUNNING) {
                return;
            }
            status = FINISHED;
            duration = System.currentTimeMillis() - startTime;
        }
        if (blockQueue != null) {
            blockQueue.offer(index);
        }
        if (onFinished != null) {
            onFinished.run();
        } else {
            onTaskFinished();
        }
    }

    /**
     * A waiting or running task is dropped without onTaskFinished(); the queue moves on.
     */
    @Override
    public void cancel() {
        synchronized (this) {
            if (status == FINISHED || status == CANCELLED) {
                return;
            }
            status = CANCELLED;
        }
        if (onFinished != null) {
            onFinished.run();
        }
    }

    /**
     * The task's number in the queue (its order of arrival).
     */
    @Override
    public int state() {
        return index;
    }

    /**
     * The given queue receives the task's number when the task finishes, so a waiter can block on it.
     */
    @Override
    public void enqueue(PriorityBlockingQueue<Integer> taskQueue) {
        this.blockQueue = taskQueue;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isCancelled() {
        return status == CANCELLED;
    }

    /**
     * Higher priority first; equal priorities in order of arrival.
     */
    @Override
    public int compareTo(Task other) {
        int byPriority = other.priority().ordinal() - priority().ordinal();
        return byPriority != 0 ? byPriority : Integer.compare(state(), other.state());
    }
}
