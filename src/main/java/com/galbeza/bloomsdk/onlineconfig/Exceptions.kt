/*
 * Packs a web result's code into the upper 16 bits, using 999 when the code is -1, and adds loc,
 * so code 404 with loc 3 gives 26476547.
 */
package com.galbeza.bloomsdk.onlineconfig

import com.galbeza.bloomsdk.phoenix.http.WebResult

internal fun WebResult.createCommunicationException(loc: Int, msg: String): OnlineConfigCommunicationException {
    val upperCode = if (code == -1) 999 else code
    return OnlineConfigCommunicationException((upperCode shl 16) + loc, msg)
}
