/* Stand-in servers: the Office conversion server, the firmware server and the usage-log server. */
package standin.server

internal object SupportServers {
    fun start() {
    }
}
