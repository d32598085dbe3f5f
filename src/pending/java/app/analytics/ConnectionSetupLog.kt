package app.analytics

import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupDataType
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import org.koin.core.context.GlobalContext

/**
 * Logging class for connection setup data items.
 */
class ConnectionSetupLog(serialized: String?) {

  companion object {
    var instance: ConnectionSetupLog? = null
  }

  private val dataCount = ConnectionSetupDataType.entries.size
  private val emptyValue = ConnectionSetupResultType.NO_EVENT.value.toString()
  private val logVersion = "2"
  private val delimiter = "-"

  private val values: Array<String> =
    if (serialized == null || serialized.length > dataCount) {
      Array(dataCount) { this.emptyValue }
    }
    else if (serialized.length < dataCount) {
      Array(dataCount) {
        if (it < serialized.length)
          serialized[it].toString()
        else
          emptyValue
      }
    }
    else {
      Array(dataCount) { serialized[it].toString() }
    }

  var isModified: Boolean = false

  init {
    // Set only when the input was non-null and at least one slot differs from emptyValue.
    if (serialized != null && !values.contentEquals(Array(dataCount) { emptyValue }))
      isModified = true
  }

  fun submit() {
    val pref: PreferenceStore = GlobalContext.get().get()
    pref.putString("ConnectionSetupTimeLogContext.serialized", values.joinToString(delimiter))
  }
}
