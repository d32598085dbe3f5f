/*
 * Loads a connection setup log from a stored string and resizes it to one slot per
 * ConnectionSetupDataType entry. The companion lazily builds one shared instance from the
 * preference store on first access to mutableTimeLog. submit writes the slots back, joined by the
 * delimiter, under the same key it was read from.
 */
package app.analytics

import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupDataType
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import org.koin.core.context.GlobalContext

/**
 * Logging class for connection setup data items.
 */
class ConnectionSetupLog(serialized: String?) {

  companion object ConnectionSetupLogProvider {
    var instance: ConnectionSetupLog? = null

    val mutableTimeLog: ConnectionSetupLog
      get() = instance ?: run {
        val store: PreferenceStore = GlobalContext.get().get()
        ConnectionSetupLog(store.getString("ConnectionSetupTimeLogContext.serialized", null)).also {
          instance = it
        }
      }
  }

  private val dataCount = ConnectionSetupDataType.entries.size
  val emptyValue = ConnectionSetupResultType.NO_EVENT.value.toString()
  val logVersion = "2"
  val delimiter = "-"

  /**
   * A string without the delimiter is read one character per slot, so "301" becomes ["3", "0",
   * "1"].
   */
  private val slots: List<String>? =
    serialized?.let { s -> if (s.contains(delimiter)) s.split(delimiter) else s.map { it.toString() } }

  /**
   * A missing string, or more slots than data types, resets every slot to emptyValue; fewer slots
   * are padded at the end, so 2 slots with 4 types give [a, b, empty, empty].
   */
  val values: Array<String> =
    if (slots == null || slots.size > dataCount) {
      Array(dataCount) { this.emptyValue }
    }
    else if (slots.size < dataCount) {
      Array(dataCount) {
        if (it < slots.size)
          slots[it]
        else
          emptyValue
      }
    }
    else {
      Array(dataCount) { slots[it] }
    }

  var modified: Boolean = false

  init {
    // modified is set only when a stored string gives at least one non-empty slot.
    if (serialized != null && !values.contentEquals(Array(dataCount) { emptyValue }))
      modified = true
  }

  fun submit() {
    val pref: PreferenceStore = GlobalContext.get().get()
    pref.putString("ConnectionSetupTimeLogContext.serialized", values.joinToString(delimiter))
  }
}
