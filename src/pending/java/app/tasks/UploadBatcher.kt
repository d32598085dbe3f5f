/*
 * The constructor picks one of two roles for this class. In the first, the class keeps delayed
 * runnables per WorkSpecHolder in a lock-guarded map. It schedules each runnable after 90 minutes
 * and cancels it on removal. In the second, it gathers events into a batch. An event is added only
 * when it shares the hour of the first pending event and keeps the total and the count within
 * configured limits.
 */
package app.tasks

import app.analytics2.ConfigKeys
import app.work.DelayedRunnable
import app.work.ProcessorWorkController
import app.work.WorkSpecHolder
import app.work.data.AppMeasurementHolder
import com.google.android.gms.internal.measurement.G1_2
import com.google.android.gms.measurement.internal.d_2
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.math.max

class UploadBatcher {

    @JvmField
    var scheduler: Any? = null
    @JvmField
    var pendingTimes: Any? = null
    @JvmField
    var accumulatedMillis = 0L
    @JvmField
    var pending: Any? = null
    @JvmField
    val callbacks: Any?

    constructor(measurementApp: d_2) {
        callbacks = measurementApp
    }

    constructor(runnableScheduler: AppMeasurementHolder, processorWorkController: ProcessorWorkController) {
        // 90 minutes becomes 5,400,000 ms, which is used as the delay for every schedule call.
        val delayMillis = 90.toLong().let { minutes -> java.util.concurrent.TimeUnit.MINUTES.toMillis(minutes) }

        this.scheduler = runnableScheduler
        this.pendingTimes = processorWorkController
        this.accumulatedMillis = delayMillis
        this.pending = Any()
        this.callbacks = LinkedHashMap<WorkSpecHolder, Runnable>()
    }

    /**
     * The entry is removed under the lock, so cancel runs only for a runnable that was still
     * registered. An unknown token does nothing.
     */
    fun removeCallbacks(token: WorkSpecHolder) {
        val removed =
            synchronized(pending!!) { @Suppress("UNCHECKED_CAST") (callbacks as LinkedHashMap<WorkSpecHolder, Runnable>).remove(token) }
        if (removed != null) {
            (scheduler as AppMeasurementHolder).cancel(removed)
        }
    }

    fun schedule(workSpec: WorkSpecHolder) {
        val runnable = DelayedRunnable(2, this, workSpec)
        synchronized(pending!!) { @Suppress("UNCHECKED_CAST") (callbacks as LinkedHashMap<WorkSpecHolder, Runnable>).put(workSpec, runnable) }
        (scheduler as AppMeasurementHolder).scheduleWithDelay(runnable, accumulatedMillis)
    }

    fun addToBatch(timestampMillis: Long, event: G1_2): Boolean {
        if (pending == null) pending = ArrayList<G1_2>()
        if (pendingTimes == null) pendingTimes = ArrayList<Long>()

        // Events are only batched together when they fall into the same hour.
        val currentBucket = (pending as ArrayList<*>).isEmpty() ||
            ((pending as ArrayList<*>).get(0) as G1_2).x() / 1000L / 60L / 60L == event.x() / 1000L / 60L / 60L
        // For example, x() values of 7,200,000 and 10,799,999 both divide to 2 and batch together,
        // while 10,800,000 gives 3 and is refused.
        if (!currentBucket) return false

        val newTotal = accumulatedMillis + event.a()

        val app = callbacks as d_2
        val withBatchFlag = app.d0().y(null, ConfigKeys.BATCH_FLAG)

        // With the flag on, an empty batch always takes its first event. Negative limits are
        // clamped to 0.
        val overLimit = if (withBatchFlag) {
            if ((pending as ArrayList<*>).isEmpty()) {
                false
            } else {
                app.d0()
                newTotal >= max(0, ConfigKeys.MAX_BATCH_SIZE.get(null) as Int)
            }
        } else {
            app.d0()
            newTotal >= max(0, ConfigKeys.MAX_BATCH_SIZE.get(null) as Int)
        }
        if (overLimit) return false

        accumulatedMillis = newTotal
        (pending as ArrayList<Any?>).add(event)
        (pendingTimes as ArrayList<Any?>).add(timestampMillis)

        val size = (pending as ArrayList<*>).size
        app.d0()
        // With a limit of 3, the third event is kept but returns false, which marks the batch as
        // full.
        return size < max(1, ConfigKeys.MAX_BATCH_COUNT.get(null) as Int)
    }
}
