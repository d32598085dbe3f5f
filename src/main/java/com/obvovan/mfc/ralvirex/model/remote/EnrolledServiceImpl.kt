/*
 * Tracks which remote service codes each device reports as enrolled, and answers yes-or-no
 * questions about them. A cache keyed by serial number is filled in two ways:
 * refreshEnrolledService covers the selected device, and refreshEnrolledServiceAllDevices covers
 * every registered device and runs on IO whenever an ON_RESUME event arrives. Each refresh
 * notifies observers with "accountStatus" only when a device's list changed. isServiceEnrolled,
 * hasSupplyService, hasBrotherPlusService and isSimprinterEnrolled read only that cache, while
 * isBrotherPlusEnrolled and checkEnrolledServices ask the selected device directly and leave the
 * cache untouched. Every check answers false unless session.isRegistering is true, so cached
 * answers depend on a refresh having run after registration.
 */
package com.obvovan.mfc.ralvirex.model.remote

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleEventObserver
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.RemoteServiceTypes
import com.galbeza.bloomsdk.remote.RemoteServiceTypes.BARRACUDA_OFFICIAL_CA
import com.galbeza.bloomsdk.remote.RemoteServiceTypes.BARRACUDA_OFFICIAL_US
import com.galbeza.bloomsdk.remote.RemoteServiceTypes.BROTHER_PLUS_CA
import com.galbeza.bloomsdk.remote.RemoteServiceTypes.BROTHER_PLUS_EU
import com.galbeza.bloomsdk.remote.RemoteServiceTypes.BROTHER_PLUS_US
import com.galbeza.bloomsdk.remote.RemoteServiceTypes.CLOUD_MPS
import com.galbeza.bloomsdk.remote.RemoteServiceTypes.ECOPRO
import com.galbeza.bloomsdk.remote.RemoteServiceTypes.REFRESH_AF
import com.galbeza.bloomsdk.remote.RemoteServiceTypes.SIMPRINTER
import com.galbeza.bloomsdk.remote.RemoteServiceTypes.SIMPRINTER_CN
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.process.ProcessLifecycleRegistrar
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.MainScope
import logging.Logger
import org.koin.core.context.GlobalContext
import com.obvovan.mfc.ralvirex.util.toUpperUs

class EnrolledServiceImpl :
    ObservableStore(),
    EnrolledService,
    RemoteServiceChecker,
    LifecycleEventObserver,
    CoroutineScope {

    /**
     * Coroutines started from onStateChanged run in this main-thread scope, with the IO dispatcher
     * added at each launch.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * The RemoteInitializeService is resolved once, when this object is built. Its isRegistering
     * flag gates every check, and its serviceId is passed to each enrolled-services lookup.
     */
    private val session = GlobalContext.get().get<RemoteInitializeService>()

    /**
     * Local Cache for Multi-SN
     */
    private val enrolledServicesCache = Collections.synchronizedMap(mutableMapOf<String, List<String>>()) // <SN, List<ServiceCodes>>

    init {
        // Registers this object with ProcessLifecycleRegistrar as an observer, so that lifecycle
        // events can reach onStateChanged and trigger a cache refresh.
        GlobalContext.get().get<ProcessLifecycleRegistrar>().attachObserver(this)
    }

    override fun isBrotherPlusEnrolled(): Boolean? {
        try {
            // Reads the selected device live rather than from the cache, and picks the target
            // constant from the user's region. The first matching region wins, in the order US,
            // then Canada, then extended Europe; any other region answers false without contacting
            // the device.
            if (!session.isRegistering) return false

            val service = when {
                RegionUtil.isCurrentUserUsBrotherPlus() -> BROTHER_PLUS_US
                RegionUtil.isCurrentUserCanadaBrotherPlus() -> BROTHER_PLUS_CA
                RegionUtil.isCurrentUserExtendedEuropeBrotherPlus() -> BROTHER_PLUS_EU
                else -> return false
            }

            val device = GlobalContext.get().scopeRegistry.rootScope.get<DeviceRegistry>().selected
            val list: List<String> = device.getRemoteFunction().getEnrolledServices(session.serviceId)
            GlobalContext.get().scopeRegistry.rootScope.get<Logger>().debug("serial: ${device.serialNumber}, enrolledServices: ${list.joinToString(", ")}", null)
            // Codes that RemoteServiceTypes.fromCode cannot map give null and are skipped. The
            // first code equal to the region's constant returns true.
            list.forEach { RemoteServiceTypes.fromCode(it)?.let { if (it == service) return true } }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    override fun checkEnrolledServices(service: RemoteServiceTypes?): Boolean? {
        try {
            // Like isBrotherPlusEnrolled, this queries the selected device directly and does not
            // touch the cache. A null service can never match, since only non-null fromCode
            // results are compared, so it yields false.
            if (!session.isRegistering) return false

            val device = GlobalContext.get().scopeRegistry.rootScope.get<DeviceRegistry>().selected
            GlobalContext.get().scopeRegistry.rootScope.get<Logger>().debug("Log.EnrolledServiceImpl::checkEnrolledServices_device=${device.serialNumber}", null)

            val list: List<String> = device.getRemoteFunction().getEnrolledServices(session.serviceId)
            GlobalContext.get().scopeRegistry.rootScope.get<Logger>().debug("Log.EnrolledServiceImpl::checkEnrolledServices=$list", null)
            GlobalContext.get().scopeRegistry.rootScope.get<Logger>().debug("serial: ${device.serialNumber}, enrolledServices: ${list.joinToString(", ")}", null)
            list.forEach { RemoteServiceTypes.fromCode(it)?.let { if (it == service) {
                GlobalContext.get().scopeRegistry.rootScope.get<Logger>().debug("Log.EnrolledServiceImpl::service=${service}", null)
                GlobalContext.get().scopeRegistry.rootScope.get<Logger>().debug("Log.EnrolledServiceImpl::it=${it}", null)
                return true
            } } }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
    override fun refreshEnrolledService() {
        try {
            GlobalContext.get().scopeRegistry.rootScope.get<Logger>().debug("Log.EnrolledServiceImpl::refreshEnrolledService()_start", null)
            // Only the selected device's entry is replaced. Lists are compared by content, so on a
            // first fetch the previous null differs from any list and observers are notified,
            // while fetching an identical list again causes no notification. If the lookup throws
            // before the assignment, the old entry stays.
            val device = GlobalContext.get().scopeRegistry.rootScope.get<DeviceRegistry>().selected
            val previous = enrolledServicesCache[device.serialNumber]
            enrolledServicesCache[device.serialNumber] = device.getRemoteFunction().getEnrolledServices(session.serviceId)
            val current = enrolledServicesCache[device.serialNumber]
            if (previous != current) notifyObservers("accountStatus")
            GlobalContext.get().scopeRegistry.rootScope.get<Logger>().debug("Log.EnrolledServiceImpl::refreshEnrolledService()_finish", null)
        } catch (e: Exception) {
            // a failed lookup leaves the cache as it was
        }
    }

    override fun isServiceEnrolled(target: Device?, service: RemoteServiceTypes): Boolean {
        // The guard checks that the cache holds any entry at all, not one for this device. A
        // device whose serial number was never fetched still falls through to false below.
        return if (session.isRegistering && enrolledServicesCache.isNotEmpty()) {
            // A null target means the currently selected device.
            val device = target ?: GlobalContext.get().get<DeviceRegistry>().selected
            val list: List<String>? = enrolledServicesCache[device.serialNumber]
            if (list != null) {
                GlobalContext.get().get<Logger>().debug("serial: ${device.serialNumber}, list: ${list.joinToString(", ")}", null)
                list.forEach { RemoteServiceTypes.fromCode(it)?.let { if (it == service) return true } }
            }
            false
        } else {
            GlobalContext.get().get<Logger>().debug("login: ${session.isRegistering}, cacheEnrolledServices: $enrolledServicesCache", null)
            false
        }
    }

    override fun hasSupplyService(target: Device?): Boolean {
        return if (session.isRegistering && enrolledServicesCache.isNotEmpty()) {
            // The accepted supply services start with REFRESH_AF and grow by the upper-cased
            // country code. For "us" the set becomes REFRESH_AF and BARRACUDA_OFFICIAL_US, and for
            // "CA" it becomes REFRESH_AF and BARRACUDA_OFFICIAL_CA. For a code in
            // RegionUtil.europeCountryCodes it becomes REFRESH_AF, ECOPRO and CLOUD_MPS, and for
            // any other country it stays REFRESH_AF alone.
            val supplys = arrayListOf(
                REFRESH_AF
            )
            val country = toUpperUs(GlobalContext.get().get<ItemSelection>().current.code)
            if (country == "US") {
                supplys.add(BARRACUDA_OFFICIAL_US)
            } else if (country == "CA") {
                supplys.add(BARRACUDA_OFFICIAL_CA)
            } else if (RegionUtil.europeCountryCodes.contains(country)) {
                supplys.add(ECOPRO)
                supplys.add(CLOUD_MPS)
            }
            val device = target ?: GlobalContext.get().get<DeviceRegistry>().selected
            val list: List<String>? = enrolledServicesCache[device.serialNumber]
            if (list != null) {
                GlobalContext.get().get<Logger>().debug("serial: ${device.serialNumber}, list: ${list.joinToString(", ")}", null)
                // An enrolled code counts only if its type's serviceType is "supply" and it is in
                // the set above. So with country "US", an enrolled BARRACUDA_OFFICIAL_CA code is
                // ignored.
                list.forEach {
                    RemoteServiceTypes.fromCode(it)?.let { service ->
                        if (service.serviceType == "supply" && supplys.contains(service)) return true
                    }
                }
            }
            false
        } else {
            GlobalContext.get().get<Logger>().debug("login: ${session.isRegistering}, cacheEnrolledServices: $enrolledServicesCache", null)
            false
        }
    }

    override fun hasBrotherPlusService(target: Device?): Boolean {
        return if (session.isRegistering && enrolledServicesCache.isNotEmpty()) {
            // Uses the same region choice as isBrotherPlusEnrolled, but answers from the cached
            // list, so it reflects the last refresh rather than the device's present state.
            val service = when {
                RegionUtil.isCurrentUserUsBrotherPlus() -> BROTHER_PLUS_US
                RegionUtil.isCurrentUserCanadaBrotherPlus() -> BROTHER_PLUS_CA
                RegionUtil.isCurrentUserExtendedEuropeBrotherPlus() -> BROTHER_PLUS_EU
                else -> return false
            }
            val device = target ?: GlobalContext.get().get<DeviceRegistry>().selected
            val list: List<String>? = enrolledServicesCache[device.serialNumber]
            if (list != null) {
                GlobalContext.get().get<Logger>().debug("serial: ${device.serialNumber}, list: ${list.joinToString(", ")}", null)
                list.forEach {
                    RemoteServiceTypes.fromCode(it)?.let { service2 ->
                        if (service2 == service) return true
                    }
                }
            }
            false
        } else {
            GlobalContext.get().get<Logger>().debug("login: ${session.isRegistering}, cacheEnrolledServices: $enrolledServicesCache", null)
            false
        }
    }

    override fun isSimprinterEnrolled(): Boolean {
        return if (session.isRegistering && enrolledServicesCache.isNotEmpty()) {
            // Only the country codes JP and CN map to a service, SIMPRINTER and SIMPRINTER_CN
            // respectively; every other country returns false. Unlike the other cached checks,
            // this one takes no target and always looks at the selected device.
            val country = toUpperUs(GlobalContext.get().get<ItemSelection>().current.code)
            val service = when (country) {
                "JP" -> SIMPRINTER
                "CN" -> SIMPRINTER_CN
                else -> return false
            }
            val device = GlobalContext.get().get<DeviceRegistry>().selected
            val list: List<String>? = enrolledServicesCache[device.serialNumber]
            if (list != null) {
                GlobalContext.get().get<Logger>().debug("serial: ${device.serialNumber}, list: ${list.joinToString(", ")}", null)
                list.forEach { RemoteServiceTypes.fromCode(it)?.let { if (it == service) return true } }
            }
            false
        } else {
            GlobalContext.get().get<Logger>().debug("login: ${session.isRegistering}, cacheEnrolledServices: $enrolledServicesCache", null)
            false
        }
    }

    // RemoteServiceChecker is this service under other member names, in the same order.
    override suspend fun fetchMaintenanceStatus(): Any = refreshEnrolledServiceAllDevices()
    /**
     * Because each override returns its counterpart's result, the registration and cache rules
     * above apply unchanged. For example, isMaintenanceMode is true only for a JP or CN user whose
     * selected device has the matching code cached.
     */
    override fun isMaintenanceMode(): Boolean = isSimprinterEnrolled()
    override fun isServiceEnabled(device: Device, type: RemoteServiceTypes): Boolean = isServiceEnrolled(device, type)
    override fun isServiceTapEnabled(type: RemoteServiceTypes): Boolean? = checkEnrolledServices(type)
    override fun isRemoteUpdateEnabled(device: Device): Boolean = hasSupplyService(device)
    override fun isServiceUsageEnabled(device: Device): Boolean = hasBrotherPlusService(device)
    override fun restoreOnline() = refreshEnrolledService()
    override fun isOffline(): Boolean? = isBrotherPlusEnrolled()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Only ON_RESUME does work, and the refresh is launched on IO so the device lookups
            // stay off the main thread. Every other event is ignored.
            Lifecycle.Event.ON_RESUME -> launch(Dispatchers.IO) {
                GlobalContext.get().get<Logger>().debug("Log.EnrolledServiceImpl::onResume()_refreshEnrolledServiceAllDevices()", null)
                refreshEnrolledServiceAllDevices()
            }
            else -> { /** NOP **/ }
        }
    }

    /**
     * Runs inside withContext(Dispatchers.IO), so a caller on any dispatcher,
     * fetchMaintenanceStatus included, suspends until every device has been visited.
     */
    override suspend fun refreshEnrolledServiceAllDevices() {
        withContext(Dispatchers.IO) {
            // The old list is kept per device so that a change can be detected. A failing device
            // keeps its old entry and the loop moves on to the next one. Observers are notified
            // once for each device whose list changed, so one pass can send several
            // "accountStatus" notifications.
            GlobalContext.get().get<DeviceRegistry>().devices.forEach { device ->
                val backup = enrolledServicesCache[device.serialNumber]
                try {
                    enrolledServicesCache[device.serialNumber] = device.getRemoteFunction().getEnrolledServices(session.serviceId)
                    if (backup != enrolledServicesCache[device.serialNumber])
                        notifyObservers("accountStatus")
                } catch (e: Exception) {
                    // failures for one device are ignored
                }
            }
        }
    }
}
