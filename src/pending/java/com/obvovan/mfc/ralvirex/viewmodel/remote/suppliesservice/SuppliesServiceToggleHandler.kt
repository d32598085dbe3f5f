/*
 * Runs when the supplies-service switch changes: it stores the new state on the view model and
 * chooses the next step. An activation on a device that supports the function, and that passes the
 * count check or needs login, either starts a version check before the portal or reports the
 * setting as finished. A pending service check starts its own version check instead, and every
 * other case calls finishSetting.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice

import com.obvovan.mfc.ralvirex.model.bflog.logs.EntryFrom
import com.obvovan.mfc.ralvirex.model.data.CountType
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.remote.SpecialFirmwareUpdater
import com.obvovan.mfc.ralvirex.util.VersionUtil
import org.koin.core.context.GlobalContext

/**
 * Handler for the state changes
 */
class SuppliesServiceToggleHandler(val viewModel: BenefitOfSuppliesServiceViewModel) : (Boolean) -> Unit {

    override fun invoke(activated: Boolean) {
        viewModel.switchedOff = !activated
        with(viewModel) {
            val isNeedLogin = needsLogin()

            // While the service model is busy, or after the flow was cancelled, nothing else is
            // checked and the setting is finished at once.
            if (!serviceModel.isBusy() && !isCancelled) {
                val device = deviceRegistry.selected
                // The limit is read before recordCount, so a visit from HOME affects only later
                // checks.
                val isConnectAvailable = countManager.isCountLimited(device, CountType.SUPPLY_SERVICE_SHOW)
                if (entryFrom == EntryFrom.HOME) {
                    countManager.recordCount(device, CountType.SUPPLY_SERVICE_SHOW)
                }
                functionSupported = specialFirmwareUpdater.checkFunction(device, SpecialFirmwareUpdater.FunctionTypes.SUPPLY_SERVICE).first

                if (functionSupported && (isConnectAvailable || isNeedLogin) && activated) {
                    val key = "supplies_service.open_portal_after_setting.${GlobalContext.get().get<DeviceRegistry>().selected.serialNumber}"
                    // Only a stored false counts as never; a missing key gives null, which still
                    // leads to the version check.
                    val neverOpenPortal = GlobalContext.get().get<PreferenceStore>().getBoolean(key, null) == false
                    // the flag is only read once
                    GlobalContext.get().get<PreferenceStore>().remove(key)

                    if (!neverOpenPortal) {
                        checkVersion(VersionUtil.ServiceType.SUPPLY_MY_PAGE, VersionCheckCallback(viewModel, 0))
                    } else {
                        settingFinished.postValue(true)
                    }
                } else if (serviceCheckPending) {
                    checkVersion(VersionUtil.ServiceType.SUPPLY_SERVICE, VersionCheckCallback(viewModel, 1))
                } else {
                    finishSetting()
                }
            } else {
                finishSetting()
            }
        }
    }
}
