/*
 * Stand-in servers (the vendor's services, not rebuilt): each on 127.0.0.1, started once per
 * process by the start command (StartApp) and by the tests that need one. Starting one points its
 * setting (a system property the code reads) at it, unless the setting is already given.
 */
package standin.server

object StandInServers {
    private var started = false

    @Synchronized
    fun start() {
        if (!started) {
            started = true
            CloudServers.start()
            SupportServers.start()
        }
    }
}
