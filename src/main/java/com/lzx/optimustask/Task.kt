package com.lzx.optimustask

import java.util.concurrent.PriorityBlockingQueue

/**
 * 任务
 */
public interface Task : Comparable<Task?> {
    /**
     * 运行
     */
    public fun run()

    /**
     * 任务名称
     *
     * @return 任务名称
     */
    public fun name(): String

    /**
     * 任务优先级
     *
     * @return 任务优先级
     */
    public fun priority(): TaskPriority?

    /**
     * 持续时间
     *
     * @return 持续时间
     */
    public fun getDuration(): Long

    /**
     * 完成
     */
    public fun finish()

    /**
     * 取消
     */
    public fun cancel()

    /**
     * 任务在堆中的序号
     *
     * @return 序号
     */
    public fun state(): Int

    /**
     * 排队
     *
     * @param taskQueue 任务队列
     */
    public fun enqueue(taskQueue: PriorityBlockingQueue<Int?>?)

    /**
     * @param index index
     */

    public fun setIndex(index: Int)
}
