/*
 * Tracks print jobs in a list and, per job id, a controller that runs the job through its
 * pipeline. enqueue records the job, builds a sequential or parallel controller from the config's
 * factories, registers it and by default starts it. cancel pauses that controller and drops both
 * entries, and replaceJob swaps the stored job and passes it to the registered controller. Each
 * collection has its own read-write lock, and no method holds both locks at once.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import android.util.ArrayMap
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.pipeline.common.PipelineConfig
import com.galbeza.bloomsdk.print.pipeline.common.PipelineControllerMode
import com.galbeza.bloomsdk.print.pipeline.common.PipelineLogger
import com.galbeza.bloomsdk.print.pipeline.common.PrintJobController
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * [PrintJob] を配信するパイプラインを生成する。
 */
internal class PipelineManager {
    private val jobs = ArrayList<PrintJob>()
    private val jobsLock = ReentrantReadWriteLock()

    private val helper = PipelineStageHolder()

    private val allocator = ResourceAllocatorImpl(1)

    private val pipelines = ArrayMap<String, PrintJobController>()
    private val pipelinesLock = ReentrantReadWriteLock()

    fun enqueue(
        job: PrintJob,
        listener: PipelineLogger,
        config: PipelineConfig,
        immediate: Boolean = true
    ) {
        jobsLock.write {
            jobs.add(job)
        }

        val controller = with(helper) {
            with(allocator) {
                // Here `this` is the allocator, so both controller types receive it, and each
                // controller works on a copy rather than the job kept in the list.
                val jobCopy = job.copy()
                when (config.mode) {
                    PipelineControllerMode.SEQUENTIAL -> {
                        PipelineControllerSequentialImpl(
                            jobCopy,
                            this,
                            config.rasterizerFactory,
                            config.layoutParameterProvider,
                            config.pdlBuilderFactory,
                            config.transfererFactory,
                        ).also {
                            // Held weakly, so a controller never keeps the logger reachable by
                            // itself.
                            it.parent = WeakReference(listener)
                        }
                    }

                    PipelineControllerMode.PARALLEL -> {
                        PipelineControllerParallelImpl(
                            jobCopy,
                            this,
                            config.rasterizerFactory,
                            config.layoutParameterProvider,
                            config.pdlBuilderFactory,
                            config.transfererFactory,
                        ).also {
                            it.parent = WeakReference(listener)
                        }
                    }
                }
            }
        }

        pipelinesLock.write {
            // Enqueuing an id already present adds a second list entry and replaces the mapped
            // controller.
            pipelines[job.jobId] = controller
        }

        // With immediate false the controller is registered but not started; a caller can start it
        // later through findController.
        if (immediate) {
            controller.start()
        }
    }

    fun cancel(jobId: String, immediate: Boolean) {
        val controller = findController(jobId)
        // The immediate flag goes to setPaused; an unknown id skips this call but still runs both
        // removals.
        controller?.setPaused(immediate)

        jobsLock.write {
            jobs.removeIf { it.jobId == jobId }
        }

        pipelinesLock.write {
            pipelines.remove(jobId)
        }
    }

    fun findController(jobId: String): PrintJobController? {
        return pipelinesLock.read {
            val pre = pipelines.keys.firstOrNull { it == jobId }
            pre ?: return null
            pipelines[pre]
        }
    }

    fun replaceJob(replace: PrintJob, maxJobNum: Int) {
        jobsLock.write {
            with(jobs) {
                // Removing then adding leaves this id once in the list, now at the end.
                removeIf { it.jobId == replace.jobId }
                add(replace)
            }
        }

        // Only an already registered controller receives the new job; without one, only the list
        // changes.
        findController(replace.jobId)?.attachEngine(replace, maxJobNum)
    }
}
