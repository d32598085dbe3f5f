/*
 * Drives a copy screen by mirroring a CopyController into LiveData and rebuilding its option tree
 * for display. The first init pulls the controller, FeedbackProposer, StatusWatcher and
 * DeviceRegistry from Koin, and the second init registers listeners on them. Their property events
 * reach onSenderEvent, which dispatches by property name: device, resume types, error and state
 * are copied across, and option flags plus page values are turned into a CopyItem tree by the
 * recursive buildCopyItem. Many MediatorLiveData flags recompute from these sources to enable or
 * hide controls. startCopy may open a Wi-Fi Direct connection on IO before calling copyJob.start,
 * and onCleared removes every listener.
 */
package com.obvovan.mfc.ralvirex.viewmodel.copy

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.copy.CopyConnectionFailedException
import com.galbeza.bloomsdk.copy.job.CopyState
import com.galbeza.bloomsdk.copy.job.CopyState.ABORTING
import com.galbeza.bloomsdk.copy.job.CopyState.PAUSE_ERROR
import com.galbeza.bloomsdk.copy.job.CopyState.PAUSE_NEXT_PAGE
import com.galbeza.bloomsdk.copy.job.CopyState.PREPARING
import com.galbeza.bloomsdk.copy.job.CopyState.PROGRESS
import com.galbeza.bloomsdk.copy.job.CopyState.READY
import com.galbeza.bloomsdk.copy.job.CopyState.RESUMING
import com.galbeza.bloomsdk.copy.job.ResumeType
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.connectP2p
import com.obvovan.mfc.ralvirex.extension.disconnectP2p
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.copy.CopyController
import com.obvovan.mfc.ralvirex.model.copy.CopyFlag
import com.obvovan.mfc.ralvirex.model.copy.OptionChoice
import com.obvovan.mfc.ralvirex.model.copy.OptionGroup
import com.obvovan.mfc.ralvirex.model.copy.OptionValue
import com.obvovan.mfc.ralvirex.model.data.CounterSource
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.errors3.ErrorDialogInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.support.AppHelpers
import app.support.resolveService
import app.ui.observe.DeviceEvent
import options.IntOption
import options.CopyOptionDefinition
import options.RangeOption
import org.koin.core.context.GlobalContext
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackProposer
import com.obvovan.mfc.ralvirex.model.observable.Observable
import com.obvovan.mfc.ralvirex.model.observable.Observer
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope so that launch in startCopy is tied to job, which onCleared cancels.
 */
class CopyViewModel : BaseViewModel(), CoroutineScope {

    var selectedItem: CopyItem? = null

    //region readonly

    private val deviceStore: DeviceRegistry
    private val statusWatcher: StatusWatcher
    val copyJob: CopyController
    private val printSession: FeedbackProposer

    /**
     * Kotlin runs init blocks and property initializers in textual order, so this block must stay
     * above isOnline, which reads statusWatcher while it is being initialized.
     */
    init {
        val koin = GlobalContext.get()
        copyJob = koin.get()
        printSession = koin.get()
        statusWatcher = koin.get()
        deviceStore = koin.get()
    }

    //endregion

    //region observables

    val zoomRatios = listOf("100", "83", "78")

    /**
     * Written only by proposerObserver, so it stays unset until the proposer first reports a
     * change.
     */
    val canPropose = MutableLiveData<Boolean>()

    /** The feedback proposer reports "canPropose" to plain observers, not to eventListener. */
    private val proposerObserver = object : Observer {
        // Any property name other than canPropose is ignored; postValue hands the value to the
        // main thread whatever thread the callback arrives on.
        override fun propertyChanged(sender: Observable, name: String) {
            if (name == "canPropose") canPropose.postValue(printSession.canPropose)
        }
    }
    /**
     * Replaced wholesale by updateOptions; the empty start keeps hasItems and readyToCopy false
     * until the first options event.
     */
    val items = MutableLiveData<List<CopyItem>>(emptyList())
    val resumeOptions = MutableLiveData<Array<ResumeType>>(emptyArray())

    /**
     * Changed only by the "device" event, which copies copyJob.device.
     */
    val device = MutableLiveData<Device?>(null)
    val hasDevice = MediatorLiveData<Boolean>().apply {
        addSource(device) { value = it != null }
    }
    val isDeviceReady = MediatorLiveData<Boolean>().apply {
        // An EmptyDevice counts as present for hasDevice but not as ready here.
        addSource(device) { value = it != null && it !is EmptyDevice }
    }

    /**
     * Starts at READY so canStart and isBusy have a state before the controller reports one.
     */
    val copyState = MutableLiveData(CopyState.READY)
    val error = MutableLiveData<ErrorDialogInfo?>(null)
    val status = MutableLiveData<DeviceStatusSnapshot?>()
    val isCopying = MutableLiveData(false)
    /**
     * Seeded from the current device's snapshot and may be null here when there is none, whereas
     * refreshStatus replaces a missing value with false.
     */
    val isOnline = MutableLiveData(statusWatcher.getStatuses()[statusWatcher.getCurrentDeviceId()]?.secureFunctionLockStatus?.lockedPublicUserCopy)
    val resumeState = MutableLiveData<Boolean>()

    //endregion

    //region mediated

    val cancelable = MediatorLiveData<Boolean>().apply {
        // Each mediator below re-reads every input on any source change, so the order in which the
        // sources update does not change the final value.
        addSource(isCopying) { value = isCancelable() }
        addSource(copyState) { value = isCancelable() }
    }
    /**
     * Requires all four inputs non-null, state READY, not copying, a real device and at least one
     * item.
     */
    val readyToCopy = MediatorLiveData<Boolean>().apply {
        addSource(copyState) { value = isReadyToCopy() }
        addSource(device) { value = isReadyToCopy() }
        addSource(items) { value = isReadyToCopy() }
        addSource(isCopying) { value = isReadyToCopy() }
    }
    val busy = MediatorLiveData<Boolean>().apply {
        addSource(copyState) { value = isBusy() }
        addSource(isCopying) { value = isBusy() }
    }
    val continuable = MediatorLiveData<Boolean>().apply {
        addSource(resumeOptions) { value = canContinue() }
        addSource(copyState) { value = canContinue() }
    }
    val resumeNextPageNo = MediatorLiveData<Boolean>().apply {
        addSource(resumeOptions) { value = canResumeNextPageNo() }
        addSource(copyState) { value = canResumeNextPageNo() }
    }
    val resumeNextPageYes = MediatorLiveData<Boolean>().apply {
        addSource(resumeOptions) { value = canResumeNextPageYes() }
        addSource(copyState) { value = canResumeNextPageYes() }
    }
    /**
     * Unlike readyToCopy, this ignores device and items but also requires that no error is
     * pending.
     */
    val startable = MediatorLiveData<Boolean>().apply {
        addSource(copyState) { value = canStart() }
        addSource(isCopying) { value = canStart() }
        addSource(error) { value = canStart() }
    }
    val errorVisible = MediatorLiveData<Boolean>().apply {
        // Also listens to copyState even though only error is read, so the flag is re-emitted on
        // each state change.
        addSource(copyState) { value = error.value != null }
        addSource(error) { value = error.value != null }
    }
    val hasItems = MediatorLiveData<Boolean>().apply {
        addSource(items) { value = items.value?.isNotEmpty() == true }
    }
    val preparing = MediatorLiveData<Boolean>().apply {
        addSource(copyState) { value = copyState.value == PREPARING }
    }

    /**
     * Example: state PAUSE_ERROR with an error set gives true; PROGRESS with the same error gives
     * false.
     */
    val errorDialogShown = MediatorLiveData<Boolean>().apply {
        addSource(copyState) { value = copyState.value == PAUSE_ERROR && error.value != null }
        addSource(error) { value = copyState.value == PAUSE_ERROR && error.value != null }
    }
    /**
     * Complement of errorDialogShown for a pause: true only while paused (error or next page) and
     * no error is pending.
     */
    val resumeAvailable = MediatorLiveData<Boolean>().apply {
        addSource(copyState) { value = (copyState.value == PAUSE_ERROR || copyState.value == PAUSE_NEXT_PAGE) && error.value == null }
        addSource(error) { value = (copyState.value == PAUSE_ERROR || copyState.value == PAUSE_NEXT_PAGE) && error.value == null }
    }

    //endregion

    //region constructor / destructor

    init {
        // Registered before clear and setDevice so property changes they report reach
        // onSenderEvent and fill the LiveData.
        copyJob.addObserver(eventListener)
        copyJob.clear()
        // The selected device is read from the Koin root scope's DeviceRegistry here, while later
        // "current" events use the deviceStore field.
        copyJob.setDevice(GlobalContext.get().scopeRegistry.rootScope.get<DeviceRegistry>().selected)

        printSession.addObserver(proposerObserver)
        statusWatcher.addObserver(eventListener)
        deviceStore.addObserver(eventListener)

        // Seeds status and isOnline at once instead of waiting for a "latestStatuses" event.
        refreshStatus()
    }

    /**
     * Cancelling job stops a startCopy coroutine; its isActive check then skips copyJob.start
     * after a connect finishes.
     */
    override fun onCleared() {
        super.onCleared()
        job.cancel()

        copyJob.removeObserver(eventListener)
        printSession.removeObserver(proposerObserver)
        statusWatcher.removeObserver(eventListener)
        deviceStore.removeObserver(eventListener)

        // A Wi-Fi Direct link is dropped only if the device still reports it is connecting.
        if (device.value?.isP2pConnecting() == true) {
            device.value?.disconnectP2p()
        }
    }

    //endregion

    //region methods

    private val job = Job()

    /**
     * startCopy swaps in Dispatchers.IO but keeps job, so cancellation still reaches it.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Receives events from every observed sender by property name; unknown names fall through to
     * BaseViewModel. It writes LiveData with setValue, which LiveData only allows on the main
     * thread.
     */
    override fun onSenderEvent(sender: DeviceEvent, name: String) {
        when (name) {
            "device" -> device.value = copyJob.device

            "options" -> updateOptions()
            "resumeOptions" -> resumeOptions.value = copyJob.resumeTypes

            "error" -> {
                // A null controller error maps to null here, which clears errorVisible and
                // errorDialogShown.
                AppHelpers.setValueIfChanged(error, copyJob.error?.resolveService())
            }
            "state" -> {
                // The old state is captured before the update so the transition can be tested
                // afterwards.
                val oldState = copyState.value
                AppHelpers.setValueIfChanged(copyState, copyJob.state)
                // Only a PROGRESS to READY transition sets the counter label; for example
                // PAUSE_ERROR to READY does not.
                if (oldState == CopyState.PROGRESS && copyJob.state == CopyState.READY) {
                    GlobalContext.get().get<CounterSource>().setLabel("copy")
                }
            }

            "latestStatuses" -> refreshStatus()
            "current" -> {
                // "current" comes from deviceStore when the selection changes; the controller is
                // moved to the new device before status is re-read.
                copyJob.setDevice(deviceStore.selected)
                refreshStatus()
            }

            "selectedValues" -> updateOptions()

            else -> super.onSenderEvent(sender, name)
        }
    }

    /**
     * Runs on IO, so all LiveData writes inside use postValue.
     */
    fun startCopy() {
        launch(Dispatchers.IO) {
            when {
                device.value?.isP2pConnecting() == true -> {
                    // While connecting, isCopying makes busy true and startable, readyToCopy and
                    // cancelable false.
                    isCopying.postValue(true)
                    try {
                        device.value?.connectP2p()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A connection failure is wrapped, published as the error and ends the
                        // coroutine without starting the copy.
                        error.postValue(CopyConnectionFailedException("WiFiDirect", e).toRalviRexException().resolveService())
                        return@launch
                    } finally {
                        // Runs on both the success and the failure path, so isCopying never stays
                        // true after the connect attempt.
                        isCopying.postValue(false)
                    }
                    // If the ViewModel was cleared during the connect, the copy is not started.
                    if (!isActive) return@launch
                    // Without a connecting P2P device, start is called directly, still from the IO
                    // thread.
                    copyJob.start()
                }
                else -> copyJob.start()
            }
        }
    }

    //endregion

    //region private

    private fun updateOptions() {
        // Flags give the structure of the option tree and pages give the current selections; flags
        // for which buildCopyItem returns null are left out.
        val flags = copyJob.flags
        val values = copyJob.pages.asIterable()
        val copyItems = flags.mapNotNull { flag ->
            buildCopyItem(flag, values)
        }
        items.value = copyItems
    }

    private fun refreshStatus() {
        // While a Wi-Fi Direct connection is in progress, status and isOnline keep their last
        // values.
        if (device.value?.isP2pConnecting() == true) return

        val latest = statusWatcher.getStatuses()[statusWatcher.getCurrentDeviceId()]
        status.value = latest
        // A missing snapshot or lock status becomes false.
        isOnline.value = latest?.secureFunctionLockStatus?.lockedPublicUserCopy ?: false
    }

    private fun isBusy(): Boolean {
        // isCopying is set while the Wi-Fi Direct connection is made, before the copy state changes,
        // so it counts as busy to keep the user from interrupting.
        if (isCopying.value == true) return true

        return when (copyState.value) {
            null, READY -> false
            PROGRESS, PAUSE_ERROR, RESUMING, PAUSE_NEXT_PAGE, PREPARING, ABORTING -> true
        }
    }

    /**
     * isCopying must be exactly false; a null value also blocks starting.
     */
    private fun canStart(): Boolean {
        return copyState.value == READY && isCopying.value == false && error.value == null
    }

    /**
     * During a Wi-Fi Direct connect nothing is cancelable, even in a cancelable state.
     */
    private fun isCancelable(): Boolean {
        if (isCopying.value == true) return false
        return when (copyState.value) {
            null, READY, PREPARING, ABORTING -> false
            PROGRESS, PAUSE_ERROR, RESUMING, PAUSE_NEXT_PAGE -> true
        }
    }

    /**
     * The controller must offer CONTINUE and the job must be paused on an error; either alone
     * gives false.
     */
    private fun canContinue(): Boolean {
        return resumeOptions.value?.contains(ResumeType.CONTINUE) == true && copyState.value == PAUSE_ERROR
    }

    private fun canResumeNextPageNo(): Boolean {
        return resumeOptions.value?.contains(ResumeType.NEXT_PAGE_NO) == true && copyState.value == PAUSE_NEXT_PAGE
    }

    private fun canResumeNextPageYes(): Boolean {
        return resumeOptions.value?.contains(ResumeType.NEXT_PAGE_YES) == true && copyState.value == PAUSE_NEXT_PAGE
    }

    /**
     * Any null source yields false before the value checks run.
     */
    private fun isReadyToCopy(): Boolean {
        val state = copyState.value ?: return false
        val dev = device.value ?: return false
        val optionList = items.value ?: return false
        val isCopying = isCopying.value ?: return false
        if (state != READY) return false
        if (isCopying) return false
        if (dev is EmptyDevice) return false
        if (optionList.isEmpty()) return false

        return true
    }

    /**
     * Recursively maps a controller flag to a CopyItem: groups and choices get child items, single
     * values become leaves, and null means the flag is left out. valueItems holds the current
     * selections, looked up by optionName.
     */
    private fun buildCopyItem(flag: CopyFlag, valueItems: Iterable<OptionValue>): CopyItem? {
        return when (flag) {
            is OptionGroup -> {
                val group = flag.group
                val values = flag.group
                val optionValues = flag.options
                when (group.name) {
                    "EnlargeReduce" -> {
                        // weird spec, early exit if the ranges are not fount
                        val targetOptionNames = arrayOf("EnlargeReduce/Ratio", "EnlargeReduce/FitToPage", "EnlargeReduce/PaperSizeScale")
                        // If any of the three expected options is missing, the whole EnlargeReduce
                        // group is dropped.
                        val ratio = optionValues.firstOrNull { it.option.name == "EnlargeReduce/Ratio" } ?: return null
                        val fitToPage = optionValues.firstOrNull { it.option.name == "EnlargeReduce/FitToPage" } ?: return null
                        val paperSizeScale = optionValues.firstOrNull { it.option.name == "EnlargeReduce/PaperSizeScale" }?.values ?: return null
                        // Picks the first non-default selection among the three options; failing
                        // that, the first IntOption of Ratio, and first throws if Ratio has none.
                        val selectedValue = valueItems.firstOrNull { it.value.optionName in targetOptionNames && !it.value.isDefault } ?: ratio.values.first { it.value is IntOption }
                        val rangeOption = selectedValue.value

                        // iterate recursive
                        val items = listOf(ratio, fitToPage).plus(paperSizeScale).mapNotNull { buildCopyItem(it, valueItems) }
                        // Tells whether any child of the group is checked, which decides which
                        // children the group item shows.
                        val isItemsChecked = items.any { it.isValueChecked }

                        // non-shown header.
                        val hiddenItem = CopyItem(items.firstOrNull()?.name ?: "", "${rangeOption.optionName}_$rangeOption",
                                OptionChoice(arrayOf(
                                        OptionValue(
                                                RangeOption("", 100, "", true, 100)
                                        )
                                ), optionValues.firstOrNull()?.option ?: CopyOptionDefinition("", emptyArray())),
                                listOf(selectedValue), emptyList())

                        // Example: when no child is checked, the group gets only the hidden header
                        // built above as its single child instead of the real items.
                        CopyItem(values.name, "${rangeOption.optionName}_$rangeOption",
                                flag, listOf(selectedValue),
                                if (isItemsChecked) items else listOf(hiddenItem))
                    }

                    "RemoveBackgroundDetail" -> {
                        // weird spec. early exit if values are not found
                        val color = optionValues.firstOrNull { it.option.name == "RemoveBackgroundDetail/RemoveBackgroundColor" }?.values ?: return null
                        // Both color and mono lists must exist or the group is dropped.
                        val mono = optionValues.firstOrNull { it.option.name == "RemoveBackgroundDetail/RemoveBackgroundMono" }?.values ?: return null

                        // With no ColorMode selection, isMono is false and the color list is used.
                        val selectedColorMode = valueItems.firstOrNull { it.value.optionName == "ColorMode" }?.value?.toString()
                        val isMono = selectedColorMode == "Mono"

                        val items = (if (isMono) mono else color)
                                .mapNotNull { buildCopyItem(it, valueItems) }

                        // Falls back to the list's default value when no selection exists for that
                        // option; first throws if the list has no default.
                        val selectedValue = if (isMono) {
                            valueItems.firstOrNull { it.value.optionName == "RemoveBackgroundDetail/RemoveBackgroundMono" } ?: mono.first { it.value.isDefault }
                        } else {
                            valueItems.firstOrNull { it.value.optionName == "RemoveBackgroundDetail/RemoveBackgroundColor" } ?: color.first { it.value.isDefault }
                        }

                        val rangeOption = selectedValue.value

                        // Children come only from the list matching the color mode.
                        CopyItem(values.name, "${rangeOption.optionName}_$rangeOption", flag, listOf(selectedValue), items)
                    }

                    else -> {
                        // Pairs each option with its selection and names the item after the last
                        // pair; first throws when an option has no selection and last throws on an
                        // empty group.
                        val selectedValue = optionValues.map { it to valueItems.first { it2 -> it2.value.optionName == it.option.name } }.last()
                        CopyItem(values.name, "${selectedValue.first.option.name}_${selectedValue.second.value}",
                                flag, listOf(selectedValue.second),
                                optionValues.mapNotNull { buildCopyItem(it, valueItems) })
                    }
                }
            }

            is OptionChoice -> {
                val option = flag.option
                val values2 = flag.values
                val values = flag.option
                when (option.name) {
                    "Layout" -> {
                        // Layout depends on the LayoutOrientation choice among the controller's
                        // flags; without it, Layout is dropped.
                        val flg = copyJob.flags
                            .mapNotNull { it as? OptionChoice }
                            .firstOrNull { it.option.name == "LayoutOrientation" }
                                ?: return null

                        // portrait and landscape values of LayoutOrientation
                        val orientationPairs = flg.values
                            ?.let { orientations ->
                                orientations.first { it.value.toString() == "Portrait" } to
                                        orientations.first { it.value.toString() == "Landscape" }
                            }
                            ?: return null

                        // Example: layout values [1in1, 2in1] give three items, 1in1 Portrait,
                        // 2in1 Portrait and 2in1 Landscape, each pairing the layout value with an
                        // orientation value.
                        val items = values2.flatMap {
                            when (it.value.toString()) {
                                "2in1", "4in1" -> listOf(
                                    CopyItem(
                                        "${it.value.optionName}_${it.value}_Portrait", "",
                                        it, listOf(it, orientationPairs.first),
                                        emptyList()
                                    ),
                                    CopyItem(
                                        "${it.value.optionName}_${it.value}_Landscape", "",
                                        it, listOf(it, orientationPairs.second),
                                        emptyList()
                                    )
                                )
                                else -> listOf(
                                    CopyItem(
                                        "${it.value.optionName}_${it.value}_Portrait", "",
                                        it, listOf(it, orientationPairs.first),
                                        emptyList()
                                    )
                                )
                            }
                        }

                        // The selected item is the one holding both the current layout and
                        // orientation values; otherwise it is the item whose layout value is the
                        // default.
                        val item1 = valueItems.first { it.value.optionName == values.name }
                        val item2 = valueItems.first { it.value.optionName == "LayoutOrientation" }
                        val selectedItem = items.firstOrNull { copyItem ->
                            copyItem.valueItems.containsAll(listOf(item1, item2))
                        } ?: items.first { (it.copierItem as? OptionValue)?.value?.isDefault == true }

                        // The group item takes its name and selected values from the matched
                        // child.
                        CopyItem(values.name, selectedItem.name, flag, selectedItem.valueItems, items)
                    }

                    "LayoutOrientation" -> return null

                    "EnlargeReduce/FitToPage" -> {
                        // a little weird spec. just select "true"
                        val value = values2.first { it.value.toString() == "true" }
                        // Collapses the choice into the leaf built for its "true" value.
                        buildCopyItem(value, valueItems)
                    }

                    else -> {
                        // first throws if the option has no current selection.
                        val selectedItem = valueItems.first { it.value.optionName == values.name }
                        CopyItem(values.name, "${values.name}_${selectedItem.value}",
                                flag, listOf(selectedItem),
                                values2.mapNotNull { buildCopyItem(it, valueItems) })
                    }
                }
            }

            is OptionValue -> {
                // PaperSizeScale values whose text appears in zoomRatios get no item; any other
                // value becomes a leaf named optionName_value and labeled with its text.
                if (flag.value.optionName == "EnlargeReduce/PaperSizeScale" && flag.value.toString() in zoomRatios) {
                    null
                } else {
                    CopyItem("${flag.value.optionName}_${flag.value}", flag.value.toString(), flag, listOf(flag), emptyList())
                }
            }

            else -> null
        }
    }

    //endregion
}
