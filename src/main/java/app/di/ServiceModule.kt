// Registers definitions through Koin's internal module API, as its inline DSL does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import org.koin.dsl.binds

/**
 * Acts as the body of a Koin module and does every registration by hand against the Module it
 * receives. For each type it builds a BeanDefinition, wraps it in a single or factory instance
 * factory and indexes it by type, and where asked it queues the factory for eager creation. Being
 * an object, it keeps no state of its own, so every effect lands in the Module passed to invoke.
 */
object ServiceModule : (org.koin.core.module.Module) -> Unit {
    /**
     * Adds every definition below to module. Kotlin treats (Module) -> Unit and Module.() -> Unit
     * as one function type, so this object fits wherever Koin's module() expects its declaration
     * lambda. Registration here only files factories; no definition lambda runs during invoke.
     */
    override fun invoke(module: org.koin.core.module.Module) {
        // Every definition is placed in the root scope, so each is resolved through Koin's root
        // scope rather than through a named scope. The lookup key of each definition combines this
        // qualifier, its primary type and its null name qualifier.
        val rootScopeQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        // Kind.Singleton is the label Koin carries for a definition, while the factory class
        // decides whether the instance is kept. Each Singleton here is therefore paired with a
        // SingleInstanceFactory, and each Factory kind with a FactoryInstanceFactory.
        val singletonKind = org.koin.core.definition.Kind.Singleton
        // Factory-kind definitions go to FactoryInstanceFactory, which runs the definition on
        // every request. For that reason no factory-kind definition below is ever queued for
        // creation at start.
        val factoryKind = org.koin.core.definition.Kind.Factory
        // Goes into the secondary-types argument of each BeanDefinition, so a definition starts
        // out findable only by its primary type. The RemoteServiceChecker registration further
        // down gains one extra type through binds. This one empty list is shared by all
        // definitions.
        val noParams = kotlin.collections.emptyList<kotlin.reflect.KClass<*>>()

        // Each source is passed as a Koin Definition, a lambda that runs with the resolving Scope
        // and the request's parameters. It runs when the instance factory needs a new instance,
        // not at this point.
        val deviceStoreSource = app.di.DefinitionFactory.deviceIconRepository
        // createSingle wraps the definition and files it under DeviceBinder with a null qualifier
        // in the root scope, so a plain get<DeviceBinder>() reaches it. The factory keeps the
        // first DeviceBinder it builds and returns it to every later request.
        val deviceBinderFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.device.DeviceBinder::class, null, deviceStoreSource, singletonKind, noParams),
            module,
        )
        // The factory is queued only if the Module was created with createdAtStart = true; Koin
        // then builds the DeviceBinder when the application starts. With the flag false, the first
        // get<DeviceBinder>() runs the definition, and the second get returns the same object
        // without running it again.
        if (module._createdAtStart) module.prepareForCreationAtStart(deviceBinderFactory)
        // KoinDefinition pairs this module with the factory. It is the value Koin's DSL hands back
        // so that options such as binds can act on a definition, as the EnrolledService
        // registration further down does.
        org.koin.core.definition.KoinDefinition(module, deviceBinderFactory)

        val deviceListSource = app.di.ServiceDefinitions.DeviceListDefinition
        val deviceCountTrackerDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.DeviceCountTracker::class, null, deviceListSource, singletonKind, noParams)
        // Built inline rather than through createSingle, with the same two steps: wrap the
        // definition in a SingleInstanceFactory, then index it by the primary type.
        val deviceCountTrackerFactory = org.koin.core.instance.SingleInstanceFactory(deviceCountTrackerDefinition)
        // Without indexing, the factory exists but no key maps to it, so get<DeviceCountTracker>()
        // would not resolve it.
        module.indexPrimaryType(deviceCountTrackerFactory)
        // Queued for eager creation whatever the module's createdAtStart flag is, unlike the
        // guarded calls on most singles. DeviceCountTracker is therefore built at start even in a
        // module that is otherwise lazy.
        module.prepareForCreationAtStart(deviceCountTrackerFactory)
        org.koin.core.definition.KoinDefinition(module, deviceCountTrackerFactory)

        val deviceHelperSource = app.di.DefinitionFactory.deviceManager
        // DeviceRegistry is a single, so every caller in the root scope shares the one instance
        // its definition builds on first need.
        val deviceRegistryFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry::class, null, deviceHelperSource, singletonKind, noParams),
            module,
        )
        // Guarded like the others: DeviceRegistry follows the module-wide createdAtStart flag,
        // with no eager creation of its own.
        if (module._createdAtStart) module.prepareForCreationAtStart(deviceRegistryFactory)
        org.koin.core.definition.KoinDefinition(module, deviceRegistryFactory)

        val suppliesServiceSource = app.di.ServiceDefinitions.SuppliesServiceDefinition
        // SuppliesService is registered as a single, built at most once by this factory. Later
        // requests get the cached instance, not a new call to suppliesServiceSource.
        val suppliesServiceFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.remote.suppliesservice.SuppliesService::class, null, suppliesServiceSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(suppliesServiceFactory)
        org.koin.core.definition.KoinDefinition(module, suppliesServiceFactory)

        val remoteInitializeServiceSource = app.di.ServiceDefinitions.RemoteInitializeServiceDefinition
        // RemoteInitializeService is Singleton kind but wired inline, which makes room for the
        // unconditional eager step that follows.
        val remoteInitializeServiceDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService::class, null, remoteInitializeServiceSource, singletonKind, noParams)
        val remoteInitializeServiceFactory = org.koin.core.instance.SingleInstanceFactory(remoteInitializeServiceDefinition)
        module.indexPrimaryType(remoteInitializeServiceFactory)
        // This call has no createdAtStart check, so RemoteInitializeService is built during Koin
        // start even when the module flag is false.
        module.prepareForCreationAtStart(remoteInitializeServiceFactory)
        org.koin.core.definition.KoinDefinition(module, remoteInitializeServiceFactory)

        val setupServiceSource = app.di.ComponentDefinitions.SETUP_SERVICE
        // The definition comes from a constant in ComponentDefinitions rather than from
        // ServiceDefinitions or DefinitionFactory; any of the three works as long as the value is
        // a Definition of AccessPointProvider.
        val accessPointProviderFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.setup.AccessPointProvider::class, null, setupServiceSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(accessPointProviderFactory)
        org.koin.core.definition.KoinDefinition(module, accessPointProviderFactory)

        val nfcPrinterServiceSource = app.di.DefinitionFactory.nfcPrinterService
        // PrintControl is factory kind, so each get<PrintControl>() runs nfcPrinterServiceSource
        // again. Two callers asking in turn receive two distinct objects, and state held in one is
        // not seen through the other.
        val printControlFactory = createFactory(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.nfc.PrintControl::class, null, nfcPrinterServiceSource, factoryKind, noParams),
            module,
        )
        org.koin.core.definition.KoinDefinition(module, printControlFactory)

        val deviceStatusRepositorySource = app.di.ServiceDefinitions.DeviceStatusRepositoryDefinition
        // CounterSource is a single whose factory keeps the first built instance. It is queued at
        // start only under the module-wide flag.
        val counterSourceFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.CounterSource::class, null, deviceStatusRepositorySource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(counterSourceFactory)
        org.koin.core.definition.KoinDefinition(module, counterSourceFactory)

        val shareDefinitionSource = app.di.ServiceDefinitions.ShareDefinition
        // The key is app.functions.FunctionProvider with no name qualifier. A lookup by any other
        // type, even a supertype, does not find this factory, because no secondary types are set.
        val functionProviderFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, app.functions.FunctionProvider::class, null, shareDefinitionSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(functionProviderFactory)
        org.koin.core.definition.KoinDefinition(module, functionProviderFactory)

        val statusWatcherSource = app.di.DefinitionFactory.statusWatcher
        // StatusWatcher is a single, so a watcher built once is shared by every later
        // get<StatusWatcher>().
        val statusWatcherFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.status.StatusWatcher::class, null, statusWatcherSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(statusWatcherFactory)
        org.koin.core.definition.KoinDefinition(module, statusWatcherFactory)

        val statusHelperSource = app.di.DefinitionFactory.statusChecker
        // OnlineServiceRepository is another inline single. Its eager queue below ignores the
        // module flag.
        val onlineServiceRepositoryDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.status.OnlineServiceRepository::class, null, statusHelperSource, singletonKind, noParams)
        val onlineServiceRepositoryFactory = org.koin.core.instance.SingleInstanceFactory(onlineServiceRepositoryDefinition)
        module.indexPrimaryType(onlineServiceRepositoryFactory)
        // Built at Koin start in every case; whichever caller first asks for
        // OnlineServiceRepository receives the instance already created.
        module.prepareForCreationAtStart(onlineServiceRepositoryFactory)
        org.koin.core.definition.KoinDefinition(module, onlineServiceRepositoryFactory)

        val dataStoreDefinitionSource = app.di.ServiceDefinitions.DataStoreDefinition
        // DirectoryProvider is a single. Because resolution goes by type key, the definition may
        // depend on types registered later in this list.
        val directoryProviderFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.DirectoryProvider::class, null, dataStoreDefinitionSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(directoryProviderFactory)
        org.koin.core.definition.KoinDefinition(module, directoryProviderFactory)

        val dataStoreSource = app.di.DefinitionFactory.dataStore
        // PreferenceStore is one shared instance; all callers read and write through the same
        // object rather than separate copies.
        val preferenceStoreFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.PreferenceStore::class, null, dataStoreSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(preferenceStoreFactory)
        org.koin.core.definition.KoinDefinition(module, preferenceStoreFactory)

        val dataServiceSource = app.di.ComponentDefinitions.DATA_SERVICE
        // ImageCache is a single, so whatever it holds is shared by every caller that resolves it
        // from the root scope.
        val imageCacheFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.ImageCache::class, null, dataServiceSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(imageCacheFactory)
        org.koin.core.definition.KoinDefinition(module, imageCacheFactory)

        val requestModelSource = app.di.ComponentDefinitions.REQUEST_MODEL
        // The primary type comes from the SDK package com.galbeza.bloomsdk.device. Registering it
        // here is what lets app code resolve that SDK type through Koin.
        val deviceStoreFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.galbeza.bloomsdk.device.DeviceStore::class, null, requestModelSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(deviceStoreFactory)
        org.koin.core.definition.KoinDefinition(module, deviceStoreFactory)

        val statusFactorySource = app.di.ServiceDefinitions.StatusFactoryDefinition
        // FirmwareUpdateChecker is factory kind, whereas FirmwareUpdateService further down is a
        // single. Each check therefore gets a fresh checker, while the service stays one shared
        // object.
        val firmwareUpdateCheckerFactory = createFactory(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateChecker::class, null, statusFactorySource, factoryKind, noParams),
            module,
        )
        org.koin.core.definition.KoinDefinition(module, firmwareUpdateCheckerFactory)

        val processServiceSource = app.di.ServiceDefinitions.ProcessServiceDefinition
        // ProcessLifecycleRegistrar is a single, so its definition runs at most once per factory.
        // It is eager only under the module flag.
        val processLifecycleRegistrarFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.process.ProcessLifecycleRegistrar::class, null, processServiceSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(processLifecycleRegistrarFactory)
        org.koin.core.definition.KoinDefinition(module, processLifecycleRegistrarFactory)

        val contextDataStoreSource = app.di.DefinitionFactory.appVersionProvider
        // VersionInfo is a single. Its definition source is DefinitionFactory.appVersionProvider,
        // used as it stands.
        val versionInfoFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.VersionInfo::class, null, contextDataStoreSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(versionInfoFactory)
        org.koin.core.definition.KoinDefinition(module, versionInfoFactory)

        val deviceDataStoreSource = app.di.ServiceDefinitions.DeviceDataStoreDefinition
        // Validator is kept as one cached instance; every get<Validator>() after the first returns
        // that instance.
        val validatorFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.Validator::class, null, deviceDataStoreSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(validatorFactory)
        org.koin.core.definition.KoinDefinition(module, validatorFactory)

        val nfcDefinitionSource = app.di.ServiceDefinitions.NfcDefinition
        // DeviceHolder is a single, so every caller that holds the device through it sees the same
        // object.
        val deviceHolderFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.nfc.DeviceHolder::class, null, nfcDefinitionSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(deviceHolderFactory)
        org.koin.core.definition.KoinDefinition(module, deviceHolderFactory)

        val remoteSessionSource = app.di.ServiceDefinitions.RemoteSessionDefinition
        // The primary type app.viewmodel.SessionLogger is registered as a root-scope single, not
        // as a Koin viewModel definition.
        val sessionLoggerFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, app.viewmodel.SessionLogger::class, null, remoteSessionSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(sessionLoggerFactory)
        org.koin.core.definition.KoinDefinition(module, sessionLoggerFactory)

        val initialInstallationSource = app.di.ServiceDefinitions.InitialInstallationDefinition
        // InitialInstallationService is a single and follows the module-wide createdAtStart flag.
        val initialInstallationServiceFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.initialInstallation.InitialInstallationService::class, null, initialInstallationSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(initialInstallationServiceFactory)
        org.koin.core.definition.KoinDefinition(module, initialInstallationServiceFactory)

        val cyclicTaskSchedulerSource = app.di.DefinitionFactory.cyclicTaskScheduler
        // CyclicTaskScheduler is a single: the first request builds the scheduler and every later
        // request returns that same scheduler.
        val processListenerFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.process.CyclicTaskScheduler::class, null, cyclicTaskSchedulerSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(processListenerFactory)
        org.koin.core.definition.KoinDefinition(module, processListenerFactory)

        val localSettingsSource = app.di.ServiceDefinitions.LocalSettingsDefinition
        // HwSetupListener from app.analytics is a single, so one listener instance serves every
        // resolution.
        val hwSetupListenerFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, app.analytics.HwSetupListener::class, null, localSettingsSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(hwSetupListenerFactory)
        org.koin.core.definition.KoinDefinition(module, hwSetupListenerFactory)

        val deviceInfoSource = app.di.ComponentDefinitions.DEVICE_INFO
        // DataMarker is a single, keyed by its class alone with no name qualifier.
        val dataMarkerFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.DataMarker::class, null, deviceInfoSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(dataMarkerFactory)
        org.koin.core.definition.KoinDefinition(module, dataMarkerFactory)

        val appDataSource = app.di.ServiceDefinitions.AppDataDefinition
        // AppStateHolder is a single, so the state it holds is shared by every part of the app
        // that resolves it.
        val appStateHolderFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.AppStateHolder::class, null, appDataSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(appStateHolderFactory)
        org.koin.core.definition.KoinDefinition(module, appStateHolderFactory)

        val utilFactorySource = app.di.DefinitionFactory.utilitiesFactory
        // PdfSplitter is factory kind: each request runs utilFactorySource, giving every split its
        // own splitter object.
        val pdfSplitterFactory = createFactory(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.util.PdfSplitter::class, null, utilFactorySource, factoryKind, noParams),
            module,
        )
        org.koin.core.definition.KoinDefinition(module, pdfSplitterFactory)

        val utilHelperSource = app.di.ComponentDefinitions.UTIL_HELPER
        // PdfSplitListener is also factory kind, so a listener obtained for one split is never
        // handed to another request.
        val pdfSplitListenerFactory = createFactory(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.util.PdfSplitListener::class, null, utilHelperSource, factoryKind, noParams),
            module,
        )
        org.koin.core.definition.KoinDefinition(module, pdfSplitListenerFactory)

        // PdfImage.extract (the push-scan download's pages) asks for it.
        val pdfImageExtractorSource = app.di.DefinitionFactory.pdfImageExtractor
        // Factory kind: each extraction that resolves PdfImageExtractor gets a new extractor.
        val pdfImageExtractorFactory = createFactory(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.util.PdfImageExtractor::class, null, pdfImageExtractorSource, factoryKind, noParams),
            module,
        )
        org.koin.core.definition.KoinDefinition(module, pdfImageExtractorFactory)

        val capabilityClientSource = app.di.ComponentDefinitions.CAPABILITY_CLIENT
        // AddressFinder, an SDK type, is factory kind. Two lookups produce two finders with no
        // shared state through Koin.
        val addressFinderFactory = createFactory(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.galbeza.bloomsdk.capability.AddressFinder::class, null, capabilityClientSource, factoryKind, noParams),
            module,
        )
        org.koin.core.definition.KoinDefinition(module, addressFinderFactory)

        val builderFactorySource = app.di.ComponentDefinitions.BUILDER_FACTORY
        // ApiClient is factory kind, so every get<ApiClient>() builds a new client through
        // builderFactorySource instead of reusing one.
        val apiClientFactory = createFactory(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, net.ellazo.ApiClient::class, null, builderFactorySource, factoryKind, noParams),
            module,
        )
        org.koin.core.definition.KoinDefinition(module, apiClientFactory)

        val settingsSource = app.di.ServiceDefinitions.SettingsDefinition
        // The primary type is app.config.ServiceClient. Being factory kind, each request gets a
        // new ServiceClient.
        val appConfigFactory = createFactory(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, app.config.ServiceClient::class, null, settingsSource, factoryKind, noParams),
            module,
        )
        org.koin.core.definition.KoinDefinition(module, appConfigFactory)

        val onlineConfigSource = app.di.ComponentDefinitions.ONLINE_CONFIG
        // OnlineConfigCallback is factory kind, so each consumer receives its own callback object.
        val onlineConfigCallbackFactory = createFactory(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.galbeza.bloomsdk.onlineconfig.OnlineConfigCallback::class, null, onlineConfigSource, factoryKind, noParams),
            module,
        )
        org.koin.core.definition.KoinDefinition(module, onlineConfigCallbackFactory)

        val phoenixClientSource = app.di.DefinitionFactory.phoenixClient
        // PhoenixChannel is factory kind: every request creates a new channel object rather than
        // sharing one.
        val phoenixChannelFactory = createFactory(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.galbeza.bloomsdk.phoenix.PhoenixChannel::class, null, phoenixClientSource, factoryKind, noParams),
            module,
        )
        org.koin.core.definition.KoinDefinition(module, phoenixChannelFactory)

        val notificationSource = app.di.ServiceDefinitions.NotificationDefinition
        // MessageRepository is factory kind, so each resolution produces a separate repository
        // instance.
        val messageRepositoryFactory = createFactory(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.notification.internal.MessageRepository::class, null, notificationSource, factoryKind, noParams),
            module,
        )
        org.koin.core.definition.KoinDefinition(module, messageRepositoryFactory)

        val versionServiceSource = app.di.ComponentDefinitions.VERSION_SERVICE
        // UriFileManager is a single. Its factory is queued at start only when the module flag is
        // set.
        val uriFileManagerFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.UriFileManager::class, null, versionServiceSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(uriFileManagerFactory)
        org.koin.core.definition.KoinDefinition(module, uriFileManagerFactory)

        val regionProviderSource = app.di.DefinitionFactory.regionProvider
        // ItemSelection is wired inline so that its eager queue can be unconditional.
        val itemSelectionDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.ItemSelection::class, null, regionProviderSource, singletonKind, noParams)
        val itemSelectionFactory = org.koin.core.instance.SingleInstanceFactory(itemSelectionDefinition)
        module.indexPrimaryType(itemSelectionFactory)
        // ItemSelection is always built at Koin start, independent of the module's createdAtStart
        // setting.
        module.prepareForCreationAtStart(itemSelectionFactory)
        org.koin.core.definition.KoinDefinition(module, itemSelectionFactory)

        val defaultSingleSource = app.di.DefinitionFactory.errorResolver
        // ErrorResolver is a single, so all callers resolve errors through the one instance.
        val errorResolverFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, app.errors3.ErrorResolver::class, null, defaultSingleSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(errorResolverFactory)
        org.koin.core.definition.KoinDefinition(module, errorResolverFactory)

        val dataCacheSource = app.di.DefinitionFactory.sesameConfigManager
        // ConfigStore is a single: the first get runs the definition and later gets return the
        // cached store.
        val configStoreFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.ConfigStore::class, null, dataCacheSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(configStoreFactory)
        org.koin.core.definition.KoinDefinition(module, configStoreFactory)

        val timestampedStateSource = app.di.DefinitionFactory.initialPrinterSetupLogger
        // SetupServiceListener from app.analytics is a single, eager only under the module flag.
        val setupServiceListenerFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, app.analytics.SetupServiceListener::class, null, timestampedStateSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(setupServiceListenerFactory)
        org.koin.core.definition.KoinDefinition(module, setupServiceListenerFactory)

        val messageRepositorySource = app.di.ComponentDefinitions.MESSAGE_REPOSITORY
        // NotificationController is Singleton kind, wired inline ahead of its unconditional eager
        // step.
        val notificationControllerDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.notification.NotificationController::class, null, messageRepositorySource, singletonKind, noParams)
        val notificationControllerFactory = org.koin.core.instance.SingleInstanceFactory(notificationControllerDefinition)
        module.indexPrimaryType(notificationControllerFactory)
        // Queued unconditionally, so NotificationController exists from Koin start regardless of
        // the module flag.
        module.prepareForCreationAtStart(notificationControllerFactory)
        org.koin.core.definition.KoinDefinition(module, notificationControllerFactory)

        val inAppMessengerSource = app.di.DefinitionFactory.inAppMessenger
        // The primary type lives in a view package, but it is registered like the model singles:
        // root scope, no qualifier.
        val notificationStoreDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.view.notification.NotificationStore::class, null, inAppMessengerSource, singletonKind, noParams)
        val notificationStoreFactory = org.koin.core.instance.SingleInstanceFactory(notificationStoreDefinition)
        module.indexPrimaryType(notificationStoreFactory)
        // NotificationStore is always built at start, whatever the module's createdAtStart
        // setting.
        module.prepareForCreationAtStart(notificationStoreFactory)
        org.koin.core.definition.KoinDefinition(module, notificationStoreFactory)

        val notificationServiceSource = app.di.ComponentDefinitions.NOTIFICATION_SERVICE
        // createSingle already indexes PushTokenProvider, and the eager call after it carries no
        // createdAtStart guard, so the module flag has no effect on this type.
        val pushTokenProviderFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.notification.PushTokenProvider::class, null, notificationServiceSource, singletonKind, noParams),
            module,
        )
        // Built at start, as the notification controller is: its process-lifecycle observer keeps
        // the push token that the notification account is made with.
        module.prepareForCreationAtStart(pushTokenProviderFactory)
        org.koin.core.definition.KoinDefinition(module, pushTokenProviderFactory)

        val messageConfigMigratorSource = app.di.ServiceDefinitions.MessageConfigMigratorDefinition
        // MigrationController is a single, so it is built at most once and then shared.
        val migrationControllerFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.notification.MigrationController::class, null, messageConfigMigratorSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(migrationControllerFactory)
        org.koin.core.definition.KoinDefinition(module, migrationControllerFactory)

        val serviceScreenManagerSource = app.di.ServiceDefinitions.ServiceScreenManagerDefinition
        // SetupService is a single. This type is distinct from AccessPointProvider, so the two
        // never compete for one key.
        val setupServiceFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.remote.SetupService::class, null, serviceScreenManagerSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(setupServiceFactory)
        org.koin.core.definition.KoinDefinition(module, setupServiceFactory)

        val optionHolderSource = app.di.DefinitionFactory.p2pDeviceFactory
        // P2pDeviceProvider is a single, keyed by app.functions.P2pDeviceProvider alone.
        val p2pDeviceProviderFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, app.functions.P2pDeviceProvider::class, null, optionHolderSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(p2pDeviceProviderFactory)
        org.koin.core.definition.KoinDefinition(module, p2pDeviceProviderFactory)

        val nfcHandlerSource = app.di.DefinitionFactory.nfcHandler
        // NfcHandler is factory kind, so each request runs nfcHandlerSource and receives a new
        // handler.
        val nfcHandlerFactory = createFactory(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.nfc.NfcHandler::class, null, nfcHandlerSource, factoryKind, noParams),
            module,
        )
        org.koin.core.definition.KoinDefinition(module, nfcHandlerFactory)

        val scanSettingsSource = app.di.ServiceDefinitions.ScanSettingsDefinition
        // ScanView is factory kind, whereas ScanSessionView further down is a single. Each scan
        // view resolved is new, while the session view is shared.
        val scanViewFactory = createFactory(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.scan.ScanView::class, null, scanSettingsSource, factoryKind, noParams),
            module,
        )
        org.koin.core.definition.KoinDefinition(module, scanViewFactory)

        val releaseNoteRepositorySource = app.di.ServiceDefinitions.ReleaseNoteRepositoryDefinition
        // ReleaseNoteSource is a single, and it is eager only when the module is created with
        // createdAtStart = true.
        val releaseNoteSourceFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, app.releasenote.ReleaseNoteSource::class, null, releaseNoteRepositorySource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(releaseNoteSourceFactory)
        org.koin.core.definition.KoinDefinition(module, releaseNoteSourceFactory)

        val dataMapSource = app.di.ComponentDefinitions.DATA_MAP
        // KeyValueStore is a single, so every caller sees the same store instance.
        val keyValueStoreFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.KeyValueStore::class, null, dataMapSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(keyValueStoreFactory)
        org.koin.core.definition.KoinDefinition(module, keyValueStoreFactory)

        val enrolledServiceSource = app.di.ComponentDefinitions.ENROLLED_SERVICE
        // One SingleInstanceFactory is reachable by two keys once binds adds EnrolledService as a
        // secondary type. The first of get<RemoteServiceChecker>() or get<EnrolledService>()
        // builds the object, and the other returns that same cached instance.
        val remoteServiceCheckerFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.remote.RemoteServiceChecker::class, null, enrolledServiceSource, singletonKind, noParams),
            module,
        )
        // The module-wide guard also covers the EnrolledService key, because both keys lead to
        // this one factory.
        if (module._createdAtStart) module.prepareForCreationAtStart(remoteServiceCheckerFactory)
        // EnrolledServiceImpl is one service under two names: its callers ask for either.
        org.koin.core.definition.KoinDefinition(module, remoteServiceCheckerFactory) binds arrayOf(com.obvovan.mfc.ralvirex.model.remote.EnrolledService::class)

        val dataHolderSource = app.di.DefinitionFactory.licenseInfoSender
        // LmsSubmitter is a single, built once and reused on every later request.
        val lmsSubmitterFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.LmsSubmitter::class, null, dataHolderSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(lmsSubmitterFactory)
        org.koin.core.definition.KoinDefinition(module, lmsSubmitterFactory)

        val accountServiceSource = app.di.DefinitionFactory.accountService
        // AccountService is a single, keyed by
        // com.obvovan.mfc.ralvirex.model.remote.AccountService with no qualifier.
        val accountServiceFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.remote.AccountService::class, null, accountServiceSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(accountServiceFactory)
        org.koin.core.definition.KoinDefinition(module, accountServiceFactory)

        val scanServiceSource = app.di.ServiceDefinitions.ScanServiceDefinition
        // ScanSessionView is a single, so the session view is shared by everyone who resolves it.
        val scanSessionViewFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.scan.ScanSessionView::class, null, scanServiceSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(scanSessionViewFactory)
        org.koin.core.definition.KoinDefinition(module, scanSessionViewFactory)

        val pushScanDownloaderSource = app.di.ComponentDefinitions.PUSH_SCAN_DOWNLOADER
        // PushScanDownloader is a single: one downloader instance for all callers once built.
        val scanDownloaderFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.scan.PushScanDownloader::class, null, pushScanDownloaderSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(scanDownloaderFactory)
        org.koin.core.definition.KoinDefinition(module, scanDownloaderFactory)

        val scannerServiceSource = app.di.ComponentDefinitions.SCANNER_SERVICE
        // ScanController is a single and follows the module-wide eager flag.
        val scanControllerFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.scan.ScanController::class, null, scannerServiceSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(scanControllerFactory)
        org.koin.core.definition.KoinDefinition(module, scanControllerFactory)

        val copyServiceSource = app.di.ServiceDefinitions.CopyServiceDefinition
        // CopyController is a single, shared across all resolutions from the root scope.
        val copyControllerFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.copy.CopyController::class, null, copyServiceSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(copyControllerFactory)
        org.koin.core.definition.KoinDefinition(module, copyControllerFactory)

        val printerServiceSource = app.di.ComponentDefinitions.PRINTER_SERVICE
        // PrinterService is a single, so one service instance is reused by every caller.
        val printerServiceFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.print.PrinterService::class, null, printerServiceSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(printerServiceFactory)
        org.koin.core.definition.KoinDefinition(module, printerServiceFactory)

        val printJobDefinitionSource = app.di.ServiceDefinitions.PrintJobDefinition
        // PrintSourceFilter is factory kind, so each request builds a new filter from
        // printJobDefinitionSource.
        val printSourceFilterFactory = createFactory(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.print.PrintSourceFilter::class, null, printJobDefinitionSource, factoryKind, noParams),
            module,
        )
        org.koin.core.definition.KoinDefinition(module, printSourceFilterFactory)

        val printJobFactorySource = app.di.DefinitionFactory.printJobFactory
        // PrintFactoryProvider is factory kind, so every get runs printJobFactorySource again.
        val printFactoryProviderFactory = createFactory(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.print.PrintFactoryProvider::class, null, printJobFactorySource, factoryKind, noParams),
            module,
        )
        org.koin.core.definition.KoinDefinition(module, printFactoryProviderFactory)

        val homeControllerSource = app.di.DefinitionFactory.homeIconRepository
        // HomeRepository is a single, built once from homeControllerSource and then cached.
        val homeRepositoryFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.home.HomeRepository::class, null, homeControllerSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(homeRepositoryFactory)
        org.koin.core.definition.KoinDefinition(module, homeRepositoryFactory)

        val homeViewServiceSource = app.di.ComponentDefinitions.HOME_VIEW_SERVICE
        // HomeController is a single, separate from HomeRepository under its own type key.
        val homeControllerFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.home.HomeController::class, null, homeViewServiceSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(homeControllerFactory)
        org.koin.core.definition.KoinDefinition(module, homeControllerFactory)

        val homeServiceSource = app.di.ComponentDefinitions.HOME_SERVICE
        // HomeItemList is a single, so the same list object is returned to every caller.
        val homeItemListFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.home.HomeItemList::class, null, homeServiceSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(homeItemListFactory)
        org.koin.core.definition.KoinDefinition(module, homeItemListFactory)

        val bplusRemindManagerSource = app.di.DefinitionFactory.plusRemindManager
        // BplusRemindService is a single and eager only under the module flag.
        val bplusRemindServiceFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.remote.bplusservice.BplusRemindService::class, null, bplusRemindManagerSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(bplusRemindServiceFactory)
        org.koin.core.definition.KoinDefinition(module, bplusRemindServiceFactory)

        // This source is a standalone object in app.di rather than a member of ServiceDefinitions
        // or DefinitionFactory. To be accepted as the definition argument, it must be a Definition
        // of FirstSetupStateHolder.
        val instanceSource = app.di.WiFiInterfaceDefinition
        // The key is the nested class WiFiInterface.FirstSetupStateHolder itself, not
        // WiFiInterface.
        val firstSetupStateHolderDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.util.WiFiInterface.FirstSetupStateHolder::class, null, instanceSource, singletonKind, noParams)
        val firstSetupStateHolderFactory = org.koin.core.instance.SingleInstanceFactory(firstSetupStateHolderDefinition)
        module.indexPrimaryType(firstSetupStateHolderFactory)
        // FirstSetupStateHolder is always created at Koin start, irrespective of the module's
        // createdAtStart flag.
        module.prepareForCreationAtStart(firstSetupStateHolderFactory)
        org.koin.core.definition.KoinDefinition(module, firstSetupStateHolderFactory)

        val wlanSetupHelperSource = app.di.DefinitionFactory.scanner
        // SetupViewModelContract, an SDK type, is a single, so one instance is shared for as long
        // as this factory lives.
        val setupViewModelContractFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.galbeza.bloomsdk.wlansetup.waw3.SetupViewModelContract::class, null, wlanSetupHelperSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(setupViewModelContractFactory)
        org.koin.core.definition.KoinDefinition(module, setupViewModelContractFactory)

        val wiFiSetupServiceSource = app.di.ServiceDefinitions.WiFiSetupServiceDefinition
        // WiFiSetupService is a single, eager only under the module flag.
        val wiFiSetupServiceFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.setup.WiFiSetupService::class, null, wiFiSetupServiceSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(wiFiSetupServiceFactory)
        org.koin.core.definition.KoinDefinition(module, wiFiSetupServiceFactory)

        val waw3Source = app.di.ComponentDefinitions.WAW3_CONTROL
        // WAW3Control is a single: the first get builds it and every later get returns it.
        val setupControllerFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.galbeza.bloomsdk.wlansetup.waw3.WAW3Control::class, null, waw3Source, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(setupControllerFactory)
        org.koin.core.definition.KoinDefinition(module, setupControllerFactory)

        // Every get<WAW3Client>() runs wiFiSetupModelSource again, so two requests produce two
        // separate session objects.
        val wiFiSetupModelSource = app.di.ServiceDefinitions.WiFiSetupModelDefinition
        // The setup session (WAW3Client) is Factory kind. In contrast, the WAW3Control and
        // SetupViewModelContract are singletons, one per Koin application.
        val setupSessionFactory = createFactory(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.galbeza.bloomsdk.wlansetup.waw3.WAW3Client::class, null, wiFiSetupModelSource, factoryKind, noParams),
            module,
        )
        org.koin.core.definition.KoinDefinition(module, setupSessionFactory)

        val statusServiceSource = app.di.ComponentDefinitions.STATUS_SERVICE
        // FirmwareUpdateService is a single, while FirmwareUpdateChecker above is factory kind;
        // this service stays one shared object.
        val firmwareUpdateServiceFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateService::class, null, statusServiceSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(firmwareUpdateServiceFactory)
        org.koin.core.definition.KoinDefinition(module, firmwareUpdateServiceFactory)

        val firmwareUpdaterSource = app.di.ComponentDefinitions.FIRMWARE_UPDATER
        // SpecialFirmwareUpdater is a single, keyed by its class alone.
        val specialFirmwareUpdaterFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.remote.SpecialFirmwareUpdater::class, null, firmwareUpdaterSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(specialFirmwareUpdaterFactory)
        org.koin.core.definition.KoinDefinition(module, specialFirmwareUpdaterFactory)

        val deviceBinderSource = app.di.ComponentDefinitions.DEVICE_BINDER
        // This DeviceSearcher is the app's model.data.device class. The SDK's
        // com.galbeza.bloomsdk.search.DeviceSearcher further down is a different KClass, so the
        // two keys never collide; this one is factory kind and the SDK one is a single.
        val deviceSearchSessionFactory = createFactory(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.device.DeviceSearcher::class, null, deviceBinderSource, factoryKind, noParams),
            module,
        )
        org.koin.core.definition.KoinDefinition(module, deviceSearchSessionFactory)

        val deviceRepositorySource = app.di.DefinitionFactory.deviceRepository
        // DeviceScanner is factory kind, so each request builds a new scanner from
        // deviceRepositorySource.
        val deviceScannerFactory = createFactory(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.device.DeviceScanner::class, null, deviceRepositorySource, factoryKind, noParams),
            module,
        )
        org.koin.core.definition.KoinDefinition(module, deviceScannerFactory)

        val deviceSearcherSource = app.di.ComponentDefinitions.CONTEXT_PROVIDER
        // The SDK DeviceSearcher is a single, so get<com.galbeza.bloomsdk.search.DeviceSearcher>()
        // always returns one shared instance.
        val deviceSearcherFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.galbeza.bloomsdk.search.DeviceSearcher::class, null, deviceSearcherSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(deviceSearcherFactory)
        org.koin.core.definition.KoinDefinition(module, deviceSearcherFactory)

        val p2pConnectionSource = app.di.ServiceDefinitions.P2pConnectionDefinition
        // P2pEventListener, an SDK type, is a single and follows the module-wide createdAtStart
        // flag.
        val p2pEventListenerFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.galbeza.bloomsdk.p2p.P2pEventListener::class, null, p2pConnectionSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(p2pEventListenerFactory)
        org.koin.core.definition.KoinDefinition(module, p2pEventListenerFactory)
        val suppliesIconRepositorySource = app.di.ServiceDefinitions.SuppliesIconRepositoryDefinition
        // SuppliesIconLoader is a single, built once and reused by every caller.
        val suppliesIconLoaderFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.remote.suppliesservice.SuppliesIconLoader::class, null, suppliesIconRepositorySource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(suppliesIconLoaderFactory)
        org.koin.core.definition.KoinDefinition(module, suppliesIconLoaderFactory)

        val printFactorySource = app.di.ComponentDefinitions.PRINT_FACTORY
        // PrintJobQueue is factory kind, so every request gets its own queue and jobs added to one
        // are not visible through another.
        val printJobQueueFactory = createFactory(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.print.PrintJobQueue::class, null, printFactorySource, factoryKind, noParams),
            module,
        )
        org.koin.core.definition.KoinDefinition(module, printJobQueueFactory)

        val deviceServiceSource = app.di.ComponentDefinitions.DEVICE_SERVICE
        // DeviceScores is a single and the last registration. Since lookups go by type key, its
        // position in the list has no effect on resolution.
        val deviceScoresFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, com.obvovan.mfc.ralvirex.model.data.device.DeviceScores::class, null, deviceServiceSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(deviceScoresFactory)
        org.koin.core.definition.KoinDefinition(module, deviceScoresFactory)
    }

    /** A singleton's factory, filed under its primary type, as Koin's single { } DSL does. */
    private fun <T> createSingle(
        definition: org.koin.core.definition.BeanDefinition<T>,
        module: org.koin.core.module.Module,
    ): org.koin.core.instance.SingleInstanceFactory<T> =
        org.koin.core.instance.SingleInstanceFactory(definition).also { module.indexPrimaryType(it) }

    /** A new instance on every request, as Koin's factory { } DSL does. */
    private fun <T> createFactory(
        definition: org.koin.core.definition.BeanDefinition<T>,
        module: org.koin.core.module.Module,
    ): org.koin.core.instance.FactoryInstanceFactory<T> =
        org.koin.core.instance.FactoryInstanceFactory(definition).also { module.indexPrimaryType(it) }
}
