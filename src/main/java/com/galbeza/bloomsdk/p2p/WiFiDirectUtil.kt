package com.galbeza.bloomsdk.p2p

/**
 * Mac address utility
 */
object WiFiDirectUtil {
    /**
     * Calculate Mac address of WFD interface by flipping the highest bit of the fifth octet
     * @param mac The mac address of network interface in string format: XX:XX:XX:XX:XX:XX, where each X is a hex number.
     *            For example: 00:11:22:33:44:55
     * @return The calculated mac address, also in string format.
     */
    fun calculateWFDInterfaceAddress(mac: String) : String {
        val ss = mac.split(":").toTypedArray()
        val index = 4
        val flipped = (Integer.parseInt(ss[index], 16) and 0xFF) xor 0x80
        ss[index] = String.format("%02x", flipped.toByte())
        return ss.joinToString(":")
    }
}
