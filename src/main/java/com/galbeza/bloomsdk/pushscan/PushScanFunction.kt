/*
 * Exposes push scanning for one device: it works out whether push scan is available, keeps a
 * reduced scan capability, and calls the remote push-scan service for scan records, files,
 * thumbnails and a stored scan profile. restored or updateAvailability must bind device and
 * remoteFunction first, because every remote call takes its token from remoteFunction.
 * updateAvailability runs on the MainScope-backed scope and fills available, maxAddressCount,
 * laserMachine and pushScanCapability. The suspend methods switch to Dispatchers.IO and map
 * service error codes and HTTP statuses to typed exceptions. getSetting also needs
 * pushScanCapability from a completed availability pass.
 */
package com.galbeza.bloomsdk.pushscan

import app.uri.HttpUrlParts
import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceField
import com.galbeza.bloomsdk.device.DeviceInfo
import com.galbeza.bloomsdk.device.Function
import com.galbeza.bloomsdk.device.FunctionPriority
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.galbeza.bloomsdk.remote.RemoteServerErrorException
import com.galbeza.bloomsdk.remote.initialization.InitializationInvalidApiTokenException
import com.galbeza.bloomsdk.remote.initialization.InitializationInvalidServiceException
import com.galbeza.bloomsdk.scan.Resolution
import com.galbeza.bloomsdk.scan.ScanCapability
import com.galbeza.bloomsdk.scan.ScanFunction
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.galbeza.bloomsdk.scan.ScanMode
import com.galbeza.bloomsdk.scan.ScanParameters
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ellazo.ApiClient
import net.ellazo.ApiClientImpl
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * cacheDir is passed to the download and thumbnail requests, which write the files that
 * getResultImage and getThumbnail return.
 */
class PushScanFunction(@SerializedName("cacheDir") val cacheDir: File) : Function, CoroutineScope {

    @DeviceField
    var device: Device? = null

    @DeviceField
    var remoteFunction: RemoteFunction? = null

    /**
     * Delegating to scope means the launch in updateAvailability runs on MainScope.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Stays false until updateAvailability computes it; setAvailable lets callers override it.
     */
    @SerializedName("_available")
    private var available: Boolean = false

    override fun getAvailable(): Boolean = available

    @SerializedName("priority")
    private val priority: Int = FunctionPriority.NORMAL

    override fun getPriority(): Int = priority

    fun setAvailable(value: Boolean) {
        available = value
    }

    /**
     * Written by deviceReady, which stores 0 when the fetched item is not a CodeMessage.
     */
    @SerializedName("maxAddressCount")
    var maxAddressCount = 0
        private set

    /**
     * Null until deviceReady fetches it; updateAvailability reads null as false.
     */
    @SerializedName("isLaserMachine")
    var laserMachine: Boolean? = null
        private set

    /**
     * Null until an availability pass finds the device available; getSetting throws
     * IllegalStateException while it is null.
     */
    @SerializedName("pushScanCapability")
    var pushScanCapability: ScanCapability? = null

    override fun clear(device: Device) {
        ;
    }

    /**
     * Rebinds to the first RemoteFunction in the device's function list, or null if there is none.
     */
    override fun restored(device: Device) {
        this.device = device
        this.remoteFunction = device.functions.find { it is RemoteFunction } as RemoteFunction?
    }

    override fun updateAvailability(device: Device) {
        // launch returns at once, so available and pushScanCapability change later on the scope,
        // not when this call returns.
        launch {
            this@PushScanFunction.device = device

            val interfaces = device.functions.filter {
                it is RemoteFunction || it is ScanFunction
            }

            // all() on an empty list is true, so with no remote or scan functions only deviceReady
            // decides; && skips the device query when any interface is offline.
            setAvailable(interfaces.all { (it as DeviceInfo).isOnline() } && deviceReady(device))

            if (available) {
                remoteFunction = device.functions.find { it is RemoteFunction } as RemoteFunction?
                val scanFunction = device.functions.find { it is ScanFunction } as ScanFunction
                val capability = scanFunction.capability

                // statusText is compared with the region codes below.
                val countryCode = device.statusText
                val deviceName = device.name
                val isLaserMachine = laserMachine ?: false

                // A new ScanCapability is built, so the scan function's own capability is left
                // unchanged.
                pushScanCapability = capability.let {
                    val newCapability = ScanCapability()
                    newCapability.autoMediaSize = it.autoMediaSize
                    newCapability.scannableSize = it.scannableSize
                    // The offered media sizes depend on the device's region, model and print technology.
                    newCapability.scanMediaSize = it.scanMediaSize.orEmpty().map {
                        // Example: for "US" with the device name in supportedPrinters the extended
                        // table applies; a non-JP, non-US laser device gets the executive table.
                        val set = when (countryCode) {
                            "JP" -> PushScanMediaTables.photoSizes
                            "US" -> {
                                if (PushScanMediaTables.supportedPrinters.contains(deviceName)) {
                                    PushScanMediaTables.extendedSizes
                                } else {
                                    PushScanMediaTables.documentSizes
                                }
                            }
                            else -> if (isLaserMachine) {
                                PushScanMediaTables.executiveSizes
                            } else {
                                PushScanMediaTables.basicSizes
                            }
                        }
                        // Every key is kept and only its sizes are filtered, so a key can end up
                        // with an empty array; the order of sizes is preserved.
                        it.key to it.value.filter { set.contains(it) }.toTypedArray()
                    }.toMap()
                    newCapability.color = it.color.filter { PushScanMediaTables.supportedColors.contains(it) }.toTypedArray()
                    newCapability.duplex = it.duplex
                    newCapability.source = it.source
                    newCapability.resolution = it.resolution

                    // Push scan profiles offer only the normal scan mode, whatever the scanner
                    // supports.
                    newCapability.mode = arrayOf(ScanMode.NORMAL)

                    newCapability.adfDocDetectSensor = it.adfDocDetectSensor
                    newCapability
                }
            }
        }
    }

    @DeviceField
    private val scope: CoroutineScope = MainScope()

    @DeviceField
    var apiClient: ApiClient = ApiClientImpl()

    /**
     * Lists the stored scans; a null response gives PushScanConnectionException, and a success
     * without scanList gives an empty array.
     */
    suspend fun getResults(): Array<ScanRecord> = withContext(Dispatchers.IO) {
        val function = remoteFunction ?: throw InitializationInvalidApiTokenException()
        val apiToken = function.token ?: throw InitializationInvalidApiTokenException()
        val address = device ?: throw PushScanUnknownException()

        val response = apiClient.execute(PushScanStatusRequest(apiToken, "GET", "list", null, null), null).response ?: throw PushScanConnectionException()
        if (response.success) {
            val list = response.scanList?.map {
                // Each record is tagged with the bound device's serial number.
                ScanRecord(it, address.serialNumber)
            } ?: emptyList()
            return@withContext list.toTypedArray()
        }
        // Error codes map to exceptions; unknown codes and E103 both give
        // PushScanUnknownException.
        when (response.code) {
            "E001" -> throw InitializationInvalidApiTokenException()
            "E002" -> throw InitializationInvalidServiceException()
            "E103" -> throw PushScanUnknownException()
            "E900" -> throw RemoteServerErrorException(900)
            else -> throw PushScanUnknownException()
        }
    }

    /**
     * Downloads a scan into cacheDir; HTTP 401 and 403 are checked before the file, and a missing
     * file gives PushScanConnectionException.
     */
    suspend fun getResultImage(result: ScanRecord): File = withContext(Dispatchers.IO) {
        val function = remoteFunction ?: throw InitializationInvalidApiTokenException()
        val apiToken = function.token ?: throw InitializationInvalidApiTokenException()

        val response = apiClient.execute(ScanDataDownloadRequest(apiToken, cacheDir, result.id), null)

        if (response.statusCode == 401) {
            throw InitializationInvalidApiTokenException()
        }
        if (response.statusCode == 403) {
            throw InitializationInvalidServiceException()
        }

        return@withContext response.downloadedFile ?: throw PushScanConnectionException()
    }

    /**
     * Same flow as getResultImage, but with ThumbnailRequest.
     */
    suspend fun getThumbnail(result: ScanRecord): File = withContext(Dispatchers.IO) {
        val function = remoteFunction ?: throw InitializationInvalidApiTokenException()
        val apiToken = function.token ?: throw InitializationInvalidApiTokenException()

        val response = apiClient.execute(ThumbnailRequest(apiToken, cacheDir, result.id), null)

        if (response.statusCode == 401) {
            throw InitializationInvalidApiTokenException()
        }
        if (response.statusCode == 403) {
            throw InitializationInvalidServiceException()
        }

        return@withContext response.downloadedFile ?: throw PushScanConnectionException()
    }

    /**
     * Returns null when no profile exists: HTTP 404, code E103, or a response without a profile
     * name or ticket.
     */
    suspend fun getSetting(): NamedParameter? = withContext(Dispatchers.IO) {
        val function = remoteFunction ?: throw InitializationInvalidApiTokenException()
        val apiToken = function.token ?: throw InitializationInvalidApiTokenException()
        // Checked before the request, so calling this before an availability pass fails without
        // network traffic.
        val pushScanCapability = pushScanCapability ?: throw IllegalStateException()
        val response = apiClient.execute(PushScanDeviceRequest(apiToken, "GET", "profile", null, null), null)

        if (response.statusCode == 404) {
            return@withContext null
        }

        val result = (response.response) ?: throw PushScanConnectionException()
        if (!result.success) {
            when (result.code) {
                "E001" -> throw InitializationInvalidApiTokenException()
                "E002" -> throw InitializationInvalidServiceException()
                "E900" -> throw RemoteServerErrorException(900)
                "E103" -> {
                    return@withContext null
                }
                "E111" -> throw PushScanDeviceConnectionException()
                "E112" -> throw PushScanDeviceConnectionException()
                else -> throw PushScanUnknownException()
            }
        }

        val name = result.profileName ?: return@withContext null
        val ticket = result.ticket ?: return@withContext null

        val mediaSize = when (ticket.documentSize) {
            ScanTicket.DocumentSize.BUSINESS_CARD -> {
                // A stored business-card size becomes BUSINESS_CARD if any size list in the
                // capability contains it, and BUSINESS_CARD_LANDSCAPE otherwise.
                if (pushScanCapability.scanMediaSize.orEmpty().values.any {
                            it.contains(ScanMediaSize.BUSINESS_CARD)
                        }) {
                    ScanMediaSize.BUSINESS_CARD
                } else {
                    ScanMediaSize.BUSINESS_CARD_LANDSCAPE
                }
            }
            else -> {
                ticket.documentSize.scanDocumentSize
            }
        }

        val parameters = ScanParameters().apply {
            resolution = Resolution(ticket.quality.resolution.dpi)
            color = ticket.quality.scanType.scanColor
            // A null size keeps the default of ScanParameters.
            this.mediaSize = mediaSize ?: this.mediaSize
            // The auto flag is set only for the AUTO document size.
            isAutoMediaSize = ticket.documentSize === ScanTicket.DocumentSize.AUTO
            duplex = ticket.twoSidedScan.scanDuplex
        }

        return@withContext NamedParameter(name = name, parameter = parameters)
    }

    /**
     * Deletes one stored scan; E103 counts as success, so deleting an id that is already gone does
     * not throw.
     */
    suspend fun deleteResultImage(resultId: String) = withContext(Dispatchers.IO) {
        val function = remoteFunction ?: throw InitializationInvalidApiTokenException()
        val apiToken = function.token ?: throw InitializationInvalidApiTokenException()
        val response = apiClient.execute(PushScanFileInfoRequest(apiToken, "DELETE", "data?scan_data_id=" + resultId, "", null), null).response ?: throw PushScanConnectionException()
        if (response.success) {
            return@withContext
        }
        when (response.code) {
            "E001" -> throw InitializationInvalidApiTokenException()
            "E002" -> throw InitializationInvalidServiceException()
            "E103" -> {
                return@withContext
            }
            "E900" -> throw RemoteServerErrorException(900)
            else -> throw PushScanUnknownException()
        }
    }

    /**
     * Unlike the other calls, E001, E002 and E103 return quietly here instead of throwing.
     */
    suspend fun deleteSetting() = withContext(Dispatchers.IO) {
        val function = remoteFunction ?: throw InitializationInvalidApiTokenException()
        val apiToken = function.token ?: throw InitializationInvalidApiTokenException()
        val response = apiClient.execute(PushScanTicketRequest(apiToken, "DELETE", "profile", "", null), null).response ?: throw PushScanConnectionException()
        if (response.success) {
            return@withContext
        }
        when (response.code) {
            "E001" -> {
                return@withContext
            }
            "E002" -> {
                return@withContext
            }

            "E111" -> throw PushScanDeviceConnectionException()
            "E112" -> throw PushScanDeviceConnectionException()
            "E103" -> {
                return@withContext
            }
            "E900" -> throw RemoteServerErrorException(900)
            else -> throw PushScanUnknownException()
        }
    }

    suspend fun setSetting(setting: NamedParameter) = withContext(Dispatchers.IO) {
        val name = setting.name
        // The name must be 1 to 15 characters from letters, digits, space and the listed symbols;
        // "Scan 1" passes, while "Café" and any 16-character name fail. It is checked before the
        // token lookup.
        if (name.isEmpty() || name.length > 15 || !Regex("[a-zA-Z0-9\$@!#&\\[\\]^_ ]+").matches(name)) {
            throw PushScanInvalidNameException()
        }
        val function = remoteFunction ?: throw InitializationInvalidApiTokenException()
        val apiToken = function.token ?: throw InitializationInvalidApiTokenException()

        val profileName = setting.name
        // A NamedParameter without parameters throws here.
        val params = setting.parameter!!
        // An unmatched dpi falls back to AUTO, but color and duplex must match an enum entry,
        // because first() throws when none does.
        val ticket = ScanTicket(ScanTicket.Quality(
                resolution = ScanTicket.Quality.Resolution.values().find { it.dpi == params.resolution.dpi } ?: ScanTicket.Quality.Resolution.AUTO,
                scanType = ScanTicket.Quality.ScanType.values().first { it.scanColor == params.color }
        ),
                documentSize = if (params.isAutoMediaSize) {
                    ScanTicket.DocumentSize.AUTO
                } else {
                    when (params.mediaSize) {
                        // Both business-card orientations are stored as one size; getSetting picks
                        // the orientation again from pushScanCapability.
                        ScanMediaSize.BUSINESS_CARD, ScanMediaSize.BUSINESS_CARD_LANDSCAPE -> ScanTicket.DocumentSize.BUSINESS_CARD
                        else -> ScanTicket.DocumentSize.values().find { it.scanDocumentSize === params.mediaSize } ?: ScanTicket.DocumentSize.AUTO
                    }
                },
                twoSidedScan = ScanTicket.TwoSidedScan.values().first { it.scanDuplex == params.duplex }
        )

        // The ticket is sent as JSON inside a form field, next to profile_name.
        val parameter = Gson().toJson(ticket)

        val parameters = mapOf(
                "ticket" to parameter,
                "profile_name" to profileName)

        val parameterContext = HttpUrlParts.FormEncoder.encodeForm(parameters)
        val response = apiClient.execute(PushScanRegistrationRequest(apiToken, "POST", "profile", parameterContext, "application/x-www-form-urlencoded"), null).response ?: throw PushScanConnectionException()
        if (response.success) {
            return@withContext
        }
        when (response.code) {
            "E001" -> throw InitializationInvalidApiTokenException()
            "E002" -> throw InitializationInvalidServiceException()

            "E101", "E102", "E103", "E108", "E109", "E113", "E900" ->
                throw RemoteServerErrorException(response.code.removePrefix("E").toIntOrNull() ?: 0)

            "E111" -> throw PushScanDeviceConnectionException()
            "E112" -> throw PushScanDeviceConnectionException()

            "E114" -> throw PushScanRegistrationLimitException()
            "E115" -> throw PushScanDuplicateNameException()
            "W001" -> return@withContext
            else -> throw PushScanUnknownException()
        }
    }

    // Reads the address count and the laser flag; push scan needs at least one address slot.
    private suspend fun deviceReady(device: Device): Boolean {
        val keys = arrayOf(
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.84.1.1.2.1",
                "1.3.6.1.2.1.43.10.2.1.2.1.1"
        )

        // Both values are requested in one fetch, and the callback routes each result by its id.
        device.connector.fetch(keys, null) {
            when (it.id) {
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.84.1.1.2.1" -> {
                    maxAddressCount = (it as? CodeMessage)?.code ?: 0
                }
                "1.3.6.1.2.1.43.10.2.1.2.1.1" -> {
                    laserMachine =
                            when (it) {
                                is CodeMessage -> it.code == 4 || it.code == 3
                                else -> false
                            }
                }
            }
        }

        // Reads the field as it stands after fetch returns; a result that did not arrive leaves
        // the earlier value.
        return maxAddressCount > 0
    }
}
