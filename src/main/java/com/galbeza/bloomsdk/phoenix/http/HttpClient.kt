/*
 * Sends a WebCommand over OkHttp and returns the status code and body as a WebResult. Each call
 * builds a new client limited to the MODERN_TLS connection spec. It builds the request from the
 * command's path, method, body and content type, then reads the whole body before the response
 * closes.
 */
package com.galbeza.bloomsdk.phoenix.http

import java.io.IOException
import java.io.InputStream

import okhttp3.ConnectionSpec
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal open class HttpClient : WebClient {
    override fun execute(host: String, command: WebCommand): WebResult {
        val client = createHttpClient()
        val request = createRequest(command)

        try {
            // The body is read whole and the response closed, so its connection is let go.
            return client.newCall(request).execute().use { WebResult(it.code, it.body?.bytes()?.inputStream()) }
        } catch (e: IOException) {
        }
        // Any IOException ends here, so a code of -1 marks a failed transport rather than an HTTP
        // status.
        return WebResult(-1, null as InputStream?)
    }

    /**
     * command.path is used as the full URL, and a malformed one throws here, outside the try
     * block.
     */
    private fun createRequest(command: WebCommand): Request {
        return Request.Builder()
            .url(command.path)
            .method(command.method, command.body?.toRequestBody(command.contentType?.toMediaTypeOrNull()))
            .build()
    }

    private fun createHttpClient(): OkHttpClient {
        val spec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build()
        return OkHttpClient.Builder()
            .connectionSpecs(listOf(spec))
            .build()
    }
}
