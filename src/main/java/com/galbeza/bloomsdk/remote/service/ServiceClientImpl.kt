/*
 * Sends a ServiceCommand over HTTPS with OkHttp and lets the command parse its own result. execute
 * builds a new client and request, runs the call synchronously and wraps the status and body
 * stream in a WebResult. It then passes that result to the command before closing the response.
 * The two factory methods are open, so subclasses can change the client settings or how requests
 * are built.
 */
package com.galbeza.bloomsdk.remote.service

import android.util.Log
import com.galbeza.bloomsdk.phoenix.http.WebCommand
import com.galbeza.bloomsdk.phoenix.http.WebResult
import okhttp3.ConnectionSpec
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

open class ServiceClientImpl : ServiceClient {

    override fun execute(
        host: String,
        command: WebCommand,
    ): WebResult {
        // Only the typed ServiceCommand overload works here; the inherited WebCommand form always
        // throws.
        throw NotImplementedError("ServiceClientImpl does not support this method")
    }

    override var host = "todo"

    override fun <T : ServiceCommand> execute(command: T): T {
        // The query part may carry tokens, so only the path itself is logged
        Log.d("RF", "ServiceClientImpl::execute ${command.path.substringBefore('?')}")
        val client = createHttpClient()
        val request = createRequest(command)
        var response: Response? = null
        // A network failure becomes code -1 with no body, and parseResponse still runs. The
        // command therefore records -1, and the exception does not escape.
        val result = try {
            response = client.newCall(request).execute()
            WebResult(response.code, response.body?.byteStream())
        } catch (ex: IOException) {
            ex.printStackTrace()
            WebResult(-1, null)
        }
        Log.d("RF", "Result: " + "code=${result.code}, " + "body=${result.body}")
        // Parsing reads the body stream, so the response must stay open until parseResponse
        // returns; the finally block closes it even if parsing throws.
        try {
            command.parseResponse(result)
        } finally {
            response?.close()
        }
        return command
    }

    protected open fun createHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectionSpecs(
            listOf(
                ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build(),
            ),
        )
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    protected open fun createRequest(command: ServiceCommand): Request = Request.Builder()
        .apply {
            // The path is joined to host with one slash, so a host that already ends in a slash
            // produces a double slash. The path may already contain a query string.
            url("$host/${command.path}")

            method(
                command.method,
                command.body?.toRequestBody(
                    (command.contentType ?: "application/x-www-form-urlencoded").toMediaTypeOrNull(),
                ),
            )

            // addHeader appends and does not replace, so an Authorization entry in header would be
            // sent alongside the basic one.
            if (command.basic != null) {
                addHeader("Authorization", Credentials.basic(command.basic.first, command.basic.second))
            }

            for ((key, value) in command.header) {
                addHeader(key, value)
            }
        }
        .build()
}
