/*
 * Sends a DELETE to ofs/svc/scan/data, with the scan data id in the query string. The body is
 * parsed into DeleteDataResponse only on HTTP 200.
 */
package com.galbeza.bloomsdk.pushscan

import com.galbeza.bloomsdk.phoenix.http.WebResult
import com.google.gson.Gson

class PushScanDeleteDataCommand(token: String, val scanDataId: String) :
    PushScanCommand(
        token, "DELETE",
        "data?scan_data_id=$scanDataId",
        "", null
    ) {

    /**
     * Stays null after any non-200 reply. It also stays null when Gson throws, because the error
     * is only printed.
     */
    var response: DeleteDataResponse? = null

    override fun parseResponse(res: WebResult) {
        // The base class handles the result first; the typed body is parsed after that.
        super.parseResponse(res)
        if (res.code == 200) {
            try {
                response = Gson().fromJson(res.body, DeleteDataResponse::class.java)
            } catch (err: Exception) {
                err.printStackTrace()
            }
        }
    }
}
