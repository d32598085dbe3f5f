/*
 * Reads the built-in icon definitions from the HomeIcon.json asset and reads or writes per-id
 * layout files named <id>.json in the HOME_CUSTOMIZE directory. Every method catches its own
 * exceptions, prints them and returns an empty or null result.
 */
package com.obvovan.mfc.ralvirex.model.home

import android.content.Context

import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.util.SerializeUtil

import com.obvovan.mfc.ralvirex.extension.readText

import java.io.File

import org.koin.core.context.GlobalContext

class HomeIconRepository(
        private val context: Context
) : HomeRepository {
    /**
     * Parses the asset as a JSON array and returns an empty array if reading or parsing fails.
     */
    override fun getGroups(): Array<HomeIcon> = try {
        val json = context.assets.readText("HomeIcon.json")
        SerializeUtil.gson().fromJson(json, Array<HomeIcon>::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        emptyArray()
    }

    /**
     * Returns null both when no saved file exists and when it cannot be read or parsed.
     */
    override fun findGroup(id: String): HomeIconConfig? {
        return try {
            val dir = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.HOME_CUSTOMIZE)
            val file = File(dir, "$id.json")
            if (!file.exists()) {
                return null
            }
            val json = file.readText(Charsets.UTF_8)
            SerializeUtil.gson().fromJson(json, HomeIconConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A null config deletes the saved file, so later lookups fall back to null.
     */
    override fun saveGroup(config: HomeIconConfig?, id: String) {
        try {
            val dir = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.HOME_CUSTOMIZE)
            val file = File(dir, "$id.json")
            if (config == null) {
                file.delete()
                return
            }
            file.writeText(SerializeUtil.toJson(config))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
