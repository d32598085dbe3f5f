/* Stand-in servers: the service API and portal, the BOL API and the notification API. */
package standin.server

internal object CloudServers {
    fun start() {
    }
}
