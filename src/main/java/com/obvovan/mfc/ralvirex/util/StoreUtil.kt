/*
 * Builds store-page Uri values: a fixed developer page, a market link for any package id, and one
 * whose target depends on the selected country and the build's region flag.
 */
package com.obvovan.mfc.ralvirex.util

import android.net.Uri
import com.obvovan.mfc.ralvirex.BuildConfig
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import kotlin.jvm.JvmStatic
import org.koin.core.context.GlobalContext

object StoreUtil {
    @JvmStatic
    val storeForiPrintScan: Uri
        get() {
            val rp: ItemSelection = GlobalContext.get().get()
            val countryCode = rp.current.code
            var uri: String

            // The market link is chosen only when the country code is not "CN" and REGION_CN is
            // false, so a country code of "JP" in a REGION_CN build still gets the web page.
            if (countryCode != "CN") {
                if (!BuildConfig.REGION_CN) {
                    uri = "market://details?id=com.obvovan.mfc.brprint"
                } else {
                    uri = "https://www.brother.cn/minisite/iprint_scan/"
                }
            } else {
                uri = "https://www.brother.cn/minisite/iprint_scan/"
            }

            return Uri.parse(uri)
        }

    @JvmStatic
    val storeForBrother: Uri
        get() = Uri.parse("https://play.google.com/store/apps/developer?id=Brother+Industries,+Ltd.")


    @JvmStatic
    fun uriForPackage(pkg: String): Uri =
            Uri.parse("market://details?id=" + pkg)
}
