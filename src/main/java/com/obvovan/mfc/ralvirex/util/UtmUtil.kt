/*
 * Builds query-string fragments, each starting with "&", for appending to URLs. The fragments
 * carry UTM tracking values for the account and benefit pages, plus a service status flag for a
 * device. The UTM builders produce text only when isJapanese is set or the selected country,
 * passed through toUpperUs, is US, CA or JP. Otherwise they return an empty string, which a caller
 * can append unconditionally.
 */
package com.obvovan.mfc.ralvirex.util

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceInfoLogContext
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceName
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceRoute
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.remote.RemoteServiceChecker
import org.koin.core.context.GlobalContext

object UtmUtil {

    fun buildAccountUtmParams(screenType: String, isJapanese: Boolean): String {
        val restrictedCountryCodes = arrayOf("US", "CA", "JP")
        val itemSelection = GlobalContext.get().get<ItemSelection>()
        val currentUserRegion = itemSelection.current.countryCode
        // For example, a region of DE with isJapanese false returns "" here.
        if (!isJapanese && !restrictedCountryCodes.contains(toUpperUs(currentUserRegion))) return ""

        // An unknown screenType leaves utm_campaign empty, but the parameter names are still
        // produced.
        val mediumType = when (screenType) {
            "setting" -> "account-setting"
            "launch" -> "account-launch"
            "initial" -> "account-initial"
            else -> ""
        }
        // For "launch" this gives
        // &utm_source=mobile-connect&utm_medium=app&utm_campaign=account-launch&utm_content= with
        // utm_content left empty.
        return "&utm_source=mobile-connect&utm_medium=app&utm_campaign=" + mediumType + "&utm_content="
    }

    fun buildServiceStatusParam(device: Device): String {
        val remoteServiceChecker = GlobalContext.get().get<RemoteServiceChecker>()
        val isEnabled = remoteServiceChecker.isServiceEnabled(device)

        // Writes 1 when RemoteServiceChecker reports the service as enabled for the device,
        // otherwise 0.
        return "&service_status=${if(isEnabled){"1"}else{"0"}}"
    }

    fun buildBenefitUtmParams(isJapanese: Boolean = false, route: SetupServiceRoute? = null): String{
        val restrictedCountries = arrayOf("US", "CA", "JP")

        val currentUserRegion = GlobalContext.get().get<ItemSelection>().current.countryCode
        if (isJapanese || restrictedCountries.contains(toUpperUs(currentUserRegion))){
            var routePage = ""
            val serviceName = SetupServiceInfoLogContext.instance.serviceName
            // For any other service name the method falls through to the empty string at the end,
            // even in an allowed region.
            if (serviceName == SetupServiceName.BROTHER_PLUS || serviceName == SetupServiceName.SUPPLY_SERVICE
                || serviceName == SetupServiceName.CHARGE_SERVICE || serviceName == SetupServiceName.UNKNOWN){
                // An explicitly passed route takes precedence over the route recorded in
                // SetupServiceInfoLogContext.
                val latestRoute = route ?: SetupServiceInfoLogContext.instance.serviceRoute

                // Because this when is an expression with no else, it must cover every
                // SetupServiceRoute value.
                val utmRoute = when (latestRoute) {
                    SetupServiceRoute.SELECTION -> "benefit-setup"
                    SetupServiceRoute.HOME -> "benefit-home-icon"
                    SetupServiceRoute.OFFER -> {
                        // Only the OFFER route fills utm_content, using the stored offer id, which
                        // defaults to "".
                        val offerId = GlobalContext.get().get<PreferenceStore>().getString("BenefitUtmCodesUtil.sequence.offer.id", "").toString()
                        routePage = offerId
                        "benefit-offer"
                    }
                    SetupServiceRoute.BANNER -> "benefit-banner"
                    SetupServiceRoute.REMINDER -> "benefit-reminder"
                }
                return "&utm_source=mobile-connect&utm_medium=app&utm_campaign=" + utmRoute + "&utm_content=" + routePage
            }
        }
        return ""
    }

}
