/*
 * Keeps the hardware setup funnel as one string slot per HwSetupDataType, restored from and
 * written back to a single PreferenceStore string, and reports the chosen route and source from
 * their slots. A companion-wide ReentrantReadWriteLock guards loading, reading and saving.
 * mutableFunnelLog creates the shared instance while holding the write lock, so concurrent first
 * calls build it only once.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import org.koin.core.context.GlobalContext
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class HwSetupFunnelLogContext(serialized: String?) {
    val dataTypeCount = HwSetupDataType.entries.size
    val zeroValue = 0.toString()
    val version = "2"
    val emptyText = ""

    val values: Array<String>
    var dirty = false

    init {
        // Missing or overlong data falls back to all-zero values; short data is padded.
        values = lock.read {
            if (serialized == null || serialized.length > dataTypeCount) {
                Array(dataTypeCount) { zeroValue }
            } else {
                if (serialized.length < dataTypeCount) Array(dataTypeCount) { if (it < serialized.length) serialized[it].toString() else zeroValue }
                else Array(dataTypeCount) { serialized[it].toString() }
            }
        }

        // The normalized values are written back at once, so overlong stored data is replaced by
        // all zeros and short data is stored padded.
        save()

        if (serialized != null) {
            val zero = Array(dataTypeCount) { zeroValue }
            if (values.contentEquals(zero).not()) {
                dirty = true
            }
        }
    }

    fun getRoute(): HwSetupRoute {
        lock.read {
            // The slot is found by the enum's ordinal. A missing slot, or a value that matches no
            // HwSetupRoute, gives NO_SELECTED.
            val value = values.getOrNull(HwSetupDataType.DESTINATION.ordinal)
            return HwSetupRoute.entries.firstOrNull { it.value.toString() == value } ?: HwSetupRoute.NO_SELECTED
        }
    }

    fun getSource(): HwSetupRoute {
        lock.read {
            val value = values.getOrNull(HwSetupDataType.SOURCE.ordinal)
            return HwSetupRoute.entries.firstOrNull { it.value.toString() == value } ?: HwSetupRoute.NO_SELECTED
        }
    }

    fun serialize(): String {
        lock.read {
            return values.joinToString(emptyText)
        }
    }

    fun save() {
        lock.write {
            GlobalContext.get().get<PreferenceStore>().apply {
                putString("HwSetupFunnelLogContext.serialized", serialize())
            }
        }
    }

    companion object HwSetupFunnelLogProvider {
        val lock = ReentrantReadWriteLock()
        var instance: HwSetupFunnelLogContext? = null

        val mutableFunnelLog: HwSetupFunnelLogContext
            get() = lock.write {
                instance ?: loadFromStore().also {
                    instance = it
                }
            }

        /**
         * The instance property already generates a JVM getInstance getter, so this function needs
         * a different JVM name.
         */
        @JvmName("obtainInstance")
        fun getInstance() = mutableFunnelLog

        fun loadFromStore(): HwSetupFunnelLogContext {
            // Because the lock is reentrant, this read lock can be taken while the same thread
            // holds the write lock inside mutableFunnelLog.
            val context = lock.read {
                GlobalContext.get().get<PreferenceStore>()
                    .getString("HwSetupFunnelLogContext.serialized", null)
            }
            return HwSetupFunnelLogContext(context)
        }
    }
}
