package app.config

import app.uri.HttpResponse
import com.google.gson.Gson
import java.net.URLEncoder

/**
 * Asks the device-capability portal what a printer model offers online in a country and language;
 * [response] is read from a 200 body.
 */
class DeviceCapabilityRequest(model: String, country: String, language: String) : ServiceCommand(
    emptyMap(),
    null,
    "GET",
    "device_capabilities?model=" + URLEncoder.encode(model, "utf-8").replace("+", "%20") +
        "&country=" + URLEncoder.encode(country, "utf-8").replace("+", "%20") +
        "&language=" + URLEncoder.encode(language, "utf-8").replace("+", "%20"),
    null,
    "application/json",
) {
    var response: DeviceCapabilityResponse? = null

    override fun copyResult(other: HttpResponse) {
        super.copyResult(other)
        if (statusCode == 200) {
            try {
                response = Gson().fromJson(other.body(), DeviceCapabilityResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
