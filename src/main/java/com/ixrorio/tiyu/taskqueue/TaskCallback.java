package com.ixrorio.tiyu.taskqueue;

/**
 * A task of TaskQueueManager (the queue of the older watches). Its work runs when its turn comes;
 * subclasses write it as run(), or under the other names the queue's callers use (execute(),
 * onTaskReady()), which run() reaches in turn. The task stays current until the queue is told
 * that it is finished.
 */
public abstract class TaskCallback implements Runnable {

    @Override
    public void run() {
        execute();
    }

    public void execute() {
        onTaskReady();
    }

    public void onTaskReady() {
    }
}
