/*
 * Supplies a hostname verifier whose verify returns true for every hostname and session, null ones
 * included.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

internal object AcceptAllHostnames : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        return true
    }
}
