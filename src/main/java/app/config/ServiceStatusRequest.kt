package app.config

import app.uri.HttpResponse
import com.google.gson.Gson

/** Asks which online services the signed-in account has for a printer; [response] is read from a 200 body. */
class ServiceStatusRequest(token: String, serialNumber: String) : ServiceCommand(
    mapOf("Authorization" to "Bearer $token"),
    null,
    "GET",
    "service_status?device_serial_no=$serialNumber",
    null,
    null,
) {
    var response: ServiceStatusResponse? = null

    override fun copyResult(other: HttpResponse) {
        super.copyResult(other)
        if (statusCode == 200) {
            try {
                response = Gson().fromJson(other.body(), ServiceStatusResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
