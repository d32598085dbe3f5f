package net.ellazo

/**
 * Runs BOL API requests: [execute] sends the request, hands the response to it and returns it;
 * [cancel] stops the call in progress.
 */
interface ApiClient {
    /** Where the BOL API is served; request paths are taken relative to it. */
    val baseUrl: String

    fun <T : ApiRequest> execute(apiRequest: T, listener: ProgressListener? = null): T

    fun cancel()
}
