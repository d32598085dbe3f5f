/*
 * Requests one scan's thumbnail by id through PushScanRequest and, on a 200 reply with a body,
 * saves it to the cache directory.
 */
package com.galbeza.bloomsdk.pushscan

import app.uri.HttpResponse
import java.io.File
import java.io.FileOutputStream

class ThumbnailRequest(token: String, val cacheDir: File, val scanDataId: String) : PushScanRequest(
    token,
    "GET",
    "thumbnail?scan_data_id=$scanDataId",
    null,
    null
) {
    /**
     * Stays null unless the whole body was copied; it is set only after both streams have closed.
     */
    var downloadedFile: File? = null
    override fun onResponse(response: HttpResponse) {
        super.onResponse(response)

        val istm = response.body ?: return
        if (response.statusCode != 200) {
            return
        }

        try {
            // There is one file per scanDataId, so a repeat download overwrites the earlier
            // thumbnail.
            val file = File(cacheDir, "thumbnail_$scanDataId.jpg")
            istm.use { input ->
                FileOutputStream(file).use {
                    input.copyTo(it)
                }
            }
            downloadedFile = file
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
