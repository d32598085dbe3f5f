/*
 * Packs many small callbacks into one Function1 class and dispatches on kind. receiver and payload
 * are the values each callback captured, and arg is the value passed when it is invoked. The casts
 * in each branch fix which types must be supplied with a given kind, and a mismatch fails with
 * ClassCastException at invocation. Most kinds compute a value from a view model and pass it to
 * the receiver's j. The others cancel a posted runnable, report a dialog selection, handle a
 * message under a lock, or fill Ref holders from device messages.
 */
package ui2

import androidx.lifecycle.t_2
import app.dialog.SelectorDialogFragment
import callbacks.CallbackRunnable
import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.DataMessage
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.capability.Reason
import com.galbeza.bloomsdk.capability.RequestFailure
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.BasePrintFunction
import com.galbeza.bloomsdk.print.PrintJobInfo
import com.galbeza.bloomsdk.print.network.ConnectionVerifyResult
import com.obvovan.mfc.ralvirex.model.scan.ScanFileSizeRatio
import com.obvovan.mfc.ralvirex.model.scan.ScanPreviewParameter
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.obvovan.mfc.ralvirex.view.device.maintenance.PrintHeadAction
import com.obvovan.mfc.ralvirex.viewmodel.device.ChangeEWSPasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.PrintHeadCheckViewModel
import com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInViewModel
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoFeedbackViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoRegionViewModel
import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ChangePasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteGuidanceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.ServicePrepareViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.chargeservice.PrideLiaServiceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice.BenefitOfSuppliesServiceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.FileFormatSetting
import com.obvovan.mfc.ralvirex.viewmodel.scan.FileNameSetting
import com.obvovan.mfc.ralvirex.viewmodel.scan.FileSizeSetting
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanFileFormat
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewSettingsListItem
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewSettingsSimpleItem
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewSettingsType
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewSettingsViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.InputPasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupResultViewModel
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref

/**
 * kind selects the branch; any value outside 0..17 falls through to the last branch, which expects
 * a BasketInViewModel payload.
 */
class CallbackLambda(
    val kind: Int,
    val receiver: Any?,
    val payload: Any?,
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            // Kind 0 removes a pending CallbackRunnable from the handler held by the
            // ErrorMessageFactory; arg is ignored.
            0 -> (receiver as ErrorMessageFactory).handler.removeCallbacks(payload as CallbackRunnable)
            1 -> {
                val fragment = receiver as SelectorDialogFragment
                val items = payload as Array<out SelectorDialogFragment.SelectItem>
                // arg is the chosen position and also indexes items, so it must lie within the
                // bounds of items.
                val index = arg as Int
                // The hosting activity is notified only if it implements OnItemSelectedListener;
                // f(false, false) runs in either case.
                val listener = fragment.activity as? SelectorDialogFragment.OnItemSelectedListener
                listener?.onItemSelected(fragment.tag, index, items[index])
                fragment.f(false, false)
            }
            2 -> {
                val lock = receiver as ReentrantLock
                val function = payload as BasePrintFunction
                val message = arg as Message
                // The lock is released in finally, so an exception from onMessage cannot leave it
                // held, and messages sharing this lock are handled one at a time.
                lock.lock()
                try {
                    BasePrintFunction.onMessage(function, message)
                } finally {
                    lock.unlock()
                }
            }
            3 -> {
                // The Ref holders let results written here be seen by any code that holds the same
                // objects.
                val noSuchEntry = receiver as Ref.BooleanRef
                val values = payload as ArrayList<String?>
                val message = arg as Message
                if (message is DataMessage &&
                    kotlin.text.n_2.i0(message.oid, "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.60.1.1.2", false)
                ) {
                    // The last OID component is the 1-based position of the value
                    val number = kotlin.text.m_2.Y(
                        kotlin.text.n_2.g0(message.oid, "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.60.1.1.2.", "")
                    )
                    // A suffix that yields null is skipped and leaves values unchanged.
                    if (number != null) {
                        // Position n fills index n - 1, so a suffix of 3 writes values[2]; set
                        // does not grow the list, so values must already hold enough slots.
                        values[number.toInt() - 1] = message.value
                    }
                } else if (message is RequestFailure &&
                    message.oid == "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.60.1.1.2.1" &&
                    message.reason == Reason.NO_SUCH
                ) {
                    // Only a NO_SUCH failure on the OID with suffix 1 sets the flag; other
                    // failures are ignored.
                    noSuchEntry.element = true
                }
            }
            4 -> {
                val result = receiver as Ref.ObjectRef<ConnectionVerifyResult>
                val job = payload as PrintJobInfo
                val message = arg as Message
                if (message is CodeMessage) {
                    // A code equal to the job's identifier means MATCH, and any other code means
                    // NOT_MATCH.
                    result.element = if (CodeMessage.readValue(message) == job.identifier) {
                        ConnectionVerifyResult.MATCH
                    } else {
                        ConnectionVerifyResult.NOT_MATCH
                    }
                } else if (message is RequestFailure) {
                    // Only TIME_OUT maps to TIMEOUT and every other failure reason becomes ERROR;
                    // message types other than these two leave result unchanged.
                    result.element = if (message.reason == Reason.TIME_OUT) {
                        ConnectionVerifyResult.TIMEOUT
                    } else {
                        ConnectionVerifyResult.ERROR
                    }
                }
            }
            // Kinds 5 through 16, except 14, publish one view-model result through j. arg is
            // ignored in these kinds except in kind 6, which passes it on as the Device.
            5 -> (receiver as t_2).j((payload as ChangeEWSPasswordViewModel).isPasswordValid())
            6 -> (receiver as t_2).j((payload as HomeViewModel).createDeviceItem(arg as Device, true))
            7 -> (receiver as t_2).j((payload as InfoFeedbackViewModel).isSubmittable())
            8 -> (receiver as t_2).j((payload as InfoRegionViewModel).filterRegions())
            9 -> (receiver as t_2).j((payload as ChangePasswordViewModel).validatePasswords())
            10 -> (receiver as t_2).j((payload as RemoteGuidanceViewModel).isReadyToContinue())
            11 -> (receiver as t_2).j((payload as ServicePrepareViewModel).validateProgress2())
            12 -> (receiver as t_2).j((payload as PrideLiaServiceViewModel).isAnyBusy())
            13 -> (receiver as t_2).j((payload as BenefitOfSuppliesServiceViewModel).isAnyBusy())
            14 -> {
                val model = payload as ScanPreviewSettingsViewModel
                // When no scan settings are available, the list published through j is empty.
                val settings: ScanPreviewParameter? = model.scanSettings.d()
                val items: Any
                if (settings == null) {
                    items = emptyList<Any>()
                } else {
                    val list = ArrayList<Any>()
                    // Items are built in the order of the key array, so the list always comes out
                    // as file name, file format, file size.
                    for (key in CommonUtils.toList(arrayOf("filename", "fileformat", "filesize")) as List<String>) {
                        when (key) {
                            "filesize" -> {
                                val current = FileSizeSetting(settings.fileSizeRatio())
                                val ratios = ScanFileSizeRatio.values()
                                // The size options hold one entry per ScanFileSizeRatio value,
                                // presized to the enum count, while current reflects the ratio
                                // already chosen in the settings.
                                val options = ArrayList<FileSizeSetting>(ratios.size)
                                for (ratio in ratios) {
                                    options.add(FileSizeSetting(ratio))
                                }
                                val item = ScanPreviewSettingsListItem(ScanPreviewSettingsType.LIST, key, 2131821765, current)
                                item.options = options
                                list.add(item)
                            }
                            "filename" -> {
                                val current = FileNameSetting(settings.fileName())
                                // The file name is an input item and has no option list.
                                list.add(ScanPreviewSettingsSimpleItem(ScanPreviewSettingsType.INPUT, key, 2131821764, current))
                            }
                            "fileformat" -> {
                                val current = FileFormatSetting(settings.fileFormat())
                                // Format options are built the same way as size options, with one
                                // entry per ScanFileFormat value.
                                val formats = ScanFileFormat.values()
                                val options = ArrayList<FileFormatSetting>(formats.size)
                                for (format in formats) {
                                    options.add(FileFormatSetting(format))
                                }
                                val item = ScanPreviewSettingsListItem(ScanPreviewSettingsType.LIST, key, 2131821761, current)
                                item.options = options
                                list.add(item)
                            }
                        }
                    }
                    items = list
                }
                (receiver as t_2).j(items)
            }
            15 -> (receiver as t_2).j((payload as InputPasswordViewModel).validateInput())
            16 -> (receiver as t_2).j((payload as SetupResultViewModel).isBusy())
            17 -> {
                val model = receiver as PrintHeadCheckViewModel
                val action = payload as PrintHeadAction
                val result = arg as Boolean
                // Kind 17 clears checking before storing the result, then passes the same Boolean
                // on to the action.
                model.checking.k(false)
                model.checkResult.k(result)
                action.invoke(result)
            }
            else -> (receiver as t_2).j((payload as BasketInViewModel).hasAnyLowSupply())
        }
    }

}
