/*
 * Expands parenthesised tokens in strings with device, region, locale, supply and offer data.
 * replaceString maps each token to a value built by the private helpers and substitutes them in
 * turn. The login-token token is kept apart: hasAsyncKeyword detects it and replaceStringAsync
 * fills it through a remote call. Both paths resolve services from Koin's global context.
 */
package com.obvovan.mfc.ralvirex.model.notification

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.StatusCapability
import com.galbeza.bloomsdk.status.SuppliesColor
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.galbeza.bloomsdk.status.SuppliesType
import com.obvovan.mfc.ralvirex.extension.friendlyName
import com.obvovan.mfc.ralvirex.extension.remoteFunction
import com.obvovan.mfc.ralvirex.model.data.RegionProvider
import com.obvovan.mfc.ralvirex.model.network.BasketInService
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.status.StatusInfo

import java.util.Locale

import org.koin.core.context.GlobalContext

object DeviceInfoReplacement {
    private const val keyLoginToken = "(LoginToken)"

    /**
     * A null string yields false.
     */
    fun hasAsyncKeyword(str: String?): Boolean {
        val keys = listOf(keyLoginToken)
        var ret = false
        keys.forEach {
            if (str?.contains(it) == true) ret = true
        }
        return ret
    }

    /**
     * Returns the input unchanged, null included, when the token is absent. A failed lookup turns
     * the token into an empty string.
     */
    fun replaceStringAsync(str: String?, device: Device?): String? {
        var newStr = str
        if (str?.contains(keyLoginToken) == true) {
            val token = getLoginToken(device)
            newStr = str.replace(keyLoginToken, token ?: "")
        }
        return newStr
    }

    /**
     * Any exception from the Koin lookup or the remote call is caught, so failure gives null
     * rather than a throw. A null device also gives null.
     */
    private fun getLoginToken(device: Device?): String? {
        var token: String? = null
        try {
            val koin = GlobalContext.get()
            val remoteInit = koin.get<RemoteInitializeService>()
            val serviceToken = remoteInit.getServiceToken()
            token = device?.remoteFunction?.getLoginToken(serviceToken)
        } catch (e: Exception) {
        }
        return token
    }

    fun replaceString(
        str: String?,
        device: Device?,
        cap: StatusCapability?,
        supply: StatusInfo?,
        offer_id: String? = null
    ): String? {
        if (str == null) return null

        // Missing device fields become empty strings, so their tokens are removed rather than left
        // in place.
        val model = device?.name ?: ""
        val modelShort = device?.friendlyName ?: ""
        val sn = device?.serialNumber ?: ""
        val koin = GlobalContext.get()
        val locale = Locale.getDefault()
        // UTMCampaign is "bmc_offer" only for a non-empty offer_id. For example, "42" gives
        // UTMCampaign "bmc_offer" and OfferID "42".
        val replacements = mapOf(
            "(ModelName)" to model,
            "(ModelNameShort)" to modelShort,
            "(SN)" to sn,
            "(Country)" to koin.get<RegionProvider>().getCurrentRegion().code,
            "(Language)" to locale.language,
            "(SupplyLow)" to (getLowColorString(supply)),
            "(SupplyGenuineBK)" to (getGenuineString(supply, SuppliesColor.BLACK)),
            "(SupplyGenuineC)" to (getGenuineString(supply, SuppliesColor.CYAN)),
            "(SupplyGenuineM)" to (getGenuineString(supply, SuppliesColor.MAGENTA)),
            "(SupplyGenuineY)" to (getGenuineString(supply, SuppliesColor.YELLOW)),
            "(SupplyRemainingBK)" to (getRemainingString(supply, cap, SuppliesColor.BLACK)),
            "(SupplyRemainingC)" to (getRemainingString(supply, cap, SuppliesColor.CYAN)),
            "(SupplyRemainingM)" to (getRemainingString(supply, cap, SuppliesColor.MAGENTA)),
            "(SupplyRemainingY)" to (getRemainingString(supply, cap, SuppliesColor.YELLOW)),
            "(SKUBK)" to (getSKUString(device, SuppliesColor.BLACK)),
            "(SKUC)" to (getSKUString(device, SuppliesColor.CYAN)),
            "(SKUM)" to (getSKUString(device, SuppliesColor.MAGENTA)),
            "(SKUY)" to (getSKUString(device, SuppliesColor.YELLOW)),
            "(UTMSource)" to "mobile-connect",
            "(UTMMedium)" to "app",
            "(UTMCampaign)" to (offer_id?.let { if (offer_id.isEmpty()) "" else "bmc_offer" } ?: ""),
            "(OfferID)" to (offer_id?.let { offer_id } ?: ""),
        )
        var newStr: String = str
        // Entries run in insertion order, and each one replaces every occurrence of its token.
        for ((key, value) in replacements) {
            newStr = newStr.replace(key, value)
        }
        return newStr
    }

    /**
     * Joins with commas the short names of colors whose life is EMPTY, ENDED or LOW, dropping
     * colors without one. For example, black LOW and cyan EMPTY give "BK,C"; no status gives an
     * empty string.
     */
    private fun getLowColorString(supply: StatusInfo?): String {
        val colorList = mutableListOf<SuppliesColor>()
        supply?.suppliesStatus?.suppliesRemainingLives?.forEach {
            if (it.value.value == SuppliesStatus.RemainingLife.EMPTY ||
                it.value.value == SuppliesStatus.RemainingLife.ENDED ||
                it.value.value == SuppliesStatus.RemainingLife.LOW
            ) {
                colorList.add(it.key)
            }
        }
        val colorStr = colorList.mapNotNull { it.getShortName() }.joinToString(",")
        return colorStr
    }

    /**
     * Only GENUINE gives "yes". Both recycled statuses and NON_GENUINE give "no", and a missing
     * status gives "unknown".
     */
    private fun getGenuineString(supply: StatusInfo?, color: SuppliesColor): String {
        return when(supply?.suppliesStatus?.genuineStatus?.get(color)?.value) {
            SuppliesStatus.GenuineStatus.GENUINE -> "yes"
            SuppliesStatus.GenuineStatus.NON_GENUINE -> "no"
            SuppliesStatus.GenuineStatus.RECYCLED_GENUINE -> "no"
            SuppliesStatus.GenuineStatus.RECYCLED_NON_GENUINE -> "no"
            else -> "unknown"
        }
    }

    /**
     * Only cartridge types report a value. Tanks, unknown types, a null capability and a missing
     * color all give "unknown". For example, a CARTRIDGE with black life 60 gives "60".
     */
    private fun getRemainingString(supply: StatusInfo?, cap: StatusCapability?, color: SuppliesColor): String {
        return when(cap?.suppliesType) {
            SuppliesType.UNKNOWN, SuppliesType.TANK, null -> {"unknown"}
            SuppliesType.CARTRIDGE, SuppliesType.SIMPLE_CARTRIDGE -> {
                supply?.suppliesStatus?.inkOrTonerLives?.get(color)?.value?.toString() ?: "unknown"
            }
        }
    }

    /**
     * Each call repeats the BasketInService lookup. A null device or a missing name gives an empty
     * string.
     */
    private fun getSKUString(device: Device?, color: SuppliesColor): String {
        val skuInfo = device?.let {
            BasketInService.getSKUInfo(it)
        }
        return skuInfo?.getSkuName(color) ?: ""
    }

}
