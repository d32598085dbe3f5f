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
    /** Where the printer keeps what it receives. */
    val folder: File = File(System.getProperty("standin.printer.folder", "target/standin/printer")).apply { mkdirs() }

    /**
     * The current values live in state.properties under [folder], so that every copy of these classes in the
     * process (the test runner loads classes once per sandbox) sees one printer. The first use in a process
     * starts it from the settings file.
     */
    private val state = File(folder, "state.properties")

    /** The values as last read; read again once any copy has written (the version is a system property). */
    private var cache = Properties()
    private var version: String? = null

    private fun read(): Properties {
        val now = System.getProperty(VERSION)
        if (now != version) {
            cache = Properties().apply { if (state.isFile) state.inputStream().use { load(it) } }
            version = now
        }
        return cache
    }

    private fun write(values: Properties) {
        state.outputStream().use { values.store(it, null) }
        version = "${(System.getProperty(VERSION)?.toLong() ?: 0) + 1}".also { System.setProperty(VERSION, it) }
        cache = values
    }

    init {
        synchronized(LOCK) { if (System.getProperty(LOCK) == null) { reload(); System.setProperty(LOCK, state.path) } }
    }

    operator fun get(key: String): String? = synchronized(LOCK) { read().getProperty(key) }

    operator fun set(key: String, value: String) {
        synchronized(LOCK) { write(read().apply { setProperty(key, value) }) }
    }

    fun int(key: String, default: Int = 0): Int = get(key)?.trim()?.toIntOrNull() ?: default

    /** The keys that start with [prefix], in order. */
    fun names(prefix: String): List<String> = synchronized(LOCK) { read().stringPropertyNames().filter { it.startsWith(prefix) }.sorted() }

    /** Back to the values of the settings file, as a printer after a reset. */
    fun reload() {
        synchronized(LOCK) {
            write(Properties().apply { if (file.isFile) file.inputStream().use { load(it) } })
        }
    }

    companion object {
        /** One lock and one marker for the whole process (string literals are shared by all class loaders). */
        private const val LOCK = "standin.printer.state"
        private const val VERSION = "standin.printer.state.version"

        fun load() = PrinterSettings(File(System.getProperty("standin.printer.settings", "stubs/standin/printer/printer.properties")))
    }
}
