/*
 * Keeps the device, the passwords and the firmware cache folder for the firmware update flow, and
 * runs its network work on Dispatchers.IO, because the class is its own CoroutineScope with that
 * dispatcher as context. setDevice must come before checkPassword, checkInitialInstallation and
 * sendAutoFirmUpdateStatus, which read the stored device and give a failure result when it is
 * null. setPassword must come before sendPhoenixFile, whose upload signs in with the stored
 * password. The download builds a request XML from the device's model info, posts it to the update
 * server, reads PATH and DLTIME from the reply with parseDownloadPath and saves the file in the
 * cache folder.
 */
package com.obvovan.mfc.ralvirex.model.status

import android.util.Xml
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult
import com.galbeza.bloomsdk.status.ModelInfo
import com.galbeza.bloomsdk.status.SelfFirmUpdateFunction
import com.galbeza.bloomsdk.status.StatusFunction
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationFunction
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import app.dialog.LambdaDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.MainScope
import app.ui.observe.ObserverAction
import org.koin.core.context.GlobalContext
import org.xmlpull.v1.XmlPullParser
import com.obvovan.mfc.ralvirex.util.toUpperUs
import java.io.File
import java.net.URL
import java.util.UUID
import com.galbeza.bloomsdk.capability.RequestFailure
import com.galbeza.bloomsdk.phoenix.PhoenixClientImpl
import com.galbeza.bloomsdk.phoenix.PhoenixControlImpl
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.StringReader
import kotlin.coroutines.CoroutineContext

class FirmwareUpdateServiceImpl : ObservableStore(), FirmwareUpdateService, CoroutineScope {
    init {
        MainScope()
    }

    /**
     * Since this getter is the scope's context, each launch in this class runs on Dispatchers.IO,
     * so the blocking network calls below stay off the caller's thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Read by uploadPhoenixFile when it builds its Phoenix client; clear resets it to empty.
     */
    private var password = ""

    private var device: Device? = null
    /**
     * Passed as the last argument of the installation query; clear leaves it as it is.
     */
    private var initPassword: String = ""

    /**
     * When the firmware.update.url system property is set, it replaces the built-in address; it is
     * read once, when the object is built.
     */
    internal val updateUrl = System.getProperty("firmware.update.url") ?: "https://firmverup.vendor.example/kne_bh7_update_nt_ssl/ifax2.asmx/fileUpdate"
    /**
     * Set by parseDownloadPath and read by downloadUpdateFile right after parsing, so it holds the
     * DLTIME of the most recent parse.
     */
    private var downloadTime: Long? = null

    fun parseDownloadPath(xml: String): String? {
        downloadTime = null
        try {
            val xpp = Xml.newPullParser()
            xpp.setInput(StringReader(xml))

            var eventType = xpp.eventType
            var result = ""

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG
                    && toUpperUs(xpp.name) == "PATH"
                ) {
                    // Moves to the tag's content, and only a TEXT event is used, so an empty PATH
                    // element leaves result as it was.
                    eventType = xpp.next()
                    if (eventType == XmlPullParser.TEXT) {
                        result = xpp.text
                        // downloadTime is cleared at the start of each call, so only a DLTIME read
                        // earlier in this document ends the scan at the first PATH.
                        if (downloadTime != null) {
                            break
                        }
                    }
                } else if (eventType == XmlPullParser.START_TAG
                    && toUpperUs(xpp.name) == "DLTIME"
                ) {
                    eventType = xpp.next()
                    if (eventType == XmlPullParser.TEXT) {
                        downloadTime = xpp.text.toLong()
                        // Reached when PATH came before DLTIME: both values are now known, so the
                        // scan stops here.
                        if (result != "") {
                            break
                        }
                    }
                }
                eventType = xpp.next()
            }
            result = result.replace("http://", "https://")
            return result
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Starts verifyPassword in the IO scope and returns at once; the answer comes only through the
     * callback.
     */
    override fun checkPassword(password: String, callback: (AuthPasswordResult) -> Unit) {
        launch {
            verifyPassword(password, callback)
        }
    }

    override suspend fun checkInitialInstallation(password: String): InitialInstallationResult {
        // Without a stored device no query is sent.
        if (device == null) return InitialInstallationResult.UNKNOWN_ERROR
        return InitialInstallationFunction.queryInstallationResult(
            device!!,
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.8.2.1.0",
            password,
            initPassword
        )
    }

    /**
     * Suspends until the upload ends; it uses the device it is given, but the sign-in still uses
     * the stored password.
     */
    override suspend fun sendPhoenixFile(file: File, device: Device, callback: (Int?, Exception?) -> Unit) {
        withContext(Dispatchers.IO) {
            uploadPhoenixFile(device, file, callback)
        }
    }

    /**
     * Returns at once; the file and DLTIME reach the caller only through the callback.
     */
    override fun startDownloadUpdateFile(device: Device, firmId: String, callback: (File?, Long?) -> Unit) {
        launch {
            downloadUpdateFile(device, firmId, callback)
        }
    }

    /** Refreshes the device's firmware status, then asks the update server (see [UpdateCheckAction]). */
    override fun checkUpdatable(device: Device, firmId: String, callback: (FirmwareUpdateService.CheckUpdatableResult) -> Unit) {
        val statusWatcher = GlobalContext.get().get<StatusWatcher>()
        statusWatcher.startForceUpdating(
            device, listOf(StatusFunction.Target.FIRMWARE_STATUS),
            UpdateCheckAction(statusWatcher, device, callback, this, firmId)
        )
    }

    override fun setDevice(device: Device) {
        this.device = device
        notifyObservers("device")
    }

    /**
     * Resets password and device but keeps initPassword; observers also get an "error"
     * notification.
     */
    override fun clear() {
        this.password = ""
        this.device = null
        notifyObservers("error")
        notifyObservers("password")
        notifyObservers("device")
    }

    override fun setPassword(password: String) {
        this.password = password
        notifyObservers("password")
    }

    override fun setInitPassword(initPassword: String) {
        this.initPassword = initPassword
        notifyObservers("initPass")
    }

    /**
     * Works like checkUpdatable, but the watcher is keyed by the device's serial number rather
     * than by the Device object.
     */
    fun watchFirmwareStatus(device: Device, firmId: String, callback: (FirmwareUpdateService.CheckUpdatableResult) -> Unit) {
        val statusWatcher = GlobalContext.get().get<StatusWatcher>()
        val observer = UpdateCheckAction(
            statusWatcher,
            device,
            callback,
            this,
            firmId
        )
        statusWatcher.startForceUpdating(
            device.serialNumber,
            listOf(StatusFunction.Target.FIRMWARE_STATUS),
            observer
        )
    }

    override fun getPassword(): String {
        return this.password
    }

    /**
     * The "firm" subfolder of the cache directory, resolved through Koin when the object is built;
     * each download creates a file inside it.
     */
    private val firmDirectory = File(GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.CACHE), "firm")

    /**
     * The device write runs on IO, and then action gets true or false back on the caller's
     * coroutine.
     */
    suspend fun sendAutoFirmUpdateStatus(function: SelfFirmUpdateFunction, dayInfo: ByteArray, startTime: ByteArray, endTime: ByteArray, action: ObserverAction) {
        val result = withContext(Dispatchers.IO) {
            autoFirmUpdateStatusResult(function, dayInfo, startTime, endTime)
        }
        action(result)
    }

    private val gson = GsonBuilder()
        .serializeNulls()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    /** Asks the printer whether [password] is its administrator password (see StatusCallbackHandler for the answers). */
    private suspend fun verifyPassword(password: String, callback: (AuthPasswordResult) -> Unit) {
        val device = device ?: return callback(AuthPasswordResult.FAILURE)
        // A new Phoenix client for each check, built from the candidate password rather than the
        // stored one, so a check leaves the upload password as it is.
        PhoenixControlImpl(device.connector.host, PhoenixClientImpl(password, device.connector.network))
            .checkEWSPassword(password, StatusCallbackHandler(callback, 0))
    }

    /** Sends the firmware [file] to [device] over Phoenix with the checked password; the callback gets 0 on success. */
    private fun uploadPhoenixFile(device: Device, file: File, callback: (Int?, Exception?) -> Unit) {
        try {
            val request = Request.Builder()
                .url("https://${device.connector.host}/phoenix/firmware")
                .post(file.asRequestBody("application/octet-stream".toMediaType()))
                .build()
            // Blocking call; use closes the response. Code 200 is reported as 0 and any other HTTP
            // code is passed on, e.g. 401 gives (401, null); a thrown exception gives (null, e).
            PhoenixClientImpl(password, device.connector.network).createHttpClient().newCall(request).execute().use {
                callback(if (it.code == 200) 0 else it.code, null)
            }
        } catch (e: Exception) {
            callback(null, e)
        }
    }

    /**
     * Asks the update server where firmware [firmId] of [device] is, then downloads it into the firm cache
     * directory. The callback gets the file (null on any failure) and the server's DLTIME.
     */
    private fun downloadUpdateFile(device: Device, firmId: String, callback: (File?, Long?) -> Unit) {
        // A failure at any step (model info, request, a reply that is not 200, an empty PATH or
        // the copy) turns into a null file; the callback still runs once, after the try, with the
        // value now in downloadTime.
        val file = try {
            val modelInfo = device.getStatusFunction().getModelInfo()
            // trimIndent and the two replace calls remove line breaks and runs of four spaces, so
            // the server gets the request as a single line.
            val requestXml = """
<REQUESTINFO>
    <FIRMUPDATETOOLINFO>
        <FIRMCATEGORY>$firmId</FIRMCATEGORY>
        <OS>ANDROID</OS>
        <INSPECTMODE>0</INSPECTMODE>
    </FIRMUPDATETOOLINFO>
    <FIRMUPDATEINFO>
        <MODELINFO>
            <SELIALNO>${device.serialNumber}</SELIALNO>
            <NAME>${device.getModelName()}</NAME>
            <SPEC>${modelInfo.spec}</SPEC>
            <DRIVER>RalviRex</DRIVER>
            ${buildFirmInfoXml(modelInfo, firmId)}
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
            // The body is parsed only when the code is 200; any other code gives a null path, and
            // no download follows.
            val path = OkHttpClient().newCall(request).execute().use { response ->
                response.body?.string()?.takeIf { response.code == 200 }?.let { parseDownloadPath(it) }
            }
            if (path.isNullOrEmpty()) null else {
                firmDirectory.mkdirs()
                // Each download gets a new file under a random UUID name; deleteOnExit marks the
                // file for removal when the JVM exits.
                File(firmDirectory, UUID.randomUUID().toString()).also { target ->
                    target.deleteOnExit()
                    URL(path).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
                }
            }
        } catch (e: Exception) {
            null
        }
        callback(file, downloadTime)
    }

    /** Writes the self-update setting (mode, week days, start and end time) to the service's device; true when it took all four. */
    private suspend fun autoFirmUpdateStatusResult(function: SelfFirmUpdateFunction, dayInfo: ByteArray, startTime: ByteArray, endTime: ByteArray): Boolean {
        val device = device ?: return false
        // Set from the runBatch callback; a RequestFailure on any of the four values makes the
        // result false.
        var failed = false
        device.connector.runBatch(arrayOf(
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.91.2.0" to function.code,
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.91.3.0" to dayInfo,
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.91.4.0" to startTime,
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.91.5.0" to endTime
        )) { if (it is RequestFailure) failed = true }
        return !failed
    }

    companion object {
        /**
         * Takes the first firmware entry whose key, after toUpperUs, equals firmId exactly and
         * writes its key and version as ID and VERSION. When there are no versions or no key
         * matches, the result is just <FIRMINFO><FIRM></FIRM></FIRMINFO>.
         */
        internal fun buildFirmInfoXml(
            model: ModelInfo,
            firmId: String
        ): String {
            val b = StringBuffer()
            b.append("<FIRMINFO>")
            b.append("<FIRM>")
            val firmVersions = model.firmwareVersions
            if (firmVersions != null) {
                val name = firmId
                val selectedVersion = firmVersions.entries.firstOrNull {
                    toUpperUs(it.key) == name
                }
                if (selectedVersion != null) {
                    b.append("<ID>")
                    b.append(selectedVersion.key)
                    b.append("</ID>")
                    b.append("<VERSION>")
                    b.append(selectedVersion.value)
                    b.append("</VERSION>")
                }
            }
            b.append("</FIRM>")
            b.append("</FIRMINFO>")
            return b.toString()
        }
    }
}
