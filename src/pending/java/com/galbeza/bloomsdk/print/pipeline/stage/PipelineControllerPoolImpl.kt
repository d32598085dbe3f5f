/*
 * Keeps one PipelineController per print job, keyed by job id, alongside a list of the jobs
 * themselves, each guarded by its own read-write lock. add stores the job, builds a controller
 * from a clone of it with the single shared allocator, and starts it only when asked. update,
 * start, cancel and forceCancel look the controller up by id and do nothing when none is stored.
 * complete forwards to the controller, then drops both the job and the controller, so later calls
 * for that id do nothing.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import android.net.Network
import android.os.Build
import android.util.ArrayMap

import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.pipeline.common.JobListener
import com.galbeza.bloomsdk.print.pipeline.common.PipelineConfig
import com.galbeza.bloomsdk.print.pipeline.common.PipelineController
import com.galbeza.bloomsdk.print.pipeline.common.PipelineControllerPool

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class PipelineControllerPoolImpl : PipelineControllerPool {

    /**
     * One allocator instance is handed to every controller this pool creates.
     */
    private val allocator = ResourceAllocatorImpl(1)
    private val jobs = mutableListOf<PrintJob>()
    private val jobLock = ReentrantReadWriteLock()
    private val jobExecutors = ArrayMap<String, PipelineController>()
    private val lock = ReentrantReadWriteLock()

    private fun putJob(job: PrintJob) = jobLock.write {
        jobs.add(job)
    }

    private fun getJob(id: String): PrintJob? = jobLock.read {
        jobs.firstOrNull { it.id == id }
    }

    private fun deleteJob(id: String) = jobLock.write {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            jobs.removeIf { it.id == id }
        } else {
            // index of the last job with a matching id, or -1
            val indexOfRemoving = jobs.foldIndexed(-1) { index, acc, job ->
                if (job.id == id) index
                else acc
            }

            // Removes only the last match, while removeIf on API 24 and up removes every match.
            if (indexOfRemoving > -1) jobs.removeAt(indexOfRemoving)
        }
    }

    private fun updateJob(job: PrintJob) = jobLock.write {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            jobs.removeIf { it.id == job.id }
            // Removing then appending moves the updated job to the end of the list.
            jobs.add(job)
        } else {
            // index of the last job with a matching id, or -1
            val index = jobs.foldIndexed(-1) { i, acc, item ->
                if (item.id == job.id) i
                else acc
            }

            // With no stored match, this path leaves the list unchanged, while the API 24 path
            // still appends the job.
            if (index > -1) {
                jobs.removeAt(index)
                jobs.add(job)
            }
        }
    }

    private fun putExecutor(job: PrintJob, executor: PipelineController) = lock.write {
        jobExecutors[job.id] = executor
    }

    private fun getExecutor(id: String): PipelineController? = lock.read {
        val executorId = jobExecutors.keys.firstOrNull { it == id }
        executorId?.let { jobExecutors[it] }
    }

    private fun removeExecutor(id: String) = lock.write {
        jobExecutors.remove(id)
    }

    override fun add(
        job: PrintJob,
        listener: JobListener,
        config: PipelineConfig,
        startNow: Boolean
    ) {
        putJob(job)
        // The controller receives a clone, so it later sees job changes only through update.
        val executor = PipelineControllerFactory.createPipelineController(job.createClone(), listener, allocator, config)
        putExecutor(job, executor)
        if (startNow) executor.start()
    }

    override fun update(job: PrintJob, flags: Int) {
        updateJob(job)
        getExecutor(job.id)?.update(job, flags)
    }

    override fun start(id: String, network: Network?) {
        getExecutor(id)?.transfer(network)
    }

    override fun cancel(id: String) {
        getExecutor(id)?.cancel()
    }

    override fun forceCancel(id: String) {
        getExecutor(id)?.forceCancel()
    }

    override fun complete(id: String, permanently: Boolean) {
        getExecutor(id)?.complete(permanently)
        // The job and controller entries are removed even when no controller was found.
        deleteJob(id)
        removeExecutor(id)
    }

}
