/*
 * Keeps one time value per SetupServiceDataType entry as strings joined by "-" and mirrored to
 * PreferenceStore. The companion caches one instance, built on the first getInstance call by load,
 * which reads the stored string. The init block splits it into size slots, saves the result back,
 * and marks the context dirty from the stored content.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import org.koin.core.context.GlobalContext

class SetupServiceTimeLogContext(serialized: String?) {

    val size = SetupServiceDataType.entries.size

    val emptyValue = "0"

    val version = "2"

    private val separator = "-"

    val values: Array<String>

    var isDirty = false

    init {
        // A stored state with more slots than the current layout is discarded
        values = lock.read {
            // Each separated stored value is one slot. Missing slots become "0", and more values
            // than size resets all slots to "0".
            val parts = serialized?.takeIf { it.isNotEmpty() }?.split(separator)
            // With size 3, "120-45" gives ["120","45","0"] and serializes back as "120-45-0",
            // while "1-2-3-4" gives "0-0-0".
            if (parts != null && parts.size <= size) {
                if (parts.size < size) {
                    Array(size) {
                        if (it < parts.size) parts[it] else emptyValue
                    }
                } else {
                    Array(size) { parts[it] }
                }
            } else {
                Array(size) { emptyValue }
            }
        }
        save()

        // values.size equals size at this point, so only a stored string with some slot other than
        // "0" sets isDirty, and an empty stored string leaves it false.
        if (serialized != null && !(values.all { it == emptyValue } && values.size == size)) {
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

        private const val SERIALIZED = "SetupServiceTimeLogContext.serialized"

        val lock = ReentrantReadWriteLock()

        var cachedInstance: SetupServiceTimeLogContext? = null

        @get:JvmName("currentInstance")
        val instance: SetupServiceTimeLogContext
            get() = getInstance()

        fun getInstance() = lock.write { cachedInstance ?: load().also { cachedInstance = it } }

        fun load(): SetupServiceTimeLogContext {
            val serialized = lock.read {
                GlobalContext.get().get<PreferenceStore>().getString(SERIALIZED, null)
            }

            return SetupServiceTimeLogContext(serialized)
        }
    }
}
