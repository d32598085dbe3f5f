/*
 * Holds connection setup results as one string slot per ConnectionSetupDataType, parsed from and
 * saved to a single PreferenceStore string of concatenated characters. The companion caches one
 * instance and loads it from the store the first time mutableEventLog is read. Setting instance to
 * null makes the next access reload.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import org.koin.core.context.GlobalContext

class ConnectionSetupEventLogContext(serialized: String?) {
    val dataTypeCount = ConnectionSetupDataType.entries.size
    val emptyValue = ConnectionSetupResultType.NO_EVENT.value.toString()
    val version = "2"
    val emptyText = ""

    val values: Array<String>
    var dirty = false

    /**
     * Each character of serialized becomes one slot. For "12" and three data types, the values are
     * "1", "2" and the empty value.
     */
    init {
        // Missing or overlong data falls back to all-empty values; short data is padded.
        values = if (serialized == null || serialized.length > dataTypeCount) {
            Array(dataTypeCount) { emptyValue }
        } else {
            if (serialized.length < dataTypeCount) Array(dataTypeCount) { if (it < serialized.length) serialized[it].toString() else emptyValue }
            else Array(dataTypeCount) { serialized[it].toString() }
        }
        // dirty becomes true only when stored data exists and some slot differs from the empty
        // value.
        if (serialized != null) {
            val zero = Array(dataTypeCount) { emptyValue }
            if (values.contentEquals(zero).not()) {
                dirty = true
            }
        }
    }

    fun save() {
        val store: PreferenceStore = GlobalContext.get().get()
        // The values are joined with no separator, so only single-character values read back into
        // their own slots.
        store.putString("ConnectionSetupEventLogContext.serialized", values.joinToString(emptyText))
    }

    companion object ConnectionSetupEventLogProvider {
        var instance: ConnectionSetupEventLogContext? = null

        val mutableEventLog: ConnectionSetupEventLogContext
            get() = instance ?: run {
                val store: PreferenceStore = GlobalContext.get().get()
                val context = store.getString("ConnectionSetupEventLogContext.serialized", null)
                ConnectionSetupEventLogContext(context).also {
                    instance = it
                }
            }
    }
}
