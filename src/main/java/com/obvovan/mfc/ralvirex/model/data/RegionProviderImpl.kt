/*
 * Holds the selectable regions, built from the JVM's available locales, and the selected region,
 * whose code is persisted in PreferenceStore. loadRegions runs on each ON_RESUME, rebuilds the
 * list, restores the saved region and notifies observers. setCurrent saves and announces a region.
 * When the code differs, it also reports the change to SettingsListener and runs account,
 * migration and notification updates on an IO coroutine. currentRegion must be assigned before
 * either method reads it, or lateinit throws.
 */
package com.obvovan.mfc.ralvirex.model.data

import analytics.AnalyticsTracker
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.obvovan.mfc.ralvirex.model.notification.MigrationController
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.remote.AccountService
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import app.ui.observe.WeakObserverList
import org.koin.core.context.GlobalContext
import app.logging2.SettingsListener
import app.utils.CommonUtils.Companion.toCountryInfo

class RegionProviderImpl : WeakObserverList(), ItemSelection, LifecycleEventObserver,
    LifecycleObserver, CoroutineScope {

    private companion object {
        private const val Key_CurrentRegionCode = "RegionProviderImpl.currentRegionCode"
    }

    lateinit var availableRegions: List<RegionInfo>

    lateinit var currentRegion: RegionInfo

    /**
     * The getter builds a fresh SupervisorJob on each access, so each launched coroutine gets its
     * own parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.IO

    override fun getItems(): List<RegionInfo> = availableRegions

    override fun getCurrent(): RegionInfo? = currentRegion

    override fun setCurrent(region: RegionInfo) {
        val previousCode = currentRegion.code
        // Computed before the assignment below so the old code is still available for the change
        // report.
        val changed = previousCode != region.code
        GlobalContext.get().get<Logger>().debug(
            "RegionProviderImpl::changeRegion($region) changed=$changed", null)

        currentRegion = region

        val value = region.code

        // store new value to local storage
        GlobalContext.get().get<PreferenceStore>().putString(
            Key_CurrentRegionCode, value)

        // Observers and analytics are updated even when the code is unchanged; only the steps
        // below depend on changed.
        notifyObservers("currentRegion")

        val analyticsTracker = GlobalContext.get().scopeRegistry.rootScope.get<AnalyticsTracker>()
        analyticsTracker.updateCollectionEnabled()

        // apply changes
        if (changed) {
            notifyObservers(value, "currentRegion.code")

            val settingsListener = GlobalContext.get().scopeRegistry.rootScope.get<SettingsListener>()
            // Exceptions from the listener are swallowed so the background updates still run.
            try {
                settingsListener.onSettingsUpdated(mapOf(
                    Pair("region.change.from", previousCode),
                    Pair("region.change.to", value)
                ))
            } catch (ex: Exception) {
                // reporting the change is best effort
            }

            // Runs in the background after setCurrent returns. The three calls run in sequence,
            // and an exception in one skips the rest and is logged below.
            launch(Dispatchers.IO) {
                try {
                    val logger = GlobalContext.get().scopeRegistry.rootScope.get<Logger>()
                    logger.debug("RegionProviderImpl::changeRegion() - change region to " + region.code, null)

                    val accountService = GlobalContext.get().scopeRegistry.rootScope.get<AccountService>()
                    accountService.changeServiceArea()

                    val migrationService = GlobalContext.get().scopeRegistry.rootScope.get<MigrationController>()
                    migrationService.setDeviceId(region.code)

                    val notificationServiceImpl = GlobalContext.get().scopeRegistry.rootScope.get<NotificationController>()
                    notificationServiceImpl.startSync()
                } catch (ex: Exception) {
                    GlobalContext.get().get<Logger>().error("RegionProviderImpl::changeRegion() - Failed to change region", ex)
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun hasItems(): Boolean = currentRegion.code == "CN"

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> loadRegions()
            else -> {}
        }
    }

    /**
     * distinctBy keeps the first locale seen for each code, so the list follows the order of
     * Locale.getAvailableLocales.
     */
    fun loadRegions() {
        // build the region list from the available locales
        availableRegions = Locale.getAvailableLocales().map {
            it.toCountryInfo()
        }.filter {
            it.code.length == 2
        }.distinctBy {
            // several locales share one country code
            it.code
        }

        val storage = GlobalContext.get().get<PreferenceStore>()
        when (val savedCode = storage.getString(Key_CurrentRegionCode, null)) {
            // With no saved code, setCurrent on the current region stores its code and notifies
            // observers; changed is false, so no background updates run.
            null -> setCurrent(currentRegion)
            else -> availableRegions.firstOrNull() {
                it.code == savedCode
            }?.let {
                currentRegion = it
            }
        }
        // Sent in both branches, so the null branch notifies currentRegion twice.
        notifyObservers("currentRegion")
        notifyObservers("availableRegions")
    }
}
