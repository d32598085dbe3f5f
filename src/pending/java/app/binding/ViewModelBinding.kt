/*
 * Implements one Function1 that switches on kind to select among many small callbacks. target and
 * argument hold the values each callback captured, and arg is the value it is invoked with. Every
 * cast assumes the creator paired kind with matching types; a mismatch throws ClassCastException
 * only when invoked. Most kinds evaluate a view model check and pass the result to bind.j. Kinds 3
 * and 4 touch shared state under the captured ReentrantLock. Kinds 4 to 6 write into Kotlin Ref
 * holders so the creating code can read results after the callbacks run. Kind 0 is the only one
 * that returns a value; all others return Unit.
 */
package app.binding

import android.net.wifi.p2p.WifiP2pDevice
import androidx.appcompat.app.b_2
import androidx.lifecycle.t_2
import app.dialog.PasswordDialogFragment
import app.discovery.DeviceEndpoint
import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.DataMessage
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.capability.RequestFailure
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.p2p.WiFiDirectControl
import com.galbeza.bloomsdk.print.BasePrintFunction
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.pushscan.NamedParameter
import com.obvovan.mfc.ralvirex.viewmodel.device.ChangeEWSPasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.ConfirmPasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoFeedbackViewModel
import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ChangePasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteGuidanceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteNotificationViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteScanSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.ServicePrepareViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.bplusservice.TeaserOfBplusServiceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.chargeservice.PrideLiaServiceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxViewModel
import hex.formatMacAddress
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import kotlin.text.o_2
import logging.Logger
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.mp.KoinPlatform
import text.removeSubstrings

/**
 * kind picks the branch; any value not listed, negative or above 19, falls into the final else
 * branch.
 */
class ViewModelBinding(
    internal val kind: Int,
    private val target: Any?,
    private val argument: Any?
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when(kind) {
            // Enabled only for a non-null, non-empty string. The same flag goes to dialog.canApply
            // and to the isEnabled reached through the binding, so both always agree.
            1 -> {
                val dialog = target as PasswordDialogFragment
                val bind = argument as b_2
                val enabled = !(arg as String?).isNullOrEmpty()
                dialog.canApply = enabled
                bind.t.i.isEnabled = enabled
            }

            // Wraps the found Wi-Fi P2P peer in a DeviceEndpoint with the captured name, a null
            // second field, and the peer's name and address, then reports it to the listener
            // passed as arg.
            2 -> {
                val devName = target as String
                val dev = argument as WifiP2pDevice
                (arg as WiFiDirectControl.WiFiDirectListener).onDeviceFound(
                    DeviceEndpoint(
                        devName,
                        null,
                        dev.deviceName,
                        dev.deviceAddress
                    )
                )
            }

            3 -> {
                val lock = target as ReentrantLock
                val func = argument as BasePrintFunction
                val message = arg as Message

                // Holding the lock makes concurrent messages apply to the shared print function
                // one at a time.
                lock.withLock {
                    func.applyCapabilityValue(message)
                }
            }

            4 -> {
                val lock = target as ReentrantLock
                val count = argument as Ref.IntRef
                val message = arg as Message

                lock.withLock {
                    // Only a CodeMessage changes the stored value. Any other message, such as a
                    // DataMessage, leaves element as it was.
                    count.element = (message as? CodeMessage)?.code ?: count.element
                }
            }

            5 -> {
                val legacy = target as Ref.BooleanRef
                val relaxed = argument as Ref.BooleanRef
                val message = arg as Message

                // Messages with any other id are ignored. For the first id, legacy becomes true
                // only for a CodeMessage with code 1; a non-CodeMessage sets it to false.
                when(message.id) {
                    "1.3.6.1.4.1.2435.2.3.9.2.101.3.11.1.0" -> {
                        legacy.element = ((arg as? CodeMessage)?.code == 1)
                    }

                    "1.3.6.1.2.1.43.10.2.1.2.1.1" -> {
                        // A non-CodeMessage makes the let yield null, which is not in the array,
                        // so relaxed becomes false. Otherwise it is true only for LASER, LED or
                        // INKJET.
                        relaxed.element = ((arg as? CodeMessage)?.let {
                            PrintEngineType.fromValue(it.code)
                        }) in arrayOf(
                            PrintEngineType.LASER,
                            PrintEngineType.LED,
                            PrintEngineType.INKJET
                        )
                    }

                    else -> { }
                }
            }

            6 -> {
                val enabled = target as Ref.BooleanRef
                val macRef = argument as String

                // A DataMessage decides the match. Only a 6-byte payload is formatted and
                // lowercased with Locale.ROOT, so macRef must already be lowercase in the same
                // format to match; any other size gives false. RequestFailure forces false, and
                // any other message keeps the current value.
                enabled.element = when(val message = arg as Message) {
                    is DataMessage -> {
                        var matched = false
                        if (message.data.size == 6) {
                            val mac = message.data.formatMacAddress().lowercase(Locale.ROOT)

                            GlobalContext.get().get<Logger>().debug(
                                "RestoreDeviceSearcher::matchMac()_previousAddress:$macRef", null)
                            GlobalContext.get().get<Logger>().debug(
                                "RestoreDeviceSearcher::matchMac()_currentAddress:$mac", null)

                            matched = (mac == macRef)
                        }
                        matched
                    }

                    is RequestFailure -> {
                        false
                    }

                    else -> {
                        enabled.element
                    }
                }
            }

            7 -> {
                val bind = target as t_2
                val vm = argument as ChangeEWSPasswordViewModel
                val password = arg as String

                bind.j(vm.isValid())
            }

            8 -> {
                val bind = target as t_2
                val vm = argument as ConfirmPasswordViewModel
                val password = arg as String
                vm.tracker.debug("ConfirmPasswordViewModel::validatePassword", null)
                val value = vm.password
                value.d()?.also {
                    if(o_2.j0(it, " ", false)) {
                        value.j(value.d()?.removeSubstrings(" ") ?: "")
                    }
                }
                // True only for a value of 8 to 32 characters made entirely of ASCII letters,
                // digits or the listed symbols; a space never matches. A null value gives false
                // through the == true comparison.
                bind.j(value.d()?.let {
                    it.length in 8..32 && "[a-zA-Z0-9!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?]+".toRegex().matches(it)
                } == true)
            }

            9 -> {
                val bind = target as t_2
                val vm = argument as HomeViewModel
                val target = arg as Device

                // showWarning = false makes this a silent check of whether the device can be
                // moved.
                bind.j(vm.canMoveDevice(target, showWarning = false))
            }

            10 -> {
                val bind = target as t_2
                val vm = argument as InfoFeedbackViewModel

                bind.j(vm.isSubmittable())
            }

            11 -> {
                val bind = target as t_2
                val vm = argument as ChangePasswordViewModel

                bind.j(vm.validatePasswords())
            }

            12 -> {
                val bind = target as t_2
                val vm = argument as PrintPageRangeViewModel
                val pages = vm.pages.d()

                // True when the page list is null or any page is unselected. An empty list gives
                // false, because any returns false on no elements.
                bind.j(pages?.any { !it.selected } ?: true)
            }

            13 -> {
                val bind = target as t_2
                val vm = argument as RemoteGuidanceViewModel

                bind.j(vm.isReadyToContinue())
            }

            14 -> {
                val bind = target as t_2
                val vm = argument as RemoteNotificationViewModel

                // False only when the firmware step is the NONE instance and the loading value is
                // not true; a null loading value counts as not true. Every other combination gives
                // true.
                bind.j(!(vm.firmwareStep.d() === SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE && vm.loadingState.d() != true))
            }

            15 -> {
                val bind = target as t_2
                val vm = argument as RemoteScanSettingViewModel

                bind.j(vm.canApplySetting())
            }

            16 -> {
                val bind = target as t_2
                val vm = argument as RemoteSettingViewModel
                val v = arg as NamedParameter?

                bind.j(vm.pushScanSetting.d() != null)
            }

            17 -> {
                val bind = target as t_2
                val vm = argument as ServicePrepareViewModel

                bind.j(vm.validateFirmUpdate())
            }

            18 -> {
                val bind = target as t_2
                val vm = argument as PrideLiaServiceViewModel

                bind.j(vm.isAnyBusy())
            }

            19 -> {
                val bind = target as t_2
                val vm = argument as ScanBoxViewModel

                bind.j(vm.getSortedItems())
            }

            0 -> {
                val level = target as Level

                // The List<Module> cast checks only that argument is a List, since generic types
                // are erased at runtime.
                return KoinPlatform.a(level, argument as List<Module>, arg as KoinApplication)
            }

            else -> {
                val bind = target as t_2
                val vm = argument as TeaserOfBplusServiceViewModel

                bind.j(vm.enabled.d() == true)
            }
        }
        // Reached by every branch except kind 0, which returns early.
        return Unit
    }
}
