/*
 * Stand-in servers (the vendor's services, not rebuilt): the service API (ServiceServer, port
 * 18080), the portal (PortalServer, 18081), the BOL API with the notification API under it
 * (BolServer, NotificationServer, 18082), HTTPS on 127.0.0.1 (see ServiceHttps).
 */
package standin.server

import java.net.BindException

internal object CloudServers {
    private var started = false

    @Synchronized
    fun start() {
        if (started) return
        started = true
        try {
            PortalServer.start()
            BolServer.start()
            ServiceServer.start()
        } catch (e: BindException) {
            // Another class loader of this JVM (a test sandbox) serves them already; the settings
            // are the JVM's and point there.
            PortalServer.base = System.getProperty("bloomsdk.portal.base")
            BolServer.base = System.getProperty("net.ellazo.api.base").removeSuffix("/")
        }
    }
}
