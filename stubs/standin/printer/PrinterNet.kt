/* Stand-in printer (a device, not rebuilt): SNMP agent and print queues. */
package standin.printer

internal object PrinterNet {
    fun start(settings: PrinterSettings) {
    }
}
