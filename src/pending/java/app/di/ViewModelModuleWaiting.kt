package app.di

import com.obvovan.mfc.ralvirex.viewmodel.IntentViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.CartridgeCountSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.ChangeEWSPasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.CompleteSetupViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceAllSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceFirmwareUpdateViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceManualSearchViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.HeadCleaningViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.PrintHeadCheckViewModel
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeCustomizeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeEULAViewModel
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.home.MainViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoAppVersionViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoChinaChildViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoChinaOverseaViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoChinaThirdPartyViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoFeedbackViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoLicenseViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoOpenSesameViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoPersonalizeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoPrivacyPolicyViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoRegionViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoReleaseNoteViewModel
import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ChangePasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcPrintPreviewViewModel
import com.obvovan.mfc.ralvirex.viewmodel.notification.MessageConfigViewModel
import com.obvovan.mfc.ralvirex.viewmodel.notification.MessageListViewModel
import com.obvovan.mfc.ralvirex.viewmodel.onBoarding.OnBoardingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.plugin.PluginReceiverViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintHistoryViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.ShareErrorViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteLoginViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.bplusservice.DashboardViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.chargeservice.PrideLiaServiceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice.BenefitOfSuppliesServiceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewSettingsViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.FirstSetupViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.SelectSetupModelViewModel
import org.koin.dsl.module

import org.koin.dsl.module

/** ViewModelModule's view models that are still in src/pending; each line goes back as its class lands. */
val ViewModelModuleWaiting = module {
}
