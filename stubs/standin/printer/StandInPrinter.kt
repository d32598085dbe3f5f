/*
 * Stand-in printer (a device, not rebuilt): one printer on 127.0.0.1 answering what the app and
 * its SDK ask at the ports and paths the code uses. Started once per process by the start
 * command (StartApp) and by the tests that need a printer.
 */
package standin.printer

object StandInPrinter {
    val settings: PrinterSettings by lazy { PrinterSettings.load() }
    /** Whether it is up (answers at 127.0.0.1). */
    @Volatile
    var started = false
        private set

    /** Starts every endpoint of the printer once; later calls only answer its settings. */
    @Synchronized
    fun start(): PrinterSettings {
        if (!started) {
            started = true
            PrinterNet.start(settings)
            PrinterHttp.start(settings)
        }
        return settings
    }
}
