/*
 * Holds a route's headers, path pair and status code on top of the host, path, query and fragment
 * given to HttpUrlParts.
 */
package app.config

import app.uri.HttpResponse
import app.uri.HttpUrlParts

open class RouteConfig(headers: Map<String, String>?, pathPair: Pair<String, String>?, host: String?, path: String, query: String?, fragment: String?) : HttpUrlParts(host, path, query, fragment) {
    val headers: Map<String, String>? = headers

    val pathPair: Pair<String, String>? = pathPair

    @JvmField
    var statusCode: Int = 0

    /**
     * Reads and writes the statusCode field, so both names always show one value.
     */
    var resultCode: Int
        get() = statusCode
        set(value) { statusCode = value }

    open fun copyResult(other: HttpResponse){
        resultCode = other.code
    }
}
