/*
 * Keeps a compact log of one remote-init flow as an array of per-slot strings, one slot per
 * RemoteInitDataType, and mirrors it into PreferenceStore after every change. A single instance is
 * created lazily through RemoteInitLogProvider from the stored string, and one lock in the
 * companion guards both creation and slot writes. setInitInfo must run first for a new flow: it
 * resets the slots and turns logging on. Until then, setTimeAttention and markEvent do nothing
 * unless the stored value already held a set slot.
 */
package app.analytics

import com.obvovan.mfc.ralvirex.model.bflog.logs.EntryFrom
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitDataType
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitType
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import org.koin.core.context.GlobalContext

class RemoteInitLogContext(initialValue: String?) {
    // One character per RemoteInitDataType; "-" marks an unset entry.
    val values: Array<String>
    var enabled: Boolean = false

    /** Set when a flow starts, so flushing the flow records its trigger result. */
    var isRequiredUpdateTrigger: Boolean = false

    /**
     * Builds the slots from the stored string, one character per slot. For example "ab" with five
     * types gives a, b, -, -, -. A string longer than the number of types is discarded and every
     * slot becomes "-".
     */
    init {
        val typeNum = RemoteInitDataType.entries.size
        this.values = lock.read {
            if (initialValue != null && initialValue.length <= typeNum) {
                Array(typeNum) { if (it < initialValue.length) "${initialValue[it]}" else "-" }
            } else {
                Array(typeNum) { "-" }
            }
        }
        // Writes the normalised value back at once, so a discarded or short stored string is
        // replaced in storage by its padded form.
        save()
        // Logging stays disabled until setInitInfo runs, unless a stored value holds a set entry.
        if (initialValue != null && values.any { it != "-" }) {
            enabled = true
        }
    }

    /**
     * Creates the single instance under the shared write lock, so concurrent first calls build
     * only one context; later calls return the cached one.
     */
    object RemoteInitLogProvider {
        fun getInstance(): RemoteInitLogContext {
            return lock.write {
                instance ?: let {
                    val preferenceStore = GlobalContext.get().get<PreferenceStore>()
                    val context =
                        RemoteInitLogContext(preferenceStore.getString(KEY_SERIALIZED, null))
                    instance = context
                    context
                }
            }
        }
    }

    /**
     * Starts a new flow by clearing every slot, then recording the init type and entry route. It
     * then sets each slot from SHOW_GUIDANCE through RETRY_ERROR_CHECK_BUSY to "0", so that range
     * depends on the enum's declaration order.
     */
    fun setInitInfo(type: RemoteInitType, from: EntryFrom) {
        lock.write {
            for (i in RemoteInitDataType.entries.indices) {
                values[i] = "-"
            }
            values[RemoteInitDataType.TYPE_INIT.ordinal] = type.value
            values[RemoteInitDataType.TYPE_ROUTE.ordinal] = from.value
            for (i in RemoteInitDataType.SHOW_GUIDANCE.ordinal..RemoteInitDataType.RETRY_ERROR_CHECK_BUSY.ordinal) {
                values[i] = "0"
            }
        }
        save()
        enabled = true
        isRequiredUpdateTrigger = true

    }

    /**
     * Joins the slots with no separator, which gives the same layout that the init block parses
     * back one character per slot.
     */
    fun serialize(): String {
        return lock.read { values.joinToString(separator = "") }
    }

    /**
     * serialize takes the read lock while the write lock is already held; the reentrant lock
     * allows a writer to acquire it.
     */
    fun save() {
        lock.write {
            val preferenceStore = GlobalContext.get().get<PreferenceStore>()
            preferenceStore.putString(KEY_SERIALIZED, serialize())
        }
    }

    fun setTimeAttention(diffSecond: Int) {
        if (!enabled) {
            return
        }


        // Buckets the elapsed seconds. For example, 7 gives "2", any negative value or up to 2
        // gives "0", and 61 or more gives "4".
        val timeStatus: String = when (diffSecond) {
            in Int.MIN_VALUE..2 -> "0"
            in 3..5 -> "1"
            in 6..10 -> "2"
            in 11..60 -> "3"
            else -> "4"
        }
        lock.write {
            values[RemoteInitDataType.TIME_ATTENTION.ordinal] = timeStatus
        }
        save()
    }

    /**
     * Flags the slot for the given event with "1"; calling it again leaves the same value.
     */
    fun markEvent(event: RemoteInitDataType) {
        if (!enabled) {
            return
        }
        lock.write {
            values[event.ordinal] = "1"
        }
        save()
    }

    companion object {
        private const val KEY_SERIALIZED = "RemoteInitLogContext.serialized"
        /**
         * Shared by every instance and by withWriteLock callers, so all slot updates across the
         * class are serialised on this one lock.
         */
        private val lock = ReentrantReadWriteLock()
        private var instance: RemoteInitLogContext? = null

        fun getInstance() = RemoteInitLogProvider.getInstance()

        fun setInstance(context: RemoteInitLogContext?) {
            instance = context
        }

        fun <T> withWriteLock(block: () -> T): T = lock.write(block)
    }
}
