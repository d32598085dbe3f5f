/*
 * Decides whether a printer needs a special firmware update, and downloads the update file. A
 * per-model table gives the target versions; it is read once from a bundled JSON asset and kept in
 * SpecialFirmUpdate.devices. isFirmVersionCompatible picks a target by function type and the
 * selected country. startCheckUpdatable turns that target into a CheckUpdatableResult, refreshing
 * the device or handing off to StatusWatcher when needed. startDownloadUpdateFile posts a request
 * XML to the update service, reads the download path from the reply and saves the file in a cache
 * folder. Both entry points run on Dispatchers.IO and report through callbacks.
 */
package com.obvovan.mfc.ralvirex.model.remote

import android.content.Context
import android.util.Xml
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.ModelInfo
import com.galbeza.bloomsdk.status.StatusFunction
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.device.SpecialFirmUpdate
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.GlobalContext
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.FileOutputStream
import java.io.StringReader
import java.net.URL
import java.util.UUID
import kotlin.coroutines.CoroutineContext

class SpecialFirmwareUpdaterImpl : SpecialFirmwareUpdater, CoroutineScope {

    companion object {
        /**
         * Build firm info XML string from ModelInfo.
         */
        fun buildFirmInfoXml(modelInfo: ModelInfo): String {
            // Only the first firmware entry whose key equals MAIN ignoring case is written, and
            // its key keeps its own case; for example {"Main": "1.02"} gives
            // <ID>Main</ID><VERSION>1.02</VERSION>. With no such entry, or null versions, the
            // result is an empty <FIRM></FIRM> wrapper.
            val sb = StringBuffer()
            sb.append("<FIRMINFO>")
            sb.append("<FIRM>")
            val firmwareVersions = modelInfo.firmwareVersions
            if (firmwareVersions != null) {
                for (entry in firmwareVersions) {
                    if (entry.key.uppercase() == "MAIN") {
                        sb.append("<ID>${entry.key}</ID>")
                        sb.append("<VERSION>${entry.value}</VERSION>")
                        break
                    }
                }
            }
            sb.append("</FIRM>")
            sb.append("</FIRMINFO>")
            return sb.toString()
        }

        /**
         * Parse XML response to extract the firmware download URL.
         */
        fun parseDownloadPath(xmlContent: String): String? {
            // Any parse error returns null, but a reply with no PATH element returns the empty
            // string, which later fails as a URL.
            try {
                val parser = Xml.newPullParser()
                parser.setInput(StringReader(xmlContent))

                var str = ""
                var eventType = parser.eventType

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        if (parser.name.uppercase() == "PATH") {
                            // Steps onto the element's content; if that is not text, for example
                            // an empty PATH, the scan carries on to later PATH tags.
                            parser.next()
                            if (parser.eventType == XmlPullParser.TEXT) {
                                str = parser.text
                                break
                            }
                        }
                    }
                    eventType = parser.next()
                }

                // The download link is always upgraded from http to https.
                return str.replace("http://", "https://")
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Check if the device firmware is at or above the specified version.
         */
        fun isUpToDate(device: Device, version: String?): Boolean {
            // A null or empty target counts as up to date. Every character except digits and dots
            // is stripped, a segment that is not a number becomes 0, and the shorter list is
            // padded with 0. For example, device "Ver 1.10" against "1.9" compares [1, 10] with
            // [1, 9] and returns true; "1.0" against "1" is equal and returns true.
            if (version != null && version.isNotEmpty()) {
                val regex = Regex("[^0-9.]")
                val deviceParts = device.firmwareVersion.replace(regex, "").split(".").map { it.toLongOrNull() ?: 0L }
                val targetParts = version.replace(regex, "").split(".").map { it.toLongOrNull() ?: 0L }
                for (i in 0 until maxOf(deviceParts.size, targetParts.size)) {
                    val d = deviceParts.getOrElse(i) { 0L }
                    val t = targetParts.getOrElse(i) { 0L }
                    if (d != t) {
                        return d > t
                    }
                }
            }
            return true
        }
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * The system property, when set, overrides the built-in update service address.
     */
    val updateUrl = System.getProperty("firmware.update.url") ?: "https://updates.example/kne_bh7_update_nt_ssl/ifax2.asmx/fileUpdate"
    /**
     * Resolved through Koin when the object is built, so DirectoryProvider must be registered
     * first; downloads go into a "firm" subfolder of the cache directory.
     */
    val cacheDir: File =
        File(GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.CACHE), "firm")

    val euCountries = listOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI",
        "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU",
        "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
        "AL", "AD", "AM", "AZ", "BY", "BA", "GE", "KZ", "IS",
        "LI", "MK", "MD", "MC", "ME", "NO", "RU", "SM", "RS",
        "CH", "TR", "UA", "GB", "VA"
    )

    /**
     * The same list as euCountries, used for the European branch of the target lookup.
     */
    val europeListSpecial = euCountries

    val northAmericaList = listOf("US", "CA")

    /**
     * A table already cached in SpecialFirmUpdate.devices is reused. Otherwise the asset is parsed
     * and the result is stored, including null on failure, so a later instance tries the read
     * again.
     */
    val firmwareDevices: Array<SpecialFirmUpdate.SpecialFirmUpdateDeviceInfo>? =
        GlobalContext.get().get<Context>().let { context ->
            if (SpecialFirmUpdate.devices != null) {
                SpecialFirmUpdate.devices
            } else {
                try {
                    val jsonFile = context.assets.open("SpecialFirmUpdateDevices.json")
                        .bufferedReader().use { it.readText() }
                    SerializeUtil.gson().fromJson(jsonFile, Array<SpecialFirmUpdate.SpecialFirmUpdateDeviceInfo>::class.java)
                } catch (e: Exception) {
                    null
                }.also {
                    SpecialFirmUpdate.devices = it
                }
            }
        }

    // --- SpecialFirmwareUpdater interface ---

    override fun startCheckUpdatable(
        device: Device?,
        type: SpecialFirmwareUpdater.FunctionTypes,
        callback: Function1<SpecialFirmwareUpdater.CheckUpdatableResult, Unit>
    ) {
        launch {
            // Without a printer nothing can be checked.
            if (device == null) {
                callback(SpecialFirmwareUpdater.CheckUpdatableResult.ERROR)
                return@launch
            }
            // resultNotNeed is true when the model has no target or its target is already met, so
            // no refresh is attempted.
            val (resultNotNeed, targetVersion) = isFirmVersionCompatible(device, type)

            if (resultNotNeed) {
                callback(SpecialFirmwareUpdater.CheckUpdatableResult.NOT_NEED)
                return@launch
            }

            // For "latest", only models whose table series is "ELL" are checked further, by
            // forcing a firmware status update through StatusWatcher; FirmwareCheckCallback
            // receives the caller's callback. All other models report NOT_NEED.
            if (targetVersion == "latest") {
                val deviceInfo = firmwareDevices?.firstOrNull { it.name == device.getModelName() }
                val isElectronicallyDisplayedLabel = deviceInfo != null && deviceInfo.series == "ELL"

                if (isElectronicallyDisplayedLabel) {
                    val statusWatcher: StatusWatcher = GlobalContext.get().get()
                    statusWatcher.startForceUpdating(device.serialNumber, listOf(StatusFunction.Target.FIRMWARE_STATUS),
                        FirmwareCheckCallback(statusWatcher, device, callback, this@SpecialFirmwareUpdaterImpl))
                } else {
                    callback(SpecialFirmwareUpdater.CheckUpdatableResult.NOT_NEED)
                }
                return@launch
            }

            // The first comparison uses the version the device object already holds; only if that
            // looks old is device.update() called and the comparison repeated, and a false from
            // update() reports ERROR.
            if (isUpToDate(device, targetVersion)) {
                callback(SpecialFirmwareUpdater.CheckUpdatableResult.NOT_NEED)
                return@launch
            }

            if (!device.update()) {
                callback(SpecialFirmwareUpdater.CheckUpdatableResult.ERROR)
                return@launch
            }

            if (isUpToDate(device, targetVersion)) {
                callback(SpecialFirmwareUpdater.CheckUpdatableResult.NOT_NEED)
            } else {
                callback(SpecialFirmwareUpdater.CheckUpdatableResult.NEED_TO_UPDATE)
            }
        }
    }

    override fun startDownloadUpdateFile(device: Device?, callback: Function1<File?, Unit>) {
        launch {
            // Without a printer there is nothing to download for.
            if (device == null) {
                callback(null)
                return@launch
            }
            val downloadUrl: String? = try {
                val modelInfo = device.getStatusFunction().getModelInfo()
                // trimIndent, then removing newlines and every run of four spaces, turns the
                // template into one compact line; a run of four spaces inside an interpolated
                // value would be removed too.
                val requestXml = """
                <REQUESTINFO>
                    <FIRMUPDATETOOLINFO>
                        <FIRMCATEGORY>MAIN</FIRMCATEGORY>
                        <OS>ANDROID</OS>
                        <INSPECTMODE>0</INSPECTMODE>
                    </FIRMUPDATETOOLINFO>
                    <FIRMUPDATEINFO>
                        <MODELINFO>
                            <SELIALNO>${device.serialNumber}</SELIALNO>
                            <NAME>${device.getModelName()}</NAME>
                            <SPEC>${modelInfo.spec}</SPEC>
                            <DRIVER>RalviRex</DRIVER>
                            ${buildFirmInfoXml(modelInfo)}
                        </MODELINFO>
                        <DRIVERCNT>1</DRIVERCNT>
                        <LOGNO>2</LOGNO>
                        <NEEDRESPONSE>1</NEEDRESPONSE>
                    </FIRMUPDATEINFO>
                </REQUESTINFO>
            """.trimIndent().replace("\n", "").replace("    ", "")

                val request = Request.Builder()
                    .url(updateUrl)
                    .method("POST", requestXml.toRequestBody("text/xml".toMediaType()))
                    .cacheControl(CacheControl.Builder().noCache().build())
                    .build()

                // The blocking execute is run on the IO dispatcher, and each download request
                // builds a new OkHttpClient.
                val response = OkHttpClient().newCall(request).execute()
                response.use {
                    val body = response.body
                    // A status other than 200, or a missing body, gives a null link and therefore
                    // a null file.
                    if (response.code == 200 && body != null) {
                        parseDownloadPath(body.string())
                    } else null
                }
            } catch (e: Exception) {
                null
            }

            if (downloadUrl == null) {
                callback(null)
                return@launch
            }

            val file = try {
                val url = URL(downloadUrl)

                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }

                // A random UUID name keeps downloads from overwriting each other, and deleteOnExit
                // removes the file when the JVM exits normally.
                File(cacheDir, UUID.randomUUID().toString()).also {
                    it.createNewFile()
                    it.deleteOnExit()

                    FileOutputStream(it).use { outputStream ->
                        url.openStream()?.use { inputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure, including a malformed or empty link from parseDownloadPath, makes
                // the callback receive null.
                null
            }

            callback(file)
        }
    }

    /**
     * Resolves the target firmware version for the device model and function type: (true, "") when
     * the model needs no special update, else (false, target version).
     */
    override fun isFirmVersionCompatible(
        device: Device?,
        type: SpecialFirmwareUpdater.FunctionTypes
    ): Pair<Boolean, String> {
        // Models missing from the table, or a null table, need no special update.
        val deviceInfo = firmwareDevices?.firstOrNull { it.name == device?.getModelName() }
            ?: return Pair(true, "")

        val currentSettings: ItemSelection = GlobalContext.get().get()
        // Uppercased so a lowercase country code still matches the region lists.
        val countryCode = currentSettings.getCurrent().countryCode.uppercase()

        // LINKAGE uses the linkage version in every country. SUPPLY_SERVICE uses variantCode for
        // the US and Canada, ecoPro for the European list, and "" elsewhere, which means not
        // needed. BOTH prefers that regional value unless it is empty or "noneed", then falls back
        // to linkage; for example, US with variantCode "noneed" and linkage "1.20" yields "1.20".
        val targetVersion = when (type) {
            SpecialFirmwareUpdater.FunctionTypes.LINKAGE -> deviceInfo.linkage
            SpecialFirmwareUpdater.FunctionTypes.SUPPLY_SERVICE -> {
                when {
                    northAmericaList.contains(countryCode) -> deviceInfo.variantCode
                    europeListSpecial.contains(countryCode) -> deviceInfo.ecoPro
                    else -> ""
                }
            }
            SpecialFirmwareUpdater.FunctionTypes.BOTH -> {
                when {
                    northAmericaList.contains(countryCode) -> {
                        if (!deviceInfo.variantCode.isNullOrEmpty() && deviceInfo.variantCode != "noneed") {
                            deviceInfo.variantCode
                        } else {
                            deviceInfo.linkage
                        }
                    }
                    europeListSpecial.contains(countryCode) -> {
                        if (!deviceInfo.ecoPro.isNullOrEmpty() && deviceInfo.ecoPro != "noneed") {
                            deviceInfo.ecoPro
                        } else {
                            deviceInfo.linkage
                        }
                    }
                    else -> deviceInfo.linkage
                }
            }
        }

        // Empty and "noneed" mean no update is needed. "latest" is returned as not met, so
        // startCheckUpdatable handles it. Any other value is compared with the device firmware,
        // and a null device counts as up to date.
        return when {
            targetVersion.isNullOrEmpty() -> Pair(true, "")
            targetVersion == "noneed" -> Pair(true, "")
            targetVersion == "latest" -> Pair(false, "latest")
            else -> {
                val result = device == null || isUpToDate(device, targetVersion)
                Pair(result, targetVersion)
            }
        }
    }
}
