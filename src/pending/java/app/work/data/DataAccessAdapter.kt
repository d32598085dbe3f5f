/*
 * Bundles several unrelated adapters into one class whose two fields, delegate and source, mean
 * different things depending on which constructor built the instance. Each method casts those
 * fields to the types its own constructor stored, so a method only works on an instance made by
 * the matching constructor and otherwise throws ClassCastException. The Room constructors pair a
 * database with an InsertionAdapter for the insert and query methods. The no-argument constructor
 * pairs an Int-keyed map with a ReentrantReadWriteLock for the map-editing methods. Other
 * constructors wrap Android resources, an HTTPS connection, a task listener registry or
 * measurement objects.
 */
package app.work.data

import app.analytics2.EventInterceptor
import app.analytics2.MeasurementService
import app.discovery.EventData
import app.helpers.MultiDispatcher
import app.work.model.Dependency
import app.work.model.InsertionAdapter
import app.work.model.WorkSpec
import app.work.model.WorkSpecDao
import app.work.model.WorkTagDao2

import Objects.ContextValidator

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.RemoteException

import androidx.room.RoomDatabase
import androidx.room.j_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import com.google.android.gms.internal.measurement.A_2
import com.google.android.gms.internal.measurement.a0_2
import com.google.android.gms.internal.measurement.e2
import com.google.android.gms.internal.measurement.f2_2
import com.google.android.gms.internal.measurement.i2_2
import com.google.android.gms.internal.measurement.j2_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.r2_2
import com.google.android.gms.internal.measurement.zzjk
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.microsoft.azure.sdk.iot.provisioning.device.transport.https.HttpMethod

import tasks.TaskListener
import tasks.TaskResult
import tasks.TaskSource

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.concurrent.locks.ReentrantReadWriteLock

import javax.net.ssl.HttpsURLConnection

class DataAccessAdapter : TaskSource, EventInterceptor, WorkSpecDao, WorkTagDao2, A_2 {

    /**
     * Holds the main collaborator chosen by the constructor, while source holds its partner;
     * delegate is set once, and source is assigned only in constructors.
     */
    @JvmField
    val delegate: Any?

    @JvmField
    var source: Any?

    constructor(mMeasurementDynamiteService: Any?,
                delegate: Any?
                ) {
        // Both arguments are stored unchecked, and the pairing decides which methods work: n0
        // expects an EventData and a String, resolveGservice an r2_2 and a String key, and
        // logEvent an a0_2 and an AppMeasurementDynamiteService.
        this.source = mMeasurementDynamiteService
        this.delegate = delegate
    }

    constructor(context: Context) {
        ContextValidator.checkNotNull(context)
        // Resources are kept so getStringResource can look up string identifiers in the package
        // read on the next line.
        this.delegate = context.resources
        // Package name of the app's own resources
        this.source = (this.delegate as Resources).getResourcePackageName(2131820734)
    }

    @Throws(IOException::class)
    constructor(url: URL, httpMethod: HttpMethod) {
        val protocol = url.getProtocol()
        // The protocol is compared case-insensitively, so "https" and "HTTPS" both pass; any other
        // protocol, such as http, reaches the IllegalArgumentException without opening a
        // connection.
        if (protocol.equals("HTTPS", ignoreCase = true)) {
            this.delegate = url.openConnection() as HttpsURLConnection

            var method: HttpMethod = httpMethod
            // HttpURLConnection rejects PATCH as a request method, so PATCH is sent as POST with
            // an X-HTTP-Method-Override header naming PATCH; every other method is passed through
            // by its name.
            if (method == HttpMethod.PATCH) {
                if (method == HttpMethod.PATCH) {
                    (this.delegate as URLConnection).setRequestProperty(
                        "X-HTTP-Method-Override",
                        "PATCH"
                    )
                    method = HttpMethod.POST
                } else {
                    throw IOException("Unexpected Http Method $method")
                }
            }

            (this.delegate as HttpURLConnection).setRequestMethod(method.name)
            // source starts as an empty byte array rather than null.
            this.source = ByteArray(0)
        } else {
            throw IllegalArgumentException(
                MultiDispatcher.concatThree(
                    "Expected URL that uses iotHubServiceClientProtocol HTTPS but received one that uses iotHubServiceClientProtocol '",
                    protocol,
                    "'.\n"
                )
            )
        }
    }

    companion object {
        /**
         * Reads one byte at a time until read() returns -1, then copies the collected bytes into
         * an array of exactly that length; an empty stream yields an empty array, and the stream
         * is left open.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readBytes(stream: InputStream): ByteArray {
            val outList = mutableListOf<Byte>()
            while (true) {
                val b = stream.read()
                if (b > -1) {
                    // read() returns 0..255, so toByte maps 128..255 to negative bytes; for
                    // example, 200 becomes -56.
                    outList.add(b.toByte())
                } else {
                    break
                }
            }
            val out = ByteArray(outList.size)
            for (i in out.indices) {
                out[i] = outList[i]
            }
            return out
        }
    }

    constructor(taskListener: Any?, listeners: Any?, rethrow: Boolean) {
        // Pairs a TaskListener with the ListenerRegistry it was added to, so onComplete can remove
        // exactly that listener; the rethrow flag is not stored.
        this.delegate = taskListener
        this.source = listeners
    }

    /**
     * Detaches the listener once the task finishes, whatever its result; the task argument is not
     * read.
     */
    override fun onComplete(task: TaskResult) {
        run { (this.source as ListenerRegistry).listeners.remove(this.delegate as TaskListener) }
    }

    /**
     * Serves insertWorkSpec and getWorkNames, which cast delegate to WorkDatabase_Impl; the second
     * InsertionAdapter argument is fixed at 1.
     */
    constructor(workDatabase: WorkDatabase_Impl) {
        this.delegate = workDatabase
        this.source = InsertionAdapter(workDatabase, 1)
    }

    /**
     * Map and lock for removeEntry, moveRange and removeAndShift, each of which changes the map
     * only while holding the write lock.
     */
    constructor() {
        this.delegate = mutableMapOf<Int, Any>()
        this.source = ReentrantReadWriteLock()
    }

    /**
     * Serves insertDependency and getLongValue, which only need delegate as a RoomDatabase.
     */
    constructor(workDatabase: WorkDatabase) {
        this.delegate = workDatabase
        this.source = InsertionAdapter(workDatabase)
    }

    override fun insertDependency(dependency: Dependency?) {
        val __db = this.delegate as RoomDatabase
        // The insert runs between __db.c() and __db.j(), and __db.m() is reached only if insert
        // returns normally, so a throwing insert skips m() but still runs j() in finally.
        __db.b()
        __db.c()
        try {
            (this.source as InsertionAdapter).insert(dependency)
            __db.m()
        } finally {
            __db.j()
        }
    }

    override fun getLongValue(key: String?): Long? {
        val __db = this.delegate as RoomDatabase
        // Returns null both when no row matches the key and when long_value is NULL; only the
        // first row is read.
        val _sql = "SELECT long_value FROM Preference where `key`=?"
        val _statement = j_2.c(1, _sql)
        var _argIndex = 1
        _statement.k(_argIndex, key)
        __db.b()
        val _result: Long?
        val _cursor = __db.k(_statement)
        try {
            _result = if (_cursor.moveToFirst()) if (_cursor.isNull(0)) null else _cursor.getLong(
                0
            ) else null
        } finally {
            // Cursor and statement are released in finally, so they are freed even if reading the
            // row throws.
            _cursor.close()
            _statement.g()
        }
        return _result
    }

    /**
     * Returns every name for the spec id in cursor order, presized to the row count; no match
     * gives an empty list, and a NULL name becomes a null element.
     */
    override fun getWorkNames(id: String?): ArrayList<String?> {
        val __db = this.delegate as WorkDatabase_Impl
        val _sql = "SELECT name FROM workname WHERE work_spec_id=?"
        val _statement = j_2.c(1, _sql)
        if (id == null) {
            _statement.H(1)
        } else {
            _statement.k(1, id)
        }
        __db.b()
        val _cursor = __db.k(_statement)
        try {
            val _result: ArrayList<String?>
            _result = ArrayList<String?>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: String?
                _item = if (_cursor.isNull(0)) null else _cursor.getString(0)
                _result.add(_item)
            }
            // Returning inside try still runs finally, so the cursor and statement are closed
            // after the list is built.
            return _result
        } finally {
            _cursor.close()
            _statement.g()
        }
    }

    /**
     * Same transaction shape as insertDependency, but it needs the WorkDatabase_Impl constructor
     * because of the cast.
     */
    override fun insertWorkSpec(workSpec: WorkSpec?) {
        val __db = this.delegate as WorkDatabase_Impl
        __db.b()
        __db.c()
        try {
            (this.source as InsertionAdapter).insert(workSpec)
            __db.m()
        } finally {
            __db.j()
        }
    }

    /**
     * Builds the result from delegate.copy(), puts value under the String held in source, and
     * returns that result.
     */
    override fun n0(value: o_2?): EventData {
        val event: EventData = (this.delegate as EventData).copy()
        val o = this.source as String
        event.put(
            o,
            value
        )
        return event
    }

    /**
     * Looks up a string for the key held in source, first in the map gservices.b and otherwise by
     * querying the content provider at f2_2.a, caching what the query finds; a failed lookup
     * returns null without caching.
     */
    fun resolveGservice(): Any? {
        val supplier = this.delegate as r2_2
        val str = this.source as String
        val context = supplier.a
        val contentResolver = context.contentResolver
        val gservices = e2.a as j2_2
        // Checked before taking the lock, so a missing ContentResolver throws before any shared
        // state is touched.
        if (contentResolver == null) {
            throw IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()")
        }
        // The first call creates b and registers a content observer on f2_2.a; a later call that
        // finds gservices.a set clears b through f and replaces the token g. The block yields the
        // current g unless b has the key, and then the inline synchronized lets return exit
        // resolveGservice at once.
        val generation = synchronized(gservices) {
            if (gservices.b == null) {
                gservices.a.set(false)
                gservices.b = HashMap(16, 1.0f)
                gservices.g = Any()
                contentResolver.registerContentObserver(
                    f2_2.a,
                    true,
                    i2_2(gservices)
                )
            } else if (gservices.a.getAndSet(false)) {
                gservices.b.clear()
                gservices.c.clear()
                gservices.d.clear()
                gservices.e.clear()
                gservices.f.clear()
                gservices.g = Any()
            }
            if (gservices.b.containsKey(str)) {
                // containsKey tells a cached null from a missing key, so keys known to have no
                // value are not queried again.
                return gservices.b[str] as String?
            }
            gservices.g
        }
        val uri = f2_2.a
        var string: String? = try {
            // A missing client, a RemoteException from the query or a null cursor all become zzjk
            // and end in the catch that returns null.
            val client = contentResolver.acquireUnstableContentProviderClient(uri)
                ?: throw zzjk("Unable to acquire ContentProviderClient")
            try {
                val cursor = try {
                    client.query(uri, null, null, arrayOf<String>(str), null)
                } catch (remoteException: RemoteException) {
                    throw zzjk("ContentProvider query failed", remoteException)
                }
                cursor.use {
                    if (it == null) {
                        throw zzjk("ContentProvider query returned null cursor")
                    }
                    // Only column 1 of the first row is read; zero rows give null, which is cached
                    // like a found value.
                    if (it.moveToFirst()) it.getString(1) else null
                }
            } finally {
                // release runs whether the query succeeds or throws.
                client.release()
            }
        } catch (failure: zzjk) {
            return null
        }
        if (string != null && string.equals(null)) {
            string = null
        }
        // Only cache the value if the cache was not reset meanwhile
        synchronized(gservices) {
            // Example: if another call cleared the cache and replaced g while this query ran,
            // generation no longer matches, so the string is returned but not stored.
            if (generation === gservices.g) {
                gservices.b.put(str, string)
            }
        }
        return string
    }

    /**
     * A RemoteException from the delegate is logged as a warning instead of propagating, and is
     * dropped when the service's c is null; other exceptions propagate.
     */
    fun logEvent(str: String?, str1: String?, bundle: Bundle?, j: Long) {
        try {
            (this.delegate as a0_2).i(str, str1, bundle, j)
        } catch (e: RemoteException) {
            val measurementService = (this.source as AppMeasurementDynamiteService).c
            if (measurementService != null) {
                val logFormatter = measurementService.logFormatter
                MeasurementService.checkInitialized(logFormatter)
                logFormatter.warning.log(e, "Event interceptor threw exception")
            }
        }
    }

    /**
     * Negative keys are ignored; other entries keep their keys, unlike removeAndShift.
     */
    fun removeEntry(key: Int) {
        if (key < 0) {
            return
        }
        val readWriteLock = this.source as ReentrantReadWriteLock
        // Read holds must be released before the write lock can be taken
        var readHolds: Int = if (readWriteLock.getWriteHoldCount() == 0) {
            // Read holds are counted only when this thread has no write hold, since a write holder
            // can take the write lock again; example: a thread holding two read locks drops both,
            // removes, then reacquires two.
            readWriteLock.getReadHoldCount()
        } else 0
        val readLock = readWriteLock.readLock()
        for (i3 in 0 until readHolds) {
            readLock.unlock()
        }
        val writeLock = readWriteLock.writeLock()
        writeLock.lock()
        try {
            val cacheMap = this.delegate as MutableMap<Int, Any>
            cacheMap.remove(key)
        } finally {
            // Read holds are restored while the write lock is still held, so the caller gets back
            // its read hold count without the lock ever being free of this thread.
            for (i5 in 0 until readHolds) {
                readLock.lock()
            }
            writeLock.unlock()
        }
    }

    fun getStringResource(str: String?): String? {
        val string: String? = null
        val packageName = this.source as String
        val resources = this.delegate as Resources
        val identifier = resources.getIdentifier(str, "string", packageName)
        return if (identifier == 0) {
            string
        } else resources.getString(identifier)
    }


    fun moveRange(start: Int, count: Int) {
        val map = this.delegate as MutableMap<Int, Any>

        // A negative start or count leaves the map untouched and takes no lock.
        if (start >= 0 && count >= 0) {
            val readWriteLock =
                this.source as ReentrantReadWriteLock
            val readHolds = if (readWriteLock.getWriteHoldCount() == 0) {
                readWriteLock.getReadHoldCount()
            } else {
                0
            }
            val readLock = readWriteLock.readLock()
            for (i4 in 0 until readHolds) {
                readLock.unlock()
            }
            val writeLock = readWriteLock.writeLock()
            writeLock.lock()
            try {
                // Walk keys from highest to lowest so shifted entries are not overwritten
                val iterator: Iterator<Int> = map.keys.sorted().reversed().iterator()
                // sorted() copies the keys into a new list, so putting into the map inside this
                // loop does not disturb the iteration.
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    // Keys below start stay put. With count == 0 each entry is rewritten in place and
                    // nothing is removed.
                    if (key >= start) {
                        val s = map.get(key)!!
                        // Example: keys {0, 2, 3} with start = 2 and count = 2: 3 is copied to 5,
                        // then 2 to 4, and the loop below removes 2 and 3, leaving {0, 4, 5}.
                        map.put(key + count, s)
                    }
                }
                var gapKey = start
                // Clears the gap [start, start + count) left behind by the copies.
                while (gapKey < start + count) {
                    map.remove(gapKey)
                    gapKey++
                }
            } finally {
                for (i7 in 0 until readHolds) {
                    readLock.lock()
                }
                writeLock.unlock()
            }
        }
    }


    /** removeAndShift
     * 指定されたキーを削除した後、そのキーよりも大きいキーを持つ要素をそれぞれ1つずつ前にシフトし、
     * 空いたポジションを埋めます。
     */
    fun removeAndShift(key: Int) {
        var map = this.delegate as MutableMap<Int, Any>
        val readWriteLock = this.source as ReentrantReadWriteLock

        // Negative keys do nothing.
        if (key >= 0) {
            val readLock = readWriteLock.readLock()
            var readHolds: Int = if (readWriteLock.getWriteHoldCount() == 0) {
                readWriteLock.getReadHoldCount()
            } else 0
            for (i3 in 0 until readHolds) {
                readLock.unlock()
            }
            val writeLock = readWriteLock.writeLock()
            writeLock.lock()
            try {
                // Removal comes first, so a key absent from the map still shifts every larger key
                // down: keys {0, 2, 3} with key = 1 become {0, 1, 2}.
                map.remove(key)

                if (map.isNotEmpty() && map.keys.any { it > key }) {
                    // The outer write lock is held here, so getWriteHoldCount is nonzero,
                    // innerReadHolds is 0, and writeLock2 is a reentrant nested acquire released
                    // in its own finally.
                    val readLock2 = readWriteLock.readLock()
                    var innerReadHolds = if (readWriteLock.getWriteHoldCount() == 0) {
                        readWriteLock.getReadHoldCount()
                    } else {
                        0
                    }
                    for (i3 in 0 until innerReadHolds) {
                        readLock2.unlock()
                    }
                    val writeLock2 = readWriteLock.writeLock()
                    writeLock2.lock()
                    try {
                        val list = map.keys.sorted()
                        // Ascending order moves each entry into the slot just vacated below it.
                        // Example: keys {0, 1, 2, 3} with key = 1 lose 1, then 2 moves to 1 and 3 moves
                        // to 2.
                        for (intValue in list) {
                            if (intValue > key) {
                                val o = map.get(intValue)!!
                                map.put(intValue - 1, o)
                            }
                        }
                        // After the shift the highest value also sits one slot lower, so its old
                        // slot is removed; list was taken before the loop, so list.last() is the
                        // original highest key.
                        map.remove(list.last())
                    } finally {
                        for (i5 in 0 until innerReadHolds) {
                            readLock2.lock()
                        }
                        writeLock2.unlock()
                    }
                }
            } finally {
                // Restores the caller's read holds before releasing the outer write lock, as
                // removeEntry does.
                for (i4 in 0 until readHolds) {
                    readLock.lock()
                }
                writeLock.unlock()
            }
        }
    }

 }
