/*
 * Drives the home screen: a horizontally snapping carousel of printers sits above grids of
 * function icons, and each tap is debounced, logged and routed to an activity, dialog, document
 * picker, store page or other app. Display state comes from HomeViewModel LiveData observed in
 * onCreateView. Account and token work goes through the remote and account services fetched from
 * Koin, and results come back through the activity-result launchers declared as fields. Background
 * work runs either on the fragment's own MainScope, which onDestroy cancels, or on lifecycleScope.
 * Each onResume re-checks pending setup, menus, firmware and token expiry, then may show a release
 * note after a short delay.
 */
package com.obvovan.mfc.ralvirex.view.home

import app.support.AppHelpers.Companion.logSetupAccount
import app.support.AppHelpers.Companion.trackIconTap
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.PagerSnapHelper
import app.analytics.DeviceAnalytics.deviceInfo
import app.analytics.DeviceAnalytics.logFaqOpen
import com.galbeza.bloomsdk.status.SelfFirmUpdateFunction
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountRequest
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceTokenStatus
import com.obvovan.mfc.ralvirex.model.bflog.logs.sendDeviceSwitch
import com.obvovan.mfc.ralvirex.model.data.CountType
import com.obvovan.mfc.ralvirex.model.data.DeviceCountTracker
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceFilter
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.model.network.WebPageUrls
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNote
import com.obvovan.mfc.ralvirex.model.remote.AccountService
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.util.RedirectUtil
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.util.buildCustomTabIntent
import com.obvovan.mfc.ralvirex.util.CommonUtils.Companion.isPortrait
import com.obvovan.mfc.ralvirex.util.CommonUtils.Companion.isTablet
import com.obvovan.mfc.ralvirex.util.marketUriFor
import com.obvovan.mfc.ralvirex.view.BaseFragment
import com.obvovan.mfc.ralvirex.view.copy.CopyActivity
import com.obvovan.mfc.ralvirex.view.device.ConfirmPasswordActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceSettingActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchExtras
import com.obvovan.mfc.ralvirex.view.device.FirmwareAutoUpdateActivity
import com.obvovan.mfc.ralvirex.view.device.FirmwareUpdateActivity
import com.obvovan.mfc.ralvirex.view.device.maintenance.DeviceMaintenanceActivity
import com.obvovan.mfc.ralvirex.view.info.InformationActivity
import com.obvovan.mfc.ralvirex.view.nfc.NfcMainActivity
import com.obvovan.mfc.ralvirex.view.print.PrinterSettingActivity
import com.obvovan.mfc.ralvirex.view.remote.LinkToServiceSiteActivity
import com.obvovan.mfc.ralvirex.view.remote.RemoteGuidanceActivity
import com.obvovan.mfc.ralvirex.view.remote.RemoteSettingActivity
import com.obvovan.mfc.ralvirex.view.remote.chargeservice.PrideLiaServiceActivity
import com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
import com.obvovan.mfc.ralvirex.view.scan.ScanActivity
import com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInType
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeDeviceState
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeUiState
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsUtil
import com.google.gson.Gson
import app.databinding.HomeBinding
import app.dialog.ActionBottomSheet
import app.dialog.MessageDialogFragment
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.koin.ext.getFullName
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceRoute
import com.obvovan.mfc.ralvirex.model.data.VersionInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.util.UtmUtil
import com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity
import app.dialog.ReleaseNoteDialogFragment
import app.logging2.SettingsListener
import org.koin.android.ext.android.get
import app.releasenote.ReleaseNoteSource
import app.support.AppHelpers

/**
 * Acts as the listener for the device carousel, its snap helper and the icon adapters. It is also
 * the coroutine scope for plain launch calls, and that scope lives until onDestroy rather than
 * until the view is destroyed.
 */
class HomeFragment : BaseFragment(), DeviceSelectListener,
    HomeItemAdapter.ItemClickListener, SnapScrollListener.SnapListener, CoroutineScope by MainScope() {

    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        /**
         * Keys and tags are prefixed with the fully qualified class name, so they stay distinct
         * from extras and fragment tags defined elsewhere.
         */
        val EXTRA_ACTIVATE_BPLUS = "${HomeFragment::class.getFullName()}.extra_activate_bplus"
        val EXTRA_ACTIVATE_OFP = "${HomeFragment::class.getFullName()}.extra_activate_ofp"
        val TAG_LOGIN_WARNING = "${HomeFragment::class.getFullName()}.tag_login_warning"
        val TAG_TOKEN_EXPIRED = "${HomeFragment::class.getFullName()}.tag_token_expired"
        val DIALOG_TAG = "${HomeFragment::class.getFullName()}.dialog"
        val DialogAddHomePage = "${HomeFragment::class.getFullName()}.dialog_add_home_page"
        val DialogAddHomePageInitial = "${HomeFragment::class.getFullName()}.dialog_add_home_page_initial"
        val TAG: String = HomeFragment::class.java.simpleName

        /**
         * Grid width in cells: 2 on phones, 3 on a portrait tablet and 4 on a landscape tablet.
         * The recent list uses one more than this.
         */
        fun columnCount() = if (!isTablet()) 2 else if (isPortrait()) 3 else 4
    }

    /**
     * Valid only from onCreateView on. setButtonsEnabled, onSnapped and scrollToCurrentDevice all
     * touch it and would throw if called earlier.
     */
    lateinit var binding: HomeBinding
    private lateinit var pagerSnapHelper: PagerSnapHelper
    private lateinit var snapListener: SnapScrollListener
    /**
     * Resolved lazily through Koin's viewModel delegate, so the same instance survives
     * configuration changes of this fragment.
     */
    val viewModel: HomeViewModel by viewModel()

    /**
     * Time in ms of the last accepted icon tap. onItemSelected ignores taps within 1000 ms of it.
     */
    private var lastClickTime = 0L
    /**
     * Set in onCreateOptionsMenu and null until the menu exists, so setMenuItemsVisible changes
     * nothing before then.
     */
    private var homeMenuItem: MenuItem? = null

    /**
     * Called with the carousel position that became current. The lookup yields null only while
     * deviceItems has no value, and a position outside the list would throw. For the device found
     * there, it calls removeDevice on the repository, sends a device switch log, refreshes both
     * menus and re-enables the header buttons.
     */
    override fun onPositionChanged(position: Int) {
        (viewModel.deviceItems.value?.get(position))?.let { device ->
            viewModel.deviceRepository.removeDevice(device.device)
            GlobalContext.get().get<SettingsListener>().sendDeviceSwitch(true)
            viewModel.homeMenuRepository.refresh()
            viewModel.refreshMenu()
            setButtonsEnabled(true)
        }
    }

    override fun onSnapped(position: Int) {
        // Writes the indicator only when the snapped page differs, so repeated snap callbacks for
        // the same page do not reassign it.
        if (position != binding.devicesIndicator.indicatorIndex) {
            binding.devicesIndicator.indicatorIndex = position
        }
    }

    /**
     * Handles taps on a carousel card. The placeholder EmptyDevice card opens the add-printer
     * sheet when its state is online and the device switch prompt otherwise. A real device opens
     * its settings only if it is the currently selected one.
     */
    override fun onItemClick(item: HomeDeviceState) {
        val device = item.device
        if (device is EmptyDevice) {
            if (item.online) {
                ActionBottomSheet().show(
                    requireActivity().supportFragmentManager,
                    "DeviceSwitchActivity.AddMachineDialog"
                )
            } else {
                DeviceSwitchDialog().show(requireActivity().supportFragmentManager, null)
            }
        } else {
            val selected = viewModel.currentDevice.value
            // The match is by serial number, so a different object for the same printer still
            // counts as selected.
            if (selected?.serialNumber == device.serialNumber) {
                remoteLauncher.launch(
                    Intent(requireContext(), DeviceSettingActivity::class.java)
                        .putExtra(DeviceSwitchExtras.DEVICE_MODIFY_EXTRA, true)
                )
            }
            // else 何もしない
        }
    }

    /**
     * Decides whether to offer a firmware update for the selected printer. The last-shown time is
     * stored per serial number. When it is unset or older than 30 days, the status watcher's
     * cached state for the current device chooses the path; otherwise only the view model check
     * runs. Returns early unless the host is a resumed MainActivity.
     */
    fun checkFirmUpdate() {
        val serial = GlobalContext.get().get<DeviceRegistry>().getSelected().serialNumber
        val lastShown = GlobalContext.get().get<PreferenceStore>()
            .getLong("firm_update.show_firm_update_dialog_time$serial", 0L) ?: 0L
        val mainActivity = activity as? MainActivity ?: return
        if (!mainActivity.isResumed) return

        // For example, a dialog shown 31 days ago gives elapsed 2,678,400,000 ms, which is above
        // the 2,592,000,000 ms limit, so the status branch runs.
        val elapsed = Date().time - lastShown
        // Checked again once 30 days have passed since the dialog was last shown.
        if (lastShown == 0L || elapsed > 30L * 24 * 3600 * 1000) {
            launch(Dispatchers.IO) {
                val watcher = GlobalContext.get().get<StatusWatcher>()
                val statusFirm =
                    watcher.getStatuses()[watcher.getCurrentDeviceId()]?.firmwareUpdateStatus?.existsFirmwareUpdate
                val autoUpdateStatus =
                    watcher.getStatuses()[watcher.getCurrentDeviceId()]?.firmwareAutoUpdateStatus?.selfFirmUpdateFunction
                // statusFirm is null when no status is cached for the device, and that case falls
                // to the else branch like false.
                if (statusFirm == true) {
                    // With automatic check-and-update set, the view model handles the update and
                    // no prompt is posted here.
                    if (autoUpdateStatus == SelfFirmUpdateFunction.AUTO_CHECK_AND_UPDATE) {
                        viewModel.checkFirmwareUpdate()
                    } else {
                        val selectedDevice = viewModel.deviceRepository.getSelected()
                        val passwordRequired =
                            selectedDevice.getStatusFunction().firmUpdateCapability.value
                        // Requests the capability while its password flag is still unknown, so
                        // that FirmwareUpdateDialog can later choose between the password screen
                        // and the update screen.
                        if (passwordRequired?.passwordRequired == null) {
                            selectedDevice.getStatusFunction().requestCapability(selectedDevice)
                        }
                        // Uses postValue because this runs on the IO dispatcher. The
                        // firmwareUpdating observer in onCreateView stores the time and shows
                        // FirmwareUpdateDialog.
                        viewModel.firmwareUpdating.postValue(true)
                    }
                } else {
                    viewModel.checkFirmwareUpdate()
                }
            }
        } else {
            // Within the 30 days no prompt is posted from here; only the view model's own check
            // runs.
            launch(Dispatchers.IO) {
                viewModel.checkFirmwareUpdate()
            }
        }
    }

    /**
     * Affects only the two header icons. They are re-enabled after activity results and after
     * service state changes.
     */
    fun setButtonsEnabled(value: Boolean) {
        binding.iconView.isEnabled = value
        binding.statusIcon.isEnabled = value
    }

    /**
     * Has three outcomes: null when the remote service is not registering; otherwise true if a
     * login token was fetched, and false if the fetch gave null or failed. Callers treat only null
     * as needing the login page.
     */
    suspend fun getAccountLoginToken(isInitialLogin: Boolean): Boolean? {
        return if (!GlobalContext.get().get<RemoteInitializeService>().isRegistering) null
        else {
            // Uses postValue because callers run this from IO coroutines as well as the main
            // thread.
            viewModel.loading.postValue(true)
            withContext(Dispatchers.IO) {
                // isInitialLogin is passed as fetchLoginToken's noDevice flag, so true refreshes
                // the account token instead of asking the selected device.
                val token = fetchLoginToken(isInitialLogin) != null
                viewModel.loading.postValue(false)
                token
            }
        }
    }

    /**
     * getLaunchIntentForPackage returns null when the package is absent or has no launcher entry,
     * and then nothing happens. The "_uninstalled" icon ids use openStore instead.
     */
    fun openApp(packageName: String) {
        try {
            val launchIntent = requireActivity().packageManager.getLaunchIntentForPackage(packageName)
            if (launchIntent != null) {
                startActivity(launchIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the login URL for the route and opens it in a custom tab through loginLauncher.
     * Before that it logs a LOGIN setup event whose token status depends on whether registration
     * is under way. Failures are only logged.
     */
    fun openLoginPage(route: SetupAccountRoute) {
        // Exhaustive over the three routes, so a new SetupAccountRoute value will not compile
        // until it is mapped here.
        val requestRoute = when (route) {
            SetupAccountRoute.LAUNCH_NOT_INITIAL -> "launch"
            SetupAccountRoute.LAUNCH_INITIAL -> "initial"
            SetupAccountRoute.SETTING -> "setting"
        }
        val loginPageUrl = GlobalContext.get().get<AccountService>()
            .buildLoginUrl(RedirectUtil.RedirectDest.HOME, requestRoute)
        // When no URL can be built, nothing opens and no event is logged.
        if (loginPageUrl != null) {
            try {
                GlobalContext.get().get<Logger>().debug("Log.HomeFragment::LoginPage_url=$loginPageUrl", null)

                logSetupAccount(
                    GlobalContext.get().get(),
                    SetupAccountRequest.LOGIN,
                    route,
                    if (GlobalContext.get().get<RemoteInitializeService>().isRegistering) {
                        SetupServiceTokenStatus.EXIST_UNKNOWN
                    } else {
                        SetupServiceTokenStatus.NOT_EXIST
                    }
                )
                val appContext: Context = requireContext()

                val intent = buildCustomTabIntent(appContext, loginPageUrl)
                // The result comes back to loginLauncher, which does nothing with it.
                loginLauncher.launch(intent)

            } catch (error: Exception) {
                GlobalContext.get().get<Logger>().debug("Log.HomeFragment::LoginPage_error=$error", null)
                error.printStackTrace()
            }
        }
    }

    /**
     * Handles an icon tap. Taps within 1000 ms of the last accepted one are dropped without
     * updating the time; for example, taps at 5000, 5600 and 6100 ms accept the first and the
     * third. An accepted tap is counted for the two service icons, logged with device info and
     * icon id, then dispatched on the icon id.
     */
    override fun onItemSelected(item: HomeUiState) {
        val icon = item.summary
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= 1000) {
            lastClickTime = now

            val currentDevice = viewModel.currentDevice
            // Counting happens only when a current device exists.
            when (icon.id) {
                "supply_service" -> currentDevice.value
                    ?.let { GlobalContext.get().get<DeviceCountTracker>().recordCount(it, CountType.SUPPLY_SERVICE_TAP) }
                "charge_service" -> currentDevice.value
                    ?.let { GlobalContext.get().get<DeviceCountTracker>().recordCount(it, CountType.CHARGE_SERVICE_TAP) }
            }

            val logClient = GlobalContext.get().get<SettingsListener>()
            val selectedDevice = viewModel.deviceRepository.getSelected()
            // A failure while building or sending this log is swallowed, so it does not stop the
            // navigation below.
            try {
                val params = LinkedHashMap(deviceInfo(logClient, selectedDevice, false))
                params.putAll(mapOf("home.launch.icon" to icon.id))
                logClient.onSettingsUpdated(params)
            } catch (e: Exception) {
            }

            // This tap event is sent whether or not the settings log above failed.
            trackIconTap(GlobalContext.get().get(), icon.id)
            when (icon.id) {
                "use_nfc" -> {
                    startActivity(Intent(requireContext(), NfcMainActivity::class.java))
                }

                "empty_scan", "scan" -> {
                    // Both scan ids open the same new-scan flow. preview_copy reuses ScanActivity
                    // with the copy scan type.
                    startActivity(
                        Intent(requireContext(), ScanActivity::class.java)
                            .putExtra("ScanActivity.scan_type", "ScanActivity.scan_type_new")
                    )
                }

                "preview_copy" -> {
                    startActivity(
                        Intent(requireContext(), ScanActivity::class.java)
                            .putExtra("ScanActivity.scan_type", "ScanActivity.scan_type_copy")
                    )
                }

                "remote_copy" -> {
                    startActivity(Intent(requireContext(), CopyActivity::class.java))
                }

                "buy_supplies" -> {
                    // Shows loading before the background token check; verifyForceUpdateForService
                    // clears it.
                    viewModel.loading.postValue(true)
                    verifyForceUpdateForService()
                }

                "basket_in" -> {
                    // True only if the supply_service icon is in the menu and visible. A null menu
                    // list or a null visibility gives false.
                    val supplyServiceVisible = viewModel.menuItems.value?.any {
                        it.summary.id == "supply_service" && it.visible.value == true
                    } == true

                    Intent(requireContext(), BasketInActivity::class.java)
                        .apply {
                            putExtra(
                                "BasketInType",
                                Gson().toJson(BasketInType.SPECIFIC_BIE)
                            )
                            putExtra(
                                "BasketInActivity.extra_show_service_link",
                                supplyServiceVisible
                            )
                            startActivity(this)
                        }
                }

                "basket_in_ww" -> {
                    val supplyServiceVisible = viewModel.menuItems.value?.any {
                        it.summary.id == "supply_service" && it.visible.value == true
                    } == true

                    Intent(requireContext(), BasketInActivity::class.java)
                        .apply {
                            putExtra(
                                "BasketInType",
                                Gson().toJson(BasketInType.WW_GENUINE)
                            )
                            putExtra("BasketInActivity.extra_show_service_link", supplyServiceVisible)
                            startActivity(this)
                        }
                }

                "no_device_copy",
                "no_device_scan",
                "no_device_photo_print",
                "no_device_doc_print" -> {
                    // Icons shown when no printer is registered all lead to the add-printer
                    // prompt.
                    DeviceAddDialog().show(requireActivity().supportFragmentManager, null)
                }

                "empty_copy" -> {
                    MessageDialogFragment(
                        titleId = R.string.main_empty_alert_copy_Headline,
                        messageId = R.string.main_empty_alert_copy_Detail,
                        positiveTitleId = 2131821277
                    ).show(requireActivity().supportFragmentManager, null)
                }

                "empty_photo_print", "photo_print" -> {
                    // Photos allow several files and documents only one, and that choice also
                    // selects multiDocumentLauncher or singleDocumentLauncher.
                    openDocumentPicker(PrintSettingsUtil.mimeImages, true)
                }

                "empty_doc_print", "doc_print" -> {
                    openDocumentPicker(PrintSettingsUtil.mimeDocuments, false)
                }

                "device_help" -> {
                    logFaqOpen(GlobalContext.get().get(), "device_help")

                    val device = viewModel.deviceRepository.getSelected()
                    // Falls back to the literal model "w" when nothing is selected or the
                    // selection is the placeholder.
                    val deviceModelName = if (device != null && device !is EmptyDevice) {
                        WebPageUrls.getModelName(device)
                    } else {
                        "w"
                    }

                    // Locale.US keeps the formatting independent of the device locale. The three
                    // %s slots take country, language and model, in that order.
                    val url = String.format(
                        Locale.US,
                        "https://update.example/device/redirect.aspx?redirecttype=6&country=%s&lang=%s&device=%s&alias=cs2p2&app=ralvirex",
                        WebPageUrls.getCountry(),
                        WebPageUrls.getLang(),
                        deviceModelName
                    )
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                }

                "learn_cut_functions" -> {
                    logFaqOpen(GlobalContext.get().get(), "learn_cut_functions")
                    val url = "https://support.example/g/d/caft/"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                }

                "link_to_service_site1" -> openServiceSite("LinkToServiceSite")
                "link_to_service_site2" -> openServiceSite("LinkToServiceSite2")
                "link_to_service_site3" -> openServiceSite("LinkToServiceSite3")
                "link_to_service_site4" -> openServiceSite("LinkToServiceSite4")

                "app_disklabel" -> {
                    // The "_uninstalled" variants of these three apps open the store page for the
                    // same package instead.
                    openApp("com.obvovan.mfc.cdlabelprint")
                }

                "app_disklabel_uninstalled" -> {
                    openStore("com.obvovan.mfc.cdlabelprint")
                }

                "app_hagaki" -> {
                    openApp("com.obvovan.mfc.nenga")
                }

                "app_hagaki_uninstalled" -> {
                    openStore("com.obvovan.mfc.nenga")
                }

                "app_cardprint" -> {
                    openApp("com.obvovan.mfc.cardprint")
                }

                "app_cardprint_uninstalled" -> {
                    openStore("com.obvovan.mfc.cardprint")
                }

                "ofp" -> {
                    // The result goes to remoteLauncher, which fetches a token in the background
                    // on RESULT_OK.
                    remoteLauncher.launch(
                        Intent(requireContext(), RemoteGuidanceActivity::class.java)
                            .putExtra("com.obvovan.mfc.ralvirex.RemoteGuidance.not_now", false)
                            .putExtra("com.obvovan.mfc.ralvirex.RemoteGuidance.is_setup_flow", false)
                    )
                }

                "charge_service" -> {
                    startActivity(Intent(requireContext(), PrideLiaServiceActivity::class.java))
                }

                "supply_service" -> {
                    startActivity(Intent(requireContext(), BenefitOfSuppliesServiceActivity::class.java))
                }

                "bplus_service",
                "bplus_service_activated" -> {
                    startBplusServiceFlow()
                }

                "ofp_activated" -> {
                    // The guidance is shown only while the preference is not true and the region
                    // is supported. The flag is written right after launching, so leaving the
                    // guidance early still counts as shown.
                    val showGuidance = GlobalContext.get().get<PreferenceStore>()
                        .getBoolean("ofp.guidance.shown", null) != true && RegionUtil.isSupportedRegion()
                    if (showGuidance) {
                        remoteLauncher.launch(
                            Intent(requireContext(), RemoteGuidanceActivity::class.java)
                                .putExtra("com.obvovan.mfc.ralvirex.RemoteGuidance.not_now", false)
                                .putExtra("com.obvovan.mfc.ralvirex.RemoteGuidance.is_setup_flow", false)
                                .putExtra("com.obvovan.mfc.ralvirex.RemoteGuidance.once_guidance", true)
                        )
                        GlobalContext.get().get<PreferenceStore>().putBoolean("ofp.guidance.shown", true)
                    } else {
                        remoteLauncher.launch(Intent(requireContext(), RemoteSettingActivity::class.java))
                    }
                }

                "maintenance" -> {
                    // Maintenance opens only over a local online connection; any other status
                    // shows a message dialog instead.
                    if (viewModel.communicationStatus == CommunicationStatus.ONLINE_LOCAL) {
                        Intent(requireContext(), DeviceMaintenanceActivity::class.java).apply {
                            startActivity(this)
                        }
                    } else {
                        MessageDialogFragment(
                            messageId = 2131820921,
                            positiveTitleId = 2131821277
                        ).show(requireActivity().supportFragmentManager, null)
                    }
                }

                else -> {
                    // Any icon id not matched above ends here.
                    MessageDialogFragment(
                        message = "Not Implemented",
                        positiveTitleId = 2131821277
                    ).show(requireActivity().supportFragmentManager, null)
                }
            }
        }
    }

    /**
     * Clears the loading flag set by the buy_supplies tap. It opens the login page on the main
     * thread only for a null result, that is, when not registering; a true or false result leaves
     * the screen as it is.
     */
    private fun verifyForceUpdateForService() {
        launch(Dispatchers.IO) {
            val loggedIn = getAccountLoginToken(false)
            viewModel.loading.postValue(false)
            if (loggedIn == null) {
                withContext(Dispatchers.Main) { openLoginPage(SetupAccountRoute.SETTING) }
            }
        }
    }

    /**
     * Same null check as verifyForceUpdateForService, but without clearing the loading flag
     * afterwards. Used for both bplus icons and for the bplusRemind observer.
     */
    private fun startBplusServiceFlow() {
        launch(Dispatchers.IO) {
            if (getAccountLoginToken(false) == null) {
                withContext(Dispatchers.Main) { openLoginPage(SetupAccountRoute.SETTING) }
            }
        }
    }

    /**
     * Passes the note as a serializable argument and shows it in the child fragment manager. It
     * then clears viewModel.releaseNote so the next onResume finds nothing to show, and refreshes
     * the release note source. Errors are ignored, for example showing a dialog after state has
     * been saved.
     */
    private fun showReleaseNote(note: ReleaseNote) {
        lifecycleScope.launch {
            try {
                val releaseNoteDialog: DialogFragment = ReleaseNoteDialogFragment()
                val bundle = Bundle()
                bundle.putSerializable("note", note)
                releaseNoteDialog.arguments = bundle
                releaseNoteDialog.show(childFragmentManager, "tag")

                // Reached only after show succeeds, so a failed show leaves the note in place for
                // the next onResume.
                viewModel.releaseNote.setValue(null)
                get<ReleaseNoteSource>().refresh()
            } catch (e: Exception) {
                //Nothing
            }
        }
    }

    fun openDocumentPicker(types: Array<String>, allowMultiple: Boolean) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, types)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
        }

        // The two launchers differ in how they read the result: a single data URI versus a list of
        // clip items.
        if (allowMultiple) multiDocumentLauncher.launch(intent)
        else singleDocumentLauncher.launch(intent)
    }

    /**
     * Moves the carousel, its indicator and the snap listener's stored position to the current
     * device's index together, so later snap callbacks compare against the right page.
     */
    fun scrollToCurrentDevice() {
        GlobalContext.get().get<Logger>().debug("HomeFragment::scrollToCurrentDevice()", null)
        viewModel.deviceItems.value?.let { list ->
            val index = list.indexOfFirst { it.device == viewModel.currentDevice.value }
            binding.devicesList.scrollToPosition(index)

            binding.devicesIndicator.indicatorIndex = index
            snapListener.snapPosition = index
        }
    }

    /**
     * Inflates the binding, then wires adapters, layout managers, click handlers and all view
     * model observers. The observers use viewLifecycleOwner, so they detach when the view is
     * destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@HomeFragment.viewModel
            // Both grid adapters get the same column count as the layout managers set below.
            deviceCallbacks = HomeItemOffsetAdapter(columnCount(), this@HomeFragment, this@HomeFragment)
            menuHandler = HomeItemLimitAdapter(columnCount(), this@HomeFragment, this@HomeFragment)
            deviceItemHandler = HomeItemAdapter(this@HomeFragment, this@HomeFragment)
            actionButton.setOnClickListener {
                startActivity(
                    Intent(requireContext(), DeviceSwitchActivity::class.java)
                        .putExtra(DeviceSwitchExtras.DEVICE_CAP_EXTRA, DeviceFilter.ANY.toString())
                        .putExtra(DeviceSwitchExtras.DEVICE_MODIFY_EXTRA, true)
                )
            }
            // Applies the view model and adapters to the views now rather than on the next frame.
            executePendingBindings()
        }

        binding.devicesList.layoutManager = HomeDeviceLayoutManager(requireContext(), 0)
        pagerSnapHelper = PagerSnapHelper()
        // PagerSnapHelper makes the carousel settle on one card per fling. SnapScrollListener
        // reports through this fragment's SnapListener callbacks.
        pagerSnapHelper.attachToRecyclerView(binding.devicesList)
        snapListener = SnapScrollListener(pagerSnapHelper, 2, this)
        binding.devicesList.addOnScrollListener(snapListener)
        binding.secondList.layoutManager = HomeItemLayoutManager(columnCount(), requireContext())
        // The recent list gets one more column than the others, for example 3 on a phone.
        binding.recentList.layoutManager = HomeItemLayoutManager(columnCount() + 1, requireContext())

        // The empty view leads to the same add-printer prompt as the no-device icons.
        binding.emptyView.setOnClickListener {
            DeviceAddDialog().show(requireActivity().supportFragmentManager, null)
        }
        binding.settingsButton.setOnClickListener {
            remoteLauncher.launch(
                Intent(requireContext(), DeviceSettingActivity::class.java)
                    .putExtra(DeviceSwitchExtras.DEVICE_MODIFY_EXTRA, true)
            )
        }
        // Intentionally empty.
        binding.rootLayout.setOnClickListener(HomeClickListener())
        binding.root.findViewById<View>(R.id.buttonCustomize).setOnClickListener(HomeNavigationClickListener(this, 0))

        // The status icon opens maintenance without the ONLINE_LOCAL check that the maintenance
        // menu icon applies.
        binding.statusIcon.setOnClickListener {
            startActivity(Intent(requireContext(), DeviceMaintenanceActivity::class.java))
        }

        binding.iconView.setOnClickListener {
            Intent(requireContext(), RemoteSettingActivity::class.java).apply {
                startActivity(this)
            }
        }

        val activity = requireActivity()
        viewModel.apply {
            // A change to either the selection or the list re-syncs the carousel position.
            currentDevice.observe(viewLifecycleOwner) {
                scrollToCurrentDevice()
            }
            deviceItems.observe(viewLifecycleOwner) {
                scrollToCurrentDevice()
            }
            // Invalidating the options menu makes onCreateOptionsMenu run again and re-pick the
            // header icon.
            showExtraIcons.observe(viewLifecycleOwner) {
                activity.invalidateOptionsMenu()
            }
            showMenuIcons.observe(viewLifecycleOwner) {
                activity.invalidateOptionsMenu()
            }
            // A pending setup triggers a background token fetch whose result is not used here.
            setupPending.observe(viewLifecycleOwner) {
                if (it == true) {
                    launch(Dispatchers.IO) { getAccountLoginToken(false) }
                }
            }
            // The dialog's callback posts false, which returns the flag to idle. The observer acts
            // only on true, so the false does not reopen the dialog.
            firmwareUpdating.observe(viewLifecycleOwner) { isUpdating ->
                if (isUpdating == true) {
                    // The time it is shown is kept per printer: checkFirmUpdate offers it again
                    // only after 30 days.
                    val serial = deviceRepository.getSelected().serialNumber
                    GlobalContext.get().get<PreferenceStore>()
                        .putLong("firm_update.show_firm_update_dialog_time$serial", Date().time)
                    // The callback ignores the boolean the dialog passes.
                    FirmwareUpdateDialog { firmwareUpdating.postValue(false) }
                        .show(activity.supportFragmentManager, null)
                }
            }
            // Controls whether the login/logout header item is visible.
            accountLoggedIn.observe(viewLifecycleOwner) {
                setMenuItemsVisible(it == true)
            }
            serviceState.observe(viewLifecycleOwner) {
                setButtonsEnabled(true)
            }
            guideShown.observe(viewLifecycleOwner) {
                refreshMenu()
            }
            // A bplus reminder reuses the bplus icon flow.
            bplusRemind.observe(viewLifecycleOwner) {
                if (it == true) {
                    startBplusServiceFlow()
                }
            }
            tokenExpired.observe(viewLifecycleOwner) {
                if (it == true) {
                    LogoutDialog().show(activity.supportFragmentManager, TAG_TOKEN_EXPIRED)
                }
            }
        }
        return binding.root
    }

    /**
     * Runs on every return to the screen. It checks setup with any URI in the host activity's
     * intent, refreshes menus, checks for a firmware offer and checks token expiry, then handles
     * the release note.
     */
    override fun onResume() {
        super.onResume()
        viewModel.apply {
            checkSetup(activity?.intent?.data)
            homeMenuRepository.refresh()
            refreshMenu()
            checkFirmUpdate()
            validateTokenExpired()
        }
        // Runs on MainScope after 500 ms. The note is skipped when the host intent carries
        // "MainActivity.no_release_note" or when no note is pending.
        launch {
            delay(500)
            val intent = activity?.intent
            if (intent == null || !intent.hasExtra("MainActivity.no_release_note")) {
                // return@launch ends only this coroutine when no note is pending.
                val note = viewModel.releaseNote.value ?: return@launch
                showReleaseNote(note)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(R.string.title_home)
        // The fragment's options menu (androidx.core 1.6 has no MenuProvider); it shows while the
        // fragment does.
        setHasOptionsMenu(true)
    }

    /**
     * Cancels every coroutine started with this fragment's launch, including pending IO work and
     * the delayed release note. lifecycleScope jobs end with the lifecycle on their own.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    /**
     * Returns true for the three handled items and false otherwise, so other handlers can still
     * take the item.
     */
    override fun onOptionsItemSelected(
        item: MenuItem
    ): Boolean {
        when (item.itemId) {
            R.id.go -> {
                trackIconTap(GlobalContext.get().get(), "プリンターヘッダーアイコン")
                requireContext().startActivity(
                    Intent(requireContext(), DeviceSwitchActivity::class.java)
                        .putExtra(DeviceSwitchExtras.DEVICE_CAP_EXTRA, DeviceFilter.ANY.toString())
                        .putExtra(DeviceSwitchExtras.DEVICE_MODIFY_EXTRA, true)
                )
                return true
            }
            R.id.login_logout -> {
                // Runs on the main thread. A registering account gets the logout confirmation;
                // otherwise the login page opens.
                launch(Dispatchers.Main) {
                    if (GlobalContext.get().get<RemoteInitializeService>().isRegistering) {
                        LogoutDialog().show(requireActivity().supportFragmentManager, null)
                    } else {
                        openLoginPage(SetupAccountRoute.SETTING)
                    }
                }
                return true
            }
            R.id.info -> {
                trackIconTap(GlobalContext.get().get(), "アプリ設定ヘッダーアイコン")
                requireContext().startActivity(
                    Intent(
                        requireContext(),
                        InformationActivity::class.java
                    )
                )
                return true
            }
        }

        return false
    }

    /**
     * Runs again whenever the menu is invalidated. The go item's icon is grey unless showMenuIcons
     * is true, and the login/logout item's visibility is reapplied from the current
     * accountLoggedIn value.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.main, menu)

        val iconId = if (viewModel.showMenuIcons.value == true) {
            R.drawable.ic_b_plus_service
        } else {
            R.drawable.ic_b_plus_service_grayout
        }
        menu.findItem(R.id.go).setIcon(iconId)
        // Kept so that setMenuItemsVisible can change the item later without rebuilding the menu.
        homeMenuItem = menu.findItem(R.id.login_logout)
        setMenuItemsVisible(viewModel.accountLoggedIn.value == true)
    }

    /**
     * The icon is updated only when the item is shown; a hidden item keeps its last icon.
     */
    fun setMenuItemsVisible(visible: Boolean) {
        homeMenuItem?.isVisible = visible
        if (visible) {
            val registering: Boolean = GlobalContext.get().get<RemoteInitializeService>().isRegistering
            homeMenuItem?.setIcon(if (registering) R.drawable.ic_home_login else R.drawable.ic_home_logout)
        }
    }

    /**
     * The site id tells LinkToServiceSiteActivity which of the four links was tapped.
     */
    fun openServiceSite(siteId: String) {
        val intent = Intent(requireContext(), LinkToServiceSiteActivity::class.java).apply {
            putExtra("LinkToServiceSite.extra_service_id", siteId)
        }
        startActivity(intent)
    }

    /**
     * Any failure to start the store intent, such as no app being able to handle it, is caught and
     * printed.
     */
    fun openStore(packageName: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, marketUriFor(packageName)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The launchers are created as field initializers, so registration happens before the fragment
     * is created, which registerForActivityResult requires.
     */
    val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Result not used.
        }

    /**
     * Opens the custom tabs of launchAccountSettings and showBplusServiceActivated.
     */
    val mainLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Result not used.
        }

    /**
     * Only RESULT_OK with a data URI opens print settings, and the URI is passed as a string. A
     * cancelled picker does nothing.
     */
    val singleDocumentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.takeIf { it.resultCode == Activity.RESULT_OK }?.data?.data?.let { uri ->
                startActivity(
                    Intent(requireContext(), PrinterSettingActivity::class.java)
                        .putExtra(PrinterSettingActivity.EXTRA_SELECTED_URI, uri.toString())
                )
            }
        }

    /**
     * When several files are picked, their URIs arrive in clipData; otherwise the single URI in
     * data is used. Items without a URI are skipped. For example, three picked files give a
     * three-item list.
     */
    val multiDocumentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.takeIf { it.resultCode == Activity.RESULT_OK }?.data?.let { data ->
                val uris = ArrayList<String>()
                val clipData = data.clipData
                if (clipData != null) {
                    var index = 0
                    while (index < clipData.itemCount) {
                        clipData.getItemAt(index).uri?.let { uri ->
                            uris.add(uri.toString())
                        }
                        index++
                    }
                } else {
                    data.data?.let { uri ->
                        uris.add(uri.toString())
                    }
                }
                // With no usable URIs left, the picker result is dropped silently.
                if (uris.isNotEmpty()) {
                    startActivity(
                        Intent(requireContext(), PrinterSettingActivity::class.java)
                            .putStringArrayListExtra(PrinterSettingActivity.EXTRA_SELECTED_URIS, uris)
                    )
                }
            }
        }

    private val deviceSettingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Refreshes the menu whatever the result code is.
            viewModel.refreshMenu()
        }

    /**
     * Both outcomes re-enable the header buttons. Only RESULT_OK also fetches the login token in
     * the background, and that result is unused.
     */
    val remoteLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    setButtonsEnabled(true)
                    launch(Dispatchers.IO) {
                        getAccountLoginToken(false)
                    }
                }
                else -> {
                    setButtonsEnabled(true)
                }
            }
        }

    /**
     * Shown when the placeholder card is tapped while offline. Confirming opens the device switch
     * screen for any device type.
     */
    class DeviceSwitchDialog : MessageDialogFragment(
        messageId = 2131820901,
        positiveTitleId = 2131821591,
        negativeTitleId = 2131821268
    ) {
        override fun handlePositive() {
            startActivity(
                Intent(requireContext(), DeviceSwitchActivity::class.java)
                    .putExtra(DeviceSwitchExtras.DEVICE_CAP_EXTRA, DeviceFilter.ANY.toString())
                    .putExtra(DeviceSwitchExtras.DEVICE_MODIFY_EXTRA, true)
            )
        }
    }

    /**
     * onResult receives true on cancel and false after confirming.
     */
    class FirmwareUpdateDialog(val onResult: ((Boolean) -> Unit)? = null) : MessageDialogFragment(
        titleId = 2131820858,
        messageId = 2131820856,
        positiveTitleId = 2131821277,
        negativeTitleId = 2131821268
    ) {
        override fun handleNegative() {
            super.handleNegative()
            onResult?.invoke(true)
        }

        /**
         * Chooses the password screen or the update screen from the capability requested in
         * checkFirmUpdate. While that flag is still null neither screen opens, but onResult is
         * still called.
         */
        override fun handlePositive() {
            val passwordRequired = GlobalContext.get().get<DeviceRegistry>().getSelected()
                .getStatusFunction().firmUpdateCapability.value?.passwordRequired
            if (passwordRequired == true) {
                startActivity(Intent(requireContext(), ConfirmPasswordActivity::class.java))
            } else if (passwordRequired == false) {
                startActivity(Intent(requireContext(), FirmwareUpdateActivity::class.java))
            }
            onResult?.invoke(false)
        }
    }

    class FirmwareAutoUpdateDialog : MessageDialogFragment(
        messageId = 2131820664,
        positiveTitleId = 2131820663,
        negativeTitleId = 2131820662
    ) {
        /**
         * Like FirmwareUpdateDialog's confirm path, but it marks the password screen as an
         * auto-update request. It opens the auto-update screen whenever no password is required,
         * including when the flag is unknown.
         */
        override fun handlePositive() {
            val passwordRequired = GlobalContext.get().get<DeviceRegistry>().getSelected()
                .getStatusFunction().firmUpdateCapability.value?.passwordRequired
            if (passwordRequired == true) {
                startActivity(
                    Intent(requireContext(), ConfirmPasswordActivity::class.java)
                        .putExtra("ConfirmPasswordActivity.extra_is_firm_auto_update", true)
                )
                // Returning here keeps the auto-update screen from also opening after the password
                // screen.
                return
            }
            startActivity(Intent(requireContext(), FirmwareAutoUpdateActivity::class.java))
        }
    }

    /**
     * noDevice true refreshes the account token; false asks the selected printer for a token. Both
     * use the registered serviceId. Any exception yields null, and the loading flag is cleared
     * either way.
     */
    private suspend fun fetchLoginToken(noDevice: Boolean): String? {
        return withContext(Dispatchers.IO) {
            try {
                val serviceId: String = get<RemoteInitializeService>().serviceId
                val token: String? =
                    if (noDevice) {
                        get<AccountService>().refreshToken(serviceId)
                    } else {
                        get<DeviceRegistry>().getSelected().getRemoteFunction()
                            .getLoginToken(serviceId)
                    }
                // Clears the loading flag itself, so callers other than getAccountLoginToken do
                // not need to.
                viewModel.loading.postValue(false)
                token
            } catch (e: Exception) {
                viewModel.loading.postValue(false)
                null
            }
        }
    }

    /**
     * With a refreshed account token, it logs a LOGOUT setup event and opens the account settings
     * page in a custom tab. Without a token it falls back to the login page. A null URL opens
     * nothing.
     */
    private fun launchAccountSettings(){
        lifecycleScope.launch {
            val token: String? = fetchLoginToken(true)
            if (token != null) {
                val accountPageUrl: String? = get<AccountService>().buildSettingUrl(RedirectUtil.RedirectDest.HOME, token)
                if (accountPageUrl != null) {
                    try {
                        get<Logger>().debug("Log.HomeFragment::AccountPage_url=$accountPageUrl")
                        val logSetupAccount: SettingsListener = get()
                        AppHelpers.logSetupAccount(
                            logSetupAccount,
                            SetupAccountRequest.LOGOUT, SetupAccountRoute.SETTING,
                            if (get<RemoteInitializeService>().isRegistering) SetupServiceTokenStatus.EXIST_UNKNOWN else SetupServiceTokenStatus.NOT_EXIST
                        )
                        val buildCustomTabIntent =
                            buildCustomTabIntent(requireContext(), accountPageUrl)
                        mainLauncher.launch(buildCustomTabIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                openLoginPage(SetupAccountRoute.SETTING)
            }
        }
    }

    /**
     * Opens the preparation screen at the BPLUS guide step, marked as coming from home.
     */
    fun showBplusService() {
        lifecycleScope.launch {
            startActivity(
                Intent(requireContext(), ServicePrepareActivity::class.java)
                    .putExtra("ServicePrepareActivity.extra.service_info",
                        SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.GUIDE)
                    )
                    .putExtra(
                        "ServicePrepareActivity.extra_request_from",
                        "home"
                    )
            )
        }
    }

    /**
     * Fetches a device token and opens the dashboard in a custom tab. Exceptions are only logged,
     * and a null token shows the logout dialog instead.
     */
    fun showBplusServiceActivated() {
        lifecycleScope.launch {
            val token: String? = fetchLoginToken(false)
            if (token != null) {
                try {
                    val dashboardPageUrl: String? = get<DeviceRegistry>().getSelected()
                        .getRemoteFunction().getDashboardUrl(
                            token,
                            get<VersionInfo>().getVersion(),
                            UtmUtil.buildBenefitUtmParams(false, SetupServiceRoute.HOME)

                        )
                    // Covers both a missing URL and an empty one, either of which shows the error
                    // dialog under DIALOG_TAG.
                    if (dashboardPageUrl == null || dashboardPageUrl.length == 0) {
                        get<Logger>().debug("Log.HomeFragment::launchDashboardPage()_url is empty")
                        MessageDialogFragment(
                            R.string.msg_error_title_provide_service,
                            R.string.msg_error_desc_provide_service,
                            null, null, null, null,
                            2131821277,
                            2131821268,
                            null,
                            false,
                        ).show(requireActivity().supportFragmentManager, DIALOG_TAG)
                    } else {
                        get<Logger>().debug("Log.HomeFragment::launchDashboardPage()_AccountPageUrl=$dashboardPageUrl")
                        // for open custom tab -- start
                        val buildCustomTabIntent = buildCustomTabIntent(requireContext(), dashboardPageUrl)
                        mainLauncher.launch(buildCustomTabIntent)
                    }
                } catch (e: Exception) {
                    get<Logger>().debug("Log.HomeFragment::launchDashboardPage()_error=$e")
                    e.printStackTrace()
                }
            } else {
                // A missing device token leads to the logout dialog rather than to the login page.
                val logoutDialog = LogoutDialog()
                logoutDialog.show(requireActivity().supportFragmentManager, DIALOG_TAG)
            }
        }
    }

    private fun showFirmUpdate() {
        lifecycleScope.launch {
            // Runs the view model's firmware check directly, without the 30-day gate of
            // checkFirmUpdate.
            viewModel.checkFirmwareUpdate()
        }
    }

    class DeviceAddDialog : MessageDialogFragment(
        titleId = 2131821315,
        messageId = 2131821314,
        positiveTitleId = 2131820905,
        negativeTitleId = 2131821268
    ) {
        /**
         * Confirming opens the add-printer sheet with the same tag that onItemClick uses.
         */
        override fun handlePositive() {
            ActionBottomSheet().show(requireActivity().supportFragmentManager, "DeviceSwitchActivity.AddMachineDialog")
        }
    }

    class LogoutDialog : MessageDialogFragment(
        titleId = 2131820951,
        messageId = 2131820950,
        positiveTitleId = 2131821277,
        negativeTitleId = 2131821268
    ) {
        /**
         * Confirming resets the stored device data and clears all notifications.
         */
        override fun handlePositive() {
            GlobalContext.get().get<AccountService>().resetDeviceData()
            GlobalContext.get().get<NotificationController>().clearAll()
        }
    }
}
