/*
 * Holds one result character per SetupServiceDataType entry for the setup service funnel, kept in
 * PreferenceStore as one concatenated string. The companion caches a single instance, built under
 * the shared write lock on the first getInstance call from the stored string. The constructor fits
 * that string to size slots and saves it back.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import org.koin.core.context.GlobalContext

class SetupServiceFunnelLogContext {

    val size = SetupServiceDataType.entries.size

    val emptyValue = SetupServiceResultType.NO_EVENT.value.toString()

    val version = "2"

    private val separator = ""

    val values: Array<String>

    var isDirty = false

    constructor(serialized: String?) {
        // A stored string longer than the current layout is discarded
        values = lock.read {
            // With size 4, a stored "12" gives ["1","2",e,e], where e is emptyValue, and a
            // 5-character string gives all e.
            if (serialized != null && serialized.length <= size) {
                if (serialized.length < size) {
                    Array(size) {
                        if (it < serialized.length) serialized[it].toString() else emptyValue
                    }
                } else {
                    Array(size) { serialized[it].toString() }
                }
            } else {
                Array(size) { emptyValue }
            }
        }
        // Writing the normalized string back replaces a padded or discarded stored value.
        save()

        // Only a stored state with at least one slot other than NO_EVENT marks the context isDirty.
        if (serialized != null && !values.contentEquals(Array(size) { emptyValue })) {
            isDirty = true
        }
    }

    fun serialize() = lock.read {
        values.joinToString(separator = separator)
    }

    fun save() {
        lock.write {
            GlobalContext.get().get<PreferenceStore>().putString(SERIALIZED, serialize())
        }
    }

    companion object {

        private const val SERIALIZED = "SetupServiceFunnelLogContext.serialized"

        val lock = ReentrantReadWriteLock()

        var cachedInstance: SetupServiceFunnelLogContext? = null

        @get:JvmName("currentInstance")
        val instance: SetupServiceFunnelLogContext
            get() = getInstance()

        /**
         * The write lock is reentrant and lets the holder take the read lock, so the constructor's
         * locking can run inside this block.
         */
        fun getInstance() = lock.write {
            cachedInstance ?: SetupServiceFunnelLogContext(
                GlobalContext.get().get<PreferenceStore>().getString(SERIALIZED, null)
            ).also { cachedInstance = it }
        }
    }
}
