package com.lzx.optimustask

/**
 * 任务优先级
 */
public enum class TaskPriority {

    /**
     * 低
     */
    LOW,

    /**
     * 默认
     */
    DEFAULT,

    /**
     * 高
     */
    HIGH
}
