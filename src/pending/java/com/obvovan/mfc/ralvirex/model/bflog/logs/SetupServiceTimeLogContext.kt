package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import org.koin.core.context.GlobalContext

class SetupServiceTimeLogContext(serialized: String?) {

    private val dataCount = SetupServiceDataType.entries.size

    private val emptyValue = "0"

    private val version = "2"

    private val separator = "-"

    private val values: Array<String>

    var dirty = false
        private set

    init {
        // A stored string longer than the current layout is discarded
        values = lock.read {
            // Each stored character is one slot. Missing slots become "0", and a string longer
            // than dataCount resets all slots to "0".
            if (serialized != null && serialized.length <= dataCount) {
                if (serialized.length < dataCount) {
                    Array(dataCount) {
                        if (it < serialized.length) serialized[it].toString() else emptyValue
                    }
                } else {
                    Array(dataCount) { serialized[it].toString() }
                }
            } else {
                Array(dataCount) { emptyValue }
            }
        }
        save()

        // A stored state whose slots are all "0" leaves the context clean.
        if (serialized != null && !(values.all { it == emptyValue } && values.size == dataCount)) {
            dirty = true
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

        private val lock = ReentrantReadWriteLock()

        private var instance: SetupServiceTimeLogContext? = null

        fun getInstance() = lock.read { instance ?: load().also { instance = it } }

        /**
         * When nothing is stored, the null string yields all "0" slots.
         */
        fun load(): SetupServiceTimeLogContext {
            val serialized = lock.read {
                GlobalContext.get().get<PreferenceStore>().getString(SERIALIZED, null)
            }

            return SetupServiceTimeLogContext(serialized)
        }
    }
}
