/*
 * Turns an integer index into a Koin-style definition. Each companion field is a DefinitionFactory
 * whose only state is its index. When it is called with a scope and parameters, invoke switches on
 * that index and builds a new instance. The parameters holder is never read. Dependencies come
 * from scope.get(), whose requested type is inferred from the constructor being called. Indices 0
 * to 30 are named in the companion, but 7, 11 and 12 have no branch of their own in invoke.
 */
package app.di

import com.obvovan.mfc.ralvirex.model.data.device.DeviceIconRepositoryImpl
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3ScannerImpl
import android.content.Context
import com.obvovan.mfc.ralvirex.model.home.HomeIconRepository
import com.obvovan.mfc.ralvirex.model.print.PrintStrategyFactory
import com.obvovan.mfc.ralvirex.model.remote.bplusservice.BplusRemindManagerImpl
import app.analytics.SetupLoggerImpl
import app.errors3.DefaultErrorResolver
import app.functions.P2pDeviceFactory
import app.utils.CommonUtils.Companion.toCountryInfo
import com.galbeza.bloomsdk.phoenix.PhoenixClientImpl
import com.obvovan.mfc.ralvirex.model.data.AppVersionProvider
import com.obvovan.mfc.ralvirex.model.data.LicenseInfoSender
import com.obvovan.mfc.ralvirex.model.data.PreferenceStoreImpl
import com.obvovan.mfc.ralvirex.model.data.RegionProviderImpl
import com.obvovan.mfc.ralvirex.model.data.SesameConfigManager
import com.obvovan.mfc.ralvirex.model.data.device.DeviceManager
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRepositoryImpl
import com.obvovan.mfc.ralvirex.model.process.CyclicTaskSchedulerImpl
import com.obvovan.mfc.ralvirex.model.remote.AccountServiceImpl
import com.obvovan.mfc.ralvirex.model.status.OnlineServiceCheckerImpl
import com.obvovan.mfc.ralvirex.model.status.StatusWatcherImpl
import com.obvovan.mfc.ralvirex.model.process.ProcessLifecycleRegistrar
import com.obvovan.mfc.ralvirex.util.PdfImageExporter
import com.obvovan.mfc.ralvirex.util.PdfImageExtractorImpl
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoPersonalizeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoRegionViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoReleaseNoteViewModel
import logging.Logger
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.obvovan.mfc.ralvirex.view.notification.InAppMessengerImpl
import java.util.Locale
import com.obvovan.mfc.ralvirex.model.nfc.NfcPrinterServiceImpl
import com.obvovan.mfc.ralvirex.model.nfc.NfcHandlerImpl

/**
 * Creates the Koin definition selected by [index].
 */
class DefinitionFactory(@JvmField val index: Int) : (Scope, ParametersHolder) -> Any {

    /**
     * Each field is one factory whose index never changes, so a single instance can back any
     * number of definitions; every index from 0 to 30 appears exactly once.
     */
    companion object {
        @JvmField val errorResolver = DefinitionFactory(0)
        @JvmField val statusWatcher = DefinitionFactory(1)
        @JvmField val statusChecker = DefinitionFactory(2)
        @JvmField val deviceManager = DefinitionFactory(3)
        @JvmField val scanner = DefinitionFactory(4)
        @JvmField val appVersionProvider = DefinitionFactory(5)
        @JvmField val homeIconRepository = DefinitionFactory(6)
        /**
         * Index 7 has no branch in invoke, so invoke returns an InfoPersonalizeViewModel for it,
         * while invokeWaiting returns a NetworkProviderImpl.
         */
        @JvmField val networkProvider = DefinitionFactory(7)
        @JvmField val plusRemindManager = DefinitionFactory(8)
        @JvmField val accountService = DefinitionFactory(9)
        @JvmField val dataStore = DefinitionFactory(10)
        /**
         * Indices 11 and 12 likewise reach invoke's else branch, while invokeWaiting maps them to
         * ContextProvider and EmptyListHolder.
         */
        @JvmField val contextProvider = DefinitionFactory(11)
        @JvmField val emptyListHolder = DefinitionFactory(12)
        @JvmField val cyclicTaskScheduler = DefinitionFactory(13)
        @JvmField val licenseInfoSender = DefinitionFactory(14)
        @JvmField val initialPrinterSetupLogger = DefinitionFactory(15)
        @JvmField val sesameConfigManager = DefinitionFactory(16)
        @JvmField val deviceRepository = DefinitionFactory(17)
        @JvmField val utilitiesFactory = DefinitionFactory(18)
        @JvmField val printJobFactory = DefinitionFactory(19)
        @JvmField val nfcPrinterService = DefinitionFactory(20)
        @JvmField val deviceIconRepository = DefinitionFactory(21)
        @JvmField val phoenixClient = DefinitionFactory(22)
        @JvmField val regionProvider = DefinitionFactory(23)
        @JvmField val inAppMessenger = DefinitionFactory(24)
        @JvmField val nfcHandler = DefinitionFactory(25)
        @JvmField val p2pDeviceFactory = DefinitionFactory(26)
        @JvmField val infoRegionViewModel = DefinitionFactory(27)
        @JvmField val infoReleaseNoteViewModel = DefinitionFactory(28)
        @JvmField val infoPersonalizeViewModel = DefinitionFactory(29)
        @JvmField val pdfImageExtractor = DefinitionFactory(30)
    }

    /**
     * Each call constructs a new object. Any index without a branch, including 29, yields an
     * InfoPersonalizeViewModel.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        // Branches match by value, so their order (19 before 9, 17 before 16) changes nothing;
        // each index has at most one branch.
        return when (index) {
            0 -> DefaultErrorResolver()
            1 -> StatusWatcherImpl()
            2 -> OnlineServiceCheckerImpl()
            3 -> DeviceManager()
            // scope.get() resolves the constructor's parameter type from the scope resolving this
            // definition and throws if that scope cannot supply it; branches 5, 6, 20 and 25 work
            // the same way.
            4 -> WAW3ScannerImpl(scope.get())
            5 -> AppVersionProvider(scope.get())
            6 -> HomeIconRepository(scope.get())
            8 -> BplusRemindManagerImpl()
            19 -> PrintStrategyFactory()
            9 -> AccountServiceImpl()
            10 -> PreferenceStoreImpl()
            13 -> CyclicTaskSchedulerImpl()
            14 -> LicenseInfoSender()
            // The logger starts with no offer id, its start time at creation and no load time
            // measured (-1).
            15 -> SetupLoggerImpl()
            17 -> DeviceRepositoryImpl()
            16 -> SesameConfigManager()
            18 -> PdfImageExporter()
            20 -> NfcPrinterServiceImpl(scope.get())
            21 -> DeviceIconRepositoryImpl()
            // The client is built with a null argument instead of a dependency taken from the
            // scope.
            22 -> PhoenixClientImpl(null)
            23 -> {
                val provider = RegionProviderImpl()
                // The current region comes from the JVM default locale at the moment the provider
                // is built, converted through toCountryInfo.
                provider.currentRegion = Locale.getDefault().toCountryInfo()
                provider.availableRegions = emptyList()
                // Logging and the lifecycle lookup go through GlobalContext rather than the scope
                // passed in, so they need Koin started globally and bypass any definitions only
                // that scope has.
                GlobalContext.get().get<Logger>().debug("RegionProviderImpl::init()", null)
                // The registrar always comes from the root scope. The provider is attached as an
                // observer before loadRegions runs, and it is returned only after all these steps.
                GlobalContext.get().scopeRegistry.rootScope.get<ProcessLifecycleRegistrar>().attachObserver(provider)
                provider.loadRegions()
                provider
            }
            24 -> InAppMessengerImpl()
            25 -> NfcHandlerImpl(scope.get())
            26 -> P2pDeviceFactory()
            27 -> InfoRegionViewModel()
            28 -> InfoReleaseNoteViewModel()
            30 -> PdfImageExtractorImpl()
            else -> InfoPersonalizeViewModel()
        }
    }

}
