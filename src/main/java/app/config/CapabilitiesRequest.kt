package app.config

import app.uri.HttpResponse
import com.google.gson.Gson
import java.net.URLEncoder

class CapabilitiesRequest(model: String, countrySpec: String?, language: String?) : ServiceCommand(emptyMap(), Pair("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET"), "GET", buildPath(model, countrySpec, language), null, "application/json") {
    var response: ServiceCapabilityResponse? = null

    override fun copyResult(httpResponse: HttpResponse) {
        resultCode = httpResponse.code
        // The body is parsed only on HTTP 200. On any other code, or a parse failure, response
        // stays null.
        if (resultCode == 200) {
            try {
                response = Gson().fromJson(httpResponse.readBody(), ServiceCapabilityResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private fun buildPath(model: String, countrySpec: String?, language: String?): String {
            val m = model
            // URLEncoder writes spaces as '+', which are turned into %20, so "A B" becomes
            // "A%20B". countrySpec and language are encoded the same way, and a null one is left
            // out.
            var path = "capabilities/v1?model=" + URLEncoder.encode(m, "utf-8").replace("+", "%20")
            if (countrySpec != null) path = path + "&country_spec=" + URLEncoder.encode(countrySpec, "utf-8").replace("+", "%20")
            if (language != null) path = path + "&language=" + URLEncoder.encode(language, "utf-8").replace("+", "%20")
            return path
        }
    }
}
