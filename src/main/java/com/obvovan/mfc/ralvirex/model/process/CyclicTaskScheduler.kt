package com.obvovan.mfc.ralvirex.model.process

/**
 * Schedule tasks whose execution should be done periodically.
 */
internal interface CyclicTaskScheduler {
    /**
     * Add a task to the schedule.
     */
    fun add(task: CyclicTask)

    /**
     * Run tasks periodically.
     */
    fun startToRunTasksIfNeed()
}
