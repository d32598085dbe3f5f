/*
 * Describes one wireless network by SSID, hidden flag, authentication and encryption, with value
 * equality over all four fields.
 */
package com.galbeza.bloomsdk.wlansetup

class AccessPoint(val hidden: Boolean, val ssid: String, val auth: AuthenticationMethod, val enc: EncryptionType) {

    override fun equals(other: Any?): Boolean {
        if (other !is AccessPoint) return false

        return if (ssid == other.ssid && auth == other.auth && enc == other.enc && hidden == other.hidden) {
            true
        } else false
    }

    /**
     * Folds the same four fields with multiplier 31, so equal access points hash alike.
     */
    override fun hashCode(): Int {
        val hidden = this.hidden.hashCode()
        val result = 31 * hidden + ssid.hashCode()
        val result3 = 31 * result + auth.hashCode()
        return 31 * result3 + enc.hashCode()
    }
}
