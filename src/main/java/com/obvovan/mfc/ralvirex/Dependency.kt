/*
 * Builds the Koin modules for the older setup: getModels and getViewModels wrap the two extension
 * functions below, and getLoggers wraps the logger definitions around the App it receives. Each
 * line hands Koin's scope and parameters to a definition object that constructs the instance. The
 * single or factory wrapper decides whether that instance is shared or made fresh.
 */
package com.obvovan.mfc.ralvirex

import com.galbeza.bloomsdk.onlineconfig.InitializationClient
import com.galbeza.bloomsdk.remote.KeyStore
import com.obvovan.mfc.ralvirex.model.data.AppInfo
import com.obvovan.mfc.ralvirex.model.data.Config
import com.obvovan.mfc.ralvirex.model.data.DirectoryManager
import com.obvovan.mfc.ralvirex.model.data.FunctionCounter
import com.obvovan.mfc.ralvirex.model.error.ErrorMessageFactory
import com.obvovan.mfc.ralvirex.model.factory.ConnectorFactory
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackProposer
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackService
import com.obvovan.mfc.ralvirex.model.factory.FunctionFactory
import com.obvovan.mfc.ralvirex.model.license.LicenseRepository
import com.obvovan.mfc.ralvirex.model.network.NetworkProvider
import com.obvovan.mfc.ralvirex.util.WiFiInterface.WiFiInterfaceAdapter
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoFeedbackViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoPrivacyPolicyViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoRegionViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoReleaseNoteViewModel
import com.obvovan.mfc.ralvirex.mock.VirtualDeviceInjector
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Nothing is constructed here; each single below is only registered, and Koin builds it the first
 * time something resolves its type.
 */
fun getModels() = module {
    declaration()
}

fun getViewModels() = module {
    viewDeclaration()
}

/**
 * The App is captured so loggersDeclaration can find log.config under its external files
 * directory, so this module needs the App when it is built.
 */
fun getLoggers(app: App) = module {
    loggersDeclaration(app)
}

/**
 * The services of the older setup that the app/di modules do not bind: settings, directories,
 * keys, licences, function and connector factories, Wi-Fi, the feedback proposer and sender. (Its region and scan-store
 * definitions build RegionProviderImpl and ScanRepositoryImpl, which ServiceModule binds as
 * ItemSelection and ScanSessionView.)
 */
fun Module.declaration() {
    // The type argument is the key other code resolves by, so callers see only Config and never
    // the class the definition returns; every caller shares one instance.
    single<Config> { PreferenceConfigDefinition(this, it) }
    single<DirectoryManager> { DirectoryManagerDefinition(this, it) }
    // KeyStore is the SDK's remote interface, while KeyStoreDefinition returns the app's own
    // KeyStoreImpl, which must implement it for this line to compile.
    single<KeyStore> { KeyStoreDefinition(this, it) }
    single<LicenseRepository> { LicenseRepositoryDefinition(this, it) }
    single<FunctionCounter> { FunctionCounterDefinition(this, it) }
    single<AppInfo> { AppInfoDefinition(this, it) }
    single<NetworkProvider> { NetworkProviderDefinition(this, it) }
    single<WiFiInterfaceAdapter> { WiFiInterfaceAdapterDefinition(this, it) }
    single<FeedbackProposer> { FeedbackProposerDefinition(this, it) }
    single<FeedbackService> { FeedbackServiceDefinition(this, it) }
    single<ErrorMessageFactory> { ErrorMessagesDefinition(this, it) }
    single<VirtualDeviceInjector> { VirtualDeviceInjectorDefinition(this, it) }
}

/** The older setup's view models (the app/di view-model module holds them all too). */
fun Module.viewDeclaration() {
    // factory makes a new view model on every request; with no type argument, each is bound under
    // the type its definition's invoke returns.
    factory { EntryViewModelDefinition(this, it) }
    factory { DeviceSearchViewModelDefinition(this, it) }
    factory { DeviceP2pSearchViewModelDefinition(this, it) }
    factory { DeviceManualSearchViewModelDefinition(this, it) }
    factory { InformationViewModelDefinition(this, it) }
    factory { InfoRegionViewModelDefinition(this, it) }
    factory { InfoReleaseNoteViewModelDefinition(this, it) }
    factory { InfoFeedbackViewModelDefinition(this, it) }
    factory { InfoPrivacyPolicyViewModelDefinition(this, it) }
}
