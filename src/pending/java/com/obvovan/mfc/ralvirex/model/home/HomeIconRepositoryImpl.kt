/*
 * Reads the bundled icon list from the asset HomeIcon.json and keeps per-id configs as <id>.json
 * files in the HOME_CUSTOMIZE directory, which it looks up through Koin's root scope on each call.
 * Every method catches any exception and prints it. It then falls back to an empty array, to null,
 * or to doing nothing, so callers see no exception.
 */
package com.obvovan.mfc.ralvirex.model.home

import android.content.Context
import com.obvovan.mfc.ralvirex.extension.readText
import com.obvovan.mfc.ralvirex.model.data.DirectoryManager
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import org.koin.core.context.GlobalContext
import java.io.File

class HomeIconRepositoryImpl(private val context: Context) : HomeIconRepository {

    override fun getConfigIds(): Array<String> {
        return try {
            val inject = GlobalContext.get().scopeRegistry.rootScope
            val directory = inject.get<DirectoryManager>()
            with(directory.get(DirectoryType.HOME_CUSTOMIZE)) {
                if (!exists())
                    return@with arrayOf<String>()
                // For files a.json, b.txt and c.json this yields ids a and c; a null listing gives
                // an empty array.
                list()?.filter { it.endsWith(".json") }?.map { it.replace(".json", "") }
                    ?.toTypedArray() ?: arrayOf<String>()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            arrayOf<String>()
        }
    }

    override fun loadIcons(): Array<HomeIcon> {
        return try {
            val json = context.assets.readText("HomeIcon.json")
            SerializeUtil.deserialize(json, Array<HomeIcon>::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            arrayOf<HomeIcon>()
        }
    }

    override fun loadConfig(id: String): HomeIconConfig? {
        return try {
            val inject = GlobalContext.get().scopeRegistry.rootScope
            val directory = inject.get<DirectoryManager>()
            val customizeFile =
                File(directory.get(DirectoryType.HOME_CUSTOMIZE), "$id.json")
            if (customizeFile.exists())
                // Null comes back both when no file exists for the id and when reading or parsing
                // fails, so callers cannot tell the two apart.
                SerializeUtil.deserialize(customizeFile.readText(), HomeIconConfig::class.java)
            else
                null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun storeConfig(config: HomeIconConfig?, id: String) {
        try {
            val inject = GlobalContext.get().scopeRegistry.rootScope
            val directory = inject.get<DirectoryManager>()
            val customizeFile =
                File(directory.get(DirectoryType.HOME_CUSTOMIZE), "$id.json")
            // Passing null removes the stored file, so a later loadConfig for the same id returns
            // null.
            if (config == null) {
                customizeFile.delete()
            } else {
                customizeFile.writeText(SerializeUtil.serialize(config))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
