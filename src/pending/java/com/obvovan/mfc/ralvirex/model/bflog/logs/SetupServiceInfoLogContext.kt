package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import org.koin.core.context.GlobalContext

class SetupServiceInfoLogContext {

    private val infoCount = SetupServiceInfoDataType.entries.size

    private val noEventValue = SetupServiceResultType.NO_EVENT.value.toString()

    private val version = "1"

    private val separator = ""

    private val values: Array<String>

    var dirty = false
        private set

    constructor(serialized: String?) {
        // A stored string longer than the current layout is discarded
        values = lock.read {
            // Each character is one slot, and a shorter string is padded with NO_EVENT.
            if (serialized != null && serialized.length <= infoCount) {
                if (serialized.length < infoCount) {
                    Array(infoCount) {
                        if (it < serialized.length) serialized[it].toString() else noEventValue
                    }
                } else {
                    Array(infoCount) { serialized[it].toString() }
                }
            } else {
                Array(infoCount) { noEventValue }
            }
        }
        // The normalized values replace whatever was stored.
        save()

        // Only a stored state with at least one slot other than NO_EVENT marks the context dirty.
        if (serialized != null && !values.contentEquals(Array(infoCount) { noEventValue })) {
            dirty = true
        }
    }

    fun getServiceName() = lock.read {
        SetupServiceName.entries.find {
            // Slots are found by enum ordinal, so SetupServiceInfoDataType order fixes each slot's
            // position. A missing or unmatched value falls back to BROTHER_PLUS.
            it.value == values.getOrNull(SetupServiceInfoDataType.SERVICE_NAME.ordinal)
        } ?: SetupServiceName.BROTHER_PLUS
    }

    fun getServiceRoute() = lock.read {
        SetupServiceRoute.entries.find {
            // A missing or unmatched value falls back to SELECTION.
            it.value == values.getOrNull(SetupServiceInfoDataType.SERVICE_ROUTE.ordinal)
        } ?: SetupServiceRoute.SELECTION
    }

    fun serialize() = lock.read {
        values.joinToString(separator = separator)
    }

    fun setValue(index: Int, value: String) {
        // Values change only while dirty. An index outside infoCount throws, and each change is
        // saved at once.
        if(dirty) {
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

        private val lock = ReentrantReadWriteLock()

        var instance: SetupServiceInfoLogContext? = null
            private set

        /**
         * The first call loads from PreferenceStore and caches the result.
         */
        fun getInstance() = lock.read {
            instance ?: SetupServiceInfoLogContext(
                GlobalContext.get().get<PreferenceStore>().getString(SERIALIZED, null)
            ).also { instance = it }
        }
    }
}
