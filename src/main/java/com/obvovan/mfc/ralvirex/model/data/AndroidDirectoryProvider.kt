/*
 * Maps each DirectoryType to a subdirectory of the app's cache, external files or internal files
 * directory, and creates that subdirectory when it is missing.
 */
package com.obvovan.mfc.ralvirex.model.data

import android.content.Context
import java.io.File
import org.koin.core.context.GlobalContext

class AndroidDirectoryProvider : DirectoryProvider {
    private val context = GlobalContext.get().get<Context>()

    override fun getDirectory(type: DirectoryType): File {
        val root = when (type) {
            DirectoryType.CACHE, DirectoryType.CACHE_ICON -> context.cacheDir
            // Falls back to internal storage when getExternalFilesDir returns null, which happens
            // when shared storage is unavailable.
            DirectoryType.SHARE_CONTENT -> context.getExternalFilesDir(null) ?: context.filesDir
            else -> context.filesDir
        }
        val directory = File(root, type.path)
        if (directory.exists().not()) {
            directory.mkdirs()
        }
        return directory
    }
}
