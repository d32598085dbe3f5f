/*
 * Stand-in printer (a device, not rebuilt): one printer on 127.0.0.1 answering what the app and
 * its SDK ask at the ports and paths the code uses. Started once per process by the start
 * command (StartApp) and by the tests that need a printer.
 */
package standin.printer

object StandInPrinter {
    val settings: PrinterSettings by lazy { PrinterSettings.load() }
    /** Whether it is up (answers at 127.0.0.1), in any copy of this class. */
    val started: Boolean get() = System.getProperty("standin.printer.started") != null

    /** Starts every endpoint of the printer once per process (the mark is a system property, which every
     * copy of this class sees); later calls only answer its settings. */
    @Synchronized
    fun start(): PrinterSettings {
        if (System.getProperties().putIfAbsent("standin.printer.started", "true") == null) {
            PrinterNet.start(settings)
            PrinterHttp.start(settings)
        }
        return settings
    }

    /** The printer leaves the phone's network: its LAN endpoints (SNMP, LPR, raw, HTTPS) close; its state stays, and
     * what it reports to the online service goes on. */
    @Synchronized
    fun stop() {
        if (System.getProperties().remove("standin.printer.started") != null) {
            PrinterNet.stop()
            PrinterHttp.stop()
        }
    }
}
