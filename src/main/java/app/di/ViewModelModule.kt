/*
 * Builds one Koin module that maps each view model class to a call of its no-argument constructor,
 * so callers get these objects from the container instead of building them. The module is a
 * top-level value, so it is created once, but it has no effect until it is handed to Koin at
 * startup or through a later module load. Before that, a lookup of any of these types fails. Each
 * of the 86 factory lines names one imported class, and every import in the file is used by
 * exactly one of those lines. The lambdas share no state with each other.
 */
package app.di

import com.obvovan.mfc.ralvirex.viewmodel.copy.CopyViewModel
import com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.ConfirmPasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceOptInViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceP2pSearchViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSearchViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareUpdateViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareAutoUpdateViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.DeviceMaintenanceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.edit.EditViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoAppLogViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InformationViewModel
import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.SendTimeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ShowAppQsgViewModel
import com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcMainViewModel
import com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcPrintPreviewViewModel
import com.obvovan.mfc.ralvirex.viewmodel.notification.ExplainNotificationViewModel
import com.obvovan.mfc.ralvirex.viewmodel.notification.FullScreenMessageViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintExcelSelectViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteNotificationViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteScanSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteGuidanceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.chargeservice.PrideLiaServiceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice.BenefitOfSuppliesServiceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxConfigViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanViewModel
import com.obvovan.mfc.ralvirex.viewmodel.IntentViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.CartridgeCountSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceAllSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceFirmwareUpdateViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.PrintHeadCheckViewModel
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeEULAViewModel
import com.obvovan.mfc.ralvirex.viewmodel.home.MainViewModel
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeCustomizeViewModel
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
import com.obvovan.mfc.ralvirex.viewmodel.notification.MessageConfigViewModel
import com.obvovan.mfc.ralvirex.viewmodel.notification.MessageListViewModel
import com.obvovan.mfc.ralvirex.viewmodel.EntryViewModel
import com.obvovan.mfc.ralvirex.viewmodel.onBoarding.OnBoardingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.plugin.PluginReceiverViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintHistoryViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.ShareErrorViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteLoginViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.bplusservice.DashboardViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.bplusservice.TeaserOfBplusServiceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.ServicePrepareViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.ServiceSetupViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewSettingsViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupNoSupportHelpViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.InputPasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.InputApViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.SelectApViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupDeviceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupResultViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.StartSetupModeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupHelpViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.FirstSetupViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.SelectSetupModelViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.DeviceSetupGuidanceViewModel

import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ChangePasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.HeadCleaningViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceManualSearchViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.CompleteSetupViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSelectionCheckFWViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.ChangeEWSPasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSettingViewModel
import org.koin.dsl.module

// Registers every view model as a Koin factory in the root scope.
val ViewModelModule = module {
    // Each factory runs its lambda on every lookup, so two injections of the same class give two
    // separate objects. Nothing here caches an instance, so state that several screens must share
    // cannot live in one of these objects through Koin alone. The lambdas run only when a type is
    // requested, so a constructor that throws fails at that call site, not when this module is
    // loaded. A view model missing from this list also fails only at runtime, when it is first
    // requested.
    // Every constructor here takes no arguments, so no view model gets its collaborators from this
    // module. If one gains a constructor parameter, its lambda must pass a get() call or an
    // explicit value, or this line stops compiling. Definitions are keyed by class, so the order
    // of these lines has no effect on which object a caller receives.
    factory { EntryViewModel() }
    // Each definition is keyed by the lambda's inferred return type, which is the concrete class.
    // No bind call adds further types, so a caller asking for a supertype or an interface of
    // InformationViewModel finds no match here.
    factory { InformationViewModel() }
    factory { InfoAppLogViewModel() }
    // DeviceSearchViewModel, DeviceP2pSearchViewModel and DeviceManualSearchViewModel further down
    // are three separate keys. A request for one never returns another, even if they share a
    // parent class.
    factory { DeviceSearchViewModel() }
    factory { DeviceP2pSearchViewModel() }
    factory { DeviceMaintenanceViewModel() }
    factory { ConfirmPasswordViewModel() }
    // FirmwareUpdateViewModel, FirmwareAutoUpdateViewModel and DeviceFirmwareUpdateViewModel are
    // likewise separate registrations. A screen must request the exact class it was written
    // against.
    factory { FirmwareUpdateViewModel() }
    factory { FirmwareAutoUpdateViewModel() }
    factory { DeviceOptInViewModel() }
    factory { RemoteSettingViewModel() }
    factory { RemoteGuidanceViewModel() }
    factory { RemoteScanSettingViewModel() }
    factory { LinkToServiceSiteViewModel() }
    factory { RemoteNotificationViewModel() }
    // Classes from the chargeservice, suppliesservice and bplusservice subpackages sit in the same
    // module as the rest. Loading this one module makes them injectable, and no module per
    // subpackage is needed.
    factory { PrideLiaServiceViewModel() }
    factory { BenefitOfSuppliesServiceViewModel() }
    factory { ScanPreviewViewModel() }
    factory { ScanBoxConfigViewModel() }
    factory { ScanBoxViewModel() }
    // Koin keeps no reference to a factory result, so it never clears or releases these objects.
    // Whatever holds the returned PrintPreviewViewModel decides how long it lives and must run any
    // cleanup the class needs.
    factory { PrintPreviewViewModel() }
    factory { PrintExcelSelectViewModel() }
    factory { EditViewModel() }
    factory { CopyViewModel() }
    factory { ScanViewModel() }
    factory { NfcMainViewModel() }
    factory { NfcPrintPreviewViewModel() }
    factory { FullScreenMessageViewModel() }
    factory { ExplainNotificationViewModel() }
    factory { SendTimeViewModel() }
    factory { ShowAppQsgViewModel() }
    factory { IntentViewModel() }
    factory { OnBoardingViewModel() }
    factory { MainViewModel() }
    factory { HomeEULAViewModel() }
    factory { HomeViewModel() }
    factory { HomeCustomizeViewModel() }
    // BasketInViewModel comes from the dialog subpackage. Registration depends only on the class
    // reference, not on its package, so moving a class to another package needs only its import
    // changed here.
    factory { BasketInViewModel() }
    factory { InfoAppVersionViewModel() }
    factory { InfoLicenseViewModel() }
    factory { InfoRegionViewModel() }
    factory { InfoPrivacyPolicyViewModel() }
    factory { InfoReleaseNoteViewModel() }
    factory { InfoFeedbackViewModel() }
    factory { InfoPersonalizeViewModel() }
    factory { InfoOpenSesameViewModel() }
    // The three InfoChina view models are registered unconditionally, like every other line.
    // Nothing in this module chooses definitions by region or any other condition, so all 86 types
    // can be resolved whenever the module is loaded.
    factory { InfoChinaChildViewModel() }
    factory { InfoChinaThirdPartyViewModel() }
    factory { InfoChinaOverseaViewModel() }
    factory { DeviceFirmwareUpdateViewModel() }
    factory { PrintHeadCheckViewModel() }
    factory { CartridgeCountSettingViewModel() }
    factory { DeviceAllSettingViewModel() }
    factory { RemoteLoginViewModel() }
    factory { DashboardViewModel() }
    factory { TeaserOfBplusServiceViewModel() }
    factory { ServicePrepareViewModel() }
    factory { ServiceSetupViewModel() }
    // ScanPreviewSettingsViewModel and ScanPreviewViewModel are distinct keys despite the shared
    // prefix. Injecting the wrong one compiles fine but hands the screen an object of the other
    // class.
    factory { ScanPreviewSettingsViewModel() }
    factory { PrintHistoryViewModel() }
    factory { PrintPageRangeViewModel() }
    factory { PrintSettingsViewModel() }
    factory { ShareErrorViewModel() }
    factory { PluginReceiverViewModel() }
    factory { MessageListViewModel() }
    factory { MessageConfigViewModel() }
    factory { SetupNoSupportHelpViewModel() }
    factory { InputPasswordViewModel() }
    factory { InputApViewModel() }
    factory { SelectApViewModel() }
    factory { SetupDeviceViewModel() }
    factory { SetupResultViewModel() }
    factory { StartSetupModeViewModel() }
    factory { SetupHelpViewModel() }
    factory { ConnectSetupApViewModel() }
    factory { FirstSetupViewModel() }
    factory { SelectSetupModelViewModel() }
    factory { DeviceSetupGuidanceViewModel() }
    // ChangePasswordViewModel is imported from initialInstallation and ChangeEWSPasswordViewModel
    // from device. If two imported classes ever shared a simple name across packages, Kotlin would
    // need an import alias, and the lambda would then have to call the alias.
    factory { ChangePasswordViewModel() }
    factory { HeadCleaningViewModel() }
    factory { DeviceManualSearchViewModel() }
    // Adding a view model takes two edits here: an import and one factory line. With only the
    // import, the class still cannot be injected. With only the line, the file fails to compile on
    // the unresolved name.
    factory { DeviceSettingViewModel() }
    factory { DeviceSwitchViewModel() }
    factory { ChangeEWSPasswordViewModel() }
    factory { CompleteSetupViewModel() }
    // The constructors as called here need no inputs, so a test can build any of these classes
    // directly without starting Koin. Such a test exercises the same object a lookup would return,
    // since each lambda does nothing beyond the constructor call.
    factory { DeviceSelectionCheckFWViewModel() }
}
