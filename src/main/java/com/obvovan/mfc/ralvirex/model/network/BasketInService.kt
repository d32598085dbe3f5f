/*
 * Decides whether the in-app basket and its worldwide variant are offered for a printer, and
 * builds their URLs. Plain basket support needs two things: the country selected in the Koin root
 * scope's ItemSelection must be in the build's region list, and the device name must match a row
 * of the model table exactly. The worldwide check instead compares the selected country with the
 * device's statusText. URL building is handed to WebPageUrls; this object only turns the requested
 * supply colours into SKU names. All state is fixed when the object is first used, shaped by
 * BuildConfig.CA_PROD.
 */
package com.obvovan.mfc.ralvirex.model.network

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.SuppliesColor
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.obvovan.mfc.ralvirex.BuildConfig
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import org.koin.core.context.GlobalContext
import java.util.Locale

object BasketInService {

    /**
     * Model table matched against Device.name by exact, case-sensitive equality, with four supply
     * SKUs after each name. Every lookup takes the first matching row, so when a name appears more
     * than once only its earliest row counts.
     */
    private val supportModelList = arrayListOf(
        // 421
        BasketInModel("Brother MFC-J1010DW", "LC421BK", "LC421C", "LC421M", "LC421Y"),
        BasketInModel("Brother DCP-J1050DW", "LC421BK", "LC421C", "LC421M", "LC421Y"),
        BasketInModel("Brother DCP-J1140DW", "LC421BK", "LC421C", "LC421M", "LC421Y"),
        BasketInModel("Brother DCP-J1800DW", "LC421BK", "LC421C", "LC421M", "LC421Y"),

        // 426
        BasketInModel("Brother MFC-J4335DW", "LC426BK", "LC426C", "LC426M", "LC426Y"),
        BasketInModel("Brother MFC-J4340DW", "LC426BK", "LC426C", "LC426M", "LC426Y"),
        BasketInModel("Brother MFC-J4540DW", "LC426BK", "LC426C", "LC426M", "LC426Y"),

        // 424
        BasketInModel("Brother DCP-J1200W", "LC424BK", "LC424C", "LC424M", "LC424Y"),
        BasketInModel("Brother MFC-J1010DW", "LC421BK", "LC421C", "LC421M", "LC421Y"),
        BasketInModel("Brother DCP-J1050DW", "LC421BK", "LC421C", "LC421M", "LC421Y"),
        BasketInModel("Brother DCP-J1140DW", "LC421BK", "LC421C", "LC421M", "LC421Y"),

        BasketInModel("Brother MFC-J4335DW", "LC426BK", "LC426C", "LC426M", "LC426Y"),
        BasketInModel("Brother MFC-J4335DW XL", "LC426BK", "LC426C", "LC426M", "LC426Y"),
        BasketInModel("Brother MFC-J4340DW", "LC426BK", "LC426C", "LC426M", "LC426Y"),
        BasketInModel("Brother MFC-J4535DW XL", "LC426BK", "LC426C", "LC426M", "LC426Y"),
        BasketInModel("Brother MFC-J4540DW", "LC426BK", "LC426C", "LC426M", "LC426Y"),
        BasketInModel("Brother MFC-J4540DW XL", "LC426BK", "LC426C", "LC426M", "LC426Y"),

        BasketInModel("Brother DCP-J1200W", "LC424BK", "LC424C", "LC424M", "LC424Y"),

        // 422
        BasketInModel("Brother MFC-J5340DW", "LC422BK", "LC422C", "LC422M", "LC422Y"),
        BasketInModel("Brother MFC-J5345DW", "LC422BK", "LC422C", "LC422M", "LC422Y"),

        BasketInModel("Brother MFC-J5740DW", "LC422BK", "LC422C", "LC422M", "LC422Y"),
        BasketInModel("Brother MFC-J6540DW", "LC422BK", "LC422C", "LC422M", "LC422Y"),
        BasketInModel("Brother MFC-J6940DW", "LC422BK", "LC422C", "LC422M", "LC422Y"),

        // 427
        BasketInModel("Brother MFC-J5955DW", "LC427BK", "LC427C", "LC427M", "LC427Y"),
        BasketInModel("Brother MFC-J6955DW", "LC427BK", "LC427C", "LC427M", "LC427Y"),
        BasketInModel("Brother MFC-J6957DW", "LC427BK", "LC427C", "LC427M", "LC427Y"),
        BasketInModel("Brother MFC-J6959DW", "LC427BK", "LC427C", "LC427M", "LC427Y"),
        BasketInModel("Brother HL-J6010DW", "LC427BK", "LC427C", "LC427M", "LC427Y"),

        // TN2410
        BasketInModel("Brother MFC-L2750DW series", "TN2410", "", "", ""),
        BasketInModel("Brother MFC-L2730DW series", "TN2410", "", "", ""),
        BasketInModel("Brother MFC-L2710DW series", "TN2410", "", "", ""),
        BasketInModel("Brother MFC-L2710DN series", "TN2410", "", "", ""),
        BasketInModel("Brother DCP-L2550DN series", "TN2410", "", "", ""),
        BasketInModel("Brother DCP-L2537DW", "TN2410", "", "", ""),
        BasketInModel("Brother DCP-L2530DW series", "TN2410", "", "", ""),
        BasketInModel("Brother DCP-L2510D series", "TN2410", "", "", ""),
        BasketInModel("Brother HL-L2375DW series", "TN2410", "", "", ""),
        BasketInModel("Brother HL-L2370DN series", "TN2410", "", "", ""),
        BasketInModel("Brother HL-L2357DW", "TN2410", "", "", ""),
        BasketInModel("Brother HL-L2350DW series", "TN2410", "", "", ""),
        BasketInModel("Brother HL-L2310D series", "TN2410", "", "", ""),
        // TN2510
        BasketInModel("Brother HL-L2400DW", "TN2510", "", "", ""),
        BasketInModel("Brother HL-L2400DWE", "TN2510", "", "", ""),
        BasketInModel("Brother HL-L2445DW", "TN2510", "", "", ""),
        BasketInModel("Brother HL-L2447DW", "TN2510", "", "", ""),
        BasketInModel("Brother HL-L2865DW", "TN2510", "", "", ""),
        BasketInModel("Brother DCP-L2620DW", "TN2510", "", "", ""),
        BasketInModel("Brother DCP-L2627DW", "TN2510", "", "", ""),
        BasketInModel("Brother DCP-L2627DWE", "TN2510", "", "", ""),
        BasketInModel("Brother DCP-L2627DWXL", "TN2510", "", "", ""),
        BasketInModel("Brother DCP-L2660DW", "TN2510", "", "", ""),
        BasketInModel("Brother DCP-L2665DW", "TN2510", "", "", ""),
        BasketInModel("Brother MFC-L2800DW", "TN2510", "", "", ""),
        BasketInModel("Brother MFC-L2827DW", "TN2510", "", "", ""),
        BasketInModel("Brother MFC-L2827DWXL", "TN2510", "", "", ""),
        BasketInModel("Brother MFC-L2835DW", "TN2510", "", "", ""),
        BasketInModel("Brother MFC-L2860DW", "TN2510", "", "", ""),
        BasketInModel("Brother MFC-L2860DWE", "TN2510", "", "", ""),
        BasketInModel("Brother MFC-L2900DW", "TN2510", "", "", ""),
        BasketInModel("Brother MFC-L2920DW", "TN2510", "", "", ""),
        BasketInModel("Brother MFC-L2960DW", "TN2510", "", "", ""),
        BasketInModel("Brother MFC-L2980DW", "TN2510", "", "", ""),
        // TN248
        BasketInModel("Brother HL-L8240CDW series", "TN248", "", "", ""),
        BasketInModel("Brother HL-L8230CDW series", "TN248", "", "", ""),
        BasketInModel("Brother HL-L3240CDW series", "TN248", "", "", ""),
        BasketInModel("Brother HL-L3220CW series", "TN248", "", "", ""),
        BasketInModel("Brother HL-L3215CW series", "TN248", "", "", ""),
        BasketInModel("Brother MFC-L8390CDW series", "TN248", "", "", ""),
        BasketInModel("Brother MFC-L8340CDW series", "TN248", "", "", ""),
        BasketInModel("Brother MFC-L3760CDW series", "TN248", "", "", ""),
        BasketInModel("Brother MFC-L3740CDW series", "TN248", "", "", ""),
        BasketInModel("Brother DCP-L3560CDW series", "TN248", "", "", ""),
        BasketInModel("Brother DCP-L3555CDW series", "TN248", "", "", ""),
        BasketInModel("Brother DCP-L3520CDW series", "TN248", "", "", ""),
        BasketInModel("Brother DCP-L3515CDW series", "TN248", "", "", ""),
        // TN3600
        BasketInModel("Brother HL-L5210DN series", "TN3600", "", "", ""),
        BasketInModel("Brother HL-L5210DW series", "TN3600", "", "", ""),
        BasketInModel("Brother HL-L6410DN series", "TN3600", "", "", ""),
        BasketInModel("Brother HL-L6210DW series", "TN3600", "", "", ""),
        BasketInModel("Brother MFC-L5710DN series", "TN3600", "", "", ""),
        BasketInModel("Brother MFC-L5710DW series", "TN3600", "", "", ""),
        BasketInModel("Brother DCP-L5510DW series", "TN3600", "", "", ""),
        BasketInModel("Brother MFC-L6710DW series", "TN3600", "", "", ""),
        BasketInModel("Brother MFC-L6910DN series", "TN3600", "", "", ""),
        BasketInModel("Brother MFC-EX910 series", "TN3600", "", "", ""),
    )
    /**
     * Lowercase country codes where the plain basket is offered; checkRegion compares the
     * lowercased selection against these.
     */
    private val regionsProd =
        arrayOf("gb", "ie", "pt", "es", "ch", "dk", "fi", "de", "it", "no", "se", "fr", "nl", "be")

    /**
     * Built once when the object is first used. Non-CA_PROD builds get a new array with "in"
     * appended, so a selection of "IN" passes checkRegion there but not in a CA_PROD build.
     */
    private val regions = if (BuildConfig.CA_PROD) {
        regionsProd
    } else {
        regionsProd + "in"
    }

    /**
     * Returns null when the device name has no table row. No region check happens here, so callers
     * that need one must call isBasketInSupported first.
     */
    fun getBasketInUrl(
        device: Device,
        colors: List<SuppliesColor>,
        offer_id: String,
        queryToAdd: String?
    ): String? {
        supportModelList.find { it.networkName == device.name }?.let { model ->
            colors.map {
                // Each colour becomes its model SKU through getSkuName, keeping the order of
                // colors; an empty colors list is passed on as an empty list.
                model.getSkuName(it)
            }.toMutableList().run {
                // This return leaves getBasketInUrl itself, because let, map and run are inline;
                // without it control would fall through to the null return.
                return WebPageUrls.getBasketInUrl(device, this, offer_id, queryToAdd)
            }
        }
        return null
    }

    /**
     * Passes its arguments straight on with no table or region check; the callee takes status
     * before colors, unlike this signature.
     */
    fun getBasketInWWUrl(    device: Device,colors: List<SuppliesColor>,status: SuppliesStatus?, offer_id: String,queryToAdd: String?): String {
        return WebPageUrls.getBasketInWWUrl(device,status,      colors,    offer_id,queryToAdd)
    }


    /**
     * Reads the current selection from Koin on every call, so a country change takes effect at
     * once. If Koin has no ItemSelection definition it throws, and this method does not catch
     * that, unlike isBasketInWWSupported.
     */
    private fun checkRegion(): Boolean {
        // Locale.US keeps the lowercasing independent of the device locale, so a code such as "IT"
        // cannot turn into a dotless i under a Turkish locale.
        val country =
            GlobalContext.get().scopeRegistry.rootScope.get<ItemSelection>().current.code.lowercase(
                Locale.US
            )
        return regions.contains(country)
    }

    fun isBasketInSupported(
        device: Device
    ): Boolean {
        // Region is checked first; outside the list the answer is false whatever the model.
        if (checkRegion()) {
            return supportModelList.any { it.networkName == device.name }
        }
        return false
    }

    fun isBasketInWWSupported(
        device: Device
    ): Boolean {
        // Current region compared with the device's localization
        return try {
            // Any exception, including a failed region lookup, makes the result false
            // rather than propagating.
            GlobalContext.get().scopeRegistry.rootScope.get<ItemSelection>().current.code
                .lowercase(
                    Locale.US
                ).let { activeCountry ->
                    device.statusText.lowercase(Locale.US).let {
                        // Only statusText values "us" and "jp", in any case, can give true. For
                        // example, statusText "US" with selected country "AU" gives true in a
                        // non-CA_PROD build and false in a CA_PROD build.
                        when (it) {
                            "us" -> {
                                if (BuildConfig.CA_PROD) {
                                    activeCountry == "us"
                                } else {
                                    activeCountry == "us" || activeCountry == "au"
                                }
                            }

                            "jp" -> {
                                // For "jp" the selected country must be "jp"; outside CA_PROD,
                                // "ca" is also accepted.
                                val support =
                                    if (BuildConfig.CA_PROD) {
                                        activeCountry == "jp"
                                    } else {
                                        activeCountry == "jp" || activeCountry == "ca"
                                    }
                                val firmVersion = device.status
                                // Besides the country match, the printer must report online
                                // through its print function, and device.status must be non-null
                                // and above zero; a null status or 0 gives false.
                                device.getPrintFunction().isOnline() && firmVersion != null && firmVersion > 0 && support
                            }

                            else -> false
                        }
                    }
                }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Uses the same region gate as isBasketInSupported, then returns the first table row for the
     * name, or null when either the region or the name does not match.
     */
    fun getSKUInfo(device: Device): BasketInModel? {
        if (checkRegion()) {
            return supportModelList.find { device.name == it.networkName }
        }
        return null
    }

}
