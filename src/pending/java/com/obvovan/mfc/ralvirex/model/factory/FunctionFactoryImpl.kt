/*
 * Builds the fixed set of device functions: print, scan, status, copy, remote, push scan, remote
 * print and remote status. The ones that handle files get a directory from DirectoryManager: PRINT
 * for the print side and CACHE for the scan side. The network-facing ones receive their clients as
 * properties after construction. Every dependency is looked up in Koin's global container, so Koin
 * must be started before create() runs.
 */
package com.obvovan.mfc.ralvirex.model.factory

import com.galbeza.bloomsdk.copy.CopyFunction
import com.galbeza.bloomsdk.device.Function
import com.galbeza.bloomsdk.onlineconfig.InitializationClient
import com.galbeza.bloomsdk.print.PrintFunction
import com.galbeza.bloomsdk.pushscan.PushScanFunction
import com.galbeza.bloomsdk.remote.KeyStore
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.galbeza.bloomsdk.remote.api.ApiClient
import com.galbeza.bloomsdk.remote.service.ServiceClient
import com.galbeza.bloomsdk.remoteprint.RemotePrintFunction
import com.galbeza.bloomsdk.remotestatus.RemoteStatusFunction
import com.galbeza.bloomsdk.scan.ScanFunction
import com.galbeza.bloomsdk.status.StatusFunction
import com.obvovan.mfc.ralvirex.model.data.DirectoryManager
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.RegionProvider

import org.koin.core.context.GlobalContext

/**
 * Holds no state, and the returned array keeps the order in which the functions are listed below.
 */
class FunctionFactoryImpl : FunctionFactory {
    /**
     * Every call creates new function instances and resolves their dependencies from Koin at that
     * moment.
     */
    override fun create(): Array<Function> = arrayOf(
        PrintFunction(GlobalContext.get().get<DirectoryManager>().get(DirectoryType.PRINT)),
        ScanFunction(GlobalContext.get().get<DirectoryManager>().get(DirectoryType.CACHE)),
        StatusFunction(),
        CopyFunction(),
        RemoteFunction().apply {
            // These properties are set in apply right after construction, so the instance is
            // complete only once the block finishes.
            keyStore = GlobalContext.get().get<KeyStore>()
            apiClient = GlobalContext.get().get<ApiClient>()
            serviceClient = GlobalContext.get().get<ServiceClient>()
            phoenixClient = GlobalContext.get().get<InitializationClient>()
            // The region code is read once here, so a later region change does not reach this
            // instance.
            countryCode = GlobalContext.get().get<RegionProvider>().currentRegion.code
        },
        PushScanFunction(GlobalContext.get().get<DirectoryManager>().get(DirectoryType.CACHE)).apply {
            // Push scan uses the same CACHE directory as ScanFunction.
            apiClient = GlobalContext.get().get<ApiClient>()
        },
        RemotePrintFunction(GlobalContext.get().get<DirectoryManager>().get(DirectoryType.PRINT)).apply {
            // Remote print shares the PRINT directory with PrintFunction.
            apiClient = GlobalContext.get().get<ApiClient>()
        },
        RemoteStatusFunction().apply {
            apiClient = GlobalContext.get().get<ApiClient>()
        }
    )
}
