/*
 * Puts a PreferenceStore, a SettingsListener that records each setEnabled value, and a no-op
 * AnalyticsTracker into Koin. It then checks OptInSettings' consent answers against the integers
 * that are stored. The writes go through a second PreferenceStoreImpl, and OptInSettings sees
 * them, so both instances read the same storage.
 */
package com.obvovan.mfc.ralvirex.util

import analytics.AnalyticsTracker
import app.logging2.SettingsListener
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.PreferenceStoreImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** Consent is due again until the current agreement version is stored; a made choice is kept. */
@RunWith(RobolectricTestRunner::class)
class OptInSettingsTest {
    /**
     * Holds each setEnabled argument in the order the listener received it.
     */
    private val heard = mutableListOf<Boolean>()

    private fun store(): PreferenceStore {
        loadKoinModules(module {
            single<PreferenceStore> { PreferenceStoreImpl() }
            single<SettingsListener> {
                object : SettingsListener {
                    override fun onSettingsUpdated(settings: MutableMap<String, String>?) {}
                    override fun onReset() {}
                    override fun setEnabled(enabled: Boolean) { heard += enabled }
                }
            }
            single<AnalyticsTracker> {
                object : AnalyticsTracker {
                    override fun updateCollectionEnabled() {}
                    override fun logEvent(event: String, extra: Map<String, String>?) {}
                }
            }
        })
        return PreferenceStoreImpl()
    }

    @Test
    fun anOlderAgreementVersionAsksForConsentAgain() {
        val prefs = store()
        assertFalse(OptInSettings.isAccepted)
        // Version 6 still leaves consent due; storing 7 accepts it, so 7 is the current agreement
        // version here.
        prefs.putInteger(6, OptInSettings.KEY_EULA_VERSION)
        assertFalse(OptInSettings.isAccepted)
        prefs.putInteger(7, OptInSettings.KEY_EULA_VERSION)
        assertTrue(OptInSettings.isAccepted)
        // The privacy policy has its own key, so accepting the agreement leaves the policy
        // unaccepted until version 1 is stored.
        assertFalse(OptInSettings.isPrivacyPolicyAccepted())
        prefs.putInteger(1, OptInSettings.KEY_POLICY_VERSION)
        assertTrue(OptInSettings.isPrivacyPolicyAccepted())
    }

    @Test
    fun theDefaultOptInLeavesTheUsersChoice() {
        store()
        // On a fresh store the default applies: opt-in turns on and the listener hears true.
        OptInSettings.setDefaultOptIn(true)
        assertTrue(OptInSettings.isOptedIn())
        OptInSettings.setOptedIn(false)
        // After the explicit false, a second default call changes nothing. The listener hears no
        // further value, so heard stays [true, false].
        OptInSettings.setDefaultOptIn(true)
        assertFalse(OptInSettings.isEnabled())
        assertEquals(listOf(true, false), heard)
    }
}
