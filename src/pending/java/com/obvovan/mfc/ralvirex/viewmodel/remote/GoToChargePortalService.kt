/*
 * Handles the charge portal step. The current service route picks a location key, and
 * manager.getMessage returns a URL for it. An empty URL skips ahead to the next flow. A non-empty
 * URL is published through _portalUrl, then the site opening and a passing OPEN_DASHBOARD step are
 * logged. Any exception is printed and passed to handleError.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceInfoLogContext
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import app.analytics.RemoteInitLog
import org.koin.core.context.GlobalContext
import app.logging2.SettingsListener

internal suspend fun ServicePrepareViewModel.goToChargePortalService() {

    try {

        // Any route other than the four listed maps to an empty key "".
        val loc = when(SetupServiceInfoLogContext.getInstance().getServiceRoute()) {
            SetupServiceRoute.HOME -> "home"
            SetupServiceRoute.SELECTION -> "selection"
            SetupServiceRoute.OFFER -> "offer"
            SetupServiceRoute.BANNER -> "banner"
            else -> ""
        }

        val url = manager.getMessage(
            loc,
        )

        this@goToChargePortalService.logger.log("Log.ServicePrepareViewModel::goToChargePortal_$url", null)

        if (url.isEmpty()) {
            this@goToChargePortalService.logger.log("Log.ServicePrepareViewModel::goToChargePortal_moveNext", null)
            moveToNextFlow(mgr.getInfo())
        } else {
            _portalUrl.value = url

            // Resolves SettingsListener from the Koin root scope to hand to the analytics call.
            val loggerLocal = GlobalContext.get().scopeRegistry.rootScope.get<SettingsListener>()

            RemoteInitLog.logOpenServiceSite(
                loggerLocal,
                forceSend = false
            )

            logStepResult(SetupServiceStep.OPEN_DASHBOARD, SetupServiceResultType.PASS, SetupLogOutput.FORCE)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        handleError(e)
    }
}
