/*
 * Gives short global accessors for objects registered with Koin. Each property resolves its type
 * from the root scope of the started Koin application on every read, with no caching here; whether
 * the same instance comes back depends on the module definitions.
 */
package com.obvovan.mfc.ralvirex.extension

import com.obvovan.mfc.ralvirex.model.ShareManager
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.model.data.Config
import com.obvovan.mfc.ralvirex.model.data.DirectoryManager
import com.obvovan.mfc.ralvirex.model.data.RegionProvider
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.error.ErrorMessageFactory
import com.obvovan.mfc.ralvirex.model.log.Logger
import com.obvovan.mfc.ralvirex.model.notification.internal.MessageRepository
import com.obvovan.mfc.ralvirex.model.process.ProcessLifecycleObservable
import com.obvovan.mfc.ralvirex.view.notification.InAppMessenger

import org.koin.core.context.GlobalContext

/**
 * The receiver is ignored and lookup always goes through GlobalContext.get(), which fails if Koin
 * is not started; get fails if T has no definition.
 */
inline fun <reified T : Any> GlobalContext.resolve() = GlobalContext.get().scopeRegistry.rootScope.get<T>()

val GlobalContext.directory get() = resolve<DirectoryManager>()

val GlobalContext.config get() = resolve<Config>()

val GlobalContext.logger get() = resolve<Logger>()

val GlobalContext.error get() = resolve<ErrorMessageFactory>()

val GlobalContext.deviceRegistry get() = resolve<DeviceRegistry>()

internal val GlobalContext.lifecycle get() = resolve<ProcessLifecycleObservable>()

val GlobalContext.shareManager get() = resolve<ShareManager>()

val GlobalContext.region get() = resolve<RegionProvider>()

val GlobalContext.analytics get() = resolve<AnalyticsLogger>()

val GlobalContext.messages get() = resolve<MessageRepository>()

val GlobalContext.messenger get() = resolve<InAppMessenger>()
