/*
 * Sends an ApiRequest over HTTP with OkHttp and hands the result back to that request. execute
 * builds the body: a multipart upload of the request's file, with progress reporting when a
 * listener is given, or otherwise the query string. It joins baseUrl with the path, adds the token
 * header, runs the call synchronously and passes an HttpResponse to apiRequest.onResponse before
 * returning the same request. The running call is kept in activeCall so cancel can abort it.
 */
package net.ellazo

import app.uri.HttpResponse
import logging.BLog
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.ConnectionSpec
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ApiClientImpl : ApiClient {
    /**
     * Holds the last call started by execute and is replaced on every execute, so cancel reaches
     * only the most recent call.
     */
    private var activeCall: Call? = null

    /** Where the BOL API is served; the setting `net.ellazo.api.base` (or this field) points it elsewhere, such as this machine. */
    override var baseUrl: String = System.getProperty("net.ellazo.api.base", "https://api.cloud.example/")

    override fun <T : ApiRequest> execute(apiRequest: T, listener: ProgressListener?): T {
        val traceId = UUID.randomUUID().toString()
        BLog.debug("ApiClientImpl::execute - ID=$traceId, Command: path=${apiRequest.path}, body=${apiRequest.query}")

        // file uploads run without a timeout
        val timeout = if (apiRequest.file != null) 0L else 60L
        // The client is built per call so the timeout above applies to connect, read and write;
        // the two specs accept both TLS and plain http base URLs.
        val okHttpClient = OkHttpClient.Builder()
            .connectionSpecs(
                listOf(
                    ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build(),
                    ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build()
                )
            )
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .build()

        val token = apiRequest.token
        // When fragment is set, it is the media type of the body or uploaded file; otherwise the
        // type is form-urlencoded.
        val mediaType = (apiRequest.fragment ?: "application/x-www-form-urlencoded").toMediaTypeOrNull()
        val requestBody = if (apiRequest.file != null && listener != null) {
            val fileRequestBody = FileProgressRequestBody(apiRequest.file, listener, mediaType)
            MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", apiRequest.file.name, fileRequestBody)
                .build()
        } else if (apiRequest.file != null) {
            val fileRequestBody = apiRequest.file.asRequestBody(mediaType)
            MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", apiRequest.file.name, fileRequestBody)
                .build()
        } else {
            // With no file, the query string becomes the body, and a null query gives no body at
            // all.
            apiRequest.query?.toRequestBody(mediaType)
        }

        // host is used as the HTTP method; OkHttp rejects a body on GET and a missing body on
        // POST, so method and query must agree.
        val requestBuilder = Request.Builder()
            .url("$baseUrl${apiRequest.path}")
            .method(apiRequest.host ?: "GET", requestBody)

        if (token.isNotEmpty()) {
            requestBuilder.addHeader("Access-Token", token)
        }

        val okHttpRequest = requestBuilder.build()

        val response = try {
            activeCall = okHttpClient.newCall(okHttpRequest)
            // The body is read fully into memory inside use, so the connection is released while
            // the returned stream stays readable.
            activeCall!!.execute().use { okHttpResponse ->
                val responseBody = okHttpResponse.body?.byteStream()?.readBytes()
                HttpResponse(
                    responseBody?.let { ByteArrayInputStream(it) },
                    okHttpResponse.code
                )
            }
        } catch (e: IOException) {
            // Network failures and cancellation both arrive as IOException and yield code -1 with
            // a null stream.
            HttpResponse(null, -1)
        }

        apiRequest.onResponse(response)

        BLog.debug("ApiClientImpl::execute - ID=$traceId, Result: code=${response.code}, body=${response.stream}}")
        return apiRequest
    }

    override fun cancel() {
        activeCall?.run {
            if (!isCanceled()) {
                cancel()
            }
        }
    }
}
