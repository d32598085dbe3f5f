package com.obvovan.mfc.ralvirex.view.notification

import androidx.appcompat.app.AppCompatActivity
import com.galbeza.bloomsdk.device.Device
import helper.hasAllRequiredFields
import helper.hasAlternativeFields
import android.content.Intent
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.isPrintableLocally
import com.obvovan.mfc.ralvirex.extension.isScannableLocally
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.view.EntryActivity
import com.obvovan.mfc.ralvirex.view.copy.CopyActivity
import com.obvovan.mfc.ralvirex.view.device.CompleteSetupActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceManualSearchActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceP2pSearchActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceSearchActivity
import com.obvovan.mfc.ralvirex.view.device.maintenance.DeviceMaintenanceActivity
import com.obvovan.mfc.ralvirex.view.device.maintenance.HeadCleaningActivity
import com.obvovan.mfc.ralvirex.view.device.maintenance.PrintHeadCheckActivity
import com.obvovan.mfc.ralvirex.view.home.BasketInActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.SendTimeActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ShowAppQsgActivity
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewActivity
import com.obvovan.mfc.ralvirex.view.remote.LinkToServiceSiteActivity
import com.obvovan.mfc.ralvirex.view.remote.RemoteGuidanceActivity
import com.obvovan.mfc.ralvirex.view.remote.RemoteLoginActivity
import com.obvovan.mfc.ralvirex.view.remote.RemoteNotificationActivity
import com.obvovan.mfc.ralvirex.view.remote.RemoteScanSettingActivity
import com.obvovan.mfc.ralvirex.view.remote.RemoteSettingActivity
import com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity
import com.obvovan.mfc.ralvirex.view.remote.ServiceSetupActivity
import com.obvovan.mfc.ralvirex.view.remote.chargeservice.PrideLiaServiceActivity
import com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
import com.obvovan.mfc.ralvirex.view.scan.ScanActivity
import com.obvovan.mfc.ralvirex.view.setup.ConnectSetupApActivity
import com.obvovan.mfc.ralvirex.view.setup.InputApActivity
import com.obvovan.mfc.ralvirex.view.setup.InputPasswordActivity
import com.obvovan.mfc.ralvirex.view.setup.SelectApActivity
import com.obvovan.mfc.ralvirex.view.setup.SelectSetupModelActivity
import com.obvovan.mfc.ralvirex.view.setup.SetupDeviceActivity
import com.obvovan.mfc.ralvirex.view.setup.SetupHelpActivity
import com.obvovan.mfc.ralvirex.view.setup.SetupNoSupportHelpActivity
import com.obvovan.mfc.ralvirex.view.setup.SetupResultActivity
import com.obvovan.mfc.ralvirex.view.setup.StartSetupModeActivity
import com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInType
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The parts of [InAppMessengerImpl] that name screens not yet in the build: the entries of its two
 * screen lists and the branches of its doAction `when` that start such a screen. A screen that is
 * not in the build never becomes the current one and cannot be started, so these wait here
 * unchanged; each moves back into InAppMessengerImpl, at its place in the same list or `when`, as its
 * screen lands (this file then goes).
 */
private val suppressedActivityNames: Array<String> = arrayOf(
        PrintPreviewActivity::class.java.name,
        ScanActivity::class.java.name,
        CopyActivity::class.java.name,
        DeviceMaintenanceActivity::class.java.name,
        PrintHeadCheckActivity::class.java.name,
        HeadCleaningActivity::class.java.name,
        DeviceSearchActivity::class.java.name,
        DeviceP2pSearchActivity::class.java.name,
        DeviceManualSearchActivity::class.java.name,
        CompleteSetupActivity::class.java.name,
        ChangePasswordActivity::class.java.name,
        SendTimeActivity::class.java.name,
        ShowAppQsgActivity::class.java.name,
        EntryActivity::class.java.name,
    )

private fun InAppMessengerImpl.doActionWaiting(message: Message, activity: AppCompatActivity, device: Device?) {
        when {
            message.action.isRemoteGuidance() -> activity.startActivity(
                Intent(activity, RemoteGuidanceActivity::class.java)
                    .putExtra("com.obvovan.mfc.ralvirex.RemoteGuidance.from_offer", true)
            )

            // Supplies-service screens receive the offer id, falling back to the message id when
            // offerId is null.
            message.action.isSuppliesServiceBenefit() -> activity.startActivity(
                Intent(activity, BenefitOfSuppliesServiceActivity::class.java)
                    .putExtra("BenefitOfSuppliesServiceActivity.extra_from_offer", true)
                    .putExtra("BenefitOfSuppliesServiceActivity.extra_offer_id", message.offerId ?: message.messageId)
            )

            message.action.isSuppliesServiceStart() -> activity.startActivity(
                Intent(activity, BenefitOfSuppliesServiceActivity::class.java)
                    .putExtra("BenefitOfSuppliesServiceActivity.extra_start_flow", true)
                    .putExtra("BenefitOfSuppliesServiceActivity.extra_open_portal", false)
                    .putExtra("BenefitOfSuppliesServiceActivity.extra_from_offer", true)
                    .putExtra("BenefitOfSuppliesServiceActivity.extra_offer_id", message.offerId ?: message.messageId)
            )
            message.action.isSuppliesServicePortal() -> activity.startActivity(
                Intent(activity, BenefitOfSuppliesServiceActivity::class.java)
                    .putExtra("BenefitOfSuppliesServiceActivity.extra_start_flow", true)
                    .putExtra("BenefitOfSuppliesServiceActivity.extra_open_portal", true)
                    .putExtra("BenefitOfSuppliesServiceActivity.extra_from_offer", true)
                    .putExtra("BenefitOfSuppliesServiceActivity.extra_offer_id", message.offerId ?: message.messageId)
            )

            // Adds the alternative-field check to the B+ rules. The outcome follows registration:
            // B+ and supplies opens the dashboard; B+ only opens the supplies benefit screen;
            // supplies only opens the BPLUS guide; neither opens the ONE_BENEFIT guide.
            message.action.isOneBenefitService() -> {
                val hasEligibleServerConfig =
                    device != null && RegionUtil.isOneBenefitRegion() &&
                        getRemoteFunction(device).serverConfig?.hasAllRequiredFields() == true &&
                        getRemoteFunction(device).serverConfig?.hasAlternativeFields() == true

                if (hasEligibleServerConfig) {
                    val remoteChecker = remoteServiceChecker
                    val isB = remoteChecker.isBplusRegistered(device)
                    val isC = remoteChecker.isSuppliesServiceRegistered(device)

                    when {
                        isB -> {
                            if (isC) {
                                launch(Dispatchers.IO) { launchDashboardPage(device, activity) }
                            } else {
                                activity.startActivity(Intent(activity, BenefitOfSuppliesServiceActivity::class.java).apply {
                                    putExtra("BenefitOfSuppliesServiceActivity.extra_from_offer", true)
                                    putExtra(
                                        "BenefitOfSuppliesServiceActivity.extra_offer_id",
                                        message.offerId ?: message.messageId,
                                    )
                                })
                            }
                        }

                        isC -> {
                            val info = SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.GUIDE)
                            activity.startActivity(Intent(activity, ServicePrepareActivity::class.java).apply {
                                putExtra("ServicePrepareActivity.extra.service_info", info)
                                putExtra("ServicePrepareActivity.extra_request_from", "offer")
                            })
                        }
                        else -> {
                            val info = SetupServiceInfo(SetupServicePhase.ONE_BENEFIT, SetupServiceStatus.GUIDE)
                            activity.startActivity(Intent(activity, ServicePrepareActivity::class.java).apply {
                                putExtra("ServicePrepareActivity.extra.service_info", info)
                                putExtra("ServicePrepareActivity.extra_request_from", "offer")
                            })
                        }
                    }
                }
            }

            // Local print capability is checked first (SPECIFIC_BIE), then local scan
            // (WW_GENUINE). With no device, or neither capability, nothing opens.
            message.action.isBasketIn() -> {
                when {
                    device?.let { isPrintableLocally(it) } == true ->
                        activity.startActivity(
                            Intent(activity, BasketInActivity::class.java).apply {
                                // BasketInType travels as a JSON string, so the receiving screen
                                // must parse it with Gson.
                                putExtra("BasketInType", Gson().toJson(BasketInType.SPECIFIC_BIE))
                                putExtra("BasketInActivity.extra_from_offer", true)
                            },
                        )

                    device?.let { isScannableLocally(it) } == true ->
                        activity.startActivity(
                            Intent(activity, BasketInActivity::class.java).apply {
                                putExtra("BasketInType", Gson().toJson(BasketInType.WW_GENUINE))
                                putExtra("BasketInActivity.extra_from_offer", true)
                            },
                        )
                }
            }
        }
}
