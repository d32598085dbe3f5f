/*
 * Asks a firmware notice server whether newer firmware exists for a model. The request XML comes
 * from ModelInfo.buildFirmwareUpdateRequest, using the current ItemSelection code as the locale.
 * It is posted synchronously, and the reply is parsed with SAX into a ResponseHandler whose
 * newVersionInfo decides the result.
 */
package com.obvovan.mfc.ralvirex.model.status

import com.galbeza.bloomsdk.status.ModelInfo
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import javax.xml.parsers.SAXParserFactory
import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.GlobalContext

class XmlFirmwareChecker : FirmwareUpdateChecker {

    override fun checkFirmwareUpdate(status: ModelInfo): FirmwareUpdateCheckResult {
        val locale = GlobalContext.get().get<ItemSelection>().current.code
        val requestXml = ModelInfo.buildFirmwareUpdateRequest(status, locale)

        // A null request means there is nothing to ask, so NO_UPDATE is reported without any
        // network call.
        if (requestXml == null)
            return FirmwareUpdateCheckResult.NO_UPDATE

        // A system property, when set, replaces the default endpoint.
        val request = Request.Builder()
            .url(System.getProperty("firmware.notice.url") ?: "https://firmware-update.example/KNE_NOTICE_SSL/version.asmx/notice")
            .method("POST", requestXml.toRequestBody("text/xml".toMediaType()))
            .cacheControl(CacheControl.Builder().noCache().build())
            .build()
        val client = OkHttpClient()

        try {
            // use closes the response on every path, including the fall-through when the status is
            // not 200.
            client.newCall(request).execute().use { response ->
            if (response.code == 200 && response.body != null) {
                val sfactory = SAXParserFactory.newInstance()
                // ResponseHandler matches element local names, which only a namespace-aware parser gives
                sfactory.isNamespaceAware = true
                // Do not resolve external entities from the server response
                sfactory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                sfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
                val parser   = sfactory.newSAXParser()

                // The handler writes its result into its own newVersionInfo; a new handler is made
                // for each parse.
                val responseHandler = ResponseHandler()
                val info = responseHandler.newVersionInfo

                // The whole body is read into memory before parsing starts.
                response.body!!.bytes().inputStream().use { input ->
                    parser.parse(input, responseHandler)
                }

                return if (info.hasUpdate()) {
                    FirmwareUpdateCheckResult.EXISTS_UPDATE
                } else {
                    FirmwareUpdateCheckResult.NO_UPDATE
                }
            }
            }
        } catch (e: Exception) {
            // Any exception, including malformed XML from the server, is reported as a connection
            // failure.
            return FirmwareUpdateCheckResult.FAILED_TO_CONNECT_SERVER
        }

        // Reached when the status is not 200 or the body is null.
        return FirmwareUpdateCheckResult.FAILED_TO_CONNECT_SERVER
    }

}
