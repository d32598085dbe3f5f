/*
 * Holds LPR job settings. jobIdString keeps the last three digits, zero-padded, so 1234 gives
 * "234" and 7 gives "007".
 */
package com.galbeza.bloomsdk.print.client

import java.util.Locale

class LprContext() {
    var jobId = 0
    var user = "Android"
    var postScriptPrint = true
    var hostName = ""
    var document = ""

    val jobIdString: String
        get() {
            val jobId = jobId % 1000
            return String.format(Locale.US, "%03d", jobId)
        }
}
