/*
 * Pairs each of 25 view model types with an integer and constructs the matching one whenever
 * invoke is called. The companion object holds one preallocated creator for each index from 0 to
 * 24. invoke switches on the stored index to call that type's no-argument constructor. The Koin
 * scope and parameter holder are accepted but not read, so none of these view models receive
 * injected dependencies or call-time parameters through this path. The returned value is typed Any
 * and must be cast by the caller.
 */
package app.di

import functions.BinaryFunction

import com.obvovan.mfc.ralvirex.viewmodel.EntryViewModel
import com.obvovan.mfc.ralvirex.viewmodel.copy.CopyViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.CartridgeCountSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.ChangeEWSPasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceFirmwareUpdateViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceManualSearchViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceOptInViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInViewModel
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeEULAViewModel
import com.obvovan.mfc.ralvirex.viewmodel.home.MainViewModel
import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ChangePasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcPrintPreviewViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintHistoryViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteNotificationViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.bplusservice.TeaserOfBplusServiceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.chargeservice.PrideLiaServiceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewSettingsViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.InputApViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupDeviceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupHelpViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin view model definition; the index selects which view model is created.
class ViewModelCreatorTwo(val index: Int) : BinaryFunction<Scope, ParametersHolder, Any> {
    /**
     * Each constant's number has to stay equal to the number of the invoke branch that builds its
     * view model. Renumbering only one side would hand callers a different view model than the
     * constant names.
     */
    companion object {
        @JvmField val ENTRY = ViewModelCreatorTwo(0)
        @JvmField val DEVICE_MANUAL_SEARCH = ViewModelCreatorTwo(1)
        @JvmField val DEVICE_SETTING = ViewModelCreatorTwo(2)
        @JvmField val DEVICE_FIRMWARE_UPDATE = ViewModelCreatorTwo(3)
        @JvmField val CHANGE_EWS_PASSWORD = ViewModelCreatorTwo(4)
        @JvmField val DEVICE_OPT_IN = ViewModelCreatorTwo(5)
        @JvmField val CARTRIDGE_COUNT_SETTING = ViewModelCreatorTwo(6)
        @JvmField val CONNECT_SETUP_AP = ViewModelCreatorTwo(7)
        @JvmField val INPUT_AP = ViewModelCreatorTwo(8)
        @JvmField val SETUP_DEVICE = ViewModelCreatorTwo(9)
        @JvmField val SETUP_HELP = ViewModelCreatorTwo(10)
        @JvmField val MAIN = ViewModelCreatorTwo(11)
        @JvmField val REMOTE_SETTING = ViewModelCreatorTwo(12)
        @JvmField val REMOTE_NOTIFICATION = ViewModelCreatorTwo(13)
        /**
         * Index 14 is built in invoke as a PrideLiaServiceViewModel, so look up the branch rather
         * than the constant name when tracing which type this creator returns.
         */
        @JvmField val BENEFIT_OF_CHARGE_SERVICE = ViewModelCreatorTwo(14)
        @JvmField val TEASER_OF_BPLUS_SERVICE = ViewModelCreatorTwo(15)
        @JvmField val SCAN_BOX = ViewModelCreatorTwo(16)
        @JvmField val SCAN_PREVIEW_SETTINGS = ViewModelCreatorTwo(17)
        @JvmField val PRINT_HISTORY = ViewModelCreatorTwo(18)
        @JvmField val PRINT_PAGE_RANGE = ViewModelCreatorTwo(19)
        @JvmField val COPY = ViewModelCreatorTwo(20)
        @JvmField val NFC_PRINT_PREVIEW = ViewModelCreatorTwo(21)
        @JvmField val HOME_EULA = ViewModelCreatorTwo(22)
        @JvmField val CHANGE_PASSWORD = ViewModelCreatorTwo(23)
        /**
         * BASKET_IN, index 24, is matched only by the else branch in invoke, which also catches
         * every index outside 0 to 23.
         */
        @JvmField val BASKET_IN = ViewModelCreatorTwo(24)
    }
    /**
     * A fresh object is constructed on every call, so repeated invocations of the same creator
     * never share a view model instance.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any  = when (index) {
        0 -> EntryViewModel()
        1 -> DeviceManualSearchViewModel()
        2 -> DeviceSettingViewModel()
        3 -> DeviceFirmwareUpdateViewModel()
        4 -> ChangeEWSPasswordViewModel()
        5 -> DeviceOptInViewModel()
        6 -> CartridgeCountSettingViewModel()

        // Indices 7 to 10 build the view models imported from the setup package. The blank lines
        // only group branches and do not affect matching.
        7 -> ConnectSetupApViewModel()
        8 -> InputApViewModel()
        9 -> SetupDeviceViewModel()
        10 -> SetupHelpViewModel()

        // Indices 11 to 23 continue without gaps after the setup group, so inserting a branch here
        // means shifting every later constant by the same amount.
        11 -> MainViewModel()
        12 -> RemoteSettingViewModel()
        13 -> RemoteNotificationViewModel()
        14 -> PrideLiaServiceViewModel()
        15 -> TeaserOfBplusServiceViewModel()
        16 -> ScanBoxViewModel()
        17 -> ScanPreviewSettingsViewModel()
        18 -> PrintHistoryViewModel()
        19 -> PrintPageRangeViewModel()
        20 -> CopyViewModel()
        21 -> NfcPrintPreviewViewModel()
        22 -> HomeEULAViewModel()
        // Index 23 is the last explicit case. Index 24 and any out-of-range value, for example -5
        // or 99, reach else and produce a BasketInViewModel instead of an error.
        23 -> ChangePasswordViewModel()
        else -> BasketInViewModel()
    }
}
