/*
 * Checks that CopyViewModel records the "copy" label just once across a run of copy states. The
 * test drives the states by hand through Job, registers in Koin the services the view model looks
 * up, most of which do nothing, and collects every label passed to CounterSource in a list. It
 * then replays a state sequence through onSenderEvent, the way the controller's observers would be
 * told, and compares the collected labels and the view model's last copy state.
 */
package com.obvovan.mfc.ralvirex.viewmodel.copy

import app.logging2.SettingsListener
import app.ui.observe.ObserverHandle
import app.viewmodel.SessionLogger
import app.viewmodel.ViewModelRegistry
import com.galbeza.bloomsdk.copy.job.CopyState
import com.galbeza.bloomsdk.copy.job.ResumeType
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.StatusFlags
import com.galbeza.bloomsdk.status.StatusFunction
import com.obvovan.mfc.ralvirex.model.copy.CopyController
import com.obvovan.mfc.ralvirex.model.copy.CopyFlag
import com.obvovan.mfc.ralvirex.model.copy.OptionValue
import com.obvovan.mfc.ralvirex.model.data.CounterSource
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackProposer
import com.obvovan.mfc.ralvirex.model.observable.Observer
import com.obvovan.mfc.ralvirex.model.status.CartridgeCountMode
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import logging.Logger
import logging.LoggerConfig
import logging.LoggerImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** Copy: only a copy that ran to the end (PROGRESS then READY) is counted, once. */
@RunWith(RobolectricTestRunner::class)
class CopyViewModelTest {

    /**
     * CopyController whose only live member is getState; start, abort and the rest do nothing and
     * every array it returns is empty, so copyState alone steers the view model.
     */
    private class Job : CopyController {
        /**
         * Set by the test before each event; starts at READY.
         */
        var copyState = CopyState.READY
        override fun initialize() = Unit
        override fun setDevice(device: Device?) = Unit
        override fun clear() = Unit
        override fun abort() = Unit
        override fun addPage(option: OptionValue?) = Unit
        override fun setResumeType(item: ResumeType?) = Unit
        override fun start() = Unit
        override fun getPages(): Array<OptionValue> = emptyArray()
        override fun getFlags(): Array<CopyFlag> = emptyArray()
        override fun getDevice(): Device? = null
        override fun getResumeTypes(): Array<ResumeType> = emptyArray()
        override fun getState() = copyState
        override fun getError(): RalviRexException? = null
        override fun addObserver(observer: ObserverHandle) = Unit
        override fun removeObserver(observer: ObserverHandle) = Unit
    }

    @Test
    fun finishedCopyIsCountedOnce() {
        val job = Job()
        // Every setLabel call is appended here in order, so a second count of the same copy would
        // show up as a second "copy" entry.
        val labels = mutableListOf<String>()
        // Adds these definitions to the global Koin context, so the view model's lookups resolve
        // to them, the same Job instance included.
        loadKoinModules(module {
            single<Logger> { LoggerImpl().apply { config = LoggerConfig.Builder().build() } }
            single<SessionLogger> { ViewModelRegistry() }
            single<SettingsListener> {
                object : SettingsListener {
                    override fun onSettingsUpdated(settings: MutableMap<String, String>?) = Unit
                    override fun onReset() = Unit
                    override fun setEnabled(enabled: Boolean) = Unit
                }
            }
            // The same object the loop below changes, so the view model reads exactly the states
            // the test sets.
            single<CopyController> { job }
            single<FeedbackProposer> {
                object : FeedbackProposer {
                    override val version = 0
                    override val available = false
                    override val canPropose = false
                    override fun proposed() = Unit
                    override fun addObserver(observer: Observer) = Unit
                    override fun removeObserver(observer: Observer) = Unit
                }
            }
            single<StatusWatcher> {
                object : StatusWatcher {
                    override fun getState() = StatusWatcher.State.READY
                    override fun initialize() = Unit
                    override fun startPolling() = Unit
                    override fun startForceUpdating(deviceID: String, targets: List<StatusFunction.Target>, callback: ((String, Boolean) -> Unit)?) = Unit
                    override fun startForceUpdating(device: Device, targets: List<StatusFunction.Target>, callback: ((String, Boolean) -> Unit)?) = Unit
                    override fun getCurrentDeviceId() = ""
                    override fun getStatuses() = emptyMap<String, DeviceStatusSnapshot>()
                    override fun getStatus(deviceId: String): DeviceStatusSnapshot? = null
                    override fun setCartridgeCountMode(deviceId: String, mode: CartridgeCountMode) = Unit
                    override fun startSettingDeviceLogStatus(deviceId: String, logStatus: StatusFlags, callback: ((Boolean) -> Unit)?) = Unit
                    override fun addObserver(observer: ObserverHandle) = Unit
                    override fun removeObserver(observer: ObserverHandle) = Unit
                }
            }
            single<DeviceRegistry> {
                object : DeviceRegistry {
                    override fun addDevice(device: Device) = Unit
                    override fun removeDevice(device: Device) = Unit
                    override fun updateDevice(device: Device) = Unit
                    override fun getDevices(): Array<Device> = emptyArray()
                    override fun connectDevice(device: Device) = Unit
                    override fun getSelected(): Device? = null
                    override fun addObserver(observer: ObserverHandle) = Unit
                    override fun removeObserver(observer: ObserverHandle) = Unit
                }
            }
            // Counts straight from the list: get answers how many times a label was set, and
            // setLabel only appends.
            single<CounterSource> {
                object : CounterSource {
                    override fun get(label: String) = labels.count { it == label }
                    override fun setLabel(label: String) { labels.add(label) }
                    override fun addObserver(observer: app.ui.observe.Observer) = Unit
                    override fun removeObserver(observer: app.ui.observe.Observer) = Unit
                }
            }
        })
        // Built after the modules are loaded, so its lookups find them.
        val viewModel = CopyViewModel()
        // Expected trace: PREPARING and the first READY come before any copy. PROGRESS, then
        // PAUSE_ERROR, then READY is an interrupted copy and must not count. The next PROGRESS
        // then READY is the one finished copy, counted once. The trailing repeated READY must not
        // count it again.
        for (state in listOf(CopyState.PREPARING, CopyState.READY, CopyState.PROGRESS, CopyState.PAUSE_ERROR, CopyState.READY, CopyState.PROGRESS, CopyState.READY, CopyState.READY)) {
            job.copyState = state
            // The sender is the job and the property name is "state"; the view model is expected
            // to react by reading getState.
            viewModel.onSenderEvent(job, "state")
        }
        // Exactly one label, so neither the paused copy nor the repeated READY added one.
        assertEquals(listOf("copy"), labels)
        // The view model keeps the last state it was told of.
        assertEquals(CopyState.READY, viewModel.copyState.value)
    }
}
