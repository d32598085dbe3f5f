/*
 * Holds fixed arrays of printer and scanner model names and parses Wi-Fi Direct device names.
 * matchesDirectName derives a four-hex-digit id from the last two octets of a MAC address and
 * checks whether a device name ends with "_BR" plus that id. extractModelName cuts the model name
 * out of a device name and returns null when the name is too short to cut. The arrays and the two
 * functions do not use each other, so callers combine them.
 */
package com.galbeza.bloomsdk.p2p

import java.util.Locale
import java.util.regex.Pattern

object PrinterModelNames {
    val laserModelNames: Array<String> = arrayOf(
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
        "MFC-L2740DW",
    )

    /**
     * DCP-J557N, DCP-J757N, DCP-J957N, MFC-J877N and MFC-J987DN also appear in mfcModelNames, so a
     * search across the arrays can match a name in more than one of them.
     */
    val inkjetModelNames = arrayOf(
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
        "MFC-J987DN",
    )

    /**
     * Suffixed variants such as -B, -W or -ECO are separate entries, so an exact comparison needs
     * the full suffixed name; MFC-J4510DW is listed twice.
     */
    val mfcModelNames: Array<String> = arrayOf(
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

    val scannerModelNames: Array<String> = arrayOf(
        "ADS-2700W",
        "ADS-2200",
        "ADS-3300W",
        "ADS-4500W",
        "ADS-4700W",
        "ADS-4900W",
        "ADS-2700We",
        "ADS-4550W",
        "ADS-3350W",
        "ADS-2750W",
        "ADS-1800W"
    )

    fun matchesDirectName(deviceName: String, macAddress: String): Boolean {
        // Needs at least six colon-separated parts, with a hex fifth part. Fewer parts throw
        // ArrayIndexOutOfBoundsException and a non-hex part throws NumberFormatException; neither
        // is caught here.
        val macParts = macAddress.split(":").toTypedArray()
        // Toggle the high bit of the fifth octet
        macParts[4] = String.format(
            Locale.US, "%02x",
            (macParts[4].toInt(16) and 0xff xor -0x80).toByte()
        )
        // For "aa:bb:cc:dd:12:34", 0x12 becomes "92" and the id is "9234". The fifth part is
        // printed in lowercase, while the sixth is kept as given, and the patterns are
        // case-sensitive.
        val p2pId: String = macParts[4] + macParts[5]
        // The second pattern matches any name ending in "_BR9234", which covers every match of the
        // first, so the result is true exactly when the name ends with that suffix.
        return Pattern.compile(
                "^DIRECT-[a-zA-Z0-9]{2}.*_BR$p2pId$"
            ).matcher(deviceName).find() || Pattern.compile(
                "_BR$p2pId$"
            ).matcher(deviceName).find()
    }

    fun extractModelName(deviceName: String, extractFromDirect: Boolean): String? {
        return try {
            when (extractFromDirect) {
                true -> {
                    val name = when (deviceName.startsWith("DIRECT")) {
                        // For "DIRECT-ab-MFC-L2700DW_BR1234", the first dash is at index 6, so the
                        // text from index 9 is "-MFC-L2700DW_BR1234".
                        true -> deviceName.substring(deviceName.indexOf("-")+3)
                        else -> deviceName
                    }
                    name.trimStart('-').let {
                        // Drops a leading dash and a 7-character suffix such as "_BR1234":
                        // "-MFC-L2700DW_BR1234" becomes "MFC-L2700DW". Shorter text throws and
                        // returns null.
                        it.substring(0, it.length - 7)
                    }
                }
                else -> {
                    when {
                        // Unlike the other branch, this keeps the dash after the prefix and no
                        // suffix is cut, so "DIRECT-ab-MFC-L2700DW" gives "-MFC-L2700DW".
                        deviceName.startsWith("DIRECT") && deviceName.length >= 10 -> deviceName.substring(deviceName.indexOf("-")+3)
                        else -> {
                            when {
                                // Drops the last two characters, so "MFC-L2700DWab" gives
                                // "MFC-L2700DW"; a name of two or fewer characters is returned
                                // unchanged.
                                deviceName.length > 2 -> deviceName.substring(0, deviceName.length - 2)
                                else -> deviceName
                            }
                        }
                    }
                }
            }
        } catch (e: StringIndexOutOfBoundsException) {
            // 名前が短すぎてモデル名が切り出せない場合に例外が発生する
            null;
        }
    }

}
