package com.lzx.optimustask

/**
 * 任务注册表
 */
internal object TaskRegistry {
    /**
     * 任务容器
     */
    private val tasks: MutableMap<String?, Task?> =
        LinkedHashMap()



    /**
     * 添加任务
     *
     * @param task 任务
     */
    public fun add(task: Task): Boolean {
        if (contains(task)) {
            return false
        }
        tasks.put(task.name(), task)
        return true
    }

    /**
     * 清空任务
     */
    public fun clear() {
        tasks.clear()
    }

    /**
     * 任务集合
     *
     * @return 返回任务
     */
    public fun values(): Collection<Task?> {
        return tasks.values
    }

    /**
     * 数量
     *
     * @return 返回大小
     */
    public fun size(): Int {
        return tasks.size
    }

    /**
     * 是否存在
     *
     * @param task 任务
     * @return 结果
     */
    public operator fun contains(task: Task): Boolean {
        return containsName(task.name())
    }

    /**
     * 是否存在
     *
     * @param taskName 任务名称
     * @return 结果
     */
    public fun containsName(taskName: String): Boolean {
        return tasks.containsKey(taskName)
    }

    /**
     * 移除
     *
     * @param task 任务
     */
    public fun remove(task: Task) {
        removeByName(task.name())
    }

    /**
     * 根据名称移除
     *
     * @param taskName 任务名称
     */
    public fun removeByName(taskName: String) {
        tasks.remove(taskName)
    }
}
