package com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.getFriendlyName
import com.obvovan.mfc.ralvirex.model.data.RegionProvider

import java.math.BigDecimal
import java.util.Locale

import org.koin.core.context.GlobalContext

/**
 * Decides whether a device's firmware supports the Eco Pro supplies service. Only regions in
 * europeanCountryCodes are checked; all others pass.
 */
object SupplyServiceFirmVerCompatibleChecker {
    fun isFirmVerCompatible(device: Device): Boolean {
        return if (isEcoProFirmCheckCountry()) {
            isFirmVerCompatibleWithEcoPro(device)
        } else {
            // 検査対象外は互換性有り扱い
            true
        }
    }

    fun isEcoProFirmCheckCountry(): Boolean {
        // Resolved from Koin on every call, so the current region is read fresh. This throws if
        // Koin has not been started.
        val regionProvider: RegionProvider = GlobalContext.get().rootScope.get()
        // Locale.US keeps uppercasing independent of the device locale, so a Turkish locale cannot
        // turn "i" into a dotted capital.
        val regionCode = regionProvider.currentRegion.code.uppercase(Locale.US)
        return europeanCountryCodes.contains(regionCode)
    }

    private fun isFirmVerCompatibleWithEcoPro(device: Device): Boolean {
        // The lookup needs an exact friendly-name match. A model not in the map is treated as
        // compatible.
        val ecoProCompatibleVerStr = ecoProCompatibleInfo[device.getFriendlyName()]
        return if (ecoProCompatibleVerStr.isNullOrEmpty()) {
            true
        } else {
            // Both sides are stripped to digits and dots, e.g. "Ver1.70" becomes 1.70, which
            // passes against "1.69". A string left with no digits or with two dots makes
            // BigDecimal throw NumberFormatException.
            val romVersionDecimal = BigDecimal(device.romVersion.formatFirmVer())
            val ecoProCompatibleVerDecimal = BigDecimal(ecoProCompatibleVerStr.formatFirmVer())
            // BigDecimal comparison ignores scale, so 1.7 and 1.70 count as equal.
            romVersionDecimal >= ecoProCompatibleVerDecimal
        }
    }

    private fun String.formatFirmVer(): String {
        return this.replace("[^0-9.]".toRegex(), "")
    }

    /**
     * Eco Pro互換性を保持する情報。
     * <商品名, ROM version>
     */
    private val ecoProCompatibleInfo = mapOf(
        // L2350系
        Pair("HL-L2350DW series", "1.69"),
        Pair("HL-L2375DW series", "1.69"),
        Pair("HL-L2370DN series", "1.69"),
        Pair("HL-L2357DW", "1.69"),
        // L2701系
        Pair("MFC-L2710DW series", "X2110261314"),
        Pair("MFC-L2730DW series", "X2110251955"),
        Pair("MFC-L2750DW series", "X2110251955"),
        Pair("MFC-L2710DN series", "X2110261314"),
        Pair("DCP-L2550DN series", "X2110261314"),
        Pair("DCP-L2537DW", "X2110261314"),
        Pair("DCP-L2530DW series", "X2110261314"),
        // J430系
        Pair("MFC-J4335DW", "1.27"),
        Pair("MFC-J4535DW", "1.27"),
        Pair("MFC-J4345DW", "1.27"),
        Pair("MFC-J4340DW", "1.27"),
        Pair("MFC-J4540DW", "1.27"),
        // J1200系
        Pair("DCP-J1200W", "1.06"),
    )

    /**
     * 欧州EU/EEA諸国およびその他欧州地域の国コード
     */
    private val europeanCountryCodes = listOf(
        // 欧州EU/EEA諸国
        "AT",// Austria
        "BE",// Belgium
        "BG",// Bulgaria
        "HR",// Croatia
        "CY",// Cyprus
        "CZ",// Czech_Republic
        "DK",// Denmark
        "EE",// Estonia
        "FI",// Finland
        "FR",// France
        "DE",// Germany
        "GR",// Greece
        "HU",// Hungary
        "IE",// Ireland
        "IT",// Italy
        "LV",// Latvia
        "LT",// Lithuania
        "LU",// Luxembourg
        "MT",// Malta
        "NL",// Netherlands
        "PL",// Poland
        "PT",// Portugal
        "RO",// Romania
        "SK",// Slovakia
        "SI",// Slovenia
        "ES",// Spain
        "SE",// Sweden

        // その他の欧州諸国
        "AL",// Albania
        "AD",// Andorra
        "AM",// Armenia
        "AZ",// Azerbaijan
        "BY",// Belarus
        "BA",// Bosnia and Herzegovina
        "GE",// Georgia
        "KZ",// Kazakhstan
        "IS",// Iceland
        "LI",// Liechtenstein
        "MK",// Macedonia:FYROM
        "MD",// Moldova
        "MC",// Monaco
        "ME",// Montenegro
        "NO",// Norway
        "RU",// Russian Federation
        "SM",// San Marino
        "RS",// Serbia
        "CH",// Switzerland
        "TR",// Turkey
        "UA",// Ukraine
        "GB",// United Kingdom
        "VA"// Vatican City State
    )
}
