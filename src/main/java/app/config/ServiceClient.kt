package app.config

/**
 * Runs service-API commands against [setBaseUrl]: the command gets the response through
 * copyResult and is returned for the caller to read.
 */
interface ServiceClient {
    fun setBaseUrl(baseUrl: String)

    fun <T : ServiceCommand> execute2(h: T): T

    fun <T : ServiceCommand> execute(h: T): T = execute2(h)
}
