/*
 * Keeps a list of periodic tasks and a saved map from task id to the time of its last successful
 * run, then launches the due tasks on the IO dispatcher. The constructor loads that map from a
 * JSON file in the process directory. startToRunTasksIfNeed picks each task that has no recorded
 * run or whose last run is older than its cycle, then runs the picked tasks one by one in a single
 * coroutine. A run is recorded, and the file rewritten, only when the task returns true. One
 * ReentrantLock guards the task list, the history map and the file.
 */
package com.obvovan.mfc.ralvirex.model.process

import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import logging.Logger
import java.io.File
import java.util.Date
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import org.koin.core.context.GlobalContext

internal class CyclicTaskSchedulerImpl(): CyclicTaskScheduler, CoroutineScope {

    companion object {
        /**
         * Updates the in-memory history and rewrites the whole file inside the same lock, so the
         * saved JSON matches the map after each recorded run.
         */
        private fun recordRun(scheduler: CyclicTaskSchedulerImpl, name: String, now: Date) {
            scheduler.lock.withLock {
                val file = File(scheduler.directory, scheduler.historyFileName)
                val runs = scheduler.history
                runs[name] = now

                val json = SerializeUtil.toJson3(runs)
                file.writeText(json)
            }
        }
    }

    private val tasks = mutableListOf<CyclicTask>()
    /**
     * Declared var because init replaces it with the map read from disk.
     */
    private var history = mutableMapOf<String, Date>()

    private val directory: File = run {
        GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.PROCESS)
    }

    private val historyFileName: String = "CyclicTaskSchedulerImpl.json"

    private val lock = ReentrantLock()

    private val logger: Logger = GlobalContext.get().get()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    init {
        lock.withLock {
            val file = File(directory, historyFileName)

            // With no file, the history stays empty, so every task counts as due on the first
            // check.
            if (!file.exists()) {
                logger.error("CyclicTaskSchedulerImpl::loadHistory() history file not found file = ${file.absolutePath}", null)
                return@withLock
            }

            try {
                val mtype = DateMapTypeToken().type
                val json = file.readText()
                val runs = SerializeUtil.createGson().fromJson<MutableMap<String, Date>>(json, mtype)
                history = runs
            } catch (e: Exception) {
                logger.error("CyclicTaskSchedulerImpl::loadHistory() history could not be deserialized. file = ${file.absolutePath}", null)
                e.printStackTrace()
            }
        }
    }

    /**
     * A task with the id of one already added replaces it, so adding a device's task again on
     * every start keeps one entry.
     */
    override fun add(task: CyclicTask) {
        lock.withLock {
            tasks.removeAll { it.taskId == task.taskId }
            tasks.add(task)
        }
    }

    override fun startToRunTasksIfNeed() {
        // Find tasks which should run
        val runTasks: MutableList<CyclicTask> = mutableListOf()
        // The list is copied under the lock, so add() can change the list while this loop iterates
        // the copy.
        for (task in lock.withLock { tasks.toList() }) {
            val lastRun: Date? = lock.withLock { history[task.taskId] }
            // A task with no recorded run gets Long.MAX_VALUE, so it is always picked. Example:
            // with cycleSecs 3600 and a last run 90 minutes ago, 5,400,000 ms is greater than
            // 3,600,000, so the task is due.
            val elapsed: Long = lastRun?.let { Date().time - it.time } ?: Long.MAX_VALUE
            if (elapsed > task.cycleSecs * 1000L) {
                runTasks.add(task)
            }
        }

        // Run tasks in another Coroutine

        launch {
            // A task that returns false or throws is not recorded, so it is picked again on the
            // next call.
            runTasks.forEach {
                try {
                    if (it.run()) {
                        recordRun(this@CyclicTaskSchedulerImpl, it.taskId, Date())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Suspends between tasks so other coroutines on the dispatcher can proceed.
                yield()
            }
        }
    }
}
