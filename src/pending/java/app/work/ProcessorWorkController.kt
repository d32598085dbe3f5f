package app.work

import androidx.work.WorkerParameters
import taskexecutor.TaskExecutor
import utils.StartWorkRunnable
import utils.StopWorkRunnable

/**
 * A work controller that relies on the processor to start and stop the work.
 */
class ProcessorWorkController(
    @JvmField val processor: Processor,
    @JvmField val workTaskExecutor: TaskExecutor,
) : WorkStopper {
    /**
     * Stopping is queued on the task thread, so this call returns before the work stops.
     */
    override fun stopWorkWithReason(workSpecId: WorkSpecHolder, reason: Int) {
        workTaskExecutor.executeOnTaskThread(StopWorkRunnable(processor, workSpecId, false, reason))
    }

    /**
     * Starting is queued the same way. The runtime extras may be null.
     */
    fun startWork(workSpecId: WorkSpecHolder, runtimeExtras: WorkerParameters.RuntimeExtras?) {
        workTaskExecutor.executeOnTaskThread(StartWorkRunnable(processor, workSpecId, runtimeExtras))
    }
}
