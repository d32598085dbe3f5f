/*
 * A Runnable whose run switches on kind and casts target to the type that branch needs, so a wrong
 * pairing fails with ClassCastException when it runs. The branches cover an RPC timeout, a binding
 * timeout, posting deferred work, sending storage consent, setting up upload components,
 * refreshing a Room InvalidationTracker and delivering a cancel callback. The Room branch reads
 * invalidated table ids inside a transaction under the database read lock, then hands them to
 * finish, which notifies the registered observers; readInvalidatedTableIds and finish both expect
 * target to be an InvalidationTracker.
 */
package app.background

import android.database.sqlite.SQLiteException
import android.os.RemoteException
import android.util.Log

import androidx.room.InvalidationTracker

import com.google.android.gms.measurement.internal.b_2
import com.google.android.gms.measurement.internal.d_2

import common.Checks
import connection.ServiceConnector
import app.db.query.SimpleQuery
import measurement.ConfigFlags
import measurement.MeasurementCore
import measurement.ServiceClient
import measurement.ServiceTask
import measurement.UploadCoordinator
import measurement.UploadPreferences
import measurement.UploadQueue
import measurement.UploadReporter
import measurement.UploadScheduler
import measurement.UploadStore
import measurement.UploadTracker
import tasks.CancelCallback
import tasks.ListenerEntry
import tasks.TaskSource

import java.io.IOException
import java.util.Objects
import java.util.concurrent.locks.Lock

/**
 * Runs one of several tasks on [target], chosen by [kind].
 */
class MultiTask constructor(target: Any, kind: Int) :
    Runnable {
    /**
     * Object the chosen branch acts on; its type must match kind.
     */
    @JvmField
    val target: Any
    @JvmField
    val kind: Int
    override fun run() {
        when (kind) {
            // The warning is logged only when trySetException returns true.
            0 -> if ((target as TaskSource<*>).trySetException(IOException("TIMEOUT"))) {
                Log.w("Rpc", "No response")
            }
            1 -> {
                val connection = target as RpcConnection
                // The state test and fail happen under the connection's own lock, so no other
                // holder of that lock can change the state in between; any state other than 1 is
                // left alone.
                synchronized(connection) {
                    if (connection.state == 1) {
                        connection.fail(1, "Timed out while binding")
                    }
                }
            }
            2 -> {
                val connector = (target as ServiceTask).connection.connector
                val scheduler = (connector.core as MeasurementCore).scheduler
                MeasurementCore.requireInitialized(scheduler)
                // The follow-up work is queued on the scheduler as a DeferredTask of kind 3 rather
                // than run on this thread.
                scheduler.post(DeferredTask(connector, 3))
            }
            3 -> {
                val client = target as ServiceClient
                val core = client.core as MeasurementCore
                val service = client.service
                // With no service, the failure is only logged; nothing is retried here.
                if (service == null) {
                    val logger = core.logger
                    MeasurementCore.requireInitialized(logger)
                    logger.error.log("Failed to send storage consent settings to service")
                } else {
                    try {
                        service.sendStorageConsent(client.buildAppInfo(false))
                        // markActive runs only after sendStorageConsent returns; a RemoteException
                        // skips it and is logged.
                        client.markActive()
                    } catch (e: RemoteException) {
                        val logger = core.logger
                        MeasurementCore.requireInitialized(logger)
                        logger.error.logValue(e, "Failed to send storage consent settings to the service")
                    }
                }
            }
            4 -> {
                val controller = target as d_2
                // Must run on the worker thread. Each component is built with the target and
                // initialized before it is stored on it.
                controller.c().checkOnWorkerThread()
                controller.y = UploadCoordinator(controller)
                val store = UploadStore(controller)
                store.initialize()
                controller.q = store
                val state = controller.c
                val stateConsumer = controller.d0()
                Checks.notNull(state)
                stateConsumer.state = state
                val preferences = UploadPreferences(controller)
                preferences.initialize()
                controller.w = preferences
                val queue = UploadQueue(controller)
                queue.initialize()
                controller.t = queue
                val scheduler = UploadScheduler(controller)
                scheduler.initialize()
                controller.v = scheduler
                val tracker = UploadTracker(controller)
                tracker.initialize()
                controller.s = tracker
                controller.r = UploadReporter(controller)
                // A mismatch is logged with both values, but setup goes on and A is still set to
                // true.
                if (controller.F != controller.G) {
                    controller.a().error.logValues("Not all upload components initialized", controller.F, controller.G)
                }
                controller.A.set(true)
                controller.a().verbose.log("UploadController is now fully initialized")
                controller.c().checkOnWorkerThread()
                val preparedStore = controller.q
                d_2.S(preparedStore)
                preparedStore.prepare()
                val databaseStore = controller.q
                d_2.S(databaseStore)
                databaseStore.checkOnWorkerThread()
                databaseStore.checkInitialized()
                // The purge runs only when canUseDatabase is true and the max age is not 0, so a 0
                // max age turns it off.
                if (databaseStore.canUseDatabase()) {
                    val maxAge = ConfigFlags.triggerUriMaxAge
                    if ((maxAge.get(null) as Long) != 0L) {
                        val database = databaseStore.getDatabase()
                        val core = databaseStore.core as MeasurementCore
                        Objects.requireNonNull(core.clock)
                        // Deletes rows whose timestamp is more than maxAge from now in either
                        // direction. Example: maxAge 1000 and now 5000 delete rows at 3500 and
                        // 6500 (gap 1500) but keep one at 6000 (gap 1000).
                        val delete: Int = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", arrayOf(
                            System.currentTimeMillis().toString(), maxAge.get(null).toString()))
                        if (delete > 0) {
                            val logger = core.logger
                            MeasurementCore.requireInitialized(logger)
                            logger.verbose.logValue(delete, "Deleted stale trigger uris. rowsDeleted")
                        }
                    }
                }
                // Written only while still 0, so the first run sets it and later runs keep that
                // value.
                if (controller.w.initTime.get() == 0L) {
                    val initTime = controller.w.initTime
                    Objects.requireNonNull(controller.i())
                    initTime.set(System.currentTimeMillis())
                }
                controller.L()
            }
            5 -> (target as b_2).K()
            6 -> {
                val tracker = target as InvalidationTracker
                // The read lock covers the check, the query and the cleanup; the finally block
                // releases it on every exit, including the early return and caught exceptions.
                val lock: Lock = tracker.database.readWriteLock.readLock()
                lock.lock()
                val invalidatedTableIds: Set<Int> = try {
                    // Goes on only if initialization succeeds, compareAndSet finds pendingRefresh
                    // true and clears it, so a concurrent run sees false and returns, and the
                    // writable database has no open transaction.
                    if (tracker.ensureInitialization() && tracker.pendingRefresh.compareAndSet(true, false)
                        && !tracker.database.openHelper.writableDatabase.inTransaction()
                    ) {
                        val db = tracker.database.openHelper.writableDatabase
                        // Reading and clearing the flags share one transaction; if reading throws,
                        // setTransactionSuccessful is skipped and endTransaction rolls the work
                        // back.
                        db.beginTransaction()
                        try {
                            val tableIds: Set<Int> = readInvalidatedTableIds()
                            db.setTransactionSuccessful()
                            tableIds
                        } finally {
                            db.endTransaction()
                        }
                    } else {
                        return
                    }
                } catch (e: IllegalStateException) {
                    // may happen if db is closed. just log.
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    // An empty set makes finish return without notifying anyone.
                    emptySet()
                } catch (e: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    emptySet()
                } finally {
                    lock.unlock()
                }
                // Runs after the lock is released, so observers are called without the database
                // read lock.
                finish(invalidatedTableIds)
            }
            else -> {
                val entry = target as ListenerEntry
                synchronized(entry.lock) {
                    (entry.listener as CancelCallback).onCanceled()
                }
            }
        }
    }

    private fun finish(invalidatedTableIds: Set<Int>) {
        if (invalidatedTableIds.isEmpty()) {
            return
        }
        val tracker = target as InvalidationTracker
        // Every observer gets the same full set, called while observerMap's monitor is held.
        synchronized(tracker.observerMap) {
            val iterator = tracker.observerMap.iterator()
            while (iterator.hasNext()) {
                // Each registered observer is told which tables were invalidated.
                iterator.next().value.notifyByTableInvalidStatus(invalidatedTableIds)
            }
        }
    }

    /**
     * Collects column 0 of each row with invalidated = 1 into a set, so a repeated id appears
     * once; use closes the cursor even if reading fails. run calls this inside its transaction.
     */
    fun readInvalidatedTableIds(): Set<Int> {
        val tracker = target as InvalidationTracker
        val invalidatedTableIds = buildSet {
            val query: SimpleQuery = SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;")
            tracker.database.query(query).use { cursor ->
                while (cursor.moveToNext()) {
                    add(cursor.getInt(0))
                }
            }
        }
        // The cleanup statement runs only when at least one id was found.
        if (invalidatedTableIds.isNotEmpty()) {
            checkNotNull(tracker.cleanupStatement)
            val statement = tracker.cleanupStatement
            requireNotNull(statement)
            statement.executeUpdateDelete()
        }
        return invalidatedTableIds
    }

    init {
        this.target = target
        this.kind = kind
    }

    /**
     * Builds a kind 4 task for controller.
     */
    constructor(controller: d_2, connector: ServiceConnector) : this(controller, 4)
}
