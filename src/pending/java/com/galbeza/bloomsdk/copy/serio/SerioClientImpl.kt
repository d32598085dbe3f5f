/*
 * Sends Serio requests over HTTPS through the Phoenix client's HTTP setup and hands each response
 * back to the request's parseResponse. A plain body is passed whole; a multipart body is split on
 * its boundary into name and content pairs, with parseResponse called once per named part.
 */
package com.galbeza.bloomsdk.copy.serio

import android.net.Network
import android.util.Log
import com.galbeza.bloomsdk.phoenix.PhoenixClientImpl
import java.io.IOException
import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

private const val TAG = "SerioClientImpl"

internal class SerioClientImpl(network: Network) : PhoenixClientImpl(network), SerioClient {
    /**
     * Synchronous OkHttp call that blocks the caller; an IOException propagates, and req itself is
     * returned after parsing.
     */
    override fun <T : SerioRequest> executeSerioRequest(host: String, req: T): T {
        Log.d(TAG, "execute: ${req.path}")
        val client = createHttpClient()
        val request = createRequest(host, req)
        Log.d(
            TAG,
            "request:$request\nContent-Type:${request.body?.contentType()}\nContent-Length:${request.body?.contentLength()}\nbody:${req.body}"
        )
        val response = client.newCall(request).execute()
        val multipart = response.body
        try {
        // A null body still reaches parseResponse as an empty string, so the status code gets
        // through.
        if (multipart == null) {
            Log.d(TAG, "response: $response, multipart-body:null")
            req.parseResponse(response.code, null, "")
        } else if (multipart.contentType()?.type == "multipart"){
            val parts = parseMultipartResponse(response)
            parts.forEach{
                Log.d(TAG, "multipart: ${it.first}, ${it.second}")
                req.parseResponse(response.code, it.first, it.second)
            }
        } else {
            val body = multipart.string()
            Log.d(TAG, "response: $response, body:$body")
            req.parseResponse(response.code, null, body)
        }

        } finally {
            // Closed in finally so the connection is released even when parsing throws.
            multipart?.close()
        }
        return req
    }

    private fun createRequest(host: String, req: SerioRequest): Request {
        // A missing body becomes an empty string, so every request but a GET carries a body of
        // the request's own content type.
        val body = req.body ?: ""
        val builder = Request.Builder()
            .url("https://$host/${req.path}")
            .method(
                req.method,
                if (req.method == "GET") null else body.toRequestBody(req.contentType.toMediaTypeOrNull()),
            )
            .cacheControl(CacheControl.Builder().noCache().build())
        return builder.build()
    }

    /**
     * A missing body, Content-Type header or boundary yields an empty array.
     */
    @Throws(IOException::class)
    private fun parseMultipartResponse(res:Response): Array<Pair<String, String>>{
        var multipart = res.body?.string() ?: return emptyArray()
        var contentType = res.header("Content-Type") ?: return emptyArray()
        var boundary = getBoundary(contentType) ?: return emptyArray()
        // Normalize CRLF line endings to LF.
        multipart = multipart.replace("\r\n", "\n")
        // Any line containing the boundary is a separator, so delimiter lines vanish, and blank
        // pieces are then dropped.
        return multipart.split(Regex(".*$boundary.*"))
            .filter{ it.isNotBlank()}.mapNotNull{
                parseOneBody(it)
            }.toTypedArray()
    }

    /**
     * Headers end at the first blank line; rejoining the rest keeps blank lines inside the
     * content, so a Content-Disposition header with name="x", a blank line and hello give the pair
     * x and hello; null without a blank line or a name.
     */
    internal fun parseOneBody(body: String): Pair<String, String>?{
        var parts = body.split("\n\n")
        if(parts.size < 2){
            return null
        }
        var head = parts[0].split("\n")
        var body = parts.drop(1).joinToString("\n\n")
        var name = getPartName(head)

        return if(name != null){
            Pair(name, body)
        }else{
            null
        }
    }

    /**
     * Captures everything after boundary=, so multipart/mixed; boundary=abc gives abc.
     */
    internal fun getBoundary(contentType: String):String?{
        var m = Regex("multipart/.+; boundary=(.+)").find(contentType)
        return m?.groupValues?.getOrNull(1)
    }

    internal fun getPartName(headers: Iterable<String>): String?{
        val re = Regex("Content-Disposition: .+; name=\"(.+)\"")
        return headers.mapNotNull{
            re.find(it)?.groupValues?.getOrNull(1)
        }.firstOrNull()
    }
}
