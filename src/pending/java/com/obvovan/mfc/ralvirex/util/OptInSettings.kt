package com.obvovan.mfc.ralvirex.util

import analytics.AnalyticsTracker
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.viewmodel.EntryViewModel
import app.logging2.SettingsListener
import org.koin.core.context.GlobalContext

object OptInSettings {
    @JvmField
    val HAS_AGREEMENT = "${EntryViewModel::class.qualifiedName}.has_agreement"
    @JvmField
    val HAS_CHINA_EULA_AND_PP_AGREEMENT =
        "${EntryViewModel::class.qualifiedName}.has_china_eula_and_pp_agreement"
    @JvmField
    val HAS_CHILD = "${EntryViewModel::class.qualifiedName}.has_child"
    @JvmField
    val HAS_THIRD_PARTY = "${EntryViewModel::class.qualifiedName}.has_thirdParty"
    @JvmField
    val HAS_OVERSEA = "${EntryViewModel::class.qualifiedName}.has_oversea"

    @JvmStatic
    fun isAppLogOptIn(): Boolean =
        GlobalContext.get().get<PreferenceStore>().getBoolean("info.applog.optin", null) == true

    @JvmStatic
    fun isAgreementAccepted(): Boolean =
        GlobalContext.get().get<PreferenceStore>().getInteger(HAS_AGREEMENT, null) == 7

    @JvmStatic
    fun setAppLogOptIn(enabled: Boolean) {
        val context = GlobalContext
        context.get().get<SettingsListener>().setEnabled(enabled)
        context.get().scopeRegistry.rootScope.get<PreferenceStore>()
            .putBoolean("info.applog.optin", enabled)
        context.get().scopeRegistry.rootScope.get<AnalyticsTracker>().updateOptIn()
    }
}
