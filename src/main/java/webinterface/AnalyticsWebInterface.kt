package webinterface

import analytics.AnalyticsTracker
import android.content.Context
import android.webkit.JavascriptInterface
import org.json.JSONObject
import org.koin.core.context.GlobalContext

/**
 * Lets a page shown in a WebView log analytics events through the app's tracker: the page calls
 * AnalyticsWebInterface.logEvent(name, jsonParams) with the parameters as a JSON object.
 */
class AnalyticsWebInterface(private val context: Context) {

    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String?) {
        val params = jsonParams?.takeIf { it.isNotEmpty() }?.let { json ->
            val obj = JSONObject(json)
            obj.keys().asSequence().associateWith { obj.get(it).toString() }
        }
        GlobalContext.get().get<AnalyticsTracker>().logEvent(name, params)
    }
}
