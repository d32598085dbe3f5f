// Registers definitions through Koin's internal module API, as its inline DSL does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

/**
 * ServiceModule's definitions that wait: their class, or the DefinitionFactory, ComponentDefinitions
 * or ServiceDefinitions branch that builds it, is still in src/pending. Each block goes back into
 * ServiceModule.invoke (this file then goes) as its class lands.
 */
object ServiceModuleWaiting : (org.koin.core.module.Module) -> Unit {
    /**
     * Registers five singleton definitions on the given module, each keyed by its primary class in
     * the root scope with no qualifier. Resolving a class runs the definition body taken from
     * ComponentDefinitions or DefinitionFactory; for example, asking for app.logging.LogWriter
     * runs DefinitionFactory.emptyListHolder.
     */
    override fun invoke(module: org.koin.core.module.Module) {
        // The root scope qualifier lets each definition resolve from the root scope rather than
        // from a named scope.
        val rootScopeQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val singletonKind = org.koin.core.definition.Kind.Singleton
        val factoryKind = org.koin.core.definition.Kind.Factory
        // An empty secondary type list binds each definition only to its primary class, so a
        // lookup by a supertype or interface does not find it.
        val noParams = kotlin.collections.emptyList<kotlin.reflect.KClass<*>>()



        // This resumes helper-built singletons that are eager only under the module flag.
        val contextAssetLicensesSource = app.di.ComponentDefinitions.CONTEXT_ASSET_LICENSES
        val assetLicenseStoreFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, app.assets.AssetLicenseStore::class, null, contextAssetLicensesSource, singletonKind, noParams),
            module,
        )
        // Only when the module was declared createdAtStart is this singleton queued for creation
        // as Koin starts; otherwise it is created on its first lookup.
        if (module._createdAtStart) module.prepareForCreationAtStart(assetLicenseStoreFactory)
        org.koin.core.definition.KoinDefinition(module, assetLicenseStoreFactory)

        // app.ink.supplies.DeviceManager is produced by DefinitionFactory.networkProvider's body.
        val contextUtilSource = app.di.DefinitionFactory.networkProvider
        val deviceManagerFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, app.ink.supplies.DeviceManager::class, null, contextUtilSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(deviceManagerFactory)
        org.koin.core.definition.KoinDefinition(module, deviceManagerFactory)

        // ContextProvider is produced by DefinitionFactory.contextProvider.
        val contextProviderSource = app.di.DefinitionFactory.contextProvider
        val contextProviderFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, app.context.ContextProvider::class, null, contextProviderSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(contextProviderFactory)
        org.koin.core.definition.KoinDefinition(module, contextProviderFactory)

        // app.context.ContextController is produced by ComponentDefinitions.DEVICE_CONTROLLER.
        val deviceControllerSource = app.di.ComponentDefinitions.DEVICE_CONTROLLER
        val contextControllerFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, app.context.ContextController::class, null, deviceControllerSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(contextControllerFactory)
        org.koin.core.definition.KoinDefinition(module, contextControllerFactory)

        val emptyListHolderSource = app.di.DefinitionFactory.emptyListHolder
        val logWriterFactory = createSingle(
            org.koin.core.definition.BeanDefinition(rootScopeQualifier, app.logging.LogWriter::class, null, emptyListHolderSource, singletonKind, noParams),
            module,
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(logWriterFactory)
        org.koin.core.definition.KoinDefinition(module, logWriterFactory)

    }
}
