/*
 * Maps an integer index to a Koin factory: invoke switches on the index and returns a newly built
 * component. Some components are wired with objects resolved from the calling scope (Context,
 * WAW3Client) or from the global Koin context. The companion holds one shared ComponentDefinitions
 * per named index, and modules pass these as definitions, as AppModule does with ANALYTICS.
 * Because invoke returns Any, the cast at registration decides the type under which each product
 * is exposed.
 */
package app.di

import com.obvovan.mfc.ralvirex.model.notification.PushRegistrar
import com.obvovan.mfc.ralvirex.model.notification.internal.MessageRepositoryImpl
import com.obvovan.mfc.ralvirex.model.home.HomeBadgeViewModel
import com.obvovan.mfc.ralvirex.model.home.HomeIconManagerImpl
import com.obvovan.mfc.ralvirex.model.data.print.PrinterServiceImpl
import com.obvovan.mfc.ralvirex.model.data.print.ExcelServiceImpl
import com.obvovan.mfc.ralvirex.model.scan.ScannerServiceImpl
import com.obvovan.mfc.ralvirex.model.scan.PushScanDownloaderImpl
import com.obvovan.mfc.ralvirex.model.remote.SpecialFirmwareUpdaterImpl
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateServiceImpl
import analytics.FirebaseAnalyticsTracker
import android.content.Context
import com.galbeza.bloomsdk.capability.AddressFinderImpl
import com.galbeza.bloomsdk.search.ServiceDeviceSearcher
import com.galbeza.bloomsdk.onlineconfig.NetworkOnlineConfigClient
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3Client
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3ControlImpl
import com.obvovan.mfc.ralvirex.model.data.ImageCacheImpl
import com.obvovan.mfc.ralvirex.model.data.CounterSource
import com.obvovan.mfc.ralvirex.model.data.DataItem
import com.obvovan.mfc.ralvirex.model.data.KeyStoreValueStore
import com.obvovan.mfc.ralvirex.model.data.MediaStoreGateway
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.SerialNameStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceDetectorImpl
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRepository
import com.obvovan.mfc.ralvirex.model.data.device.UsageStatusRepositoryImpl
import com.obvovan.mfc.ralvirex.model.process.ProcessLifecycleRegistrar
import com.obvovan.mfc.ralvirex.model.remote.EnrolledServiceImpl
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoLicenseViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InformationViewModel
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import java.io.InputStreamReader
import net.ellazo.ApiClientImpl
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.obvovan.mfc.ralvirex.model.setup.AssetDeviceSource
import com.obvovan.mfc.ralvirex.util.DefaultImageCacheWriter

// Koin definitions; the index selects which component is created.
class ComponentDefinitions(
    val index: Int
) : (Scope, ParametersHolder) -> Any {

    /**
     * Each call constructs a new instance; whether that instance is shared is decided by the
     * registration, such as module.single.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Branches are not in numeric order, but matching is by value, so their order changes
        // nothing.
        return when (index) {
            0 -> {
                // The Firebase Analytics instance is assigned before updateCollectionEnabled runs,
                // so the tracker is fully configured when it is returned.
                val facade = FirebaseAnalyticsTracker()
                facade.firebaseAnalytics = Firebase.analytics
                facade.updateCollectionEnabled()
                facade
            }

            1 -> {
                KeyStoreValueStore()
            }

            2 -> {
                PushScanDownloaderImpl()
            }

            3 -> {
                FirmwareUpdateServiceImpl()
            }
            4 -> ScannerServiceImpl()
            5 -> {
                // Resolved from the same scope with no qualifier or parameters; creation throws if
                // no WAW3Client (the setup session) is defined.
                WAW3ControlImpl(p1.get<WAW3Client>(null, null))
            }
            // Context comes from the resolving scope with no qualifier, and creation fails if none
            // is defined; the same holds for indexes 15 and 27.
            6 -> PrinterServiceImpl(p1.get<Context>(null, null))
            10 -> {
                UsageStatusRepositoryImpl()
            }
            11 -> {
                EnrolledServiceImpl()
            }
            12 -> HomeBadgeViewModel()
            9 -> {
                AssetDeviceSource()
            }
            8 -> {
                HomeIconManagerImpl()
            }
            14 -> {
                // Unlike the Context lookups, these calls use GlobalContext, so they need a
                // started global Koin application and resolve there whatever p1 is.
                val registrar = PushRegistrar(2)
                // The stored token, or null if the key was never saved, is set before the
                // registrar is attached as a lifecycle observer.
                registrar.token = GlobalContext.get().get<PreferenceStore>(null, null)
                    .getString("NotificationServiceImpl.token", null)
                // Attaching happens during creation, so each time this branch runs another
                // registrar is attached.
                GlobalContext.get().get<ProcessLifecycleRegistrar>(null, null).attachObserver(registrar)
                registrar
            }
            15 -> {
                ServiceDeviceSearcher(p1.get<Context>(null, null))
            }
            16 -> {
                val store = SerialNameStore()
                // The map starts empty, and a LinkedHashMap keeps its entries in insertion order.
                store.serialNames = linkedMapOf()
                store
            }
            17 -> {
                DataItem()
            }

            18 -> {
                DeviceDetectorImpl()
            }
            19 -> {
                DefaultImageCacheWriter()
            }
            20 -> {
                AddressFinderImpl()
            }

            // The Excel sheet converter the print screens ask for as PrintJobQueue.
            21 -> {
                ExcelServiceImpl()
            }

            22 -> {
                ApiClientImpl()
            }

            24 -> {
                SpecialFirmwareUpdaterImpl()
            }
            25 -> {
                MessageRepositoryImpl()
            }

            23 -> {
                NetworkOnlineConfigClient(null)
            }

            26 -> {
                ImageCacheImpl()
            }

            27 -> {
                MediaStoreGateway(p1.get<Context>(null, null))
            }

            28 -> {
                InfoLicenseViewModel()
            }

            else -> {
                // Every index without a branch above, including 29 used by INFORMATION_MODEL,
                // yields an InformationViewModel.
                InformationViewModel()
            }
        }
    }

    /**
     * One shared definition per index; names do not always match the built class, for example
     * VERSION_SERVICE (27) builds a MediaStoreGateway and REQUEST_MODEL (1) builds a
     * KeyStoreValueStore.
     */
    companion object {
        val ANALYTICS = ComponentDefinitions(0)
        /**
         * Indexes 7 and 13 have no branch in invoke; their cases are in invokeWaiting.
         */
        val CONTEXT_ASSET_LICENSES = ComponentDefinitions(7)
        val CONTEXT_PROVIDER = ComponentDefinitions(15)
        val DATA_MAP = ComponentDefinitions(16)
        val DATA_SERVICE = ComponentDefinitions(26)
        val DEVICE_BINDER = ComponentDefinitions(18)
        val DEVICE_CONTROLLER = ComponentDefinitions(13)
        val DEVICE_INFO = ComponentDefinitions(17)
        val DEVICE_SERVICE = ComponentDefinitions(10)
        val ENROLLED_SERVICE = ComponentDefinitions(11)
        val HOME_SERVICE = ComponentDefinitions(8)
        val HOME_VIEW_SERVICE = ComponentDefinitions(12)
        val CAPABILITY_CLIENT = ComponentDefinitions(20)
        val FIRMWARE_UPDATER = ComponentDefinitions(24)
        val INFORMATION_MODEL = ComponentDefinitions(29)
        val INFO_LICENSE_MODEL = ComponentDefinitions(28)
        val MESSAGE_REPOSITORY = ComponentDefinitions(25)
        val NOTIFICATION_SERVICE = ComponentDefinitions(14)
        val PRINTER_SERVICE = ComponentDefinitions(6)
        val PRINT_FACTORY = ComponentDefinitions(21)
        val PUSH_SCAN_DOWNLOADER = ComponentDefinitions(2)
        val REQUEST_MODEL = ComponentDefinitions(1)
        val SCANNER_SERVICE = ComponentDefinitions(4)
        val SETUP_SERVICE = ComponentDefinitions(9)
        val STATUS_SERVICE = ComponentDefinitions(3)
        val UTIL_HELPER = ComponentDefinitions(19)
        val VERSION_SERVICE = ComponentDefinitions(27)
        val WAW3_CONTROL = ComponentDefinitions(5)
        /**
         * BUILDER_FACTORY (22) builds an ApiClientImpl, and ONLINE_CONFIG (23) builds a
         * NetworkOnlineConfigClient given a null argument.
         */
        val BUILDER_FACTORY = ComponentDefinitions(22)
        val ONLINE_CONFIG = ComponentDefinitions(23)
    }
}
