/*
 * Holds fixed lists of model names and string helpers for Wi-Fi Direct device names.
 * parseModelName cuts a device name down to a model string, and the isIn* checks compare a model
 * string against the lists. matchNamingRegulation checks whether a name ends with a suffix that
 * getLow2Bytes builds from a MAC address. All state is private, fixed arrays and strings, so the
 * methods keep no state between calls and can be called in any order.
 */
package com.galbeza.bloomsdk.p2p

import java.util.regex.Pattern
import kotlin.experimental.xor

object P2pModels {
    /**
     * Appears just before the MAC-derived suffix in both patterns built by matchNamingRegulation.
     */
    private val WIFI_DIRECT_DEVICE_PREFIX = "_BR"
    /**
     * Anchored at the start: "DIRECT-", then two letters or digits, then anything, then the
     * prefix; matchNamingRegulation appends the MAC suffix and an end anchor.
     */
    private val WIFI_DIRECT_DEVICE_NAMING_REGULATION = "^DIRECT-[a-zA-Z0-9]{2}.*$WIFI_DIRECT_DEVICE_PREFIX"
    /**
     * Checked by isInWhiteListOfDevicesWithSeries using whole-string, case-insensitive equality,
     * not substring matching.
     */
    private val WIFI_DIRECT_WHITE_LIST_WITH_SERIES = arrayOf(
            "HL-L8350CDW",
            "HL-L9200CDW",
            "HL-L9300CDW",
            "HL-L2305",
            "HL-L2340D",
            "HL-L2360D",
            "HL-L2380DW",
            "DCP-L2520DW",
            "DCP-L2540DW",
            "DCP-L2560DW",
            "MFC-L2700DW",
            "MFC-L2720DW",
            "MFC-L2740DW"
    )


    /**
     * Checked by isInWhiteList using whole-string, case-insensitive equality.
     */
    private val WIFI_DIRECT_WHITE_LIST = arrayOf(
            "DCP-L8450CDW",
            "MFC-L8600CDW",
            "MFC-L8650CDW",
            "MFC-L8850CDW",
            "MFC-L9550CDW",
            "HL-2569DW",
            "DCP-7189DW",
            "MFC-L2705DW",
            "MFC-7889DW",
            "DCP-J4120DW",
            "DCP-J4220N",
            "DCP-J4225N",
            "MFC-J4320DW",
            "MFC-J4420DW",
            "MFC-J4620DW",
            "MFC-J4520DW",
            "MFC-J4625DW",
            "MFC-J4720N",
            "MFC-J4725N",
            "MFC-J5320DW",
            "MFC-J5620DW",
            "MFC-J5520DW",
            "MFC-J5625DW",
            "MFC-J5620CDW",
            "MFC-J5720DW",
            "MFC-J5720CDW",
            "MFC-J2320",
            "MFC-J2720",
            "MFC-J5920DW",
            "DCP-J557N",
            "DCP-J757N",
            "DCP-J957N",
            "MFC-J877N",
            "MFC-J987DN"
    )

    /**
     * Empty, so isInNonPersistentWhiteListOfDevicesWithSeries returns false for every input.
     */
    private val WIFI_DIRECT_NON_PERSISTENT_WHITE_LIST_WITH_SERIES =
            arrayOf<String>()
    /**
     * Checked by isInNonPersistentWhiteList using whole-string, case-insensitive equality.
     */
    private val WIFI_DIRECT_NON_PERSISTENT_WHITE_LIST = arrayOf(
            "HL-5470DW",
            "HL-5472DW",
            "HL-6180DW",
            "HL-6182DW",
            "HL-5470DWT",
            "HL-5472DWT",
            "HL-6180DWT",
            "HL-6182DWT",
            "MFC-8710DW",
            "MFC-8712DW",
            "MFC-8810DW",
            "MFC-8910DW",
            "MFC-8912DW",
            "MFC-8950DW",
            "MFC-8952DW",
            "MFC-8950DWT",
            "MFC-8952DWT",
            "DCP-J4110DW",
            "DCP-J4210N",
            "DCP-J4215N-W",
            "DCP-J4215N-B",
            "DCP-J4215N",
            "DCP-J4215N-ECO",
            "MFC-J4310DW",
            "MFC-J4315DW",
            "MFC-J4410DW",
            "MFC-J4415DW",
            "MFC-J4510DW",
            "MFC-J4505DW",
            "MFC-J4515DW",
            "MFC-J4510DW",
            "MFC-J4510N",
            "MFC-J4610DW",
            "MFC-J4615DW",
            "MFC-J4710DW",
            "MFC-J4910CDW",
            "MFC-J4810DN",
            "MFC-J2310",
            "MFC-J2510",
            "MFC-J870DW",
            "MFC-J875DW",
            "MFC-J980DN",
            "MFC-J980DN-B",
            "MFC-J980DWN",
            "MFC-J980DWN-B",
            "MFC-J980DN-W",
            "MFC-J980DWN-W",
            "DCP-J557N",
            "DCP-J557N-ECO",
            "DCP-J757N",
            "DCP-J957N",
            "DCP-J957N-B",
            "DCP-J957N-W",
            "DCP-J957N-ECO-B",
            "DCP-J957N-ECO-W",
            "MFC-J877N",
            "MFC-J987DN",
            "MFC-J987DWN",
            "HL-3140CW",
            "HL-3142CW",
            "HL-3150CDW",
            "HL-3152CDW",
            "HL-3170CDW",
            "HL-3172CDW",
            "MFC-9130CW",
            "MFC-9330CDW",
            "MFC-9332CDW",
            "MFC-9335CDW",
            "MFC-9340CDW",
            "MFC-9342CDW",
            "HL-3180CDW",
            "DCP-9015CDW",
            "DCP-9015CDWE",
            "DCP-9017CDW",
            "DCP-9020CDN",
            "DCP-9020CDW",
            "DCP-9022CDW",
            "MFC-J6520DW",
            "MFC-J3520",
            "MFC-J6570CDW",
            "MFC-J6720DW",
            "MFC-J3720",
            "MFC-J6770CDW",
            "MFC-J6920DW",
            "MFC-J6925DW",
            "MFC-J6970CDW",
            "MFC-J6975CDW",
            "MFC-J6573CDW",
            "MFC-J6973CDW",
            "MFC-J6990CDW"
    )


    /**
     * Unlike the other lists, entries are matched as substrings by isInSpecialWhiteList, so a
     * longer name that contains an entry also counts.
     */
    private val WIFI_DIRECT_SPECIAL_WHITE_LIST = arrayOf(
            "ADS-2700W",
            "ADS-2200",
            "ADS-3300W",
            "ADS-4500W",
            "ADS-4700W",
            "ADS-4900W",
            "ADS-2700We"
    )

    @JvmStatic
    fun parseModelName(deviceName: String, followWithBrooklynRegulation: Boolean): String? {
        // Any out-of-range substring index, such as one from a name too short for the cuts below,
        // gives a null result instead of an exception.
        return try {
            var tmp = deviceName
            if (followWithBrooklynRegulation) {
                if (tmp.startsWith("DIRECT")) {
                    // Skips past the first hyphen and the two characters after it; with no hyphen,
                    // indexOf gives -1, so the cut starts at index 2.
                    val startIndex = tmp.indexOf("-") + 3
                    tmp = tmp.substring(startIndex)
                }
                tmp = tmp.trimStart('-')
                // Drops the last seven characters. For example, "DIRECT-ab-HL-L2340D_BR1234"
                // becomes "-HL-L2340D_BR1234", then "HL-L2340D_BR1234", then "HL-L2340D". Fewer
                // than seven characters left throws, and the method returns null.
                tmp = tmp.substring(0, tmp.length - 7)
            } else {
                // Without the flag, only DIRECT names of at least 10 characters get the front cut,
                // with no hyphen trim and no tail removal. Other names longer than 2 characters
                // lose their last 2, and shorter names are returned unchanged.
                if (tmp.startsWith("DIRECT") && tmp.length >= 10) {
                    val startIndex = tmp.indexOf("-") + 3
                    tmp = tmp.substring(startIndex)
                } else if (tmp.length > 2) {
                    tmp = tmp.substring(0, tmp.length - 2)
                }
            }
            tmp
        } catch (e: StringIndexOutOfBoundsException) {
            null
        }
    }

    @JvmStatic
    fun matchNamingRegulation(deviceName: String, macAddress: String): Boolean {
        val macAddress = getLow2Bytes(macAddress)
        // The pattern ends with the prefix, the MAC suffix and the end of input, so the suffix
        // must be the very end of the name.
        val p = Pattern.compile("$WIFI_DIRECT_DEVICE_NAMING_REGULATION$macAddress$")
        var m = p.matcher(deviceName)
        // True if the name fits the full DIRECT pattern, or simply ends with the prefix followed
        // by the suffix. Matching is case sensitive, so the lowercase first half of the suffix
        // must appear in lowercase.
        return if (m.find()
                || Pattern.compile("$WIFI_DIRECT_DEVICE_PREFIX$macAddress$").matcher(deviceName).find()) {
            true
        } else {
            false
        }
    }

    // Get low 2 bytes and flip MSB
    @JvmStatic
    fun getLow2Bytes(macAddress: String): String {
        // Expects at least six colon-separated fields. Fewer fields throw an index exception, and
        // a non-hex fifth field throws NumberFormatException.
        val tmpAddress = macAddress.split((":")).toTypedArray()
        // Flips the top bit of the fifth byte. For example, with "aa:bb:cc:dd:5e:F1", 0x5e xor
        // 0x80 is 0xde, and the result is "deF1", because the sixth field is passed through as
        // written.
        val dummy = tmpAddress[4].toInt(16).toByte().xor(0b10000000.toByte())
        // %02x on a Byte prints its unsigned value as two lowercase digits, so a negative byte
        // such as 0xde still prints "de".
        tmpAddress[4] = String.format("%02x", dummy)
        return tmpAddress[4] + tmpAddress[5]
    }

    @JvmStatic
    fun isInSpecialWhiteList(deviceName: String?): Boolean {
        for (item in WIFI_DIRECT_SPECIAL_WHITE_LIST) {
            // A null name never matches, so the method returns false for null.
            if (deviceName?.contains(item, ignoreCase = true) == true) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isInWhiteList(deviceName: String) = WIFI_DIRECT_WHITE_LIST.any { x -> x.equals(deviceName, true) }

    @JvmStatic
    fun isInWhiteListOfDevicesWithSeries(deviceName: String) = WIFI_DIRECT_WHITE_LIST_WITH_SERIES.any { x -> x.equals(deviceName, true) }

    @JvmStatic
    fun isInNonPersistentWhiteList(deviceName: String) = WIFI_DIRECT_NON_PERSISTENT_WHITE_LIST.any { x -> x.equals(deviceName, true) }

    @JvmStatic
    fun isInNonPersistentWhiteListOfDevicesWithSeries(deviceName: String) = WIFI_DIRECT_NON_PERSISTENT_WHITE_LIST_WITH_SERIES.any { x -> x.equals(deviceName, true) }
}
