package com.obvovan.mfc.ralvirex.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.BuildConfig
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.model.bflog.logs.AppLaunchCause
import com.obvovan.mfc.ralvirex.model.bflog.logs.putAppLaunch
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.RegionInfo
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.remote.AccountService
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.util.OptInSettings
import com.obvovan.mfc.ralvirex.util.RedirectUtil
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.util.VersionUtil
import logging.Logger
import org.koin.core.context.GlobalContext
import java.util.concurrent.locks.ReentrantLock

/**
 * State of the entry screen: the agreement form, the force-update check, the login check and the
 * launch log. It outlives the activity across re-creation, so the activity keeps here what it
 * must not redo (the previous-screen check, the orientation, the running update check).
 */
class EntryViewModel : BaseViewModel() {

    private val accountService: AccountService = GlobalContext.get().get()

    /** Whether another screen of the app was open when the entry started; null until checked. */
    var lastQuery: Boolean? = null

    /** The orientation at the last resume, to tell a rotation from a return to the screen. */
    var cachedVersion: Int? = null

    /** Set once the user has touched the notification choice on the form. */
    var regionLocked: Boolean = false

    /** Guards [forceUpdateChecked]: one force-update check runs at a time. */
    val lock = ReentrantLock()
    var forceUpdateChecked: Boolean = false

    val tokenStore: RemoteInitializeService = GlobalContext.get().get()
    /** The service set-up state; resolved when a redirect back from the web step is handled. */
    val networkService: SetupService by lazy { GlobalContext.get().get<SetupService>() }

    /** The service type whose version is too old; the activity shows the update dialog for it. */
    val forceUpdateType = MutableLiveData<String?>(null)

    /** True once the screen has been created; a re-created screen then restores its dialog. */
    val pendingUpdate = MutableLiveData(false)

    /** True while the app version is being checked; back is ignored meanwhile. */
    @JvmField val sectionVisible = MutableLiveData(false)

    /** The agreement form shows, and its OK button is enabled, until the agreement is stored. */
    @JvmField val primaryVisible = MutableLiveData(!OptInSettings.isAccepted)
    @JvmField val actionEnabled = MediatorLiveData(!OptInSettings.isAccepted)

    /** Set when OK is clicked. */
    @JvmField val secondaryVisible = MutableLiveData(false)

    /** The China consents (child, third-party and overseas information) show only in the CN build, which has no region setting. */
    @JvmField val tertiaryVisible = MutableLiveData(BuildConfig.REGION_CN)
    @JvmField val contentVisible = MediatorLiveData(!BuildConfig.REGION_CN)

    /** The check boxes of the agreement form, toggled by their click listeners. */
    @JvmField val extraChecked = MutableLiveData(false)
    @JvmField val optionChecked = MutableLiveData(false)
    @JvmField val dependentChecked = MutableLiveData(false)
    @JvmField val additionalChecked = MutableLiveData(false)
    @JvmField val masterChecked = MutableLiveData(false)

    @JvmField val region = MutableLiveData<RegionInfo?>(GlobalContext.get().get<ItemSelection>().current)

    /**
     * Countries where notifications are turned on with the agreement: all offered regions but
     * Canada, where opting in is left to the user (the same rule as the default opt-in).
     */
    val notificationCountries: Collection<String>
        get() = GlobalContext.get().get<ItemSelection>().items.map { it.code }.filter { it != "CA" }

    /** The notification choice shows when the notification service is reachable. */
    @JvmField val optionLayoutVisible = MutableLiveData(GlobalContext.get().get<NotificationController>().isConnected())

    val devices: Iterable<Device>
        get() = GlobalContext.get().get<DeviceRegistry>().getDevices().asIterable()

    var loginUrl: String = accountService.buildLoginUrl(RedirectUtil.RedirectDest.HOME, "initial") ?: ""

    /**
     * A login is needed in a supported region whose account service is compatible, when there
     * is no registration token or the token is no longer valid.
     */
    suspend fun needsLogin(): Boolean {
        val logger = GlobalContext.get().get<Logger>()
        val required = when {
            !RegionUtil.isSupportedRegion() -> false
            accountService.fetchAccountCapability() && !accountService.isNewerCapability() -> false
            else -> {
                accountService.buildLoginUrl(RedirectUtil.RedirectDest.HOME, "initial")?.let { loginUrl = it }
                if (!tokenStore.isRegistering) {
                    true
                } else {
                    try {
                        accountService.validateToken(tokenStore.serviceId) != AccountService.TokenValidity.VALID
                    } catch (e: Exception) {
                        true
                    }
                }
            }
        }
        logger.debug("EntryViewModel::needsLogin()=$required", null)
        return required
    }

    /** Loads the login page address again, for when it was not known at the login check. */
    suspend fun loadLoginUrl() {
        if (accountService.fetchAccountCapability()) {
            accountService.buildLoginUrl(RedirectUtil.RedirectDest.HOME, "initial")?.let { loginUrl = it }
        }
    }

    fun logAppLaunch(cause: AppLaunchCause) {
        GlobalContext.get().get<AnalyticsLogger>().putAppLaunch(cause)
    }

    /**
     * Checks the app version against the minimum the services require. Returns true when the
     * app must be updated (the update dialog is then requested through [forceUpdateType]) and
     * false when the app may go on, also when the minimum version cannot be read.
     */
    suspend fun tryUpdatingAppState(): Boolean? {
        sectionVisible.postValue(true)
        try {
            return when (VersionUtil.checkVersion(VersionUtil.ServiceType.BASIC_FUNCTIONS)) {
                VersionUtil.VersionCheckResult.INVALID -> {
                    forceUpdateType.postValue(VersionUtil.ServiceType.BASIC_FUNCTIONS.raw)
                    true
                }
                else -> false
            }
        } finally {
            sectionVisible.postValue(false)
        }
    }
}
