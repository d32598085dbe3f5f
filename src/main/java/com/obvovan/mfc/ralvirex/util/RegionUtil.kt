/*
 * Keeps country-code lists and answers region questions about the country currently selected in
 * ItemSelection, resolving it from Koin on every call. The ...BrotherPlus checks need both a
 * region match and a matching entry in AccountService.getAvailableFunctions(). A null function
 * list counts as not entitled. isCurrentUserBrotherPlusRegion passes when any one of the US,
 * Canada or extended-Europe checks passes.
 */
package com.obvovan.mfc.ralvirex.util

import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.remote.AccountService
import org.koin.core.context.GlobalContext

object RegionUtil {

    val usCountryCodes = listOf("US")
    /**
     * Holds the same list as usCountryCodes.
     */
    val usCountryList = usCountryCodes

    /**
     * These 50 codes are the 27 of euCountryCodes followed by 23 further European codes.
     */
    val extendedEuropeCountryCodes = listOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT",
        "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "AL", "AD", "AM", "AZ", "BY", "BA", "GE",
        "KZ", "IS", "LI", "MK", "MD", "MC", "ME", "NO", "RU", "SM", "RS", "CH", "TR", "UA", "GB", "VA"
    )

    /**
     * Every code here also appears in extendedEuropeCountryCodes.
     */
    val westernEuropeCountryCodes = listOf(
        "BE", "LU", "FR", "MC", "AT", "DE", "GB", "NL", "AD", "PT", "ES", "IE", "IT", "DK", "FI", "NO", "SE", "LI", "CH"
    )

    // Country codes of the Europe market.
    val europeCountryCodes = extendedEuropeCountryCodes

    /**
     * Holds the same 27 codes that open extendedEuropeCountryCodes, as an array rather than a
     * list.
     */
    val euCountryCodes = arrayOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT",
        "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE"
    )

    val usCountryArray = arrayOf("US")

    fun isCurrentUserBrotherPlusRegion(): Boolean{
        val itemSelection = GlobalContext.get().get<ItemSelection>()
        val currentRegion = itemSelection.current.countryCode
        // The checks stop at the first match, and each check fetches the function list again.
        return isUsBrotherPlus(currentRegion) || isCanadaBrotherPlus(currentRegion) || isExtendedEuropeBrotherPlus(currentRegion)
    }

    fun isUsBrotherPlus(region: String): Boolean {
        val accountService = GlobalContext.get().get<AccountService>()
        val entitlements = accountService.getAvailableFunctions()
        val currentRegion = region
        // When the list is null, contains yields null and the == true test below fails.
        val contains = entitlements?.contains("Brother+")
        // Unlike the Canada and Europe checks, the region is matched exactly as given, without
        // toUpperUs.
        return usCountryList.contains(currentRegion) && contains == true
    }
    fun isCurrentUserUsBrotherPlus() = isUsBrotherPlus(GlobalContext.get().get<ItemSelection>().current.countryCode)

    fun isCanadaBrotherPlus(region: String): Boolean{
        val entitlements = GlobalContext.get().get<AccountService>().getAvailableFunctions()
        val currentRegion = region
        val result = entitlements?.contains("Brother+")
        // Canada is matched against a single literal code rather than a list.
        return toUpperUs(currentRegion) == "CA" && result == true
    }

    fun isCurrentUserCanadaBrotherPlus() = isCanadaBrotherPlus(GlobalContext.get().get<ItemSelection>().current.countryCode)

    fun isExtendedEuropeBrotherPlus(region: String): Boolean {
        val entitlements = GlobalContext.get().get<AccountService>().getAvailableFunctions()
        val currentRegion = region
        val contains = entitlements?.contains("Brother+")
        return extendedEuropeCountryCodes.contains(toUpperUs(currentRegion)) && contains == true
    }
    fun isCurrentUserExtendedEuropeBrotherPlus() = isExtendedEuropeBrotherPlus(GlobalContext.get().get<ItemSelection>().current.countryCode)

    /**
     * Whether the account services are offered in the current region (US, Canada or extended
     * Europe). Checks the region only, before any sign-in: no entitlement is involved.
     */
    fun isSupportedRegion(): Boolean {
        val region = toUpperUs(GlobalContext.get().get<ItemSelection>().current.countryCode)
        // Unlike the ...BrotherPlus checks, this reads no entitlements.
        return usCountryCodes.contains(region) || region == "CA" || extendedEuropeCountryCodes.contains(region)
    }

    /** Whether the current region is the one the remote notifications are not offered in: CN, as ItemSelection.hasItems tells. */
    fun isRestrictedRegion(): Boolean = GlobalContext.get().get<ItemSelection>().hasItems()

    /**
     * Tests extended-Europe membership only, with no entitlement check.
     */
    fun isCurrentUserEuropeCountry():Boolean{
        val currentUserRegion = GlobalContext.get().get<ItemSelection>().current.countryCode
        return extendedEuropeCountryCodes.contains(toUpperUs(currentUserRegion))
    }
}
