/*
 * Holds the Wi-Fi setup event log as two parallel string lists, event ids and elapsed seconds, and
 * persists each list under its own PreferenceStore key. WifiSetupLogProvider lazily builds the
 * single cached instance from storage and writes the result back. startTime is kept only in
 * memory, so a reloaded instance starts with it null.
 */
package app.analytics

import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import java.util.ArrayList
import java.util.Date
import org.koin.core.context.GlobalContext

class WifiSetupLogContext {
    /**
     * lateinit, so these lists must be assigned before save or any read; the provider always sets
     * both.
     */
    lateinit var events: MutableList<String>
    lateinit var times: MutableList<String>
    var startTime: Date? = null

    companion object {
        const val KEY_SERIALIZED_EVENT = "WifiSetupConnectionLogContext.serialized.event"
        const val KEY_SERIALIZED_TIME = "WifiSetupConnectionLogContext.serialized.time"

        var instance: WifiSetupLogContext? = null
    }

    fun save() {
        GlobalContext.get().get<PreferenceStore>()
            .putStringArray(KEY_SERIALIZED_EVENT, events.toTypedArray())
        GlobalContext.get().get<PreferenceStore>()
            .putStringArray(KEY_SERIALIZED_TIME, times.toTypedArray())
    }

    object WifiSetupLogProvider {
        fun getInstance(): WifiSetupLogContext {
            // A missing or empty stored array becomes a fresh ArrayList, so callers can always add
            // to the lists.
            return instance ?: let {
                val eventArray = GlobalContext.get().get<PreferenceStore>()
                    .getStringArray(KEY_SERIALIZED_EVENT)

                val timeArray = GlobalContext.get().get<PreferenceStore>()
                    .getStringArray(KEY_SERIALIZED_TIME)

                val context = WifiSetupLogContext()
                context.events =
                    if (eventArray == null || eventArray.isEmpty()) ArrayList() else eventArray.toMutableList<String>()
                context.times =
                    if (timeArray == null || timeArray.isEmpty()) ArrayList() else timeArray.toMutableList()
                // Writes the loaded lists straight back, so storage matches the instance from its
                // creation.
                context.save()
                instance = context
                context
            }
        }
    }
}
