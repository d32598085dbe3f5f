/*
 * Base for remote-print requests; it prefixes the operation with ofs/svc/print/, so job becomes
 * ofs/svc/print/job before everything goes to ApiCommand.
 */
package com.galbeza.bloomsdk.remoteprint

import com.galbeza.bloomsdk.remote.api.ApiCommand

import java.io.File

open class RemotePrintCommand(
    token: String,
    method: String,
    operation: String,
    body: String?,
    contentType: String?,
    file: File?
) :
    ApiCommand(token, method, "ofs/svc/print/$operation", body, contentType, file) {
}
