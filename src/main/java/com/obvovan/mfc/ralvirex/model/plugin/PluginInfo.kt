/*
 * Moves a plugin between zip archives and this metadata. Both load overloads unpack the zip into
 * dir/extracted, read info.json with Gson and turn each listed file name into a path inside that
 * folder; every failure is printed and returns null. createScanResult goes the other way. It
 * copies scan images into dir/scanresult, writes an info.json there that reuses this plugin's
 * version, settings and models, and zips the folder to dir/scanresult.zip. Each call wipes its
 * working folder first, so paths from an earlier load in the same dir stop existing.
 */
package com.obvovan.mfc.ralvirex.model.plugin

import android.content.Context
import android.net.Uri
import com.obvovan.mfc.ralvirex.extension.contentUri
import com.obvovan.mfc.ralvirex.model.data.VersionInfo
import com.obvovan.mfc.ralvirex.model.scan.ScanImage
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import com.obvovan.mfc.ralvirex.util.FileUtils
import com.google.gson.annotations.SerializedName
import org.koin.core.context.GlobalContext
import java.io.File
import java.io.Serializable

/**
 * Meta info about the plugin
 */
class PluginInfo(
    @SerializedName("version")
    var version: Int,

    @SerializedName("app")
    var app: AppInfo,

    @SerializedName("settings")
    var settings: SettingInfo,

    @SerializedName("models")
    var models: Array<String>,

    @SerializedName("files")
    var files: Array<String>
) : Serializable
{
    companion object {
        /**
         * Copies the content at uri to dir/plugin.zip, then unpacks that copy. A failed copy or
         * unpack returns null.
         */
        @JvmStatic
        fun load(uri: Uri, context: Context, dir: File): PluginInfo? {
            return loadFromUri(uri, context, dir)
        }

        private fun loadFromUri(uri: Uri, context: Context, dir: File): PluginInfo? {
            try {
                val file = File(dir, "plugin.zip")
                FileUtils.copyUriToFile(uri, context, file)
                return unpackAndLoad(file, dir)
            }
            catch(e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        /**
         * Unpacks a zip that is already on disk, with no copy step.
         */
        @JvmStatic
        fun load(file: File, dir: File): PluginInfo? {
            return unpackAndLoad(file, dir)
        }

        private fun unpackAndLoad(file: File, dir: File): PluginInfo? {
            try {
                val dataDir = File(dir, "extracted")
                // Clears an earlier extraction so files from a previous plugin cannot mix in. A
                // failed delete is ignored, and mkdir then simply finds the folder present.
                if(dataDir.exists()) {
                    try {
                        dataDir.deleteRecursively()
                    }
                    catch(e: Exception) {
                    }
                }
                dataDir.mkdir()

                val fileJson = File(dataDir, "info.json")
                // info.json must sit at the archive root, or readText throws and the load returns
                // null.
                FileUtils.unzip(file, dataDir)
                val json: String = fileJson.readText(charset = Charsets.UTF_8)
                val info = SerializeUtil.createGson().fromJson(json, PluginInfo::class.java)

                // Turns each relative name into a path under dataDir, e.g. "a.png" becomes
                // dir/extracted/a.png. One name escaping the folder fails the whole load.
                info.files = info.files.map {
                    requireInside(dataDir, it).path
                }.toTypedArray()

                return info
            }
            catch(e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        /**
         * Compares canonical paths component by component, so "../" and symlinks are resolved
         * first. With base /d/extracted, "../x" becomes /d/x and throws; /d/extracted2 would not
         * pass either.
         */
        private fun requireInside(base: File, name: String): File {
            val file = File(base, name)
            val baseCanonical = base.canonicalFile
            if (!file.canonicalFile.toPath().startsWith(baseCanonical.toPath())) {
                throw IllegalArgumentException("Plugin file is outside of the extraction folder: $name")
            }
            return file
        }
    }

    /**
     * Create a new plugin from the scan result and return the URI of the local zip file
     */
    fun createScanResult(results: Array<ScanImage>, dir: File): Uri? {
        try {
            // Both the folder and the zip are overwritten on every call.
            val dataDir = File(dir, "scanresult");
            val file = File(dir, "scanresult.zip")
            if(dataDir.exists()) {
                try {
                    dataDir.deleteRecursively()
                }
                catch(e: Exception) {
                }
            }
            dataDir.mkdir()

            results.forEach {
                // Images are stored flat by file name, so results sharing a name keep only the
                // last copy.
                it.image.copyTo(File(dataDir, it.image.name), overwrite = true)
            }

            // The app entry is replaced by this app's name and the Koin-provided VersionInfo
            // version. files lists bare names matching the copied images, not paths.
            val info = PluginInfo(
                version = version,
                app = AppInfo(id = "", name = "ralvirex", version = GlobalContext.get().get<VersionInfo>().version),
                settings = settings,
                models     = models,
                files      = results.map { it.image.name }.toTypedArray()
            )


            File(dataDir, "info.json").writeText(SerializeUtil.toJson3(info))
            FileUtils.zipDirectory(dataDir, file)

            // Exposes the zip through the contentUri extension; any exception before this returns
            // null.
            return file.contentUri

        }

        catch(e: Exception) {
            e.printStackTrace()
        }

        return null
    }

}
