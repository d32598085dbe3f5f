/*
 * Sends analytics events to Firebase and gates collection on opt-in and region. Both methods look
 * up their inputs in Koin's global container on every call, and firebaseAnalytics must be assigned
 * before either one runs.
 */
package analytics

import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.VersionInfo
import com.obvovan.mfc.ralvirex.util.OptInSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.logEvent
import org.koin.core.context.GlobalContext

class FirebaseAnalyticsTracker : AnalyticsTracker {
    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun updateCollectionEnabled() {
        val targetRegion = GlobalContext.get().get<ItemSelection>().current.code
        // Collection is on only when both conditions hold; the user must be opted in, and any
        // region code other than "US" turns it off.
        val enabled = OptInSettings.isEnabled() && (targetRegion == "US")
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
    }

    override fun logEvent(event: String, extra: Map<String, String>?) {
        val version = GlobalContext.get().get<VersionInfo>().version
        firebaseAnalytics.logEvent(event) {
            // Every event carries one "common" parameter of the form appVer=<version>_os=android,
            // and any extra parameters are added after it.
            param("common", "appVer=${version}_os=android")
            extra?.forEach { entry ->
                param(entry.key, entry.value)
            }
        }
    }
}
