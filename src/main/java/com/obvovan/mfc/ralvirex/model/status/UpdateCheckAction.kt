/*
 * Serves as a callback that takes a serial number and a success flag and turns them into a
 * firmware update verdict passed to callback. Only when the flag is true and statusWatcher reports
 * the device as ONLINE_LOCAL does it read the device's model info. It then posts an XML request to
 * deviceRecord.updateUrl and lets deviceRecord.parseDownloadPath decide from the reply. Every
 * other path yields ERROR.
 */
package com.obvovan.mfc.ralvirex.model.status

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A closure for processing a firmware update check
 * */
class UpdateCheckAction(
    val statusWatcher: StatusWatcher,
    val device: Device,
    val callback: (FirmwareUpdateService.CheckUpdatableResult) -> Unit,
    val deviceRecord: FirmwareUpdateServiceImpl,
    val firmCategory: String,
) : (String, Boolean) -> Unit {

    override fun invoke(serialNo: String, result: Boolean) {
        val checkResult: FirmwareUpdateService.CheckUpdatableResult =
            if (result) {
                val status = statusWatcher.getStatuses()
                val model = status[device.serialNumber]
                if (model?.communicationStatus == CommunicationStatus.ONLINE_LOCAL) {
                    try {
                        val modelInfo = device.getStatusFunction().getModelInfo()

                        // The template is flattened to one line: newlines are removed first, then
                        // every run of four spaces, so all the indentation disappears.
                        val requestXml = """
<REQUESTINFO>
    <FIRMUPDATETOOLINFO>
        <FIRMCATEGORY>$firmCategory</FIRMCATEGORY>
        <OS>ANDROID</OS>
        <INSPECTMODE>0</INSPECTMODE>
    </FIRMUPDATETOOLINFO>
    <FIRMUPDATEINFO>
        <MODELINFO>
            <SELIALNO>${device.serialNumber}</SELIALNO>
            <NAME>${device.getModelName()}</NAME>
            <SPEC>${modelInfo.spec}</SPEC>
            <DRIVER>RalviRex</DRIVER>
            ${FirmwareUpdateServiceImpl.buildFirmInfoXml(modelInfo, firmCategory)}
        </MODELINFO>
        <DRIVERCNT>1</DRIVERCNT>
        <LOGNO>2</LOGNO>
        <NEEDRESPONSE>1</NEEDRESPONSE>
    </FIRMUPDATEINFO>
</REQUESTINFO>
            """.trimIndent().replace("\n", "").replace("    ", "")
                        val request = Request.Builder()
                            .url(deviceRecord.updateUrl)
                            .method("POST", requestXml.toRequestBody("text/xml".toMediaType()))
                            .cacheControl(CacheControl.Builder().noCache().build())
                            .build()
                        val client = OkHttpClient()
                        // Blocks the calling thread until the server answers. On Android's main
                        // thread this call throws, and the catch below turns that into ERROR.
                        val response = client.newCall(request).execute()
                        if (response.code != 200 || response.body == null) {
                            response.body?.close()
                            FirmwareUpdateService.CheckUpdatableResult.ERROR
                        } else {
                            val responseStr = response.body?.string()
                            val downloadPath = responseStr?.let { deviceRecord.parseDownloadPath(it) }
                            // A non-empty download path means newer firmware exists. A null body
                            // string or an empty path means no update is needed.
                            if (!downloadPath.isNullOrEmpty()) {
                                FirmwareUpdateService.CheckUpdatableResult.NEED_TO_UPDATE
                            } else {
                                FirmwareUpdateService.CheckUpdatableResult.NOT_NEED
                            }
                        }
                    } catch (e: Exception) {
                        // Network failures, model info errors and response parsing errors all map
                        // to ERROR.
                        FirmwareUpdateService.CheckUpdatableResult.ERROR
                    }
                } else {
                    FirmwareUpdateService.CheckUpdatableResult.ERROR
                }
            } else {
                FirmwareUpdateService.CheckUpdatableResult.ERROR
            }
        callback.invoke(checkResult)
    }
}
