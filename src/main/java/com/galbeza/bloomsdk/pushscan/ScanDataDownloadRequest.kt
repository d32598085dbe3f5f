/*
 * Sends a GET for one scan's data through the scan path. On a 200 response with content, it saves
 * the body as download_<id>.pdf in cacheDir and exposes that file through downloadedFile.
 */
package com.galbeza.bloomsdk.pushscan

import app.uri.HttpResponse
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ScanDataDownloadRequest(
    token: String,
    val cacheDir: File,
    val scanDataId: String
) : PushScanRequest(
    token,
    "GET",
    "data?scan_data_id=$scanDataId",
    null,
    null
) {
    var downloadedFile: File? = null
        private set

    override fun onResponse(httpResponse: HttpResponse) {
        super.onResponse(httpResponse)
        val inputStream = httpResponse.content
        if (inputStream != null && httpResponse.statusCode == 200) {
            // save
            val file = try {
                File(cacheDir, "download_$scanDataId.pdf").also {
                    // The id is put into both the query and the filename, so a resolved path that
                    // leaves cacheDir is refused. Either failure only prints a stack trace and
                    // leaves downloadedFile unset.
                    if (!it.canonicalFile.toPath().startsWith(cacheDir.canonicalFile.toPath())) {
                        throw IOException("Invalid scan data id: $scanDataId")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            try {
                inputStream.use { FileOutputStream(file).use { fileOutputStream -> inputStream.copyTo(fileOutputStream) } }
                // Set only after the copy completes, so a write that fails partway leaves it
                // unset.
                downloadedFile = file
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
