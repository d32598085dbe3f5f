/*
 * Builds default names and scan settings for a device.
 */
package com.obvovan.mfc.ralvirex.model.remote

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.scan.ScanParameter
import com.obvovan.mfc.ralvirex.model.scan.ScanDefault
import kotlin.jvm.JvmStatic
import kotlin.random.Random

object PushScanDefault {
    /**
     * 62 characters: digits, then lowercase, then uppercase letters.
     */
    private const val str = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"

    @JvmStatic
    private fun genChar(): Char {
        // nextInt(62) gives 0 to 61, so every index falls inside the 62-character string.
        val i = Random.nextInt(62)
        return str[i]
    }

    /**
     * return pattern MyPhone_XXXX, MyTablet_XXXX
     */
    @JvmStatic
    fun generateDefaultName(isTablet: Boolean): String {
        val base = if (isTablet) "MyTablet" else "MyPhone"
        // Four random picks follow, so a result looks like "MyPhone_a9Kz" or "MyTablet_07Qb".
        var ran = ""
        ran += genChar()
        ran += genChar()
        ran += genChar()
        ran += genChar()

        return "${base}_${ran}"
    }

    @JvmStatic
    fun generateDefaultSetting(device: Device): ScanParameter {
        // Uses the same default scan parameters as ScanDefault.
        return ScanDefault.generateDefaultSetting(device)
    }
}
