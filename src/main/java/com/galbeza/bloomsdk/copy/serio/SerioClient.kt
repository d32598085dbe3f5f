/*
 * Sends a SerioRequest as an HTTPS POST and feeds the reply back into it. send builds the call
 * from the request's path and query, then calls onResponse once for a plain body, or once for each
 * part of a multipart body split by parseMultipart. The same request object is returned, so
 * callers read its fields afterwards.
 */
package com.galbeza.bloomsdk.copy.serio

import android.net.Network
import android.util.Log
import com.galbeza.bloomsdk.phoenix.PhoenixClientImpl
import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class SerioClient(network: Network?) : PhoenixClientImpl(network) {
    fun <T : SerioRequest> send(host: String, req: T): T {
        Log.d("SerioClientImpl", "execute: " + req.path)
        val httpClient = createHttpClient()
        val request = Request.Builder()
            .url("https://$host/" + req.path)
            .post((req.query ?: "").toRequestBody("application/json".toMediaTypeOrNull()))
            .cacheControl(CacheControl.Builder().noCache().build())
            .build()
        Log.d("SerioClientImpl", "request:$request\nContent-Type:${request.body?.contentType()}\nContent-Length:${request.body?.contentLength()}\nbody:${req.query}")
        // execute() blocks the calling thread until the response arrives.
        val response = httpClient.newCall(request).execute()
        val body = response.body
        try {
        when {
            body == null -> {
                Log.d("SerioClientImpl", "response: $response, multipart-body:null")
                req.onResponse(response.code, null, "")
            }
            // Parts are delivered in order, so a later part can overwrite fields that an earlier
            // one set.
            body.contentType()?.type == "multipart" -> {
                for (part in parseMultipart(response)) {
                    Log.d("SerioClientImpl", "multipart: ${part.first}, ${part.second}")
                    req.onResponse(response.code, part.first, part.second)
                }
            }
            else -> {
                val body = body.string()
                Log.d("SerioClientImpl", "response: $response, body:$body")
                req.onResponse(response.code, null, body)
            }
        }
        } finally {
            // The body is closed on every path, even when onResponse throws.
            response.body?.close()
        }
        return req
    }

    private fun parseMultipart(response: Response): Array<Pair<String, String>> {
        val body = response.body?.string() ?: return emptyArray()
        val contentType = response.header("Content-Type") ?: return emptyArray()
        // Without a body, a Content-Type or a boundary, no parts are returned and onResponse is
        // never called.
        val boundary = Regex("multipart/.+; boundary=(.+)").find(contentType)?.groupValues?.getOrNull(1)?.trim('"') ?: return emptyArray()
        // Line endings are normalised to LF, then any line containing the boundary acts as a
        // separator.
        return body.replace("\r\n", "\n")
            .split(Regex(".*${Regex.escape(boundary)}.*"))
            .filterNot(String::isBlank)
            .mapNotNull { chunk ->
                val headers = chunk.split("\n\n")
                if (headers.size < 2) return@mapNotNull null
                // Everything after the first blank line is the part data, rejoined so that blank
                // lines inside it survive.
                val dataBody = headers.drop(1).joinToString("\n\n")
                // The part name comes from a Content-Disposition header, so name="Event" gives
                // Event; parts without one are dropped.
                val name = headers[0].split("\n")
                    .mapNotNull {
                        Regex("Content-Disposition: .+; name=\"(.+)\"")
                            .find(it)?.groupValues?.getOrNull(1)
                    }
                    .firstOrNull()
                    ?: return@mapNotNull null
                name to dataBody
            }
            .toTypedArray()
    }
}
