/*
 * Builds notification text by replacing fixed parenthesised placeholders in a template with values
 * taken from the device, its status capability, a status snapshot, the selected country and the
 * default locale. fillTemplate works out every placeholder value first through genuineStatus,
 * remainingSupply, sku and remainingLevel, then substitutes them all. fillLoginToken is a separate
 * step that fills only (LoginToken) by asking the device's remote function for a token. A null
 * template gives null, and other missing inputs give "unknown" or an empty string instead.
 */
package com.obvovan.mfc.ralvirex.model.notification

import app.ink.supplies.PrinterCatalog
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.StatusCapability
import com.galbeza.bloomsdk.status.SuppliesColor
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.galbeza.bloomsdk.status.SuppliesType
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot
import org.koin.core.context.GlobalContext
import java.util.Locale

object MessageTemplateFiller {
    /**
     * Recycled cartridges count as "no" whether recycled genuine or not. The lookup uses a plain
     * let, not ?.let, so a missing snapshot, supplies status or colour entry reaches the null
     * branch as "unknown".
     */
    fun genuineStatus(status: DeviceStatusSnapshot?, color: SuppliesColor): String {
        return status?.suppliesStatus?.genuineStatus?.get(color)?.value.let {
            when (it) {
                SuppliesStatus.GenuineStatus.GENUINE -> "yes"
                SuppliesStatus.GenuineStatus.NON_GENUINE,
                SuppliesStatus.GenuineStatus.RECYCLED_GENUINE,
                SuppliesStatus.GenuineStatus.RECYCLED_NON_GENUINE -> "no"
                SuppliesStatus.GenuineStatus.CANNOT_DISCRIMINATE,
                SuppliesStatus.GenuineStatus.UNKNOWN -> "unknown"
                null -> "unknown"
            }
        }
    }

    /**
     * The drum level of a colour: the SDK's SuppliesStatus reports no drum levels (only ink/toner,
     * cartridge, sub-tank lives and page counts), so this is "unknown", the value a missing level gives.
     */
    @Suppress("UNUSED_PARAMETER")
    fun remainingLevel(status: DeviceStatusSnapshot?, color: SuppliesColor): String = "unknown"


    /**
     * Only cartridge supply types report a value, the colour's ink or toner life turned into text.
     * Tank and unknown types, a missing capability or a missing life all end in "unknown".
     */
    fun remainingSupply(status: DeviceStatusSnapshot?, caps: StatusCapability?, color: SuppliesColor): String {
        return caps?.suppliesType?.let {
            when (it) {
                SuppliesType.CARTRIDGE,
                SuppliesType.SIMPLE_CARTRIDGE -> {
                    status?.suppliesStatus?.inkOrTonerLives?.get(color)?.value?.toString()
                }
                SuppliesType.TANK,
                SuppliesType.UNKNOWN -> {
                    null
                }
            }
        } ?: "unknown"
    }

    /**
     * Empty when the device is null or no catalog model's networkName
     * equals the device name.
     */
    fun sku(device: Device?, color: SuppliesColor): String {
        return device?.let {
            // The full device name must equal networkName, and the first matching model wins; a
            // null from skuFor also ends as the empty string.
            PrinterCatalog.models.find { model -> it.name == model.networkName }?.skuFor(color)
        } ?: ""
    }

    fun fillTemplate(template: String?, device: Device?, caps: StatusCapability?, status: DeviceStatusSnapshot?, offerId: String?): String? {
        if (template == null) return null
        var placeholders = emptyMap<String, String>().toMutableMap()
        placeholders["(ModelName)"] = device?.name ?: ""
        placeholders["(ModelNameShort)"] = device?.getModelName() ?: ""
        placeholders["(SN)"] = device?.serialNumber ?: ""
        // Country comes from the current ItemSelection resolved through Koin, so a started Koin
        // context holding ItemSelection is needed here.
        placeholders["(Country)"] = GlobalContext.get().get<ItemSelection>().current.let { it.code }
        placeholders["(Language)"] = Locale.getDefault().language
        // Lists colours whose remaining life is low, ended or empty as short codes in map order,
        // so black and cyan low gives "BK,C"; the unknown colour is dropped.
        placeholders["(SupplyLow)"] = status?.suppliesStatus?.suppliesRemainingLives
            ?.filter { it.value.value == SuppliesStatus.RemainingLife.LOW || it.value.value == SuppliesStatus.RemainingLife.ENDED || it.value.value == SuppliesStatus.RemainingLife.EMPTY }
            ?.mapNotNull { when (it.key) {
                SuppliesColor.BLACK -> "BK"
                SuppliesColor.CYAN -> "C"
                SuppliesColor.MAGENTA -> "M"
                SuppliesColor.YELLOW -> "Y"
                SuppliesColor.UNKNOWN -> null
            } }
            ?.joinToString(",") ?: ""
        placeholders["(SupplyGenuineBK)"] = genuineStatus(status, SuppliesColor.BLACK)
        placeholders["(SupplyGenuineC)"] = genuineStatus(status, SuppliesColor.CYAN)
        placeholders["(SupplyGenuineM)"] = genuineStatus(status, SuppliesColor.MAGENTA)
        placeholders["(SupplyGenuineY)"] = genuineStatus(status, SuppliesColor.YELLOW)
        placeholders["(SupplyRemainingBK)"] = remainingSupply(status, caps, SuppliesColor.BLACK)
        placeholders["(SupplyRemainingC)"] = remainingSupply(status, caps, SuppliesColor.CYAN)
        placeholders["(SupplyRemainingM)"] = remainingSupply(status, caps, SuppliesColor.MAGENTA)
        placeholders["(SupplyRemainingY)"] = remainingSupply(status, caps, SuppliesColor.YELLOW)
        placeholders["(SKUBK)"] = sku(device, SuppliesColor.BLACK)
        placeholders["(SKUC)"] = sku(device, SuppliesColor.CYAN)
        placeholders["(SKUM)"] = sku(device, SuppliesColor.MAGENTA)
        placeholders["(SKUY)"] = sku(device, SuppliesColor.YELLOW)
        placeholders["(UTMSource)"] = "mobile-connect"
        placeholders["(UTMMedium)"] = "app"
        // Campaign and offer placeholders are filled only for a non-empty offerId; otherwise both
        // become empty strings.
        placeholders["(UTMCampaign)"] = if (offerId.isNullOrEmpty()) "" else "bmc_offer"
        placeholders["(OfferID)"] = if (offerId.isNullOrEmpty()) "" else offerId
        placeholders["(DrumRemainingBK)"] = remainingLevel(status, SuppliesColor.BLACK)
        placeholders["(DrumRemainingC)"] = remainingLevel(status, SuppliesColor.CYAN)
        placeholders["(DrumRemainingM)"] = remainingLevel(status, SuppliesColor.MAGENTA)
        placeholders["(DrumRemainingY)"] = remainingLevel(status, SuppliesColor.YELLOW)
        // The colourless drum placeholder reuses the black value.
        placeholders["(DrumRemaining)"] = remainingLevel(status, SuppliesColor.BLACK)
        var message: String = template
        // Works in insertion order on the text built so far, replacing every occurrence of each
        // token.
        placeholders.forEach { (placeholder, genuine) ->
            message = message.replace(placeholder, genuine)
        }
        return message
    }

    /**
     * Changes only templates that contain (LoginToken). An exception while resolving the service
     * or creating the token, a null device or a null remote function all leave the token empty. A
     * null template falls through and returns null.
     */
    fun fillLoginToken(device: Device?, template: String?): String? {
        if (template?.contains("(LoginToken)") == true) {
            val token = try {
                val serviceId = GlobalContext.get().get<RemoteInitializeService>().serviceId
                device?.let { d ->
                    d.getRemoteFunction()?.createLoginToken(serviceId)
                }
            } catch (_: Exception) {
                null
            }
            return template.replace("(LoginToken)", token ?: "")
        } else {
            return template
        }
    }
}
