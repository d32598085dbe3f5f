/*
 * Asks a remote server whether newer firmware exists. It builds a request XML from the firmware
 * status and the current region code, posts it without caching, parses the reply with a SAX
 * handler, and maps the handler's version info to a result. Every network or parse exception, and
 * any reply other than HTTP 200 with a body, becomes FAILED_TO_CONNECT_SERVER. The call blocks the
 * calling thread until the server answers.
 */
package com.obvovan.mfc.ralvirex.model.status

import com.galbeza.bloomsdk.status.FirmwareStatus
import com.obvovan.mfc.ralvirex.model.data.RegionProvider

import java.io.ByteArrayInputStream
import javax.xml.parsers.SAXParserFactory

import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.koin.core.context.GlobalContext

class FirmwareUpdateCheckerImpl : FirmwareUpdateChecker {

    private val serverUrl = "https://firmware-check.example/KNE_NOTICE_SSL/version.asmx/notice"

    override fun check(status: FirmwareStatus): FirmwareUpdateCheckResult {
        // Resolved from Koin before the try block, so a lookup failure reaches the caller instead
        // of becoming a result.
        val regionProvider: RegionProvider = GlobalContext.get().get()
        val xml = status.createRequestInfoXML(regionProvider.getCurrentRegion().code)
        // A null request XML skips the server and reports NO_UPDATE.
        if (xml == null) {
            return FirmwareUpdateCheckResult.NO_UPDATE
        }

        val request = Request.Builder()
            .url(serverUrl)
            .method("POST", xml.toRequestBody("text/xml".toMediaType()))
            .cacheControl(CacheControl.Builder().noCache().build())
            .build()

        val client = OkHttpClient()

        try {
            val response = client.newCall(request).execute()

            // Only status exactly 200 counts; for example, a 500 reply closes the response and
            // reports a failure.
            if (response.code == 200 && response.body != null) {
                val parserFactory = SAXParserFactory.newInstance()
                // Do not resolve external entities in the server response
                parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
                val parser = parserFactory.newSAXParser()
                val handler = ResponseHandler()

                ByteArrayInputStream(response.body!!.bytes()).use { byteArrayInputStream ->
                    parser.parse(byteArrayInputStream, handler)
                    return if (handler.mNewVersionInfo.hasUpdate()) {
                        FirmwareUpdateCheckResult.EXISTS_UPDATE
                    } else {
                        FirmwareUpdateCheckResult.NO_UPDATE
                    }
                }
            } else {
                response.close()
                return FirmwareUpdateCheckResult.FAILED_TO_CONNECT_SERVER
            }
        } catch (e: Exception) {
            return FirmwareUpdateCheckResult.FAILED_TO_CONNECT_SERVER
        }
    }
}
