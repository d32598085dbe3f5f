/*
 * Maps each DirectoryType to a folder under the app's storage and creates it on first request.
 */
package com.obvovan.mfc.ralvirex.model.data

import android.content.Context

import java.io.File

import org.koin.core.context.GlobalContext

class DirectoryManagerImpl : DirectoryManager {
    /**
     * Resolved from Koin when the instance is built, so the Context must already be registered.
     */
    private val context:Context = GlobalContext.get().scopeRegistry.rootScope.get<Context>()

    /**
     * Only the cache types go under cacheDir; every other type goes under files storage. For
     * example, SCAN resolves to filesDir/scan and CACHE_ICON to cacheDir/cache_icon.
     */
    override fun get(type: DirectoryType): File {
        val root = when (type) {
            DirectoryType.CACHE, DirectoryType.CACHE_ICON -> getCacheDir()
            else -> getFileDir(type)
        }
        val dir = File(root, type.path)
        if(!dir.exists()) dir.mkdirs()
        return dir
    }

    private fun getCacheDir(): File {
        return context.cacheDir
    }

    private fun getFileDir(type:DirectoryType): File {
        // SHARE_CONTENT prefers external app storage and falls back to filesDir when no external
        // directory is returned.
        if (type == DirectoryType.SHARE_CONTENT) {
            val dir = context.getExternalFilesDir(null)
            if (dir != null) return dir
        }
        return context.filesDir
    }
}
