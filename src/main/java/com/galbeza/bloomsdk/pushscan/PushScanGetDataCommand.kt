/*
 * Requests one scan's data by id and, on a 200 response with a body, streams that body into a PDF
 * in cacheDir and exposes the file through resFile.
 */
package com.galbeza.bloomsdk.pushscan

import com.galbeza.bloomsdk.phoenix.http.WebResult
import java.io.File
import java.io.FileOutputStream

class PushScanGetDataCommand(token: String, val scanDataId: String, val cacheDir: File): PushScanCommand(token, "GET", "data?scan_data_id=$scanDataId", null, null) {
    var resFile: File? = null

    override fun parseResponse(res: WebResult) {
        super.parseResponse(res)

        res.bodyData?.let {
            if (res.code != 200) return

            try {
                val file = File(cacheDir, "download_${scanDataId}.pdf")

                it.use {
                    FileOutputStream(file).use { fileOutput ->
                        it.copyTo(fileOutput)
                    }
                }
                // Set only after the copy finishes, so resFile stays null on a non-200 code, a
                // missing body or a write error.
                resFile = file
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
