package net.ellazo

/**
 * Runs BOL API requests: [execute] sends the request, hands the response to it and returns it;
 * [cancel] stops the call in progress.
 */
interface ApiClient {
    fun <T : ApiRequest> execute(apiRequest: T, listener: ProgressListener? = null): T

    fun cancel()
}
