/*
 * Reads and writes consent flags in the PreferenceStore resolved from Koin's GlobalContext, so
 * Koin must be started before any member is used. Agreement counts as accepted only when the
 * HAS_AGREEMENT integer equals 7. The privacy policy counts only when KEY_POLICY_VERSION equals
 * POLICY_VERSION, and app-log opt-in only when the stored boolean is true. isAccepted and
 * isEulaAccepted route to isAgreementAccepted. The other getters and setters route to
 * isAppLogOptIn and setAppLogOptIn.
 */
package com.obvovan.mfc.ralvirex.util

import analytics.AnalyticsTracker
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import app.logging2.SettingsListener
import org.koin.core.context.GlobalContext

object OptInSettings {
    /** The keys keep the entry view model's class name as their prefix. */
    private const val ENTRY = "com.obvovan.mfc.ralvirex.viewmodel.EntryViewModel"

    @JvmField
    val HAS_AGREEMENT = "$ENTRY.has_agreement"
    @JvmField
    val HAS_CHINA_EULA_AND_PP_AGREEMENT =
        "$ENTRY.has_china_eula_and_pp_agreement"
    @JvmField
    val HAS_CHILD = "$ENTRY.has_child"
    @JvmField
    val HAS_THIRD_PARTY = "$ENTRY.has_thirdParty"
    @JvmField
    val HAS_OVERSEA = "$ENTRY.has_oversea"

    /** Agreed document versions; the EULA version is the agreement that isAgreementAccepted reads. */
    @JvmField
    val KEY_EULA_VERSION = HAS_AGREEMENT
    @JvmField
    val KEY_POLICY_VERSION = "$ENTRY.policy_version"
    @JvmField
    val KEY_NOTICE_VERSION = "$ENTRY.notice_version"
    @JvmField
    val KEY_TERMS_VERSION = "$ENTRY.terms_version"
    @JvmField
    val KEY_CONSENT_VERSION = "$ENTRY.consent_version"

    /**
     * A stored policy version other than 1, or none at all, reads as not accepted.
     */
    private const val POLICY_VERSION = 1
    private const val KEY_APP_LOG_OPT_IN = "info.applog.optin"

    @JvmStatic
    val isAccepted: Boolean
        get() = isAgreementAccepted()

    @JvmStatic
    fun isEulaAccepted(): Boolean = isAgreementAccepted()

    @JvmStatic
    fun isPrivacyPolicyAccepted(): Boolean =
        GlobalContext.get().get<PreferenceStore>().getInteger(KEY_POLICY_VERSION, null) == POLICY_VERSION

    @JvmStatic
    fun isEnabled(): Boolean = isAppLogOptIn()

    @JvmStatic
    fun isLoggingAllowed(): Boolean = isAppLogOptIn()

    @JvmStatic
    fun isOptedIn(): Boolean = isAppLogOptIn()

    @JvmStatic
    fun setEnabled(enabled: Boolean) = setAppLogOptIn(enabled)

    @JvmStatic
    fun setOptedIn(enabled: Boolean) = setAppLogOptIn(enabled)

    /** Sets the app-log opt-in only while the user has made no choice yet. */
    @JvmStatic
    fun setDefaultOptIn(enabled: Boolean) {
        // A null read means no choice is stored; a stored false is kept, not replaced by the
        // default.
        if (GlobalContext.get().get<PreferenceStore>().getBoolean(KEY_APP_LOG_OPT_IN, null) == null) {
            setAppLogOptIn(enabled)
        }
    }

    @JvmStatic
    fun isAppLogOptIn(): Boolean =
        GlobalContext.get().get<PreferenceStore>().getBoolean("info.applog.optin", null) == true

    @JvmStatic
    fun isAgreementAccepted(): Boolean =
        GlobalContext.get().get<PreferenceStore>().getInteger(HAS_AGREEMENT, null) == 7

    @JvmStatic
    fun setAppLogOptIn(enabled: Boolean) {
        val context = GlobalContext
        // The listener is updated first, then the value is stored, and the analytics tracker is
        // told last.
        context.get().get<SettingsListener>().setEnabled(enabled)
        context.get().scopeRegistry.rootScope.get<PreferenceStore>()
            .putBoolean("info.applog.optin", enabled)
        context.get().scopeRegistry.rootScope.get<AnalyticsTracker>().updateCollectionEnabled()
    }
}
