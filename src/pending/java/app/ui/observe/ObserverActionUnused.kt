// Branches of the R8-merged ObserverAction that no code in this tree selects (no ObserverAction(target, N) is
// built with these N): moved out of ObserverAction, so that it does not need the screens they
// name. Leftovers nothing calls; they stay pending.
package app.ui.observe

import android.content.Intent
import android.net.wifi.p2p.WifiP2pDevice
import app.collections.Combiner
import app.dialog.TextInputDialogFragment
import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.capability.Reason
import com.galbeza.bloomsdk.capability.RequestFailure
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationCapability
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationFunction
import com.galbeza.bloomsdk.pushscan.PushScanFunction
import com.galbeza.bloomsdk.remoteprint.RemotePrintFunction
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.galbeza.bloomsdk.status.StatusResult
import com.obvovan.mfc.ralvirex.model.edit.ColorToneMode
import com.obvovan.mfc.ralvirex.model.nfc.HandoverResult
import com.obvovan.mfc.ralvirex.model.notification.internal.MessageRepositoryImpl
import com.obvovan.mfc.ralvirex.model.remote.RegisterOfpState
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteInitState
import com.obvovan.mfc.ralvirex.model.remote.suppliesservice.SuppliesRemindManager
import com.obvovan.mfc.ralvirex.model.scan.ScanResult2
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.view.edit.EditActivity
import com.obvovan.mfc.ralvirex.view.edit.ImageEditor
import com.obvovan.mfc.ralvirex.view.nfc.NfcFileSelectActivity
import com.obvovan.mfc.ralvirex.view.nfc.NfcMainActivity
import com.obvovan.mfc.ralvirex.view.notification.MessageConfigActivity
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewActivity
import com.obvovan.mfc.ralvirex.view.scan.ScanActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareAutoUpdateViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteScanSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.ServiceSetupViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxConfigViewModel
import com.obvovan.mint.ProgressButton
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import kotlin.text.n_2

/**
 * Casts target and p1 to the types the chosen action expects and runs that handler, so a target or
 * p1 of the wrong type throws ClassCastException. Action values with no listed branch (1, 13, 15
 * and anything above 20 or below 0) reach the final else, which casts target to Combiner and
 * returns Combiner.combine(target, p1). Most branches return Unit; 0, 9 and 10 return a Boolean,
 * 14 always returns false, and 3 and 4 return whatever their callee returns.
 */
private fun unusedObserverActionBranches(target: Any?, action: Int, p1: Any?): Any? {
    when (action) {
            // A cleared WeakReference gives null, so the result is false unless target is also
            // null.
            0 -> return (p1 as WeakReference<*>).get() == target
            2 -> {
                val fn = target as InitialInstallationFunction
                val message = p1 as Message
                // Checked in order: a CodeMessage maps its code through RootStatus.fromCode; a
                // RequestFailure whose reason is TIME_OUT or NO_SUCH (compared by identity) maps
                // to that status; every other message, including failures with other reasons,
                // becomes UNKNOWN_ERROR.
                if (message is CodeMessage) {
                    val code = (message as CodeMessage).code.toInt()
                    fn.rootStatus = InitialInstallationCapability.RootStatus.fromCode(code)
                } else if (message is RequestFailure && (message as RequestFailure).reason === Reason.TIME_OUT) {
                    fn.rootStatus = InitialInstallationCapability.RootStatus.TIME_OUT
                } else if (message is RequestFailure && (message as RequestFailure).reason === Reason.NO_SUCH) {
                    fn.rootStatus = InitialInstallationCapability.RootStatus.NO_SUCH
                } else {
                    fn.rootStatus = InitialInstallationCapability.RootStatus.UNKNOWN_ERROR
                }
                return Unit
            }
            3 -> {
                val dev = target as WifiP2pDevice
                val other = p1 as WifiP2pDevice
                // p1's device address is passed first and target's second.
                return n_2.d0(other.deviceAddress, dev.deviceAddress)
            }
            4 -> {
                val fn = target as PushScanFunction
                val message = p1 as Message
                return PushScanFunction.applyCapability(fn, message)
            }
            5 -> {
                val fn = target as LinkedHashMap<Any?, Any?>
                val message = p1 as Message
                // Only CodeMessage entries are recorded, keyed by message id; a repeated id
                // overwrites the earlier code but keeps its original position in the
                // LinkedHashMap. Other message types leave the map unchanged.
                if (message is CodeMessage) {
                    fn.put(message.id, message.code)
                }
                return Unit
            }
            6 -> {
                val hint = target as Ref.IntRef
                val message = p1 as Message
                val defaultPriority = RemotePrintFunction.defaultPriority
                // A message that is not a CodeMessage stores 0, so the IntRef is overwritten on
                // every call, not only when a code arrives.
                val code = if (message is CodeMessage) message.code.toInt() else 0
                hint.element = code
                return Unit
            }
            7 -> {
                val ref = target as Ref.ObjectRef<Any?>
                val item = p1 as Message
                // The ObjectRef must already hold a mutable list: a null element or an immutable
                // list makes this cast or the add throw.
                val list = ref.element as MutableList<Any?>
                list.add(item)
                return Unit
            }
            8 -> {
                val self = target as MessageRepositoryImpl
                // onFetchFailed runs before isFetching is cleared, so while it runs the flag still
                // holds its earlier value.
                self.onFetchFailed()
                self.isFetching = false
                return Unit
            }
            9 -> {
                val requested = target as String
                val devInfo = p1 as SuppliesRemindManager.RemindDevice
                // A device matches only when its serial number equals the requested string; a null
                // serial never matches.
                return devInfo.getSerialNumber() == requested
            }
            10 -> {
                val scanResult = target as ScanResult2
                val other = p1 as ScanResult2
                // Two scan results count as the same when their scan ids are equal, whatever else
                // differs.
                return other.getScanId() == scanResult.getScanId()
            }
            11 -> {
                val act = target as EditActivity
                val hasModified = p1 as Boolean
                // Once submitted and with a value already in backAndSubmitIsEnabledEvent, the
                // value can only go from false to true, and only when hasModified is true; it is
                // never lowered here. Before submission, or while it holds null, it takes
                // hasModified directly. Example: submitted, current false, hasModified true gives
                // true; submitted, current true, hasModified false leaves true.
                val submitted = act.submitted
                val hasResult = act.viewModel.backAndSubmitIsEnabledEvent.d() != null
                if (submitted and hasResult) {
                    val latest = act.viewModel.backAndSubmitIsEnabledEvent.d()
                    if ((latest == false) and hasModified) {
                        act.viewModel.backAndSubmitIsEnabledEvent.k(true)
                    }
                } else {
                    act.viewModel.backAndSubmitIsEnabledEvent.k(java.lang.Boolean.valueOf(hasModified))
                }
                return Unit
            }
            12 -> {
                val editor = target as ImageEditor
                val ctm = p1 as ColorToneMode
                val idx = ImageEditor.INITIAL_INDEX
                // The new mode is stored before loadImage, updateOverlay and updateInfo(null) run,
                // in that order.
                editor.colorToneMode = ctm
                editor.loadImage(ctm)
                editor.updateOverlay()
                editor.updateInfo(null)
                return Unit
            }
            14 -> {
                val act = target as MessageConfigActivity
                val enable = p1 as Boolean
                val noValue = MessageConfigActivity.NO_VALUE
                // In the extended Europe region with a non-empty getOkTerm value, the switch goes
                // through a dialog tagged "agreement" instead of changing the setting: enabling
                // shows the turn-on hint with that value, disabling shows the turn-off warning.
                // Outside that region, or with null or empty terms, setEnabled applies the choice
                // at once.
                val eu = RegionUtil.isExtendedEuropeRegion()
                if (eu) {
                    val termsVersion = act.viewModel.getOkTerm()
                    if (termsVersion != null && !termsVersion.isNullOrEmpty()) {
                        if (enable) {
                            val on = act.viewModel.getOkTerm()
                            act.showTurnOnHintDialog("agreement", on ?: "")
                        } else {
                            act.showTurnOffWarningDialog("agreement")
                        }
                    } else {
                        act.viewModel.setEnabled(enable)
                    }
                } else {
                    act.viewModel.setEnabled(enable)
                }
                return false
            }
            16 -> {
                val act = target as ScanActivity
                val checker = p1 as ProgressButton
                val bitmask = ScanActivity.flags
                val vm = act.viewModel
                // The abort is logged to the diagnostic tracker before the scan manager is asked
                // to abort.
                vm.diagnosticTracker.log("ScanViewModel::abort", null)
                vm.scanManager.abort()
                return Unit
            }
            17 -> {
                val vm = target as FirmwareAutoUpdateViewModel
                val status = p1 as StatusResult
                // SUCCESS passes true to enabled's k; any other status passes true to ready's k
                // instead. sending's k receives false in both cases, after the status branch.
                if (status == StatusResult.SUCCESS) {
                    vm.enabled.k(true)
                } else {
                    vm.ready.k(true)
                }
                vm.sending.k(false)
                return Unit
            }
            18 -> {
                val vm = target as RemoteScanSettingViewModel
                val mediaSize = p1 as ScanMediaSize?
                val newModes = vm.duplexModes
                // Without a push-scan capability nothing is rebuilt. Otherwise the duplex modes
                // are rebuilt from the capability, the media size (a null here throws at !!) and
                // the stored duplex flag, with an unset flag treated as false.
                val capOpt = vm.pushScanFunction.getPushScanCapability()
                if (capOpt == null) {
                    return Unit
                }
                val cap = capOpt
                val storedEnabled = vm.duplexEnabled.d()
                val preferredOn = if (storedEnabled != null) storedEnabled else false
                val list = vm.buildDuplexModes(cap, mediaSize!!, preferredOn)
                newModes.k(list)
                return Unit
            }
            19 -> {
                val vm = target as ServiceSetupViewModel
                val state = p1 as RegisterOfpState
                when (state) {
                    // Only these three registration states are mapped; any other RegisterOfpState
                    // throws NoWhenBranchMatchedException, so a new state needs a branch here.
                    RegisterOfpState.GETTING_TOKEN -> vm.initStateLiveData.k(RemoteInitState.ACTIVATING_OFP)
                    RegisterOfpState.REGISTERING_SCAN_TO_MOBILE -> vm.initStateLiveData.k(RemoteInitState.REGISTERING_SCAN_TO_APP)
                    RegisterOfpState.FINISHING -> vm.initStateLiveData.k(RemoteInitState.COMPLETED)
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            20 -> {
                val vm = target as ScanBoxConfigViewModel
                val event = p1 as String
                // Every event string triggers applyConfig in the same way.
                vm.applyConfig()
                return Unit
            }
            else -> return Combiner.combine(target as Combiner, p1)
    }
}
