/*
 * Builds the object for a ServiceDefinitions entry chosen by its index, in the shape of a Koin
 * definition body. with(p1) makes the Scope the receiver, so bare get calls resolve from that
 * scope. Index 11 yields a FunctionCounter built on the scope's PreferenceStore, and every other
 * index yields null. The ParametersHolder p2 is passed in but never read, so parameters supplied
 * at lookup have no effect here.
 */
package app.di

import android.content.Context
import app.analytics.HwSetupLog
import app.config.ServiceClientImpl
import app.functions.FunctionFactory
import app.viewmodel.ViewModelRegistry
import com.galbeza.bloomsdk.p2p.WifiP2pSearcher
import com.obvovan.mfc.ralvirex.model.copy.CopierServiceImpl
import com.obvovan.mfc.ralvirex.model.data.ActivityStackManagerImpl
import com.obvovan.mfc.ralvirex.model.data.AndroidDirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DeviceCountTrackerImpl
import com.obvovan.mfc.ralvirex.model.data.FunctionCounter
import com.obvovan.mfc.ralvirex.model.data.PackageQueryImpl
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.model.nfc.DeviceHolderState
import com.obvovan.mfc.ralvirex.model.notification.internal.NotificationClientImpl
import com.obvovan.mfc.ralvirex.model.print.PrintJobFilterImpl
import com.obvovan.mfc.ralvirex.model.process.ProcessLifecycleRegistrarImpl
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeServiceImpl
import com.obvovan.mfc.ralvirex.model.remote.ServiceScreenManagerImpl
import com.obvovan.mfc.ralvirex.model.remote.suppliesservice.SuppliesServiceIconRepositoryImpl
import com.obvovan.mfc.ralvirex.model.scan.ScanRepositoryImpl
import com.obvovan.mfc.ralvirex.model.setup.LoggingWlanSetup
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupServiceImpl
import com.obvovan.mfc.ralvirex.model.status.XmlFirmwareChecker
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoFeedbackViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoOpenSesameViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoPrivacyPolicyViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ServiceDefinitions.invoke's branches whose classes are still in src/pending; each goes back into its when
 * as its class lands (this file then goes).
 */
internal fun ServiceDefinitions.invokeWaiting(p1: Scope, p2: ParametersHolder): Any? = with(p1) {
// index is the receiving ServiceDefinitions' own property, not an argument, so one object always
// takes the same branch whatever scope it is given.
when (index) {
                // Each call builds a new FunctionCounter. The PreferenceStore lookup throws if the
                // scope has no definition for that type.
                11 -> FunctionCounter(get<PreferenceStore>())
            else -> null
}
}
