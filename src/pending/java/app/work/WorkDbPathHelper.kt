package app.work

import androidx.work.Logger

/**
 * Log tag and file suffixes of the work database.
 */
object WorkDbPathHelper {
    /**
     * These are the side files SQLite keeps next to the database: rollback journal, shared memory
     * and write-ahead log.
     */
    @JvmField
    val DB_SUFFIXES: Array<String> = arrayOf("-journal", "-shm", "-wal")

    @JvmField
    val TAG: String = Logger.tagWithPrefix("WrkDbPathHelper")
}
