package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import org.koin.core.context.GlobalContext

class SetupServiceFunnelLogContext {

    private val dataCount = SetupServiceDataType.entries.size

    private val noEventValue = SetupServiceResultType.NO_EVENT.value.toString()

    private val version = "2"

    private val separator = ""

    private val values: Array<String>

    var dirty = false
        private set

    constructor(serialized: String?) {
        // A stored string longer than the current layout is discarded
        values = lock.read {
            // Each character is one slot. A shorter string keeps its prefix and pads with
            // NO_EVENT, so five slots from "12" become 1, 2, then three NO_EVENT values.
            if (serialized != null && serialized.length <= dataCount) {
                if (serialized.length < dataCount) {
                    Array(dataCount) {
                        if (it < serialized.length) serialized[it].toString() else noEventValue
                    }
                } else {
                    Array(dataCount) { serialized[it].toString() }
                }
            } else {
                Array(dataCount) { noEventValue }
            }
        }
        // The normalized values are written back immediately, so a discarded or padded string is
        // replaced in storage.
        save()

        // Only a stored state with at least one slot other than NO_EVENT marks the context dirty.
        if (serialized != null && !values.contentEquals(Array(dataCount) { noEventValue })) {
            dirty = true
        }
    }

    fun serialize() = lock.read {
        // With no separator, each value must stay one character to be read back slot by slot.
        values.joinToString(separator = separator)
    }

    fun save() {
        lock.write {
            GlobalContext.get().get<PreferenceStore>().putString(SERIALIZED, serialize())
        }
    }

    companion object {

        private const val SERIALIZED = "SetupServiceFunnelLogContext.serialized"

        private val lock = ReentrantReadWriteLock()

        var instance: SetupServiceFunnelLogContext? = null
            private set

        /**
         * The first call loads from PreferenceStore and caches the result, and later calls reuse
         * it.
         */
        fun getInstance() = lock.read {
            instance ?: SetupServiceFunnelLogContext(
                GlobalContext.get().get<PreferenceStore>().getString(SERIALIZED, null)
            ).also { instance = it }
        }
    }
}
