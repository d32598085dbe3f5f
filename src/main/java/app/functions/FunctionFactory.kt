/*
 * Builds the device functions: nine DeviceInfo implementations, each wired with dependencies
 * looked up in Koin's global context when create() is called. Print and remote-print functions
 * share the PRINT directory, while scan and push-scan share the CACHE directory. Several functions
 * get their clients through property setters in apply blocks. Koin must already be started before
 * create() runs.
 */
package app.functions

import app.config.ServiceClient
import com.galbeza.bloomsdk.copy.CopyFunction
import com.galbeza.bloomsdk.device.DeviceInfo
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationFunction
import com.galbeza.bloomsdk.print.PrintFunction
import com.galbeza.bloomsdk.pushscan.PushScanFunction
import com.galbeza.bloomsdk.remote.KeyStore
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.galbeza.bloomsdk.remoteprint.RemotePrintFunction
import com.galbeza.bloomsdk.remotestatus.RemoteStatusFunction
import com.galbeza.bloomsdk.scan.ScanFunction
import com.galbeza.bloomsdk.status.StatusFunction
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import net.ellazo.ApiClient
import org.koin.core.context.GlobalContext

class FunctionFactory : FunctionProvider
{
    // Every call repeats all Koin lookups and builds new instances, so two calls do not return the
    // same objects.
    override fun create(): Array<DeviceInfo> =
        arrayOf(
            PrintFunction(GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.PRINT)),
            ScanFunction(GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.CACHE)),
            StatusFunction(),
            CopyFunction(),
            InitialInstallationFunction(),
            RemoteFunction().apply {
                keyStore = GlobalContext.get().get<KeyStore>()
                apiClient = GlobalContext.get().scopeRegistry.rootScope.get<ApiClient>()
                serviceClient = GlobalContext.get().get<ServiceClient>()
                // The country code is read once, from the selection current at creation, so a
                // later change of selection does not reach this instance.
                countryCode = GlobalContext.get().get<ItemSelection>().current.code
            },
            PushScanFunction(GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.CACHE)).apply {
                apiClient = GlobalContext.get().get<ApiClient>()
            },
            RemotePrintFunction(GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.PRINT)).apply {
                httpClient = GlobalContext.get().get<ApiClient>()
            },
            RemoteStatusFunction().apply {
                apiClient = GlobalContext.get().get<ApiClient>()
            }
        )

}
