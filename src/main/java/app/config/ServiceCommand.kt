package app.config

/**
 * A service-API command: method, body and content type travel as the host, query and fragment
 * of its [RouteConfig], the Basic-auth client credential as its path pair.
 */
open class ServiceCommand(
    headers: Map<String, String>,
    clientCredential: Pair<String, String>?,
    method: String,
    path: String,
    body: String?,
    contentType: String?
) : RouteConfig(headers, clientCredential, method, path, body, contentType) {
    val method: String get() = host ?: "GET"
    val body: String? get() = query
    val contentType: String? get() = fragment
    val clientCredential: Pair<String, String>? get() = pathPair
}
