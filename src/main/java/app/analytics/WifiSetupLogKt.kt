/*
 * Records Wi-Fi setup events into the cached WifiSetupLogContext and clears that log. The event
 * that begins connection setup resets the lists and the start time, and each logged event adds its
 * id together with the seconds elapsed since that start.
 */
package app.analytics

import app.logging2.SettingsListener
import com.obvovan.mfc.ralvirex.model.bflog.logs.WifiSetupConnectionEvent
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import java.util.Date
import org.koin.core.context.GlobalContext

fun SettingsListener.clearWifiSetupLog() {
    GlobalContext.get()
        .get<PreferenceStore>().remove(WifiSetupLogContext.KEY_SERIALIZED_EVENT)
    GlobalContext.get()
        .get<PreferenceStore>().remove(WifiSetupLogContext.KEY_SERIALIZED_TIME)
    // Dropping the cache makes the next getInstance rebuild from the now-empty storage.
    WifiSetupLogContext.instance = null
}

fun SettingsListener.logWifiSetupEvent(event: WifiSetupConnectionEvent) {
    // A new setup attempt discards earlier entries and restarts the clock before this event is
    // recorded.
    if (event == WifiSetupConnectionEvent.BEGIN_CONNECT_SETUP_AP) {
        val instance = WifiSetupLogContext.WifiSetupLogProvider.getInstance()
        instance.events = ArrayList()
        instance.times = ArrayList()
        instance.startTime = Date()
        instance.save()
    }

    val instance = WifiSetupLogContext.WifiSetupLogProvider.getInstance()
    // The check runs before adding, so up to 31 entries are kept; once the list holds 31, later
    // events are dropped.
    if (instance.events.size <= 30) {
        // When startTime is null (the instance was reloaded), it is set now, so seconds count
        // from this event.
        val diffSecond = if (event == WifiSetupConnectionEvent.BEGIN_CONNECT_SETUP_AP) {
            0
        } else {
            // Whole seconds since the start. For example, an event 95.4 s after startTime records
            // 95.
            val startAt = instance.startTime ?: Date().also { instance.startTime = it }
            ((Date().time - startAt.time) / 1000).toInt()
        }

        instance.events.add("${event.id}")
        instance.times.add("$diffSecond")
        instance.save()
    }
}
