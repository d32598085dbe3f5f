/*
 * Decides what a tap on the execute progress button does for ScanActivity. It either runs the view
 * model's execute, shows a confirm or authentication dialog, or asks for the nearby devices
 * permission first. The branches read the scan, copy and session state from the view model at
 * click time. Each branch returns after it acts, so execute runs at most once per tap.
 */
package com.obvovan.mfc.ralvirex.view.scan

import com.obvovan.mfc.ralvirex.model.scan.ScanType
import com.obvovan.mfc.ralvirex.util.PermissionUtil
import com.obvovan.mint.ProgressButton

class ExecuteButtonClickHandler(
    val activity: ScanActivity
) : (ProgressButton) -> Unit {
    override fun invoke(button: ProgressButton) {
        // Separable mode where scanning is not yet possible. A copy blocked by the lock status, or
        // a missing scan session, leads to the confirm dialog. With a session, an authenticated
        // user gets the authentication dialog, and otherwise execute runs.
        if (activity.viewModel.isSeparable()) {
            if (activity.viewModel.canScanLiveData.value != true) {
                val scanType = activity.viewModel.scanTypeLiveData.value
                val status = activity.viewModel.statusLiveData.value
                val lockStatus = status?.secureFunctionLockStatus
                if (scanType == ScanType.COPY && lockStatus?.lockedPublicUserPrint == true) {
                    activity.showConfirmDialog()
                    return
                }

                if (activity.viewModel.scanManager.hasScanSession()) {
                    if (activity.viewModel.scanManager.isUserAuthenticated()) {
                        activity.showAuthenticationDialog()
                    } else {
                        activity.viewModel.execute()
                    }
                } else {
                    activity.showConfirmDialog()
                }
                return
            }
        }

        // Scanning is possible but copying is not: execute needs the nearby devices permission,
        // which is requested when the platform allows it and otherwise reported through the denied
        // dialog.
        if (activity.viewModel.canScanLiveData.value == true) {
            if (activity.viewModel.canCopyLiveData.value != true) {
                if (!PermissionUtil.hasNearbyDevicesPermission(activity)) {
                    if (PermissionUtil.canRequestNearbyDevicesPermission()) {
                        PermissionUtil.requestNearbyDevicesPermissions(
                            activity,
                            activity.permissionRequest
                        )
                    } else {
                        activity.showPermissionDeniedDialog()
                    }
                } else {
                    activity.viewModel.execute()
                }
                return
            }
        }

        // Reached when no branch above returned, for example when the view model is not separable
        // and both canScan and canCopy are true.
        activity.viewModel.execute()
    }
}
