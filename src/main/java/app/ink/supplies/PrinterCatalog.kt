/*
 * Decides whether a connected Device qualifies for the supplies feature, using a fixed catalog of
 * model names paired with their cartridge or toner SKUs. isSupportedModel first requires the app's
 * selected country to be in the European list, then looks for an exact name match in models.
 * isRegionEligible instead compares the country the device reports against the selected country,
 * with extra print-function, status and credential checks for Japan. Both read the selected
 * country from the ItemSelection in Koin's root scope at call time, so Koin must be started and
 * ItemSelection registered before either is called.
 */
package app.ink.supplies

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.extension.toLowerCaseUs
import com.obvovan.mfc.ralvirex.util.CommonUtils
import org.koin.core.context.GlobalContext
import app.utils.CommonUtils.Companion.hasCredentialFields

/**
 * Holds no cached country; every check reads ItemSelection again, so a change of selected country
 * takes effect on the next call without any reset.
 */
object PrinterCatalog {
    /**
     * Lookup is by exact networkName, so each entry must match Device.name character for
     * character, including a trailing " series" where present; a device named "Brother HL-L2350DW"
     * would not match the "Brother HL-L2350DW series" entry. Monochrome entries fill only skuBlack
     * and leave the three colour SKUs empty, which skuFor returns unchanged. Many models share one
     * SKU set, so a single cartridge change can affect several entries.
     */
    val models = CommonUtils.newArrayListFrom(
        BasketInModel("Brother MFC-J1010DW", "LC421BK", "LC421C", "LC421M", "LC421Y"),
        BasketInModel("Brother DCP-J1050DW", "LC421BK", "LC421C", "LC421M", "LC421Y"),
        BasketInModel("Brother DCP-J1140DW", "LC421BK", "LC421C", "LC421M", "LC421Y"),
        BasketInModel("Brother DCP-J1800DW", "LC421BK", "LC421C", "LC421M", "LC421Y"),
        BasketInModel("Brother MFC-J4335DW", "LC426BK", "LC426C", "LC426M", "LC426Y"),
        BasketInModel("Brother MFC-J4340DW", "LC426BK", "LC426C", "LC426M", "LC426Y"),
        BasketInModel("Brother MFC-J4540DW", "LC426BK", "LC426C", "LC426M", "LC426Y"),
        BasketInModel("Brother DCP-J1200W", "LC424BK", "LC424C", "LC424M", "LC424Y"),
        BasketInModel("Brother MFC-J4535DW", "LC426BK", "LC426C", "LC426M", "LC426Y"),
        BasketInModel("Brother MFC-J5340DW", "LC422BK", "LC422C", "LC422M", "LC422Y"),
        BasketInModel("Brother MFC-J5345DW", "LC422BK", "LC422C", "LC422M", "LC422Y"),
        BasketInModel("Brother MFC-J5740DW", "LC422BK", "LC422C", "LC422M", "LC422Y"),
        BasketInModel("Brother MFC-J6540DW", "LC422BK", "LC422C", "LC422M", "LC422Y"),
        BasketInModel("Brother MFC-J6940DW", "LC422BK", "LC422C", "LC422M", "LC422Y"),
        BasketInModel("Brother MFC-J5955DW", "LC427BK", "LC427C", "LC427M", "LC427Y"),
        BasketInModel("Brother MFC-J6955DW", "LC427BK", "LC427C", "LC427M", "LC427Y"),
        BasketInModel("Brother MFC-J6957DW", "LC427BK", "LC427C", "LC427M", "LC427Y"),
        BasketInModel("Brother MFC-J6959DW", "LC427BK", "LC427C", "LC427M", "LC427Y"),
        BasketInModel("Brother HL-J6010DW", "LC427BK", "LC427C", "LC427M", "LC427Y"),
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
        BasketInModel("Brother DCP-L2647DW", "TN830", "", "", ""),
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
        BasketInModel("Brother HL-L8430CDW", "TN625BK", "TN625C", "TN625M", "TN625Y"),
        BasketInModel("Brother HL-L8570CDW", "TN625BK", "TN625C", "TN625M", "TN625Y"),
        BasketInModel("Brother DCP-L8630CDW", "TN625BK", "TN625C", "TN625M", "TN625Y"),
        BasketInModel("Brother MFC-L8730CDW", "TN625BK", "TN625C", "TN625M", "TN625Y"),
        BasketInModel("Brother MFC-L8970CDW", "TN625BK", "TN625C", "TN625M", "TN625Y"),
        BasketInModel("Brother MFC-EX570", "TN625BK", "TN625C", "TN625M", "TN625Y"),
        BasketInModel("Brother HL-L1240W", "TN1150", "", "", ""),
        BasketInModel("Brother HL-L1242W", "TN1150", "", "", ""),
        BasketInModel("Brother HL-L1242WXL", "TN1150", "", "", ""),
        BasketInModel("Brother DCP-L1640W", "TN1150", "", "", ""),
        BasketInModel("Brother DCP-L1642W", "TN1150", "", "", ""),
        BasketInModel("Brother DCP-L1642WXL", "TN1150", "", "", ""),
        BasketInModel("Brother DCP-L1660W", "TN1150", "", "", ""),
        BasketInModel("Brother DCP-T430W", "BTD100", "", "", ""),
        BasketInModel("Brother DCP-T435W", "BTD100", "", "", ""),
        BasketInModel("Brother DCP-T436W", "BTD100", "", "", ""),
        BasketInModel("Brother DCP-T530DW", "BTD100", "", "", ""),
        BasketInModel("Brother DCP-T535DW", "BTD100", "", "", ""),
        BasketInModel("Brother DCP-T536DW", "BTD100", "", "", ""),
        BasketInModel("Brother DCP-T580DW", "BTD180", "", "", ""),
        BasketInModel("Brother DCP-T730DW", "BTD100", "", "", ""),
        BasketInModel("Brother DCP-T735DW", "BTD100", "", "", ""),
        BasketInModel("Brother DCP-T780DW", "BTD180", "", "", ""),
        BasketInModel("Brother DCP-T830DW", "BTD100", "", "", ""),
        BasketInModel("Brother MFC-T930DW", "BTD100", "", "", ""),
        BasketInModel("Brother DCP-T583DW", "BTD180", "", "", ""),
        BasketInModel("Brother DCP-J1260W", "LC521BK", "LC521C", "LC521M", "LC521Y"),
        BasketInModel("Brother DCP-J1310DW", "LC521BK", "LC521C", "LC521M", "LC521Y"),
        BasketInModel("Brother DCP-J1313DW", "LC521BK", "LC521C", "LC521M", "LC521Y"),
        BasketInModel("Brother DCP-J1360DW", "LC521BK", "LC521C", "LC521M", "LC521Y"),
        BasketInModel("Brother DCP-J1460DW", "LC521BK", "LC521C", "LC521M", "LC521Y"),
        BasketInModel("Brother MFC-J4350DW", "LC527BK", "LC527C", "LC527M", "LC527Y"),
        BasketInModel("Brother MFC-J4550DW", "LC527BK", "LC527C", "LC527M", "LC527Y"),
        BasketInModel("Brother MFC-J3660DW", "LC552BK", "LC552C", "LC552M", "LC552Y"),
        BasketInModel("Brother MFC-J3960DW", "LC552BK", "LC552C", "LC552M", "LC552Y"),
        BasketInModel("Brother MFC-J6760DW", "LC527BK", "LC527C", "LC527M", "LC527Y"),
        BasketInModel("Brother MFC-J6960DW", "LC527BK", "LC527C", "LC527M", "LC527Y"),
        BasketInModel("Brother MFC-J6975DW", "LC527BK", "LC527C", "LC527M", "LC527Y"),
        BasketInModel("Brother MFC-J6977DW", "LC527BK", "LC527C", "LC527M", "LC527Y"),
        BasketInModel("Brother MFC-J5010DW", "LC527BK", "LC527C", "LC527M", "LC527Y"),
        BasketInModel("Brother MFC-J5013DW", "LC527BK", "LC527C", "LC527M", "LC527Y"),
        BasketInModel("Brother MFC-J5110DW", "LC527BK", "LC527C", "LC527M", "LC527Y"),
        BasketInModel("Brother MFC-J5115DW", "LC527BK", "LC527C", "LC527M", "LC527Y"),
        BasketInModel("Brother MFC-J5117DW", "LC527BK", "LC527C", "LC527M", "LC527Y"),
        BasketInModel("Brother HL-J5113DW", "LC527BK", "LC527C", "LC527M", "LC527Y")
    )
    /**
     * Entries must stay lowercase, because isEuropeanRegion lowercases the selected country before
     * the contains check; an entry written as "GB" would never match.
     */
    val euCountryCodes = arrayOf(
        "gb", "ie", "pt", "es", "ch", "dk", "fi", "de", "it", "no", "se", "fr", "nl", "be", "at"
    )


    /**
     * Returns true only when the selected country is in euCountryCodes; exceptions from Koin
     * resolution, such as Koin not started or no ItemSelection definition, are not caught here and
     * reach the caller.
     */
    fun isEuropeanRegion(): Boolean {
        // Normalising case means a selected country of "DE" becomes "de" and matches the list.
        val currentCountryCode = (GlobalContext.get().scopeRegistry.rootScope.get<ItemSelection>().current.countryCode).toLowerCaseUs()
        // Array.contains compares with equals, so a code with surrounding spaces or a three-letter
        // form does not match.
        return euCountryCodes.contains(currentCountryCode)
    }

    fun isSupportedModel(device: Device): Boolean {
        // The region is checked first, so outside the listed countries even catalog models return
        // false and no lookup happens.
        if (!isEuropeanRegion()) {
            return false
        }
        // String.equals is case-sensitive and returns false for a null argument, so a missing or
        // differently cased device name counts as unsupported.
        return models.any { it.networkName.equals(device.name) }
    }


    // The device's country must match the country selected in the app;
    // Japanese devices additionally need a usable print function and no remote credentials.
    fun isRegionEligible(device: Device): Boolean {
        // Any exception in this block, including Koin resolution or the device extension calls,
        // becomes false, so callers never see a failure from this check.
        try {
            val currentCountryCode = (GlobalContext.get()
                    .scopeRegistry.rootScope.get<ItemSelection>().current.countryCode).toLowerCaseUs()
            // The remote lookup runs before the country branch, so it happens even for US devices,
            // and an exception from it makes them ineligible too.
            val remote = device.getRemoteFunction()
            // A null serverConfig makes the safe call yield null, and null == true is false, so
            // having no config counts as having no credentials.
            val hasRemoteConfig =
                remote.serverConfig?.hasCredentialFields() == true
            // statusText is treated as the device's country code and lowercased, so "JP" and "jp"
            // take the same branch.
            val deviceCountryCode = device.statusText.toLowerCaseUs()
            // Only US and Japanese devices can pass. For example, a device reporting "US" with the
            // app set to "CA" compares "us" and "ca" and is eligible, while the same device with
            // the app set to "gb" is not.
            val match = when (deviceCountryCode) {
                "us" -> currentCountryCode == "us" || currentCountryCode == "ca"
                "jp" -> {
                    // A Japanese device qualifies only when the app is also set to jp; no
                    // neighbouring country is accepted as it is for US.
                    val countryCode = currentCountryCode == "jp"
                    // Copying status into a local lets the null check below smart-cast it for the
                    // > 0 comparison.
                    val status = device.status
                    val printFunction = device.getPrintFunction()
                    // All four conditions must hold. isOnline is evaluated first for every JP
                    // device, and a null or non-positive status, a different selected country, or
                    // any credential field in the remote config makes the result false.
                    val eligible = (printFunction.isOnline()
                            && status != null && status > 0
                            && countryCode
                            && !hasRemoteConfig)
                    eligible
                }

                else -> {
                    // Any other reported country, including an empty statusText, is ineligible
                    // whatever country the app has selected.
                    false
                }
            }
            return match
        } catch (  e: Exception) {

            // A thrown error gives the same false as a country mismatch, so callers cannot tell
            // the two apart.
            return false
        }
    }

}
