/*
 * Keeps setup service info as one character per SetupServiceInfoDataType entry, in an array
 * mirrored to PreferenceStore as a concatenated string. The companion builds and caches one
 * instance under the shared write lock on the first getInstance call, reading the stored string.
 * The constructor pads or resets that string to size slots and saves it. serviceName and
 * serviceRoute decode their slots, and setValue writes each change through to the store.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import org.koin.core.context.GlobalContext

class SetupServiceInfoLogContext {

    val size = SetupServiceInfoDataType.entries.size

    val emptyValue = SetupServiceResultType.NO_EVENT.value.toString()

    val version = "1"

    private val separator = ""

    val values: Array<String>

    var isDirty = false

    constructor(serialized: String?) {
        // A stored string longer than the current layout is discarded
        values = lock.read {
            // With size 3, a stored "5" becomes ["5",e,e], where e is the NO_EVENT code. An empty
            // stored string pads to all e and leaves isDirty false.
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
        save()

        // Only a stored state with at least one slot other than NO_EVENT marks the context isDirty.
        if (serialized != null && !values.contentEquals(Array(size) { emptyValue })) {
            isDirty = true
        }
    }

    /**
     * Compares the SERVICE_NAME slot with each SetupServiceName value. A missing or unmatched slot
     * yields the default entry.
     */
    val serviceName get() = lock.read {
        SetupServiceName.entries.find {
            it.value == values.getOrNull(SetupServiceInfoDataType.SERVICE_NAME.ordinal)
        } ?: SetupServiceName.BROTHER_PLUS
    }

    /**
     * Does the same lookup for the SERVICE_ROUTE slot and falls back to SELECTION.
     */
    val serviceRoute get() = lock.read {
        SetupServiceRoute.entries.find {
            it.value == values.getOrNull(SetupServiceInfoDataType.SERVICE_ROUTE.ordinal)
        } ?: SetupServiceRoute.SELECTION
    }

    /**
     * Reads under the shared lock, so it can run while a setValue write is held only after that
     * write releases.
     */
    fun serialize() = lock.read {
        values.joinToString(separator = separator)
    }

    fun setValue(index: Int, value: String) {
        // Values change only while isDirty. An index outside size throws, and each change is
        // saved at once.
        if(isDirty) {
            lock.write {
                values[index] = value
            }

            save()
        }
    }

    fun save() {
        lock.write {
            GlobalContext.get().get<PreferenceStore>().putString(SERIALIZED, serialize())
        }
    }

    companion object {

        private const val SERIALIZED = "SetupServiceInfoLogContext.serialized"

        val lock = ReentrantReadWriteLock()

        var cachedInstance: SetupServiceInfoLogContext? = null

        @get:JvmName("currentInstance")
        val instance: SetupServiceInfoLogContext
            get() = getInstance()

        fun getInstance() = lock.write {
            cachedInstance ?: SetupServiceInfoLogContext(
                GlobalContext.get().get<PreferenceStore>().getString(SERIALIZED, null)
            ).also { cachedInstance = it }
        }
    }
}
