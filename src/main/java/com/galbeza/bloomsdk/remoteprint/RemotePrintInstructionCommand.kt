/*
 * Submits a file as a new print job by POST to ofs/svc/print/job, parsing a 200 reply into
 * response.
 */
package com.galbeza.bloomsdk.remoteprint

import com.galbeza.bloomsdk.phoenix.http.WebResult
import com.google.gson.Gson

import java.io.File

class RemotePrintInstructionCommand(
    token: String,
    name: String,
    file: File
) :
    RemotePrintCommand(
        token = token,
        method = "POST",
        operation = "job",
        body = "form-data; name=\"$name\"; filename=\"" + file.name + "\"",
        contentType = "application/octet-stream",
        file = file
    ) {

    /**
     * Null on non-200 codes or parse failures, which are printed and swallowed.
     */
    var response: InstructionTokenResponse? = null

    override fun parseResponse(res: WebResult) {
        super.parseResponse(res)

        if (res.code == 200) {
            try {
                response = Gson().fromJson(res.body, InstructionTokenResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
