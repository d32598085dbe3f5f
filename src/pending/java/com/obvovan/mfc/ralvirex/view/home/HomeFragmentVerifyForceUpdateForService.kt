/*
 * Handles the buy-supplies action on the home screen by first checking the app version against the
 * service's minimum. A valid version opens the genuine-supplies web page for the current device
 * and records a purchase parameter. An outdated version shows an update dialog, and a failed check
 * shows an apology dialog. Every path ends by clearing the view model's loading flag.
 */
package com.obvovan.mfc.ralvirex.view.home

import android.content.Intent
import android.net.Uri
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.PurchaseType
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.network.WebPageUrls
import com.obvovan.mfc.ralvirex.util.VersionUtil
import com.obvovan.mfc.ralvirex.util.VersionUtil.VersionCheckResult.FAILED
import com.obvovan.mfc.ralvirex.util.VersionUtil.VersionCheckResult.INVALID
import com.obvovan.mfc.ralvirex.util.VersionUtil.VersionCheckResult.VALID
import app.dialog.MessageDialogFragment
import app.dialog.UpdateDialogFragment
import app.logging2.SettingsListener
import org.koin.core.context.GlobalContext
import tracking.addPurchaseParam

private suspend fun HomeFragment.verifyForceUpdateForService() {
    // The three check results each lead to exactly one of the branches below.
    when (VersionUtil.checkVersion(VersionUtil.ServiceType.BUY_SUPPLIES)) {
        VALID -> {
            //region Start service.
            viewModel.run {
                // The status is looked up by the current device id; if there is no status for that
                // id, or currentDevice has no value, url stays null.
                val url = with(statusWatcher) {
                    getStatuses()[getCurrentDeviceId()]
                }
                    ?.let { status ->
                        currentDevice.value
                            ?.let { device ->
                                WebPageUrls.getBuyGenuineUrl(
                                    device,
                                    status.suppliesStatus
                                )
                            }
                    }

                // A null url starts no activity, but the purchase parameter below is still
                // recorded.
                url?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }

                // Uses the registry's selected device, which is read separately from currentDevice
                // above.
                GlobalContext.get().get<SettingsListener>()
                    .addPurchaseParam(GlobalContext.get().get<DeviceRegistry>().selected, PurchaseType.BUY_GENUINE)
            }
            //endregion
        }

        // The dialog is given the raw value of the same service type that was checked.
        INVALID -> {
            // // // Show update dialog.
            UpdateDialogFragment(VersionUtil.ServiceType.BUY_SUPPLIES.raw)
                .show(requireActivity().supportFragmentManager, null)
        }

        FAILED -> {
            // // // Can't get minimum version.
            MessageDialogFragment(
                R.string.common_sorry,
                R.string.common_cannot_check_version,
                null,
                null,
                null,
                null,
                R.string.common_ok
            ).show(requireActivity().supportFragmentManager, null)
        }
    }

    viewModel.run {
        // Runs after whichever branch was taken, so the loading state is cleared on success and on
        // failure.
        loading.value = false
    }
}
