/*
 * Stand-in printer (a device, not rebuilt): its state. The values start from the one plain
 * settings file stubs/standin/printer/printer.properties (or the file the setting
 * `standin.printer.settings` names) and change with what the app sends; what it keeps (received
 * jobs, scans) goes under target/standin/printer.
 */
package standin.printer

import java.io.File
import java.util.Properties

class PrinterSettings(private val file: File) {
    private val values = Properties().apply { if (file.isFile) file.inputStream().use { load(it) } }

    /** Where the printer keeps what it receives. */
    val folder: File = File(System.getProperty("standin.printer.folder", "target/standin/printer")).apply { mkdirs() }

    @Synchronized
    operator fun get(key: String): String? = values.getProperty(key)

    @Synchronized
    operator fun set(key: String, value: String) {
        values.setProperty(key, value)
    }

    /** The keys that start with [prefix]. */
    @Synchronized
    fun names(prefix: String): List<String> = values.stringPropertyNames().filter { it.startsWith(prefix) }

    fun int(key: String, default: Int = 0): Int = get(key)?.trim()?.toIntOrNull() ?: default

    /** Back to the values of the settings file, as a printer after a reset. */
    @Synchronized
    fun reload() {
        values.clear()
        if (file.isFile) file.inputStream().use { values.load(it) }
    }

    companion object {
        fun load() = PrinterSettings(File(System.getProperty("standin.printer.settings", "stubs/standin/printer/printer.properties")))
    }
}
