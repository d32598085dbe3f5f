/*
 * Holds the dependency definitions, each one a callable picked by an integer index. Koin calls
 * invoke with the scope that is resolving a dependency, and a when on the index builds the
 * matching object. Dependencies such as Context come from that same scope. Most branches construct
 * a new object. The branch for index 11 returns the FunctionCounter that the scope already holds.
 * Two branches also have side effects: one initializes the shared Wi-Fi Direct control, and one
 * adds the new tracker as an observer of the global DeviceRegistry.
 */
package app.di

import com.obvovan.mfc.ralvirex.model.notification.MessageConfigMigratorImpl
import android.content.Context
import com.galbeza.bloomsdk.p2p.WiFiDirectControl
import com.galbeza.bloomsdk.p2p.WiFiDirectDeviceSearcher
import com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNoteRepositoryImpl
import com.obvovan.mfc.ralvirex.model.print.PrintJobFilterImpl
import com.obvovan.mfc.ralvirex.model.copy.CopierServiceImpl
import com.obvovan.mfc.ralvirex.model.scan.ScanPreviewManagerImpl
import com.obvovan.mfc.ralvirex.model.scan.ScanRepositoryImpl

import com.obvovan.mfc.ralvirex.model.data.FunctionCounter
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeServiceImpl
import com.obvovan.mfc.ralvirex.model.initialInstallation.InitialInstallationServiceImpl
import com.obvovan.mfc.ralvirex.model.remote.ServiceScreenManagerImpl
import com.obvovan.mfc.ralvirex.model.remote.suppliesservice.SuppliesServiceIconRepositoryImpl
import com.obvovan.mfc.ralvirex.model.remote.suppliesservice.SuppliesRemindManager
import com.obvovan.mfc.ralvirex.model.data.DeviceCountTrackerImpl
import com.obvovan.mfc.ralvirex.model.data.ActivityStackManagerImpl
import com.obvovan.mfc.ralvirex.model.data.AndroidDirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.PackageQueryImpl
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.model.nfc.DeviceHolderState
import com.obvovan.mfc.ralvirex.model.notification.internal.NotificationClientImpl
import com.obvovan.mfc.ralvirex.model.process.ProcessLifecycleRegistrarImpl
import com.obvovan.mfc.ralvirex.model.status.XmlFirmwareChecker
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoFeedbackViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoOpenSesameViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoPrivacyPolicyViewModel

import app.config.ServiceClientImpl
import app.functions.FunctionFactory
import app.analytics.HwSetupLog
import com.obvovan.mfc.ralvirex.model.setup.LoggingWlanSetup
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupServiceImpl
import app.viewmodel.ViewModelRegistry

import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Each instance is one Koin definition; the index selects what it creates.
class ServiceDefinitions(val index: Int): Function2<Scope, ParametersHolder, Any> {

    /**
     * There are 30 named instances, indices 0 through 29. What each one builds is set only by the
     * when branch for its index, so go by the branch and not the property name; for example,
     * ScanServiceDefinition builds a ScanRepositoryImpl. Index 29 has no branch of its own and
     * reaches the else case.
     */
    companion object {
        val ScanServiceDefinition = ServiceDefinitions(0)
        val StatusFactoryDefinition = ServiceDefinitions(1)
        val ProcessServiceDefinition = ServiceDefinitions(2)
        val WiFiSetupServiceDefinition = ServiceDefinitions(3)
        val CopyServiceDefinition = ServiceDefinitions(4)
        val DeviceDataStoreDefinition = ServiceDefinitions(5)
        val DataStoreDefinition = ServiceDefinitions(6)
        val ReleaseNoteRepositoryDefinition = ServiceDefinitions(7)
        val SuppliesServiceDefinition = ServiceDefinitions(8)
        val ServiceScreenManagerDefinition = ServiceDefinitions(9)
        val NfcDefinition = ServiceDefinitions(10)
        val DeviceStatusRepositoryDefinition = ServiceDefinitions(11)
        val RemoteSessionDefinition = ServiceDefinitions(12)
        val RemoteInitializeServiceDefinition = ServiceDefinitions(13)
        val InitialInstallationDefinition = ServiceDefinitions(14)
        val LocalSettingsDefinition = ServiceDefinitions(15)
        val AppDataDefinition = ServiceDefinitions(16)
        val P2pConnectionDefinition = ServiceDefinitions(17)
        val WiFiSetupModelDefinition = ServiceDefinitions(18)
        val PrintJobDefinition = ServiceDefinitions(19)
        val DeviceListDefinition = ServiceDefinitions(20)
        val SettingsDefinition = ServiceDefinitions(21)
        val SuppliesIconRepositoryDefinition = ServiceDefinitions(22)
        val NotificationDefinition = ServiceDefinitions(23)
        val MessageConfigMigratorDefinition = ServiceDefinitions(24)
        val ScanSettingsDefinition = ServiceDefinitions(25)
        val ShareDefinition = ServiceDefinitions(26)
        val InfoPrivacyPolicyViewModelDefinition = ServiceDefinitions(27)
        val InfoFeedbackViewModelDefinition = ServiceDefinitions(28)
        val InfoOpenSesameViewModelDefinition = ServiceDefinitions(29)
    }

    /**
     * with(p1) makes every get() inside resolve from the calling scope. How often this runs, and
     * so how many objects or side effects result, depends on how each definition is registered
     * with Koin.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return with(p1) {
            // The branches are matched by value, so their out-of-order listing has no effect, and
            // no constant appears twice.
            when (index) {
                0 -> ScanRepositoryImpl()
                4 -> CopierServiceImpl()
                19 -> PrintJobFilterImpl()
                1 -> XmlFirmwareChecker()
                2 -> ProcessLifecycleRegistrarImpl()
                // Resolution fails here unless a Context is registered in the scope.
                5 -> PackageQueryImpl(get<Context>())
                6 -> AndroidDirectoryProvider()
                // The type that get() resolves is inferred from the constructor's parameter type.
                7 -> ReleaseNoteRepositoryImpl(get())
                8 -> SuppliesRemindManager()
                9 -> ServiceScreenManagerImpl()
                // The apply block sets device before the holder is returned, so the first caller
                // already sees an EmptyDevice.
                10 -> DeviceHolderState(2).apply {
                    device = EmptyDevice()
                }
                // The CounterSource is the one usage counter, FunctionCounter, under its other names.
                11 -> get<FunctionCounter>()
                12 -> ViewModelRegistry()
                13 -> RemoteInitializeServiceImpl()
                14 -> InitialInstallationServiceImpl()
                15 -> HwSetupLog()
                16 -> ActivityStackManagerImpl()
                // The Wi-Fi Direct searcher (WifiP2pSearcher's generation in the build); the shared
                // control it drives is registered with the context here, where the searcher is made.
                17 -> WiFiDirectDeviceSearcher(get<Context>()).also { WiFiDirectControl.shared.initialize(get<Context>()) }
                3 -> WiFiSetupServiceImpl()
                // The setup AP's address; the setting `bloomsdk.waw3.host` points it elsewhere, such as
                // this machine.
                18 -> LoggingWlanSetup(get(), System.getProperty("bloomsdk.waw3.host", "192.168.118.1"))
                // This branch needs Koin to be started globally and a DeviceRegistry to be
                // resolvable there. Otherwise GlobalContext.get() or get() fails after the tracker
                // has already been created.
                20 -> {
                    // Registered with the registry from the global Koin context, not this scope
                    DeviceCountTrackerImpl().also {
                        GlobalContext.get().get<DeviceRegistry>().addObserver(it)
                    }
                }
                21 -> ServiceClientImpl()
                22 -> SuppliesServiceIconRepositoryImpl()
                23 -> NotificationClientImpl()
                24 -> MessageConfigMigratorImpl()
                25 -> ScanPreviewManagerImpl()
                26 -> FunctionFactory()
                27 -> InfoPrivacyPolicyViewModel()
                28 -> InfoFeedbackViewModel()
                else -> InfoOpenSesameViewModel()
            }
        }
    }
}
