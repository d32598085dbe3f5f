/*
 * Carries a service-API call whose success answer is a login token. After the base copyResult
 * takes in the reply, a 200 or 201 body is parsed with Gson into response, which stays null on any
 * other code or when parsing throws.
 */
package app.config

import app.uri.HttpResponse
import com.google.gson.Gson

/** A service-API call answered with a login token; [response] is read from a 200 or 201 body. */
class HttpRequest(
    headers: Map<String, String>,
    clientCredential: Pair<String, String>?,
    method: String,
    path: String,
    body: String?,
    contentType: String?
) : ServiceCommand(headers, clientCredential, method, path, body, contentType) {
    var response: LoginTokenNoDeviceResponse? = null

    override fun copyResult(other: HttpResponse) {
        super.copyResult(other)
        if (statusCode == 200 || statusCode == 201) {
            try {
                response = Gson().fromJson(other.body(), LoginTokenNoDeviceResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
