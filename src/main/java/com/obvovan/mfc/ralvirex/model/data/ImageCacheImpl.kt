/*
 * Disk cache of bitmaps stored as PNG files named by the SHA-256 hex of each key. An in-memory map
 * from file name to File answers contains and get, and it is rebuilt from the directory listing at
 * construction. Every access to that map runs under one lock. The directory and logger come from
 * Koin's global context, which must be started before construction.
 */
package com.obvovan.mfc.ralvirex.model.data

import android.graphics.Bitmap
import logging.Logger
import org.koin.core.context.GlobalContext
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.concurrent.locks.ReentrantLock

class ImageCacheImpl: ImageCache {

    companion object {
        /**
         * Any key becomes 64 hex characters, a fixed-length file name with no path characters.
         */
        fun escape(key: String): String {
            val digest = MessageDigest.getInstance("SHA-256")
            val bytes = key.toByteArray()
            val hashBytes = digest.digest(bytes)
            return hashBytes.joinToString("") { "%02x".format(it) }
        }
    }

    private val cacheDir = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.CACHE_ICON)
    private val fileIndex = HashMap<String, File>()
    private val logger = GlobalContext.get().get<Logger>()
    private val lock = ReentrantLock()

    init {
        withLock {
            fileIndex.clear()
            cacheDir.listFiles()?.forEach {
                fileIndex[it.name] = it
                logger.debug("Cache Restored: ${it.name}")
            }
        }
    }

    override fun contains(
        key: String
    ): Boolean {
        val uniqueKey = escape(key)
        return withLock {
            fileIndex[uniqueKey] != null
        }
    }

    override fun put(
        key: String,
        image: Bitmap
    ) {
        val uniqueKey = escape(key)
        val file = File(cacheDir, uniqueKey)
        // The file is written outside the lock, and the key is indexed only after the write
        // finishes, so a write that throws leaves the key unindexed.
        FileOutputStream(file).use {
            image.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        withLock {
            fileIndex[uniqueKey] = file
        }
        logger.debug("Cached: $uniqueKey")
    }

    override fun get(
        key: String
    ): File {
        val uniqueKey = escape(key)
        return withLock {
            // An unknown key throws FileNotFoundException rather than returning null.
            fileIndex[uniqueKey] ?: throw FileNotFoundException()
        }
    }

    override fun evict(
        key: String
    ) {
        val uniqueKey = escape(key)
        withLock {
            // An unknown key is a no-op, and the result of the delete is ignored.
            val file = fileIndex[uniqueKey] ?: return@withLock
            fileIndex.remove(uniqueKey)
            file.delete()
        }
    }

    /**
     * The finally block releases the lock even when action throws.
     */
    private inline fun <T> withLock(action: () -> T): T {
        try {
            lock.lock()
            return action()
        } finally {
            lock.unlock()
        }
    }
}
