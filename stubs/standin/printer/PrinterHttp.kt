/* Stand-in printer (a device, not rebuilt): the printer's own HTTP(S) endpoints and the setup AP's. */
package standin.printer

internal object PrinterHttp {
    fun start(settings: PrinterSettings) {
    }
}
