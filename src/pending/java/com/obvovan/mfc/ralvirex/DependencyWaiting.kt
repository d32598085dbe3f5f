/*
 * Registers three Koin singletons inside whatever module invokes it, since it is an extension on
 * Module and does nothing until called from a module block. Each binds an interface type to a
 * definition function. A definition is built lazily, the first time its type is requested, and is
 * reused after that.
 */
package com.obvovan.mfc.ralvirex

import com.galbeza.bloomsdk.onlineconfig.InitializationClient
import com.galbeza.bloomsdk.remote.KeyStore
import com.obvovan.mfc.ralvirex.model.data.AppInfo
import com.obvovan.mfc.ralvirex.model.data.Config
import com.obvovan.mfc.ralvirex.model.data.DirectoryManager
import com.obvovan.mfc.ralvirex.model.data.FunctionCounter
import com.obvovan.mfc.ralvirex.model.factory.ConnectorFactory
import com.obvovan.mfc.ralvirex.model.factory.FunctionFactory
import com.obvovan.mfc.ralvirex.model.license.LicenseRepository
import com.obvovan.mfc.ralvirex.viewmodel.EntryViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceP2pSearchViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSearchViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoFeedbackViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoPrivacyPolicyViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoRegionViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoReleaseNoteViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InformationViewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.core.module.Module
import org.koin.dsl.module

/** Lines of Dependency.kt whose definitions are still in src/pending; each goes back as its class lands. */
fun Module.declarationWaiting() {
    // Each lambda passes this, the resolving Scope, and it, the ParametersHolder given at lookup,
    // so the definition can fetch its own dependencies. A later get of the same type returns the
    // instance built first.
    single<FunctionFactory> { FunctionFactoryDefinition(this, it) }
    single<ConnectorFactory> { ConnectorFactoryDefinition(this, it) }
    single<InitializationClient> { InitializationClientDefinition(this, it) }
}

