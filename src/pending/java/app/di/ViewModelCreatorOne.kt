/*
 * Maps a small integer to one of 26 view model types and builds a fresh instance of that type on
 * demand. The companion object creates one shared creator for each index from 0 to 25. invoke
 * reads that creator's index in a single when expression to pick which constructor to call. Every
 * view model here is built with its no-argument constructor, and the Koin scope and parameters
 * handed to invoke are never read. The result is typed as Any, so the caller has to cast it to the
 * expected view model type.
 */
package app.di

import functions.BinaryFunction

import com.obvovan.mfc.ralvirex.viewmodel.IntentViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.CompleteSetupViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceP2pSearchViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareAutoUpdateViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.DeviceMaintenanceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.HeadCleaningViewModel
import com.obvovan.mfc.ralvirex.viewmodel.edit.EditViewModel
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoAppLogViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoChinaChildViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoChinaOverseaViewModel
import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ShowAppQsgViewModel
import com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcMainViewModel
import com.obvovan.mfc.ralvirex.viewmodel.notification.ExplainNotificationViewModel
import com.obvovan.mfc.ralvirex.viewmodel.notification.MessageConfigViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintExcelSelectViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteScanSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.ServiceSetupViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.FirstSetupViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.InputPasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.SelectSetupModelViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.StartSetupModeViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin view model definition; the index selects which view model is created.
class ViewModelCreatorOne(val index: Int) : BinaryFunction<Scope, ParametersHolder, Any> {
    /**
     * Each constant is built once when the companion is initialised, so callers can share them
     * instead of allocating a creator per lookup. Its number must match the branch in invoke that
     * builds the view model its name refers to.
     */
    companion object {
        /**
         * Indices run from 0 to 25 without gaps. For example, INFO_APP_LOG holds 0, and branch 0
         * in invoke returns an InfoAppLogViewModel.
         */
        @JvmField val INFO_APP_LOG = ViewModelCreatorOne(0)
        @JvmField val INFO_CHINA_CHILD = ViewModelCreatorOne(1)
        @JvmField val INFO_CHINA_OVERSEA = ViewModelCreatorOne(2)
        @JvmField val DEVICE_P2P_SEARCH = ViewModelCreatorOne(3)
        @JvmField val DEVICE_MAINTENANCE = ViewModelCreatorOne(4)
        @JvmField val INTENT = ViewModelCreatorOne(5)
        @JvmField val FIRMWARE_AUTO_UPDATE = ViewModelCreatorOne(6)
        @JvmField val HEAD_CLEANING = ViewModelCreatorOne(7)
        @JvmField val COMPLETE_SETUP = ViewModelCreatorOne(8)
        @JvmField val INPUT_PASSWORD = ViewModelCreatorOne(9)
        @JvmField val SELECT_SETUP_MODEL = ViewModelCreatorOne(10)
        @JvmField val START_SETUP_MODE = ViewModelCreatorOne(11)
        @JvmField val FIRST_SETUP = ViewModelCreatorOne(12)
        @JvmField val REMOTE_SCAN_SETTING = ViewModelCreatorOne(13)
        @JvmField val LINK_TO_SERVICE_SITE = ViewModelCreatorOne(14)
        @JvmField val SERVICE_SETUP = ViewModelCreatorOne(15)
        @JvmField val HOME = ViewModelCreatorOne(16)
        @JvmField val SCAN_PREVIEW = ViewModelCreatorOne(17)
        @JvmField val SCAN = ViewModelCreatorOne(18)
        @JvmField val PRINT_PREVIEW = ViewModelCreatorOne(19)
        @JvmField val PRINT_EXCEL_SELECT = ViewModelCreatorOne(20)
        @JvmField val EDIT = ViewModelCreatorOne(21)
        @JvmField val NFC_MAIN = ViewModelCreatorOne(22)
        @JvmField val MESSAGE_CONFIG = ViewModelCreatorOne(23)
        @JvmField val EXPLAIN_NOTIFICATION = ViewModelCreatorOne(24)
        /**
         * Index 25 has no branch of its own and is served by the else branch in invoke. A new
         * constant added after it without a new branch would also get a ShowAppQsgViewModel.
         */
        @JvmField val SHOW_APP_QSG = ViewModelCreatorOne(25)
    }
    /**
     * The constructor runs again on each call, so two calls on the same creator return two
     * distinct objects, while scope and holder go unused.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any = when (index) {
        0 -> InfoAppLogViewModel()
        1 -> InfoChinaChildViewModel()
        2 -> InfoChinaOverseaViewModel()
        3 -> DeviceP2pSearchViewModel()
        4 -> DeviceMaintenanceViewModel()
        5 -> IntentViewModel()
        6 -> FirmwareAutoUpdateViewModel()
        7 -> HeadCleaningViewModel()
        8 -> CompleteSetupViewModel()
        9 -> InputPasswordViewModel()
        10 -> SelectSetupModelViewModel()
        11 -> StartSetupModeViewModel()
        12 -> FirstSetupViewModel()
        13 -> RemoteScanSettingViewModel()
        14 -> LinkToServiceSiteViewModel()
        15 -> ServiceSetupViewModel()
        16 -> HomeViewModel()
        17 -> ScanPreviewViewModel()
        18 -> ScanViewModel()
        19 -> PrintPreviewViewModel()
        20 -> PrintExcelSelectViewModel()
        21 -> EditViewModel()
        22 -> NfcMainViewModel()
        23 -> MessageConfigViewModel()
        // Index 24 is the last explicit case. Index 25, and any value outside 0 to 25 such as -1
        // or 30, falls through to else, so a creator built with an unknown index never throws but
        // quietly yields a ShowAppQsgViewModel.
        24 -> ExplainNotificationViewModel()
        else -> ShowAppQsgViewModel()
    }
}
