package net.ellazo

import app.uri.HttpResponse
import app.uri.HttpUrlParts
import com.google.gson.Gson

/**
 * Activates a printer for the BOL API with the ticket the printer issued; [response] carries the
 * access token or the error code.
 */
open class ActivateTicketCall(form: Map<String, String>) :
    ApiRequest("", "POST", "ofs/svc/token", HttpUrlParts.FormEncoder.encodeForm(form)) {

    constructor(ticket: String) : this(mapOf("ticket" to ticket))

    var response: ActivateTokenResponse? = null

    override fun onResponse(res: HttpResponse) {
        super.onResponse(res)
        // The server answers errors with success false and a code, so any body is read.
        try {
            response = res.body()?.let { Gson().fromJson(it, ActivateTokenResponse::class.java) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** Activates a printer with a portal login token; [apiUrl] names the BOL API it is activated for. */
class ActivateLoginCall(loginToken: String, apiUrl: String) :
    ActivateTicketCall(mapOf("login_token" to loginToken, "bol_base_url" to apiUrl))
