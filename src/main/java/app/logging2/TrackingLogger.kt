/*
 * Gathers app, device and region state into a flat string-keyed attribute map and writes it
 * through a BfLogger. The logger writes its files under the given output directory. Construction
 * does two things: it reads or creates a persistent tracking id in PreferenceStore, and it builds
 * the logger. If the factory throws, the logger stays null and every later call does nothing.
 * Koin's GlobalContext must already be started, because both initializers and every override
 * resolve services from it. onSettingsUpdated builds a compact status code from several services,
 * merges it with region and device attributes and writes the map; onReset forces an upload;
 * setEnabled forwards the permission flag.
 */
package app.logging2

import android.app.Application
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.obvovan.bflog.BfLogFactory
import com.obvovan.bflog.BfLogger
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.notification.PushTokenProvider
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.util.RegionUtil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import app.analytics.DeviceAnalytics
import app.util2.CommonUtils
import logging.Logger
import org.koin.core.context.GlobalContext
import java.io.File
import java.util.UUID

class TrackingLogger(
    application: Application,
    version: String,
    outDir: File
) : AnalyticsLogger, CoroutineScope {
    /**
     * MainScope uses the main dispatcher, so coroutines launched on this object as a
     * CoroutineScope run on the main thread.
     */
    private val scope = kotlinx.coroutines.MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Evaluated once per instance. On the first run nothing is stored, so a random UUID is
     * generated and persisted, and later instances reuse that same id.
     */
    val trackingId: String = run {
        val pref: PreferenceStore = GlobalContext.get().get()
        pref.getString("brother_web_tracking_id", null) ?: run {
            val id = UUID.randomUUID().toString()
            pref.putString("brother_web_tracking_id", id)
            id
        }
    }

    /**
     * Null when createLogger throws. Every method below calls it through a safe call, so a failed
     * setup turns all logging into no-ops rather than crashes.
     */
    private val logger: BfLogger? = run {
        val clientFile = File(outDir, "client.txt")
        val outFile = File(outDir, "log")
        // Fixed attributes handed to the factory; only appVersion varies, taken from the
        // constructor argument.
        val toolInfo = mapOf(
            "common.appId" to "RalviRex",
            "common.appVersion" to version,
            "common.logVersion" to "1.00"
        )

        try {
            BfLogFactory.createLogger(
                application,
                clientFile.absolutePath,
                outFile.absolutePath,
                false,
                toolInfo
            )
        } catch (e: Exception) {
            e.printStackTrace()
            GlobalContext.get().get<Logger>().debug("BfirstLogger::init() $e", null)
            null
        }
    }

    /**
     * Services are resolved from Koin on every call rather than cached, so each write reflects the
     * currently selected device and current bindings.
     */
    override fun onSettingsUpdated(info: Map<String, String>) {
        val koin = GlobalContext.get()
        koin.get<Logger>().debug("BfirstLogger::put()", null)

        val bid: String = trackingId
        val device = koin.get<DeviceRegistry>().selected

        // One character per status item, "-" when the item can't be read
        val userStatus: String = StringBuilder(
            try { koin.get<RemoteInitializeService>().isRegistering.let { if(it) "1" else "0" } } catch (e: Exception) { "-" }
        )
            .append(
                try {
                    // The when below gives a fixed precedence: remote link plus subscription mode
                    // gives "A" whatever the other flags are. For example, isRemote=false,
                    // isCommercial=false, subscriptionState=4 and isStatus=true yields "4",
                    // because monitoring is checked before status.
                    val isStatus = (device.getStatusFunction().deviceLogStatus.isEnabledBocServices == true)
                    val isRemote = device.getRemoteFunction().isLinked
                    val isCommercial = device.getStatusFunction().suppliesStatus.subscriptionModeStatus
                        ?.get(SuppliesStatus.SubscriptionModeID.IS_SUBSCRIPTION_MODE) == true
                    val subscriptionState = device.getStatusFunction().deviceLogStatus.mySoraClientStatus
                    val isMonitoring = subscriptionState == 2 ||
                            subscriptionState == 4 ||
                            subscriptionState == 8 ||
                            subscriptionState == 10 ||
                            subscriptionState == 12
                    when {
                        isRemote && isCommercial -> "A"
                        isCommercial -> "3"
                        isRemote -> "2"
                        isMonitoring -> "4"
                        isStatus -> "1"
                        else -> "0"
                    }
                } catch (e: Exception) { "-" }
            )
            .append(
                try {
                    // The region check comes first, so "3" is written whatever isSyncing and
                    // hasUnread hold.
                    val isSyncing = koin.get<NotificationController>().isSyncing
                    val hasUnread = koin.get<NotificationController>().hasUnread()
                    when {
                        RegionUtil.isCurrentUserBrotherPlusRegion() -> "3"
                        isSyncing && hasUnread -> "2"
                        isSyncing && !hasUnread -> "1"
                        else -> "0"
                    }
                } catch (e: Exception) { "-" }
            )
            .append(
                try { koin.get<PushTokenProvider>().isRegistered.let { if(it) "1" else "0" } } catch (e: Exception) { "-" }
            )
            .append(
                try { koin.get<NotificationController>().config.let {
                    when {
                        it.coupon && it.service -> "A"
                        it.coupon && !it.service -> "1"
                        !it.coupon && it.service -> "2"
                        else -> "0"
                    }
                } } catch (e: Exception) { "-" }
            )
            .append(
                try {
                    // Unlike the other slots, this one falls back to "1", not "0", when both flags
                    // are false.
                    val isEnabled = koin.get<NotificationController>().isEnabled
                    val isActive = koin.get<NotificationController>().isActive
                    when {
                        isEnabled && isActive -> "4"
                        isEnabled && !isActive -> "3"
                        !isEnabled && isActive -> "2"
                        else -> "1"
                    }
                } catch (e: Exception) { "-" }
            )
            .toString() + "00"

        // userStatus is six status characters plus the fixed "00" suffix. For example,
        // registering, flags all false, syncing with unread, push registered, coupon only and
        // enabled but inactive give "102113" + "00" = "10211300".
        val statusInfo = mapOf(
            "app.bid" to bid,
            "app.user_status" to userStatus
        )
        val regionInfo = mapOf("region.current" to CommonUtils.toUpperUs(koin.get<ItemSelection>().current.code))

        // 属性を適応する
        if (!info.containsKey("device.name")) {
            // Device attributes are fetched only when the caller did not supply device.name. Since
            // map + map lets the right-hand side win, keys in info override same-named entries
            // from statusInfo, regionInfo and deviceInfo.
            val deviceInfo = DeviceAnalytics.deviceInfo(this, koin.get<DeviceRegistry>().selected, false)
            logger?.out(statusInfo + regionInfo + deviceInfo + info)
        } else {
            logger?.out(statusInfo + regionInfo + info)
        }
    }

    override fun onReset() {
        GlobalContext.get().get<Logger>().debug("BfirstLogger::upload()", null)
        // Does nothing when logger creation failed.
        logger?.forceUpload()
    }

    override fun setEnabled(enable: Boolean) {
        // Passes the flag straight to the logger's setPermission; nothing is stored here.
        logger?.setPermission(enable)
    }
}
