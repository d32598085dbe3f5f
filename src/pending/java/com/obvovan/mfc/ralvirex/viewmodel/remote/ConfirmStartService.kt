/*
 * Branches on mgr.isActive(): an active manager moves straight to the next flow with info;
 * otherwise confirmation is requested.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo

internal suspend fun ServicePrepareViewModel.confirmStartService(info: SetupServiceInfo) {

    try {

        if (mgr.isActive()) {

            logger.log("Log.ServicePrepareViewModel::mgr.confirmStartService==true", null)

            moveToNextFlow(info)
        } else {

            logger.log("Log.ServicePrepareViewModel::mgr.confirmStartService==false", null)

            // Inactive manager: flags the view to show the start confirmation.
            _showStartConfirm.value = true
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
