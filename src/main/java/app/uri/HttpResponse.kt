package app.uri

import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * The status code and body of one HTTP exchange, as the clients hand it to a request.
 * A network failure is code -1 with no body. The body stream can be read once; after the text has
 * been read ([body], [readBody]) the stream members give the same bytes again.
 */
class HttpResponse(stream: InputStream?, @JvmField val code: Int) {
    @JvmField
    val statusCode: Int = code

    private var source: InputStream? = stream
    private var bytes: ByteArray? = null

    /** The body as a stream, or null when there is none. */
    val stream: InputStream?
        get() = bytes?.let { ByteArrayInputStream(it) } ?: source

    val content: InputStream?
        get() = stream

    @get:JvmName("bodyStream")
    val body: InputStream?
        get() = stream

    /** The body as text (UTF-8), or null when there is none. */
    @JvmName("getBody")
    fun body(): String? {
        if (bytes == null) {
            val s = source ?: return null
            bytes = s.use { it.readBytes() }
            source = null
        }
        return bytes?.toString(Charsets.UTF_8)
    }

    fun readBody(): String? = body()
}
