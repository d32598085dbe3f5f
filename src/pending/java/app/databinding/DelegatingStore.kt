/*
 * Packs several unrelated jobs into one class, where the integer kind fixed by each constructor
 * decides what the two untyped slots, store and delegate, hold. Depending on kind, an object runs
 * SQL queries and inserts against a WorkDatabase_Impl, keeps a weak-reference observer list
 * guarded by a read-write lock, dispatches events by name to registered handlers, holds an HTTPS
 * connection, fronts a byte buffer, guards a map of work entries, or handles failed trigger
 * registrations. Every method casts store and delegate to the types its own kind expects, so
 * calling a method that belongs to another kind fails at the cast.
 */
package app.databinding

import app.analytics2.ConfigKeys
import app.analytics2.LogFormatter
import app.analytics2.MeasurementService
import app.analytics2.RetryTask
import app.analytics2.TriggerEntry
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.util.SparseArray
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.runtime.ActualAndroid_androidKt
import androidx.compose.runtime.internal.c_2
import androidx.compose.runtime.internal.d_2
import androidx.room.j_2
import androidx.work.impl.WorkDatabase_Impl
import amqp.engine.BufferDelegate
import amqp.engine.ByteBufferSource
import amqp.engine.ByteBufferWrapper
import com.obvovan.mfc.ralvirex.model.observable.ListEventType
import com.google.android.gms.internal.measurement.A_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.s1_2
import com.google.android.gms.internal.measurement.u_2
import com.google.android.gms.internal.measurement.v_2
import com.google.android.gms.internal.measurement.w_2
import com.google.android.gms.internal.measurement.z
import com.google.android.gms.internal.measurement.zzbk
import com.google.android.gms.measurement.internal.b_2
import com.google.android.material.button.MaterialButton
import com.microsoft.azure.sdk.iot.device.transport.TransportException
import com.microsoft.azure.sdk.iot.device.transport.https.HttpsMethod
import com.microsoft.azure.sdk.iot.provisioning.device.internal.task.ContractState
import app.discovery.EventData
import app.work.data.AppMeasurementHolder
import inject.ValueProvider
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.NoRouteToHostException
import java.net.URL
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import app.ui.observe.ListChangeListener
import observe.ObservableSource
import app.ui.observe.ObserverHandle
import app.rules.MultiTypeHolder
import app.work.WorkSpecHolder
import worker.WorkerConfig
import worker.WorkerFactory
import workmodel.DependencyDao
import workmodel.SystemIdDeleter
import workmodel.SystemIdEntry
import workmodel.SystemIdInserter
import workmodel.WorkGenerationalId
import workmodel.WorkSpecInserter
import workmodel.WorkTagDao
import workmodel.WorkTagEntry

class DelegatingStore : ObservableSource, DependencyDao, WorkTagDao, A_2, ByteBufferSource, ValueProvider {

    /**
     * Selects which reading of store and delegate applies; it is set once by a constructor and
     * never reassigned, so an object cannot switch roles later.
     */
    @JvmField
    val kind: Int

    /**
     * Both slots are public and mutable; putting an object of another type in either makes later
     * casts in the current kind's methods throw.
     */
    @JvmField
    var store: Any? = null

    @JvmField
    var delegate: Any? = null

    constructor(kind: Int, store: Any?, delegate: Any?) {
        this.kind = kind
        this.store = store
        this.delegate = delegate
    }

    /**
     * The holder goes into delegate, not store; get() in its non-7 branch reads an
     * AppMeasurementHolder from store and a MultiTypeHolder from delegate, so the two constructors
     * arrange the slots differently.
     */
    constructor(holder: AppMeasurementHolder, store: Any?, kind: Int) {
        this.kind = kind
        this.store = store
        this.delegate = holder
    }

    /**
     * Kind 9: a null argument throws IllegalArgumentException; otherwise the user name goes to
     * store and the password to delegate.
     */
    constructor(username: String?, password: String?) {
        this.kind = 9
        if (username == null || password == null) {
            throw IllegalArgumentException("username and password cannot be null")
        }

        store = username
        delegate = password
    }

    /**
     * Kind 6 pairs the database with the WorkSpecInserter that insertWorkTagInTransaction casts
     * to; any other kind pairs it with the SystemIdInserter that insertSystemIdInTransaction casts
     * to. The query methods read only store, so they work with either.
     */
    constructor(database: WorkDatabase_Impl, kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                store = database
                delegate = WorkSpecInserter(database, 2)
                SystemIdDeleter(database, 8)
            }

            else -> {
                store = database
                delegate = SystemIdInserter(database)
            }
        }
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 2: the observer list and the lock that guards it in addObserver, removeObserver
            // and both notify methods.
            2 -> {
                this.store = ArrayList<WeakReference<ObserverHandle>>()
                this.delegate = ReentrantReadWriteLock()
            }

            // Kind 7: the AtomicReference from which get() reads its sorted thread-id table.
            7 -> {
                this.store = AtomicReference(d_2.a)
                this.delegate = Any()
            }

            // Kind 10: a name-to-handler map filled by registerHandler, with z(1) kept apart in
            // delegate as the fallback that resolveEvent uses for unregistered names. When two
            // handlers list the same name, the one registered later wins, so this order matters.
            10 -> {
                this.store = HashMap<String, v_2>()
                this.delegate = z(1)
                registerHandler(u_2(0))
                registerHandler(w_2(0))
                registerHandler(u_2(1))
                registerHandler(z(0))
                registerHandler(w_2(1))
                registerHandler(u_2(2))
                registerHandler(w_2(2))
            }

            // Kind 13 leaves both slots null.
            13 -> {
            }

            // Kind 14 sets only delegate; store stays null.
            14 -> {
                this.delegate = ContractState.DPS_REGISTRATION_UNKNOWN
            }

            else -> {
                // Every other kind gets a private lock object in store and an insertion-ordered
                // map in delegate; the work-entry methods synchronize on that lock object.
                this.store = Any()
                this.delegate = LinkedHashMap<WorkGenerationalId, WorkSpecHolder>()
            }
        }
    }

    constructor(view: ScrollView, mbutton: MaterialButton, nbutton: AppCompatButton) {
        this.kind = 0
        this.store = mbutton
        this.delegate = nbutton
    }

    /**
     * Kind 8. The protocol check ignores case, so "https" and "HTTPS" both pass, while "http"
     * throws IllegalArgumentException before any connection is opened. An IOException from opening
     * the connection or setting the method is rethrown through wrapTransportException.
     */
    @Throws(TransportException::class)
    constructor(url: URL, method: HttpsMethod) {
        this.kind = 8
        val protocol = url.protocol
        if (!protocol.equals("HTTPS", ignoreCase = true)) {
            val message = String.format(
                "Expected URL that uses protocol HTTPS but received one that uses protocol '%s'.%n",
                protocol
            )
            throw IllegalArgumentException(message)
        }
        url.host
        delegate = ByteArray(0)
        try {
            val connection = url.openConnection() as HttpURLConnection
            store = connection
            connection.requestMethod = method.name
        } catch (e: IOException) {
            throw wrapTransportException(e)
        }
    }

    /**
     * The buffer accessors are split across both slots: limit, buffer, setPosition and release go
     * to the ByteBufferWrapper in store, the rest go to the BufferDelegate in delegate.
     */
    override fun remaining(): Int {
        return (delegate as BufferDelegate).remaining()
    }

    override fun limit(): Int {
        return (store as ByteBufferWrapper).limit()
    }

    override fun buffer(): ByteBuffer {
        return (store as ByteBufferWrapper).buffer()
    }

    override fun position(): Int {
        return (delegate as BufferDelegate).position()
    }

    override fun reset2() {
        (delegate as BufferDelegate).reset2()
    }

    override fun clear() {
        (delegate as BufferDelegate).clear()
    }

    override fun setPosition(i: Int) {
        (store as ByteBufferWrapper).setPosition(i)
    }

    override fun slice(): ByteBuffer {
        return (delegate as BufferDelegate).slice()
    }

    override fun release() {
        (store as ByteBufferWrapper).release()
    }

    /**
     * Binds the id as parameter 1, with a null id taking a separate binding call, and copies each
     * row's tag into a list sized from the cursor count. DISTINCT reduces repeated tags for one
     * spec to a single entry. The cursor close and acquire.g() sit in finally, so both run even
     * when reading a row throws.
     */
    override fun getTagsForWorkSpec(s: String?): ArrayList<String?> {
        val db = store as WorkDatabase_Impl
        val acquire: j_2 = j_2.c(
            1, ("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        )
        if (s == null) {
            acquire.H(1)
        } else {
            acquire.k(1, s)
        }
        db.b()
        val query: Cursor = db.k(acquire)
        try {
            val result = ArrayList<String?>(query.count)
            while (query.moveToNext()) {
                result.add(if (query.isNull(0)) null else query.getString(0))
            }
            return result
        } finally {
            query.close()
            acquire.g()
        }
    }

    /**
     * Turning the set into rows is left to WorkTagDao.insertTags, which receives this as the DAO.
     */
    override fun addTags(workSpecId: String?, tags: Set<String>) {
        WorkTagDao.insertTags(this, workSpecId, tags)
    }

    /**
     * The insert runs between db.c() and db.j(); db.m() is reached only if insert returns
     * normally, while db.j() runs in finally either way. Needs a kind 6 object, because delegate
     * must be a WorkSpecInserter.
     */
    override fun insertWorkTagInTransaction(workTag: WorkTagEntry?) {
        val db = store as WorkDatabase_Impl
        db.b()
        db.c()
        try {
            (delegate as WorkSpecInserter).insert(workTag)
            db.m()
        } finally {
            db.j()
        }
    }

    /**
     * The query yields one row holding 1 or 0 from COUNT(*)>0; if no row comes back the result is
     * false.
     */
    override fun hasDependents(id: String?): Boolean {
        val db = store as WorkDatabase_Impl
        val acquire: j_2 =
            j_2.c(1, ("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?"))
        if (id == null) {
            acquire.H(1)
        } else {
            acquire.k(1, id)
        }
        db.b()
        val query: Cursor = db.k(acquire)
        try {
            var booleanValue = false
            if (query.moveToFirst()) {
                booleanValue = (query.getInt(0) != 0)
            }
            return booleanValue
        } finally {
            query.close()
            acquire.g()
        }
    }

    /**
     * Returns each work_spec_id that names id as its prerequisite, in cursor order; a null column
     * becomes a null entry.
     */
    override fun getDependentWorkIds(id: String?): ArrayList<String?> {
        val db = store as WorkDatabase_Impl
        val acquire: j_2 =
            j_2.c(1, ("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?"))
        if (id == null) {
            acquire.H(1)
        } else {
            acquire.k(1, id)
        }
        db.b()
        val query: Cursor = db.k(acquire)
        try {
            val result = ArrayList<String?>(query.count)
            while (query.moveToNext()) {
                result.add(if (query.isNull(0)) null else query.getString(0))
            }
            return result
        } finally {
            query.close()
            acquire.g()
        }
    }

    /**
     * True when no prerequisite of id has a workspec row whose state differs from 2. Example:
     * prerequisites in states 2 and 0 give a count of 1, so the query returns 0 and the method
     * returns false; with both in state 2 the count is 0 and the result is true. A spec with no
     * dependency rows also yields true.
     */
    override fun isReadyToRun(id: String?): Boolean {
        val db = store as WorkDatabase_Impl
        val acquire: j_2 = j_2.c(
            1,
            ("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
        )
        if (id == null) {
            acquire.H(1)
        } else {
            acquire.k(1, id)
        }
        db.b()
        val query: Cursor = db.k(acquire)
        try {
            var booleanValue = false
            if (query.moveToFirst()) {
                booleanValue = (query.getInt(0) != 0)
            }
            return booleanValue
        } finally {
            query.close()
            acquire.g()
        }
    }

    /**
     * Uses the same bracket as insertWorkTagInTransaction, but delegate must be the
     * SystemIdInserter set by the non-6 database constructor.
     */
    override fun insertSystemIdInTransaction(workSpec: SystemIdEntry?) {
        val db = store as WorkDatabase_Impl
        db.b()
        db.c()
        try {
            (delegate as SystemIdInserter).insert(workSpec)
            db.m()
        } finally {
            db.j()
        }
    }

    /**
     * Kind 7 looks up a per-thread value. Every other kind builds a new WorkerFactory on each call
     * from the context in store's holder and the WorkerConfig returned by delegate's
     * MultiTypeHolder.
     */
    override fun get(): Any? {
        when (this.kind) {
            7 -> {
                val id = Thread.currentThread().id
                // When the current thread id equals ActualAndroid_androidKt.a, the table is not
                // searched and null is returned.
                if (id != ActualAndroid_androidKt.a) {
                    val threadMap = (store as AtomicReference<*>).get() as c_2
                    val ids = threadMap.b
                    // threadMap.a minus one is the last index searched in threadMap.b, which the
                    // search needs in ascending order; a match at index i returns threadMap.c[i].
                    var high = threadMap.a - 1
                    var index = -1
                    // Binary search for the current thread id; a miss leaves a negative index.
                    run search@{
                        // A high of -1 leaves nothing to search, so index stays -1 and null is
                        // returned.
                        if (high != -1) {
                            var low = 0
                            // Worked miss: for ids [3, 7, 9] and id 8, the search probes index 1
                            // (7 < 8, so low becomes 2), then index 2 (9 > 8, so high becomes 1).
                            // The loop ends with low at 2, which becomes 3, so index is -3 and the
                            // result is null.
                            if (high != 0) {
                                while (low <= high) {
                                    index = (low + high).ushr(1)
                                    val cmp = ids[index] - id
                                    if (cmp < 0L) {
                                        low = index + 1
                                        continue
                                    }
                                    if (cmp <= 0L) return@search
                                    high = index - 1
                                }
                                low++
                                index = -low
                            } else {
                                // With one entry, a match gives 0, a larger first id gives -2 and
                                // a smaller one leaves -1; only the match is nonnegative.
                                val firstId = ids[0]
                                if (firstId == id) {
                                    index = 0
                                } else if (firstId > id) {
                                    index = -2
                                }
                            }
                        }
                    }
                    if (index >= 0) {
                        return threadMap.c[index]
                    }
                }
                return null
            }

            else -> {
                val context = (store as AppMeasurementHolder).appContext as Context
                val workerConfig = (delegate as MultiTypeHolder).get()
                return WorkerFactory(context, workerConfig as WorkerConfig)
            }
        }
    }

    /**
     * Writes value into the EventData in store under the key held in delegate and returns that
     * same instance, so repeated calls overwrite one key.
     */
    override fun n0(value: o_2?): EventData {
        val data = store as EventData
        data.put((delegate as String), value)
        return data
    }

    /**
     * Maps every name listed in handler.a to handler; a name already present is overwritten.
     */
    fun registerHandler(handler: v_2) {
        val names = handler.a
        for (entry in names) {
            val name = (entry as zzbk).zzb().toString()
            (store as HashMap<String, v_2>).put(name, handler)
        }
    }

    /**
     * A signal that is not a p_2 is returned unchanged. For a p_2, its name c picks a registered
     * handler, or else the z in delegate, and that handler receives the name, data and e.
     */
    fun resolveEvent(data: EventData?, signal: o_2?): o_2? {
        s1_2.k(data)
        if (signal is p_2) {
            val values = signal.e
            val name: String = signal.c
            val handlers = store as HashMap<String, v_2>
            val handler: v_2 = if (handlers.containsKey(name)) {
                handlers[name] as v_2
            } else {
                delegate as z
            }
            return handler.a(name, data, values)
        }
        return signal
    }

    /**
     * Sorts the failure into one of three outcomes and updates the retry state in measurement.y to
     * match; store must be the TriggerEntry that failed and delegate its b_2.
     */
    fun onRegistrationFailure(e: Throwable) {
        val value = store as TriggerEntry
        val measurement = delegate as b_2
        measurement.o()
        measurement.x = false
        val service = measurement.e as MeasurementService
        val config = service.config
        val logger = service.logger
        val classifyErrors = config.isEnabled(null, ConfigKeys.classifyTriggerErrors)

        // 1: retry later without delay, 2: retry with growing delay, 3: drop the URI.
        var failureType = 2
        // Without classification, or with a null message, the type stays 2. An
        // IllegalStateException, a message containing "garbage collected" or a
        // ServiceUnavailableException by simple name gives 1. A SecurityException whose message
        // does not end in READ_DEVICE_CONFIG gives 3, and anything else keeps 2.
        if (classifyErrors) {
            val errorMessage = e.message
            measurement.C = false
            if (errorMessage != null) {
                if (e !is IllegalStateException && !errorMessage.contains("garbage collected")
                    && e.javaClass.simpleName != "ServiceUnavailableException"
                ) {
                    if (e is SecurityException && !errorMessage.endsWith("READ_DEVICE_CONFIG")) {
                        failureType = 3
                    }
                } else {
                    if (errorMessage.contains("Background")) {
                        measurement.C = true
                    }
                    failureType = 1
                }
            }
        }

        // After the decrement, 0 selects the immediate-retry path at the end, 1 the delayed path
        // and 2 the drop path.
        failureType--
        if (failureType != 0) {
            // Dropping records this entry's source and timestamp through sendTriggerUpdates and
            // resets y to 1 before calling measurement.M().
            if (failureType != 1) {
                MeasurementService.requireInitialized(logger)
                logger.error.log(
                    "registerTriggerAsync failed. Dropping URI. App ID, Throwable",
                    LogFormatter.wrap(service.appInfo().appId()), e
                )
                sendTriggerUpdates()
                measurement.y = 1
                measurement.M()
                return
            }
            // The entry is added to what L() returns before the delay check, so it is kept even
            // when no retry is scheduled.
            measurement.L().add(value)
            // y doubles after each scheduled retry until it exceeds the configured maximum.
            // Example with a maximum of 10: successive failures schedule 1, 2, 4 and 8 seconds and
            // leave y at 16; the next failure finds 16 > 10, resets y to 1 and schedules nothing.
            if (measurement.y > (ConfigKeys.maxTriggerRetryDelay.get(null) as Int)) {
                measurement.y = 1
                MeasurementService.requireInitialized(logger)
                logger.warn.log(
                    "registerTriggerAsync failed. May try later. App ID, throwable",
                    LogFormatter.wrap(service.appInfo().appId()),
                    LogFormatter.wrap(e.toString())
                )
                return
            }
            MeasurementService.requireInitialized(logger)
            logger.warn.logDetailed(
                "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                LogFormatter.wrap(service.appInfo().appId()),
                LogFormatter.wrap(measurement.y.toString()),
                LogFormatter.wrap(e.toString())
            )
            val delaySeconds = measurement.y
            // The RetryTask is created once and reused for later schedules; the delay is given in
            // seconds and converted to milliseconds.
            if (measurement.z == null) {
                measurement.z = RetryTask(measurement, service)
            }
            measurement.z.schedule(delaySeconds * 1000L)
            val current = measurement.y
            measurement.y = current + current
            return
        }
        MeasurementService.requireInitialized(logger)
        logger.warn.log(
            "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable",
            LogFormatter.wrap(service.appInfo().appId()),
            LogFormatter.wrap(e.toString())
        )
        // The immediate-retry path resets the backoff to 1 and re-adds the entry without
        // scheduling anything.
        measurement.y = 1
        measurement.L().add(value)
    }

    /**
     * Merges this trigger's source and timestamp into the SparseArray from prefs.triggerSources(),
     * replacing any earlier timestamp for the same source, then writes the whole map to
     * triggerUriStore as two parallel arrays. SparseArray iterates keys in ascending order, so
     * uriSources comes out sorted and uriTimestamps[i] belongs to uriSources[i].
     */
    fun sendTriggerUpdates() {
        val service = (delegate as b_2).e as MeasurementService
        val prefs = service.prefs
        MeasurementService.requireCreated(prefs)
        val triggerFlags: SparseArray<Long> = prefs.triggerSources()
        val trigger = store as TriggerEntry
        triggerFlags.put(trigger.source, trigger.timestamp)
        val prefsToSave = service.prefs
        MeasurementService.requireCreated(prefsToSave)
        val uriSources = IntArray(triggerFlags.size())
        val uriTimestamps = LongArray(triggerFlags.size())
        for (i in 0..<triggerFlags.size()) {
            uriSources[i] = triggerFlags.keyAt(i)
            uriTimestamps[i] = triggerFlags.valueAt(i)
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", uriSources)
        bundle.putLongArray("uriTimestamps", uriTimestamps)
        prefsToSave.triggerUriStore.put(bundle)
    }

    /**
     * The read-locked check returns early when the observer is already present. A read lock cannot
     * be upgraded, so the check repeats under the write lock, because another thread may have
     * added the same observer in between. Observers are matched by equals on the referent.
     */
    override fun addObserver(observer: ObserverHandle) {
        val list = store as ArrayList<WeakReference<ObserverHandle>>
        val lock = delegate as ReentrantReadWriteLock
        lock.read {
            if (list.any { it.get() == observer }) {
                return
            }
        }
        lock.write {
            if (list.none { it.get() == observer }) {
                list.add(WeakReference(observer))
            }
        }
    }

    /**
     * Removes every reference whose referent equals observer; cleared references stay until a
     * notify call removes them.
     */
    override fun removeObserver(observer: ObserverHandle) {
        val lock = delegate as ReentrantReadWriteLock
        lock.write {
            (store as ArrayList<WeakReference<ObserverHandle>>).removeAll { it.get() == observer }
        }
    }

    /**
     * Collects live observers and cleared references under the read lock and removes the cleared
     * ones under the write lock afterwards. With no lock held during callbacks, a callback may
     * call addObserver or removeObserver, which take the write lock, without blocking on this
     * thread's own read lock.
     */
    fun notifyObservers(s: String?) {
        val list = store as ArrayList<WeakReference<ObserverHandle>>
        val staleRefs = ArrayList<WeakReference<ObserverHandle>>()
        val observers = ArrayList<ObserverHandle>()
        val lock = delegate as ReentrantReadWriteLock
        lock.read {
            for (ref in list) {
                val observer = ref.get()
                if (observer == null) {
                    staleRefs.add(ref)
                    continue
                }
                observers.add(observer)
            }
        }
        // Observers are called outside the lock; their failures are ignored.
        // A callback that throws does not stop the rest of this round.
        for (observer in observers) {
            try {
                observer.onChanged(this, s)
            } catch (e: Exception) {
            }
        }
        lock.write {
            list.removeAll(staleRefs)
        }
    }

    /**
     * Follows the same collect, call and purge order as notifyObservers, but calls only live
     * observers that implement ListChangeListener. Other live observers stay registered, and
     * cleared references of any type are purged.
     */
    fun notifyListeners(s: String?, type: ListEventType, value: Any) {
        val list = store as ArrayList<WeakReference<ObserverHandle>>
        val staleRefs = ArrayList<WeakReference<ObserverHandle>>()
        val listeners = ArrayList<ListChangeListener>()
        val lock = delegate as ReentrantReadWriteLock
        lock.read {
            for (ref in list) {
                val observer = ref.get()
                if (observer == null) {
                    staleRefs.add(ref)
                    continue
                }
                if (observer is ListChangeListener) {
                    listeners.add(observer)
                }
            }
        }
        // Listeners are called outside the lock; their failures are ignored.
        for (listener in listeners) {
            try {
                listener.onListChanged(this, s, type, value)
            } catch (e: Exception) {
            }
        }
        lock.write {
            list.removeAll(staleRefs)
        }
    }

    /**
     * Get-or-create under the monitor of store: an id already present returns its existing
     * WorkSpecHolder, so two calls with equal ids share one holder. A null store throws at the !!
     * before any lock is taken.
     */
    fun addWork(m: WorkGenerationalId): WorkSpecHolder {
        synchronized(store!!) {
            val x = (delegate as LinkedHashMap<WorkGenerationalId, WorkSpecHolder>)

            var w = x.get(m)
            if (w == null) {
                w = WorkSpecHolder(m)
                x.put(m, w)
            }

            return w
        }
    }

    fun containsId(m: WorkGenerationalId): Boolean {
        synchronized(store!!) {
            return (delegate as LinkedHashMap<WorkGenerationalId, WorkSpecHolder>).containsKey(m)
        }
    }

    /**
     * Returns the removed holder, or null when the id was absent.
     */
    fun removeWork(m: WorkGenerationalId): WorkSpecHolder? {
        synchronized(store!!) {
            return (delegate as LinkedHashMap<WorkGenerationalId, WorkSpecHolder>).remove(m)
        }
    }

    /**
     * Collects the matches first and removes them in a second pass, because removing from the map
     * while iterating it would throw ConcurrentModificationException. The result keeps the map's
     * insertion order, and no match gives an empty list.
     */
    fun removeAllForWorkSpec(workSpecId: String): List<WorkSpecHolder> {
        synchronized(store!!) {
            val x = (delegate as LinkedHashMap<WorkGenerationalId, WorkSpecHolder>)

            val result = LinkedHashMap<WorkGenerationalId, WorkSpecHolder>()
            for (entry in x) {
                if (entry.key.workSpecId == workSpecId) {
                    result.put(entry.key, entry.value)
                }
            }
            for (key in result.keys) {
                (delegate as LinkedHashMap<WorkGenerationalId, WorkSpecHolder>).remove(key)
            }
            return result.values.toList()
        }
    }

    companion object {
        @JvmStatic
        fun wrapTransportException(cause: IOException): TransportException {
            val exception = TransportException(cause)
            if (cause !is NoRouteToHostException && cause !is UnknownHostException) {
                return exception
            } else {
                // Unreachable-host failures may succeed on a later attempt.
                exception.setRetryable(true)
                return exception
            }
        }
    }
}
