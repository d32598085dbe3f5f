// Branches of the R8-merged MultiCaseFunction that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into MultiCaseFunction
// as their classes land. The imports are MultiCaseFunction's own, kept whole.
package app.callbacks

import android.content.Context
import android.net.Network
import app.coroutines.Resumable
import app.functions.BinaryFunction
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupConnectionFailedException
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupServiceImpl
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupState
import com.obvovan.mfc.ralvirex.util.WiFiInterface
import com.obvovan.mfc.ralvirex.viewmodel.device.CompleteSetupViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.FirstSetupViewModel
import org.koin.android.ext.koin.KoinExtKt
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// waiting branches of the `when` in MultiCaseFunction.invoke
private fun waitingMultiCaseFunctionWhen1() {
        when (kind) {
            3 -> {
                val viewModel = target as CompleteSetupViewModel
                val simplifiedSetupStatus = viewModel.simplifiedSetupStatus
                val id = p1 as String
                val result = p2 as Boolean
                // On success both values come from the status snapshot for this id and are null
                // when the id has no entry there.
                if (result) {
                    val watcher = viewModel.statusWatcher
                    viewModel.statusError.value =
                        watcher.statusSnapshotAlt[id]
                            ?.secureFunctionLockStatus
                    // True when no firmware update exists.
                    simplifiedSetupStatus.value =
                        watcher.statusSnapshotAlt[id]
                            ?.firmwareUpdateStatus?.existsFirmwareUpdate
                            ?.not()
                } else {
                    simplifiedSetupStatus.value = null
                }
                // Cleared on both success and failure.
                viewModel.isOptInPending.value = false
                Unit
            }

            4 -> {
                val viewModel = target as ConnectSetupApViewModel
                val unused1 = p1 as Boolean
                val network = p2 as Network?
                viewModel.cancelLoadFunction(unused1, network)
                Unit
            }

            5 -> {
                val viewModel = target as FirstSetupViewModel
                val unused1 = p1 as Boolean
                val network = p2 as Network?
                viewModel.cancelLoadFunction(unused1, network)
                Unit
            }

        }
}
