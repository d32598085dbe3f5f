/*
 * Maps an integer kind to a ViewModel so that one class can serve as the factory for many Koin
 * viewModel definitions. The companion object holds one prebuilt factory per kind, from 0 to 24.
 * Each call to `invoke` ignores the scope and parameters and constructs a fresh ViewModel with no
 * arguments. Any kind without its own branch falls through to InfoAppVersionViewModel, which is
 * how kind 24 is served.
 */
package app.di

import functions.BinaryFunction

import com.obvovan.mfc.ralvirex.viewmodel.device.ConfirmPasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceAllSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSearchViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareUpdateViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.PrintHeadCheckViewModel
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeCustomizeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoAppVersionViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoChinaThirdPartyViewModel
import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.SendTimeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.notification.FullScreenMessageViewModel
import com.obvovan.mfc.ralvirex.viewmodel.notification.MessageListViewModel
import com.obvovan.mfc.ralvirex.viewmodel.onBoarding.OnBoardingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.plugin.PluginReceiverViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.ShareErrorViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteGuidanceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteLoginViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.ServicePrepareViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.bplusservice.DashboardViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice.BenefitOfSuppliesServiceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxConfigViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.SelectApViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupNoSupportHelpViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupResultViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin的viewModel定义：按kind创建对应的ViewModel
class ViewModelFactory(@JvmField val kind: Int) : BinaryFunction<Scope, ParametersHolder, Any> {

    /**
     * Neither the scope nor the parameter holder is read, so none of these ViewModels can receive
     * injected dependencies or arguments through this path. A new object is created on every call;
     * whether it is reused is left to the caller.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        return when (kind) {
            // The numbers must match the companion constants; for example, `printHeadCheck` is
            // built with 5 and so gets PrintHeadCheckViewModel from the branch for 5.
            0 -> InfoChinaThirdPartyViewModel()
            1 -> DeviceSearchViewModel()
            2 -> DeviceSwitchViewModel()
            3 -> ConfirmPasswordViewModel()
            4 -> FirmwareUpdateViewModel()
            5 -> PrintHeadCheckViewModel()
            6 -> DeviceAllSettingViewModel()
            7 -> OnBoardingViewModel()
            8 -> SelectApViewModel()
            9 -> SetupResultViewModel()
            10 -> SetupNoSupportHelpViewModel()
            11 -> RemoteGuidanceViewModel()
            12 -> RemoteLoginViewModel()
            13 -> ServicePrepareViewModel()
            14 -> BenefitOfSuppliesServiceViewModel()
            15 -> DashboardViewModel()
            16 -> ScanBoxConfigViewModel()
            17 -> PrintSettingsViewModel()
            18 -> HomeCustomizeViewModel()
            19 -> ShareErrorViewModel()
            20 -> PluginReceiverViewModel()
            21 -> MessageListViewModel()
            22 -> FullScreenMessageViewModel()
            // 23 is the last explicit kind. The `else` branch catches 24 and also any other value,
            // including negative ones, so a mistyped kind silently yields the app-version
            // ViewModel instead of failing.
            23 -> SendTimeViewModel()
            else -> InfoAppVersionViewModel()
        }
    }

    /**
     * Each constant fixes one kind. A new ViewModel needs both a new branch before `else` and a
     * new constant with the same number, and renumbering a branch without its constant would hand
     * out the wrong ViewModel.
     */
    companion object {
        @JvmField val infoChinaThirdParty = ViewModelFactory(0)
        @JvmField val deviceSearch = ViewModelFactory(1)
        @JvmField val deviceSwitch = ViewModelFactory(2)
        @JvmField val confirmPassword = ViewModelFactory(3)
        @JvmField val firmwareUpdate = ViewModelFactory(4)
        @JvmField val printHeadCheck = ViewModelFactory(5)
        @JvmField val deviceAllSetting = ViewModelFactory(6)
        @JvmField val onBoarding = ViewModelFactory(7)
        @JvmField val selectAp = ViewModelFactory(8)
        @JvmField val setupResult = ViewModelFactory(9)
        @JvmField val setupNoSupportHelp = ViewModelFactory(10)
        @JvmField val remoteGuidance = ViewModelFactory(11)
        @JvmField val remoteLogin = ViewModelFactory(12)
        @JvmField val servicePrepare = ViewModelFactory(13)
        @JvmField val benefitOfSuppliesService = ViewModelFactory(14)
        @JvmField val dashboard = ViewModelFactory(15)
        @JvmField val scanBoxConfig = ViewModelFactory(16)
        @JvmField val printSettings = ViewModelFactory(17)
        @JvmField val homeCustomize = ViewModelFactory(18)
        @JvmField val shareError = ViewModelFactory(19)
        @JvmField val pluginReceiver = ViewModelFactory(20)
        @JvmField val messageList = ViewModelFactory(21)
        @JvmField val fullScreenMessage = ViewModelFactory(22)
        @JvmField val sendTime = ViewModelFactory(23)
        /**
         * Kind 24 has no branch of its own and reaches InfoAppVersionViewModel only through
         * `else`.
         */
        @JvmField val infoAppVersion = ViewModelFactory(24)
    }
}
