/*
 * Keeps the home screen's icon list for the device selected in DeviceRegistry: which icons that
 * device can use, their order, and which of them are shown. The full icon set is read once from
 * HomeRepository. Each selection change, refresh or clearSelection starts a coroutine on the IO
 * dispatcher that recomputes the service flags, filters the set by capability, renames service
 * icons from the device's server config and applies the order and visibility saved under the
 * device's serial. User moves and toggles change iconItems under the write lock and write the
 * whole list back to HomeRepository. Observers are told through the names "allIcons", "tryUpdate",
 * "availableIcons" and "visibleIcons".
 */
package com.obvovan.mfc.ralvirex.model.home

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.caps.PrintColorMode
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.remote.LinkToWhoseType
import com.galbeza.bloomsdk.remote.RemoteServiceTypes
import com.galbeza.bloomsdk.scan.ScanMode
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.obvovan.mfc.ralvirex.extension.getCopyFunction
import com.obvovan.mfc.ralvirex.model.network.BasketInService
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.extension.isSubscriptionMode
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.getScanFunction
import com.obvovan.mfc.ralvirex.model.data.Validator
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.nfc.NfcHandler
import com.obvovan.mfc.ralvirex.model.observable.ListEventType
import com.obvovan.mfc.ralvirex.model.remote.AccountService
import com.obvovan.mfc.ralvirex.model.remote.EnrolledService
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.RemoteServiceChecker
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.obvovan.mfc.ralvirex.model.status.OnlineService
import com.obvovan.mfc.ralvirex.model.status.OnlineServiceRepository
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import app.ui.observe.DeviceEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.ui.observe.ListChangeListener
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent
import app.utils.CommonUtils.Companion.hasAllRequiredFields
import app.utils.CommonUtils.Companion.hasAlternativeFields
import app.utils.CommonUtils.Companion.hasCredentialFields
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.coroutines.CoroutineContext

/**
 * Plays two roles: as an ObservableStore it tells listeners about icon changes, and as a listener
 * it receives events from DeviceRegistry and from the three services registered in init. Of the
 * handlers in this class, only the DeviceRegistry events change anything.
 */
internal class HomeIconManagerImpl : ObservableStore(), HomeItemList, ListChangeListener,
    CoroutineScope {

    /**
     * This is a getter rather than a stored value, so mainScope being declared after it is not read during
     * construction.
     */
    override val coroutineContext: CoroutineContext get() = mainScope.coroutineContext
    /**
     * MainScope runs on the main dispatcher under a supervisor job, so one failed refresh
     * coroutine does not cancel the scope or the refreshes after it.
     */
    private val mainScope = MainScope()
    /**
     * These services are fetched from Koin while the object is being constructed, so each must
     * already be defined in Koin before the manager is created; KoinJavaComponent.get throws when
     * a definition is missing.
     */
    private val homeRepository: HomeRepository = KoinJavaComponent.get(HomeRepository::class.java)
    private val nfcHandler: NfcHandler = KoinJavaComponent.get(NfcHandler::class.java)
    private val enrolledService: EnrolledService = KoinJavaComponent.get(EnrolledService::class.java)
    private val remoteInitializeService: RemoteInitializeService =
        KoinJavaComponent.get(RemoteInitializeService::class.java)

    private val deviceRegistry: DeviceRegistry = KoinJavaComponent.get(DeviceRegistry::class.java)

    /**
     * Pairs an icon with its shown flag. setSelected and the saved-group step of deviceChanged
     * change visible in place, and both do so under the write lock.
     */
    private class IconItem(val icon: HomeIcon, var visible: Boolean)

    /**
     * Guards iconItems. Readers copy it under the read lock, while reordering, toggling and the
     * refresh rebuild change or replace it under the write lock.
     */
    private val lock = ReentrantReadWriteLock()
    /**
     * The unfiltered icon set from HomeRepository. filterAvailability reads it on every refresh,
     * and only initialize assigns it.
     */
    private var allIcons = arrayOf<HomeIcon>()
    /**
     * The filtered, ordered list for the selected device. filterAvailability and the saved-group
     * step each replace it with a new list, so any reference kept across a refresh points to the
     * old list.
     */
    private var iconItems = ArrayList<IconItem>()
    /**
     * Starts true and is set only by updateCanStartService before each filter pass. The US and
     * Canada branches of BPLUS_SERVICE and SUPPLY_SERVICE hide their icons while it is false.
     */
    private var canStartService = true
    /**
     * Three states: null when updateCanStartService did not ask the device, otherwise what the
     * selected device reported for isBocRegistered. The BOC branches of the OFP checks need it to
     * be exactly true.
     */
    private var isBocRegistered: Boolean? = null
    /**
     * True from the start of deviceChanged until its coroutine reaches the main-thread step.
     * Listeners that get "tryUpdate" can read it through isEditing to tell the start of a rebuild
     * from its end.
     */
    private var editing = false
    /**
     * The latest refresh coroutine. The next refresh cancels it and waits for it before doing any
     * work of its own.
     */
    private var refreshJob: Job? = null

    /**
     * Stores every item with its visible flag, in the current order, under the selected device's
     * serial number. Callers hold the write lock, so iconItems cannot change while it is being copied.
     */
    private fun saveIcons() {
        val serialNumber = deviceRegistry.getSelected().serialNumber
        val group = iconItems.map {
            HomeIconConfig.HomeIconConfigItem(it.icon.id, it.visible)
        }.toTypedArray()
        val config = HomeIconConfig(group)
        homeRepository.saveGroup(config, serialNumber)
    }

    init {
        // AccountService is cast to DeviceEvent before registering, which throws
        // ClassCastException if the bound instance is not one. Every field declared above is
        // already set at this point, because Kotlin runs initializers and init blocks in the order
        // they are written.
        KoinJavaComponent.get<RemoteInitializeService>(RemoteInitializeService::class.java).addObserver(this)
        GlobalContext.get().scopeRegistry.rootScope
            .get<RemoteServiceChecker>(RemoteServiceChecker::class, null, null)
            .addObserver(this)
        GlobalContext.get().scopeRegistry.rootScope
            .get<AccountService>(AccountService::class, null, null)
            .let { it as DeviceEvent }.addObserver(this)
        // Nothing else starts the manager: the icons are loaded and filtered for the selected
        // device as soon as it is built.
        initialize()
    }

    /**
     * Both accessors copy under the read lock, so the returned array does not change when iconItems is
     * reordered later.
     */
    override fun getItems(): Array<HomeIcon> = lock.read { iconItems.map { it.icon }.toTypedArray() }

    /**
     * Keeps list order and only the icons whose flag is set. It blocks while a refresh or an edit
     * holds the write lock.
     */
    override fun getVisibleItems(): Array<HomeIcon> = lock.read { iconItems.filter { it.visible }.map { it.icon }.toTypedArray() }

    /**
     * Moves one icon and saves the new order. The index to counts positions after the removal: in
     * [a, b, c, d], from 0 and to 2 gives [b, c, a, d]. An index out of range throws
     * IndexOutOfBoundsException out of the lock, and then neither saveIcons nor the notifications
     * run.
     */
    override fun setScrollPosition(from: Int, to: Int) = lock.write {
        val item = iconItems[from]

        iconItems.removeAt(from)
        iconItems.add(to, item)

        saveIcons()

    }.also {
        // also runs after lock.write has returned, so observers are told with the lock released
        // and can call getItems without waiting.
        notifyObservers("availableIcons")
        notifyObservers("visibleIcons")
    }

    /**
     * allIcons is loaded once here. deviceChanged filters this list again for each device.
     */
    override fun initialize() {
        // The full set is loaded before this object registers with DeviceRegistry, so a selection
        // event that arrives later finds allIcons filled.
        allIcons = homeRepository.getGroups()
        deviceRegistry.addObserver(this)
        notifyObservers("allIcons")
        // The first build runs in a launched job, so iconItems may still be empty when initialize
        // returns.
        deviceChanged()
    }

    override fun onPropertyChanged(source: DeviceEvent, field: String) {
        // A new selection rebuilds the icon list for that device.
        if (source is DeviceRegistry && field == "current") deviceChanged()
    }

    override fun onListChanged(
        source: DeviceEvent,
        field: String,
        changeType: ListEventType,
        child: Any
    ) {
        // A device that leaves the registry loses its saved order and visibility, because null is
        // saved under its serial. The list on screen is not rebuilt here.
        if (source is DeviceRegistry && child is Device && field == "devices" && changeType == ListEventType.REMOVE) {
            homeRepository.saveGroup(null, child.serialNumber)
        }
    }

    /**
     * The return inside lock.write leaves setSelected itself, since lock.write is inline. An icon
     * not found in the list therefore changes nothing, saves nothing and skips the notification.
     * Only the first item equal to icon is changed.
     */
    override fun setSelected(icon: HomeIcon, selected: Boolean): Unit = lock.write {
        val item = iconItems.find { it.icon == icon } ?: return

        item.visible = selected
        // saveIcons writes the whole list, not just this flag, under the serial of the device that
        // is selected now.
        saveIcons()

    }.also { notifyObservers("visibleIcons") }

    fun deviceChanged() {
        val device = deviceRegistry.getSelected()
        // The device and its saved group are read on the calling thread, so the job applies the
        // group as it was when deviceChanged was called.
        val config = homeRepository.findGroup(device.serialNumber)
        // Set and announced before anything is launched, so listeners see the edit state at once.
        editing = true
        notifyObservers("tryUpdate")
        // previous is taken before refreshJob is reassigned, so the new job cancels exactly the
        // job it replaces. Several quick calls form a chain in which each job waits for the one
        // before it.
        val previous = refreshJob
        refreshJob = launch(Dispatchers.IO) {
            // Waits for the earlier refresh to stop, so only one job builds iconItems and sets canStartService and isBocRegistered.
            previous?.cancelAndJoin()
            // Must run before filterAvailability: the BPLUS_SERVICE and SUPPLY_SERVICE checks read
            // canStartService, and the OFP checks read isBocRegistered, and both are set here.
            updateCanStartService(this@HomeIconManagerImpl)
            lock.write {
                // Replaces iconItems with a fresh list in which every item is visible, so the localize
                // steps must come after it. Each localize step removes its item and appends a
                // renamed copy at the end of iconItems.
                filterAvailability(this@HomeIconManagerImpl, device)
                // Without a saved group these steps fix the final order. The renamed icons end up
                // after all others, in the order supply, charge, plus, activated plus, then link
                // sites 1 to 4.
                localizeSupplyIcon(this@HomeIconManagerImpl, device)
                localizeChargeIcon(this@HomeIconManagerImpl, device)
                localizeBplusIcon(this@HomeIconManagerImpl, device)
                localizeBplusActivatedIcon(this@HomeIconManagerImpl, device)
                localizeLinkToServiceIcons(this@HomeIconManagerImpl, device)

                // Apply the saved order and visibility; icons missing from the saved group go last
                if (config != null) {
                    // Example: iconItems is [a, b, c] and the saved group is [c hidden, a shown]. The
                    // result is [c, a, b], with c hidden and b still visible. Saved ids that no
                    // longer match an available icon are dropped.
                    val ordered = ArrayList<IconItem>()
                    // Ids are matched on icon.id, which the localize steps keep, so renamed
                    // service icons still take their saved place and flag.
                    config.configs.forEach { configItem ->
                        iconItems.find { it.icon.id == configItem.iconId }?.let {
                            it.visible = configItem.visibility
                            ordered.add(it)
                        }
                    }
                    // IconItem does not override equals, so !in compares by reference. If the
                    // saved group lists the same id twice, the same item is added to ordered
                    // twice.
                    iconItems.filter { it !in ordered }.forEach { ordered.add(it) }
                    iconItems = ordered
                }
            }
            // Cleared and notified outside the write lock, so listeners that call getItems do not
            // block on this job; the listeners (view models) are told on the main thread.
            withContext(Dispatchers.Main) {
                editing = false
                notifyObservers("tryUpdate")
                notifyObservers("availableIcons")
                notifyObservers("visibleIcons")
            }
        }
    }

    /**
     * Same path as a selection change. The saved group is applied again, so a refresh keeps the
     * user's order.
     */
    override fun refresh() = deviceChanged()

    /**
     * Reads the flag without the lock. It is written on the calling thread and on the main thread.
     */
    override fun isEditing() = editing

    /**
     * Forgets the selected device's saved order and visibility, so its icons come back in their
     * default order, all shown.
     */
    override fun clearSelection() {
        homeRepository.saveGroup(null, deviceRegistry.getSelected().serialNumber)
        deviceChanged()
    }

    /**
     * Regions are read as the remote services name them: the AF regions are the US and Canada
     * plus regions, MPS is Europe (CLOUD_MPS), the plus MPS region is the Europe plus region and
     * BOC the plus regions (as EnrolledServiceImpl and ServiceScreenManagerImpl check them).
     */
    @Suppress("DEPRECATION")
    companion object {
        /**
         * Looks for a service capability whose id equals the given name. The return inside forEach
         * leaves hasLinkToServiceSite itself, so the first match decides: true unless the device
         * is connecting by P2P. A null capability list or no match gives false.
         */
        private fun hasLinkToServiceSite(device: Device, linkToServiceSiteName: String): Boolean {
            return device.getRemoteFunction().getServiceCapabilities()?.run {
                forEach {
                    if (it.id == linkToServiceSiteName) {
                        return !device.isP2pConnecting()
                    }
                }
                false
            } ?: false
        }

        /**
         * All three must hold. A missing serverConfig or a null hasOnlineFunction counts as false.
         * Both OFP capabilities start from this check.
         */
        private fun hasOfpCapability(device: Device) =
            device.getRemoteFunction().isOnline() && device.getRemoteFunction().serverConfig?.hasOnlineFunction == true && !device.isP2pConnecting()

        /**
         * Validator.isValid decides whether the app with that package name counts as installed,
         * and it is asked again for each icon that needs it.
         */
        private fun isAppInstalled(name: String): Boolean {
            return KoinJavaComponent.get<Validator>(Validator::class.java).isValid(name)
        }

        /**
         * Only the two package names listed have a URI to check with Validator.isAllowed. Any
         * other name gives false.
         */
        private fun isAppOpenable(name: String): Boolean {
            return when (name) {
                "com.obvovan.mfc.cardprint" ->
                    KoinJavaComponent.get<Validator>(Validator::class.java).isAllowed("brother.shp.v1.app0://open")

                "com.obvovan.mfc.cdlabelprint" ->
                    KoinJavaComponent.get<Validator>(Validator::class.java).isAllowed("brother.shp.v1.app1://open")

                else -> false
            }
        }

        private fun localizeSupplyIcon(
            manager: HomeIconManagerImpl,
            device: Device
        ) {

            // Only the first item with this icon id is replaced. The copy's icon id gets the
            // serial appended, as in "ic_service_localize_X1", so this lookup would not find it
            // again until filterAvailability rebuilds iconItems. A null supplyCaption keeps the name id.
            val supplyServiceItem =
                manager.iconItems.find { it.icon.iconId == "ic_service" } ?: return

            val icon = supplyServiceItem.icon

            // The caption replaces the name only when nameId is exactly the default key, and any
            // other nameId is kept. After this step, the name field of the copy may hold caption
            // text rather than a resource key.
            val name = if (icon.nameId == "home_item_supply_service") {
                device.getRemoteFunction().serverConfig?.caption
                    ?: icon.nameId
            } else {
                icon.nameId
            }

            // The copy keeps id, defaultOrder, capabilities and the visible flag, and changes only
            // name and iconId, so the saved-group step still matches it by id.
            manager.iconItems.remove(supplyServiceItem)
            manager.iconItems.add(
                IconItem(
                    HomeIcon(
                        icon.id,
                        name,
                        "ic_service" + "_localize_" + device.serialNumber,
                        icon.defaultOrder,
                        icon.capabilities
                    ), supplyServiceItem.visible
                )
            )
        }

        /**
         * Same steps as localizeSupplyIcon, for the "ic_charge_service" icon, taking its name from
         * chargeCaption.
         */
        private fun localizeChargeIcon(manager: HomeIconManagerImpl, device: Device) {

            val chargeServiceItem =
                manager.iconItems.find { it.icon.iconId == "ic_charge_service" } ?: return

            val icon = chargeServiceItem.icon

            val name = if (icon.nameId == "home_item_charge_service") {
                device.getRemoteFunction().serverConfig?.chargeCaption
                    ?: icon.nameId
            } else {
                icon.nameId
            }

            manager.iconItems.remove(chargeServiceItem)
            manager.iconItems.add(
                IconItem(
                    HomeIcon(
                        icon.id,
                        name,
                        "ic_charge_service" + "_localize_" + device.serialNumber,
                        icon.defaultOrder,
                        icon.capabilities
                    ), chargeServiceItem.visible
                )
            )
        }

        /**
         * The lookups compare iconId with ==, so this icon is not caught by the "ic_service"
         * lookup of localizeSupplyIcon. Its name comes from bplusCaption.
         */
        private fun localizeBplusIcon(manager: HomeIconManagerImpl, device: Device) {

            val bplusServiceItem =
                manager.iconItems.find { it.icon.iconId == "ic_service_bplus" } ?: return

            val icon = bplusServiceItem.icon

            val name = if (icon.nameId == "home_item_bplus_service") {
                device.getRemoteFunction().serverConfig?.bplusCaption
                    ?: icon.nameId
            } else {
                icon.nameId
            }

            manager.iconItems.remove(bplusServiceItem)
            manager.iconItems.add(
                IconItem(
                    HomeIcon(
                        icon.id,
                        name,
                        "ic_service_bplus" + "_localize_" + device.serialNumber,
                        icon.defaultOrder,
                        icon.capabilities
                    ), bplusServiceItem.visible
                )
            )
        }

        /**
         * Same steps for "ic_service_bplus_activated", taking its name from bplusCaptionsEnroll.
         */
        private fun localizeBplusActivatedIcon(manager: HomeIconManagerImpl, device: Device) {

            val bplusActivatedItem =
                manager.iconItems.find { it.icon.iconId == "ic_service_bplus_activated" } ?: return

            val icon = bplusActivatedItem.icon

            val name = if (icon.nameId == "home_item_bplus_service_activated") {
                device.getRemoteFunction().serverConfig?.bplusCaptionsEnroll
                    ?: icon.nameId
            } else {
                icon.nameId
            }

            manager.iconItems.remove(bplusActivatedItem)
            manager.iconItems.add(
                IconItem(
                    HomeIcon(
                        icon.id,
                        name,
                        "ic_service_bplus_activated" + "_localize_" + device.serialNumber,
                        icon.defaultOrder,
                        icon.capabilities
                    ), bplusActivatedItem.visible
                )
            )
        }

        /**
         * Handles up to four link icons, numbered 1 to 4. For number 1 the capability id has no
         * suffix, and for the others the number is appended: 3 looks up "LinkToServiceSite3".
         */
        private fun localizeLinkToServiceIcons(manager: HomeIconManagerImpl, device: Device) {
            // Only the language part of the default locale is used, so regional variants of one
            // language share one entry.
            val lang = Locale.getDefault().language

            for (i in 1..4) {
                val linkToServiceItem =
                    manager.iconItems.find { it.icon.iconId == "ic_link_to_service_site$i" }
                        ?: continue
                val icon = linkToServiceItem.icon

                val remoteFunction = device.getRemoteFunction()
                // Without a matching capability the icon stays unrenamed, in its place.
                val linkToServiceSiteConfig =
                    remoteFunction.findServiceCapability("LinkToServiceSite" + if (i == 1) "" else i.toString()) ?: continue

                // An entry for the current language wins. Otherwise the service with the same id
                // supplies captionDefault, which is used as the key into displayName. A missing
                // service, key or value gives an empty name, not nameId as the other localize
                // steps fall back to.
                val name = if (icon.nameId == "home_item_link_to_service_site$i") {
                    if (linkToServiceSiteConfig.displayName.containsKey(lang)) {
                        linkToServiceSiteConfig.displayName[lang]
                            ?: ""
                    } else {
                        linkToServiceSiteConfig.displayName[remoteFunction.services?.find { it.id == linkToServiceSiteConfig.id }?.captionDefault]
                            ?: ""
                    }
                } else {
                    icon.nameId
                }

                // The number goes before "_localize_": icon 2 of the device with serial X1 gets
                // "ic_link_to_service_site2_localize_X1".
                manager.iconItems.remove(linkToServiceItem)
                manager.iconItems.add(
                    IconItem(
                        HomeIcon(
                            icon.id,
                            name,
                            "ic_link_to_service_site" + i + "_localize_" + device.serialNumber,
                            icon.defaultOrder,
                            icon.capabilities
                        ), linkToServiceItem.visible
                    )
                )
            }
        }

        private fun filterAvailability(manager: HomeIconManagerImpl, device: Device) {
            KoinJavaComponent.get<Logger>(Logger::class.java)
.debug("Log.HomeIconManagerImpl::filterAvailability", null)
            // Computed once per pass and handed down, so every capability check in this pass sees
            // the same registry size and the same empty-device answer.
            val registrySize = manager.deviceRegistry.getDevices().size
            val emptyDevice = device is EmptyDevice

            val capabilityList = manager.allIcons
            // An icon stays only if every one of its capabilities passes. all returns true for an
            // empty list, so an icon without capabilities is always kept. The checks for an icon
            // stop at its first failing capability, and the order of allIcons is kept.
            val list = capabilityList.filter { d ->
                d.capabilities.all {
                    isCapabilityAvailable(
                        manager,
                        device,
                        it,
                        registrySize,
                        emptyDevice
                    )
                }
            }.map { IconItem(it, true) }.toList()
            manager.iconItems = ArrayList(list)
        }

        /**
         * Called once per icon and capability, so a capability shared by several icons is checked
         * again for each one, service lookups included. The when is the return value and has no
         * else branch, so it must cover every HomeIconCapability value; a new value will not
         * compile until a branch is added here.
         */
        @Suppress("DEPRECATION")
        private fun isCapabilityAvailable(
            manager: HomeIconManagerImpl,
            device: Device,
            capability: HomeIconCapability,
            registrySize: Int,
            emptyDevice: Boolean
        ): Boolean {
            return when (capability) {
                HomeIconCapability.PRINT -> device.getPrintFunction().isOnline()
                HomeIconCapability.SCAN -> device.getScanFunction().isOnline()
                // PRINT_COPY and SCAN_COPY need the copy function offline, while REMOTE_COPY needs
                // it online, so for one device REMOTE_COPY never passes together with either of
                // them.
                HomeIconCapability.PRINT_COPY ->
                    device.getPrintFunction().isOnline() && device.getPrintFunction().capability.colorMode.contains(PrintColorMode.COPY) && !device.getCopyFunction().isOnline()

                HomeIconCapability.SCAN_COPY ->
                    device.getScanFunction().isOnline() && device.getScanFunction().capability.mode.contains(ScanMode.COPY) && !device.getCopyFunction().isOnline()

                HomeIconCapability.REMOTE_COPY ->
                    device.getCopyFunction().isOnline()

                HomeIconCapability.MODEL_INKJET ->
                    device.getPrintFunction().isOnline() && device.getPrintFunction().capability.engine == PrintEngineType.INKJET

                HomeIconCapability.APP_HAGAKI ->
                    isAppInstalled("com.obvovan.mfc.nenga")

                HomeIconCapability.APP_DISKLABEL ->
                    isAppInstalled("com.obvovan.mfc.cdlabelprint") && isAppOpenable("com.obvovan.mfc.cdlabelprint")

                HomeIconCapability.APP_CARDPRINT ->
                    isAppInstalled("com.obvovan.mfc.cardprint") && isAppOpenable("com.obvovan.mfc.cardprint")

                // In AF regions the icon requires canStartService. Elsewhere, CLOUD_MPS enrollment in a Bplus
                // MPS region hides it. Past those checks it shows only while Bplus is not yet
                // enrolled.
                HomeIconCapability.BPLUS_SERVICE -> {
                    if (RegionUtil.isCurrentUserUsBrotherPlus() || RegionUtil.isCurrentUserCanadaBrotherPlus()) {
                        if (!manager.canStartService) return false
                    } else if (RegionUtil.isCurrentUserExtendedEuropeBrotherPlus() && manager.enrolledService.isServiceEnrolled(
                            device,
                            RemoteServiceTypes.CLOUD_MPS
                        )
                    ) {
                        KoinJavaComponent.get<Logger>(Logger::class.java).debug("enrolled MPS", null)
                        return false
                    }
                    val isEnroll = manager.enrolledService.hasBrotherPlusService(device)
                    KoinJavaComponent.get<Logger>(Logger::class.java)
.debug("HomeIconManagerImpl::isValidBplusService()_isEnroll=${isEnroll}", null)
                    // A null serverConfig hides the icon. This branch needs isEnroll false while
                    // BPLUS_SERVICE_ACTIVATED needs it true, so for the same enrollment answer the
                    // two never pass together.
                    device.getRemoteFunction().serverConfig?.let { serverConfig ->
                        serverConfig.hasAllRequiredFields() && !device.isP2pConnecting() && !isEnroll
                    } ?: false
                }

                // Site 1 is looked up as "LinkToServiceSite" with no number, the same id
                // localizeLinkToServiceIcons uses for it.
                HomeIconCapability.LINK_TO_SERVICE_SITE1 -> hasLinkToServiceSite(
                    device,
                    "LinkToServiceSite"
                )

                HomeIconCapability.LINK_TO_SERVICE_SITE2 -> hasLinkToServiceSite(
                    device,
                    "LinkToServiceSite2"
                )

                HomeIconCapability.LINK_TO_SERVICE_SITE3 -> hasLinkToServiceSite(
                    device,
                    "LinkToServiceSite3"
                )

                HomeIconCapability.LINK_TO_SERVICE_SITE4 -> hasLinkToServiceSite(
                    device,
                    "LinkToServiceSite4"
                )

                // In AF regions, REFRESH_AF enrollment or a false canStartService hides the icon. In MPS
                // regions, CLOUD_MPS enrollment hides it. Without a server config the icon is
                // never shown.
                HomeIconCapability.SUPPLY_SERVICE -> {
                    if (RegionUtil.isCurrentUserUsBrotherPlus() || RegionUtil.isCurrentUserCanadaBrotherPlus()) {
                        if (manager.enrolledService.isServiceEnrolled(device, RemoteServiceTypes.REFRESH_AF)) {
                            KoinJavaComponent.get<Logger>(Logger::class.java)
.debug("HomeIconManagerImpl::isValidSupplyService()_enrolled AF", null)
                            return false
                        } else if (!manager.canStartService) {
                            KoinJavaComponent.get<Logger>(Logger::class.java)
.debug("HomeIconManagerImpl::isValidSupplyService()_!_canStartService", null)
                            return false
                        }
                    } else if (RegionUtil.isCurrentUserEuropeCountry() && manager.enrolledService.isServiceEnrolled(
                            device,
                            RemoteServiceTypes.CLOUD_MPS
                        )
                    ) {
                        KoinJavaComponent.get<Logger>(Logger::class.java).debug("enrolled MPS", null)
                        return false
                    }
                    // Unlike the plus service checks, this one tests hasAlternativeFields on the
                    // server config.
                    device.getRemoteFunction().serverConfig?.let { serverConfig ->
                        serverConfig.hasAlternativeFields() && !device.isP2pConnecting()
                    } ?: false
                }

                // No region or enrollment check: it passes whenever the server config has
                // credential fields and the device is not connecting by P2P.
                HomeIconCapability.CHARGE_SERVICE ->
                    device.getRemoteFunction().serverConfig?.let { serverConfig ->
                        serverConfig.hasCredentialFields() && !device.isP2pConnecting()
                    } ?: false

                HomeIconCapability.NFC -> manager.nfcHandler.isAvailable()
                // An exact, case-sensitive comparison, so "jp" or a null statusText fails.
                HomeIconCapability.REGION_JP -> device.statusText == "JP"
                HomeIconCapability.EMPTY_DEVICE -> emptyDevice
                // EMPTY_REGISTRY and DEVICE_REGISTERED test the same registrySize in opposite
                // ways, so exactly one passes.
                HomeIconCapability.EMPTY_REGISTRY -> registrySize == 0
                HomeIconCapability.DEVICE_REGISTERED -> registrySize > 0
                HomeIconCapability.BPLUS_SERVICE_ACTIVATED -> {
                    if (RegionUtil.isCurrentUserExtendedEuropeBrotherPlus() && manager.enrolledService.isServiceEnrolled(device, RemoteServiceTypes.CLOUD_MPS)) {
                        KoinJavaComponent.get<Logger>(Logger::class.java).debug("enrolled MPS", null)
                        return false
                    }
                    val isEnroll = manager.enrolledService.hasBrotherPlusService(device)
                    KoinJavaComponent.get<Logger>(Logger::class.java)
.debug("HomeIconManagerImpl::isBplusServiceEnrolled()_isEnroll=${isEnroll}", null)
                    // A serial with no entry in serviceLinkState gives a null linkToWhose. That
                    // passes the check below, since only ANOTHER hides the icon.
                    val linkStatus = manager.remoteInitializeService.serviceLinkState.get(device.serialNumber)
                    val linkToWhose = linkStatus?.linkToWhose
                    KoinJavaComponent.get<Logger>(Logger::class.java)
.debug("HomeIconManagerImpl::isBplusServiceEnrolled()_linkToWhose=${linkToWhose}", null)
                    device.getRemoteFunction().serverConfig?.let { serverConfig ->
                        serverConfig.hasAllRequiredFields() && !device.isP2pConnecting() && isEnroll && linkToWhose != LinkToWhoseType.ANOTHER
                    } ?: false
                }

                // A remote connection shows the icon before any region check runs. In the BOC
                // branch a null isBocRegistered counts as not registered.
                HomeIconCapability.OFP_ENABLED -> {
                    if (!hasOfpCapability(device)) {
                        KoinJavaComponent.get<Logger>(Logger::class.java)
.debug("HomeIconManagerImpl::canShowOfpSettings()_no OFP capability", null)
                        false
                    } else if (device.getRemoteFunction().token.isNullOrEmpty()) {
                        KoinJavaComponent.get<Logger>(Logger::class.java)
.debug("HomeIconManagerImpl::canShowOfpSettings()_no OFP enrolled", null)
                        false
                    } else {
                        // The status is the StatusWatcher snapshot for this serial. A device
                        // without a snapshot skips the remote-connection branch and goes on to the
                        // region checks.
                        val deviceStatusSnapshot =
                            KoinJavaComponent.get<StatusWatcher>(StatusWatcher::class.java).getStatuses()[device.serialNumber]

                        // Remote connection
                        if (deviceStatusSnapshot?.communicationStatus == CommunicationStatus.ONLINE_REMOTE
                            || deviceStatusSnapshot?.communicationStatus == CommunicationStatus.SERVER_ERROR_REMOTE
                        ){
                            KoinJavaComponent.get<Logger>(Logger::class.java)
.debug("HomeIconManagerImpl::canShowOfpSettings()_remote connection", null)
                            true
                        } else if (RegionUtil.isCurrentUserEuropeCountry() && manager.enrolledService.isServiceEnrolled(device, RemoteServiceTypes.CLOUD_MPS)) {
                            KoinJavaComponent.get<Logger>(Logger::class.java)
.debug("HomeIconManagerImpl::canShowOfpSettings()_enrolled MPS", null)
                            // In this branch the result is ONLINE_FUNCTIONS enrollment alone,
                            // since the token check above has already passed.
                            manager.enrolledService.isServiceEnrolled(device, RemoteServiceTypes.ONLINE_FUNCTIONS)
                        } else if (RegionUtil.isCurrentUserBrotherPlusRegion() && device.getRemoteFunction().serverConfig?.let { serverConfig -> serverConfig.hasAllRequiredFields() } == true) {
                            if (!manager.remoteInitializeService.isRegistering || manager.isBocRegistered != true) {
                                KoinJavaComponent.get<Logger>(Logger::class.java).debug("HomeIconManagerImpl::canShowOfpSettings()_not login or not boc registered login=${manager.remoteInitializeService.isRegistering} _isBocRegistered=${manager.isBocRegistered}", null)
                                return false
                            }
                            // Check Link To service
                            val status = manager.remoteInitializeService.serviceLinkState.get(device.serialNumber)
                            // A link owned by ANOTHER hides the icon, and a missing status passes.
                            if (status?.linkToWhose == LinkToWhoseType.ANOTHER) {
                                KoinJavaComponent.get<Logger>(Logger::class.java)
.debug("HomeIconManagerImpl::canShowOfpSettings()_another device", null)
                                return false
                            }
                            !device.getRemoteFunction().token.isNullOrEmpty()
                        } else {
                            !device.getRemoteFunction().token.isNullOrEmpty()
                        }
                    }
                }
                // Mirrors OFP_ENABLED with the token test reversed: the last two branches pass
                // only when the token is null or empty. It has no remote-connection branch, and in
                // the BOC branch it also needs the plus service to be enrolled.
                HomeIconCapability.OFP_DISABLED -> {
                    if (!hasOfpCapability(device)) {
                        KoinJavaComponent.get<Logger>(Logger::class.java)
.debug("HomeIconManagerImpl::canEnrollOfpService()_no OFP capability", null)
                        false
                    } else {
                        //check MPS
                        if (RegionUtil.isCurrentUserEuropeCountry() && manager.enrolledService.isServiceEnrolled(device, RemoteServiceTypes.CLOUD_MPS)) {
                            KoinJavaComponent.get<Logger>(Logger::class.java)
.debug("HomeIconManagerImpl::canEnrollOfpService()_enrolled MPS", null)
                            // In this branch it passes when ONLINE_FUNCTIONS is not enrolled, the
                            // opposite of the OFP_ENABLED result there, whatever the token holds.
                            !manager.enrolledService.isServiceEnrolled(device, RemoteServiceTypes.ONLINE_FUNCTIONS)
                        }
                        // Check BOC
                        else if (RegionUtil.isCurrentUserBrotherPlusRegion() && device.getRemoteFunction().serverConfig?.let { serverConfig -> serverConfig.hasAllRequiredFields() } == true) {
                            if (!manager.remoteInitializeService.isRegistering || manager.isBocRegistered != true) {
                                KoinJavaComponent.get<Logger>(Logger::class.java).debug("HomeIconManagerImpl::canEnrollOfpService()_not login or not boc registered login=${manager.remoteInitializeService.isRegistering} _isBocRegistered=${manager.isBocRegistered}", null)
                                return false
                            }

                            // Check Link To service
                            val status = manager.remoteInitializeService.serviceLinkState[device.serialNumber]
                            if (status?.linkToWhose == LinkToWhoseType.ANOTHER) {
                                KoinJavaComponent.get<Logger>(Logger::class.java)
.debug("HomeIconManagerImpl::canEnrollOfpService()_another device", null)
                                return false
                            }
                            // Check Bplus enrolled
                            if (!manager.enrolledService.hasBrotherPlusService(device)) {
                                KoinJavaComponent.get<Logger>(Logger::class.java)
.debug("HomeIconManagerImpl::canEnrollOfpService()_not enrolled Bplus", null)
                                return false
                            }
                            device.getRemoteFunction().token.isNullOrEmpty()
                        } else {
                            device.getRemoteFunction().token.isNullOrEmpty()
                        }
                    }
                }
                // A3_PRINTER and NOT_A3_PRINTER apply the same mediaSize test in opposite ways, so
                // exactly one passes for a device.
                HomeIconCapability.A3_PRINTER ->
                    device.getPrintFunction().capability.mediaSize.contains(PrintMediaSize.A3)

                HomeIconCapability.NOT_A3_PRINTER ->
                    !device.getPrintFunction().capability.mediaSize.contains(PrintMediaSize.A3)

                HomeIconCapability.NO_APP_HAGAKI ->
                    !isAppInstalled("com.obvovan.mfc.nenga")

                HomeIconCapability.NO_APP_DISKLABEL -> false
                HomeIconCapability.NO_APP_CARDPRINT -> false

                HomeIconCapability.DISK_LABEL_PRINTER ->
                    device.getPrintFunction().capability.mediaSize.contains(PrintMediaSize.CDLABEL)

                // Passes for every device, so an icon whose only capability is this one always
                // stays.
                HomeIconCapability.UNCONDITIONED -> true
                HomeIconCapability.HAS_CUT_FUNCTIONS ->
                    device.getPrintFunction().capability.cuttableMediaSize.isNotEmpty()

                HomeIconCapability.BUY_SUPPLIES -> {
                    // A serial with no entry in OnlineServiceRepository, or no BUY_GENUINE entry,
                    // counts as not supported.
                    val isBuyGenuineSupported = KoinJavaComponent.get<OnlineServiceRepository>(OnlineServiceRepository::class.java)
.getOnlineServices()[device.serialNumber]
                        ?.firstOrNull { it.service == OnlineService.BUY_GENUINE }?.isSupported
                        ?: false
                    // Subscription mode or missing support hides the icon before the status
                    // snapshot is read.
                    if (device.isSubscriptionMode() ||
                        !isBuyGenuineSupported
                    ) {
                        false
                    } else {
                        val snapshot = KoinJavaComponent.get<StatusWatcher>(StatusWatcher::class.java).getStatuses()[device.serialNumber]
                        // Only an explicit true for IS_FORBIDDEN_LINK_TO_SUPPLY_SITE hides the
                        // icon. A missing snapshot, supplies status or entry keeps it shown.
                        val ret = (snapshot?.suppliesStatus?.subscriptionModeStatus?.get(SuppliesStatus.SubscriptionModeID.IS_FORBIDDEN_LINK_TO_SUPPLY_SITE) == true)
                        ret != true
                    }
                }

                HomeIconCapability.BASKET_IN -> BasketInService.isBasketInSupported(device)
                HomeIconCapability.BASKET_IN_WW -> BasketInService.isBasketInWWSupported(device)
                // A simplinter device is one flagged hasFeature (the registry keeps it per serial).
                HomeIconCapability.NOT_JP_SIMPLINTER -> !(device.hasFeature && device.statusText == "JP")
                HomeIconCapability.NOT_BASKET_IN_WW -> !BasketInService.isBasketInWWSupported(device)
            }
        }

        /**
         * Outcomes for canStartService and isBocRegistered: an empty or P2P device gives false and null. Outside the BOC
         * region it gives true and null. A BOC device that is not registered gives true and false.
         * A registered device that is not logged in gives false and true. When logged in, canStartService is
         * true unless the link status is ANOTHER, and a missing status counts as true.
         */
        suspend fun updateCanStartService(manager: HomeIconManagerImpl) {
            val remoteServices = manager.remoteInitializeService
            val repository = manager.deviceRegistry

            // Empty and P2P devices are handled first, so they never reach the region or
            // registration checks.
            if (repository.getSelected() is EmptyDevice || repository.getSelected().isP2pConnecting()) {
                KoinJavaComponent.get<Logger>(Logger::class.java)
.debug("Log.HomeIconManagerImpl::updateServiceStatus - Empty or P2P device", null)
                manager.canStartService = false
                manager.isBocRegistered = null
                return
            } else if (!RegionUtil.isCurrentUserBrotherPlusRegion()) {
                // Outside the plus region the device is not asked for its BOC registration.
                manager.canStartService = true
                manager.isBocRegistered = null
                return
            } else {
                try {
                    val hasBoc = repository.getSelected().getRemoteFunction().isBocRegistered()
                    if (!hasBoc) {
                        manager.isBocRegistered = false
                        manager.canStartService = true
                        return
                    } else {
                        manager.isBocRegistered = true
                        if (!remoteServices.isRegistering) {
                            manager.canStartService = false
                            return
                        } else {
                            KoinJavaComponent.get<Logger>(Logger::class.java).debug("Log.HomeIconManagerImpl::updateServiceStatus", null)
                            // Refreshes link statuses before reading them, so the value taken for
                            // canStartService reflects this refresh.
                            remoteServices.updateServiceStatus(false)
                            // Read after updateServiceStatus, keyed by the selected device's
                            // serial.
                            val linkStatus = remoteServices.serviceLinkState[repository.getSelected().serialNumber]
                            val linkToWhose = linkStatus?.linkToWhose
                            KoinJavaComponent.get<Logger>(Logger::class.java).debug("Log.HomeIconManagerImpl::linkToWhose=${linkToWhose}", null)
                            manager.canStartService = linkToWhose != LinkToWhoseType.ANOTHER
                            return
                        }
                    }
                } catch (e: Exception) {
                    // Any exception thrown in the try, including by isBocRegistered, sets
                    // canStartService to true. isBocRegistered keeps the value it held when the
                    // exception was thrown, which may come from the previous refresh.
                    e.printStackTrace()
                    KoinJavaComponent.get<Logger>(Logger::class.java).debug("Log.HomeIconManagerImpl::updateServiceStatus - Exception", e)
                    manager.canStartService = true
                    return
                }
            }
        }
    }
}
