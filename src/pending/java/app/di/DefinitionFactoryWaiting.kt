/*
 * Maps index values to objects for the three indices that have no branch in
 * DefinitionFactory.invoke: 7, 11 and 12, each built fresh per call. Any other index returns null
 * rather than a default, so a null result means the index is not handled here. Branches 7 and 11
 * take their single constructor dependency from scope.get(). The parameters holder is never read.
 */
package app.di

import android.content.Context
import app.analytics.SetupLoggerImpl
import app.context.ContextProvider
import app.errors3.DefaultErrorResolver
import app.ink.supplies.NetworkProviderImpl
import app.logging.EmptyListHolder
import com.galbeza.bloomsdk.phoenix.PhoenixClientImpl
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3ScannerImpl
import com.obvovan.mfc.ralvirex.model.data.AppVersionProvider
import com.obvovan.mfc.ralvirex.model.data.PreferenceStoreImpl
import com.obvovan.mfc.ralvirex.model.data.RegionProviderImpl
import com.obvovan.mfc.ralvirex.model.data.SesameConfigManager
import com.obvovan.mfc.ralvirex.model.data.device.DeviceManager
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRepositoryImpl
import com.obvovan.mfc.ralvirex.model.process.CyclicTaskSchedulerImpl
import com.obvovan.mfc.ralvirex.model.process.ProcessLifecycleRegistrar
import com.obvovan.mfc.ralvirex.model.remote.AccountServiceImpl
import com.obvovan.mfc.ralvirex.model.status.OnlineServiceCheckerImpl
import com.obvovan.mfc.ralvirex.model.status.StatusWatcherImpl
import com.obvovan.mfc.ralvirex.util.PdfImageExporter
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoPersonalizeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoRegionViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoReleaseNoteViewModel
import java.util.Locale
import logging.Logger
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DefinitionFactory.invoke's branches whose classes are still in src/pending; each goes back into its when
 * as its class lands (this file then goes).
 */
internal fun DefinitionFactory.invokeWaiting(scope: Scope, parameterHolder: ParametersHolder): Any? = when (index) {
            // Index 7 is DefinitionFactory.networkProvider; its type for scope.get() is inferred
            // from NetworkProviderImpl's constructor.
            7 -> NetworkProviderImpl(scope.get())
            // Index 11 is DefinitionFactory.contextProvider.
            11 -> ContextProvider(scope.get())
            // The block's value is its last expression, the holder. The Context lookup before it
            // still throws if the scope cannot resolve a Context.
            12 -> {
                // The context is resolved but not kept.
                scope.get<Context>()
                // apply sets items to an empty list and returns that same holder as the branch
                // result.
                EmptyListHolder().apply { items = emptyList() }
            }
            else -> null
}
