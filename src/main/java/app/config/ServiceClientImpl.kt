/*
 * Sends one ServiceCommand over HTTP with OkHttp and hands the outcome back to that command.
 * execute2 builds the URL from baseUrl and the command's path, adds basic-auth and custom headers,
 * and runs the call synchronously. It then lets the command's copyResult read the status and body
 * before the body is closed. A network failure reaches copyResult as code -1 with no body.
 */
package app.config

import app.uri.HttpResponse
import logging.BLog
import okhttp3.ConnectionSpec
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit

class ServiceClientImpl : ServiceClient {
    @JvmField
    var baseUrl = "todo"

    override fun setBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
    }

    override fun <T : ServiceCommand> execute2(h: T): T {
        // Generate a unique ID for the request.
        val id = UUID.randomUUID().toString()

        BLog.debug("ServiceClientImpl::execute - ID: $id, Command: path=" + h.path)

        // A new client is built on every call; it allows only modern TLS and waits up to 60
        // seconds to connect and to read.
        val client = OkHttpClient.Builder()
                .connectionSpecs(listOf(ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build()))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()

        val clientCredential = h.clientCredential
        // A command without a body sends none. When it has a body but no contentType,
        // form-urlencoded is assumed.
        val request = Request.Builder().url(baseUrl + "/" + h.path)
                .method(h.method, h.body?.toRequestBody((h.contentType ?: "application/x-www-form-urlencoded").toMediaTypeOrNull()))
                .apply {
                    if (clientCredential != null) {
                        addHeader("Authorization", Credentials.basic(clientCredential.first, clientCredential.second))
                    }
                    // addHeader appends rather than replaces, so an Authorization entry in headers
                    // is sent alongside the basic one.
                    for ((key, value) in h.headers.orEmpty()) {
                        addHeader(key, value)
                    }
                }.build()

        val httpResponse: HttpResponse = try {
            client.newCall(request).execute().run {
                BLog.debug("ServiceClientImpl::execute - ID: ${id}, newCall Command: path=${h.path}, code=${code}, message=${message}")
                HttpResponse(body?.byteStream(), code)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Only an IOException becomes code -1; any other exception leaves execute2 without
            // calling copyResult.
            HttpResponse(null, -1)
        }

        try {
            h.copyResult(httpResponse)
        } finally {
            // A body the command did not read is closed here, so its connection is released.
            httpResponse.body?.close()
        }

        BLog.debug("ServiceClientImpl::execute - ID: ${id}, Result: Command: path=${h.path}, code=${httpResponse.code}}")
        return h
    }
}
