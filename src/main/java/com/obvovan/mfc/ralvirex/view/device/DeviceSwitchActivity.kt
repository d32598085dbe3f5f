/*
 * Shows the device list of DeviceSwitchViewModel and handles choosing, adding and removing
 * devices. onCreate reads the filter and modify-mode extras, loads the list and observes the view
 * model: a true active value opens the search screen, and a status message opens a dialog. Each
 * ActionBottomSheet callback first removes the add-machine sheet found by its tag, then checks
 * Wi-Fi, asks about Wi-Fi Direct or opens the search screen. A long press hands the device to the
 * repository and ends the screen with RESULT_OK, unless a secure function lock dialog is shown
 * first. Dialog answers are told apart only by the tag each dialog was shown with.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.sendDeviceSwitch
import com.obvovan.mfc.ralvirex.model.bflog.logs.unregisterDeviceEvent
import com.obvovan.mfc.ralvirex.model.data.device.DeviceFilter
import com.obvovan.mfc.ralvirex.model.notification.MigrationController
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceStateHolder
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchViewModel
import app.databinding.DeviceSwitchBinding
import app.dialog.ActionBottomSheet
import app.dialog.MessageDialogFragment
import intent.IntentContract
import app.logging2.SettingsListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

/**
 * Lists the registered devices and lets the user select, add or remove one.
 */
class DeviceSwitchActivity : BaseActivity(),
    DeviceSwitchItemBinder.DeviceSwitchSelectListener,
    DeviceSwitchItemBinder.DeviceSwitchClickListener,
    MessageDialogFragment.MessageDialogListener,
    ActionBottomSheet.ActionListener {

    private lateinit var binding: DeviceSwitchBinding

    val viewModel: DeviceSwitchViewModel by viewModel()

    /**
     * Launchers are created as fields because registerForActivityResult must be called before the
     * activity is started. A RESULT_OK reloads the list with true, as onCreate does, while
     * pull-to-refresh passes false.
     */
    private val resultLauncher = registerForActivityResult(IntentContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.updateDeviceList(true)
        }
    }

    /**
     * Every search launch in this class goes through this launcher, both DeviceSearchActivity and
     * DeviceP2pSearchActivity, so a successful search reloads the list.
     */
    private val searchLauncher = registerForActivityResult(IntentContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.updateDeviceList(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The local binding is fully configured first and only then stored in the field.
        val binding = DataBindingUtil.setContentView<DeviceSwitchBinding>(this, R.layout.activity_device_switch)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // The binder gets this activity once per listener role, so row events come back to
        // onItemClick and onItemLongClick here.
        binding.setListener(DeviceSwitchItemBinder(this, this, this))
        this.binding = binding

        // A title tap closes the screen without setting a result.
        binding.titleText.setOnClickListener {
            supportFinishAfterTransition()
        }
        binding.actionButton.setOnClickListener {
            onLinkClicked()
        }
        binding.refreshLayout.setColorSchemeResources(R.color.deep_blue)
        binding.refreshLayout.setProgressBackgroundColorSchemeResource(R.color.white)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.updateDeviceList(false)
        }

        // The extra must be the exact name of a DeviceFilter value, because valueOf throws on any
        // other string. A missing extra or a null intent falls back to ANY.
        viewModel.filter = DeviceFilter.valueOf(
            intent?.getStringExtra(DeviceSwitchExtras.DEVICE_CAP_EXTRA) ?: DeviceFilter.ANY.toString()
        )
        viewModel.updateDeviceList(true)
        // Selecting mode comes from the modify extra and is false when the extra is missing.
        viewModel.selecting.value = intent?.getBooleanExtra(DeviceSwitchExtras.DEVICE_MODIFY_EXTRA, false) ?: false

        // Only true opens the search; false and null do nothing. The current filter is passed by
        // name so the search uses the same filter.
        viewModel.active.observe(this) { result ->
            if (result == true) {
                if (viewModel.active.hasObservers()) {
                    searchLauncher.launch(Intent(this, DeviceSearchActivity::class.java).apply {
                        putExtra(DeviceSwitchExtras.DEVICE_CAP_EXTRA, viewModel.filter.name)
                    })
                }
            }
        }

        // Null values show nothing. Each non-null message gets its own OK-only dialog, shown under
        // a tag that onNeutralClicked does not handle.
        viewModel.statusMessage.observe(this) { message ->
            if (message == null) return@observe

            MessageDialogFragment(
                negativeTitleId = R.string.dialog_ok,
                message = message.message,
            ).show(supportFragmentManager, "DeviceSwitchActivity::checkWiFiStatus")
        }
    }

    /**
     * Closes the add machine dialog and checks the Wi-Fi status.
     */
    override fun onLinkClicked() {
        // The sheet is looked up by the tag showAddMachineDialog used; if it is already gone,
        // nothing is removed.
        supportFragmentManager.apply {
            findFragmentByTag("DeviceSwitchActivity.AddMachineDialog")?.let {
                beginTransaction().apply {
                    remove(it)
                }.commit()
            }
        }
        viewModel.checkWiFiStatus()
    }

    override fun onButtonOne() {
        supportFragmentManager.apply {
            findFragmentByTag("DeviceSwitchActivity.AddMachineDialog")?.let {
                beginTransaction().apply {
                    remove(it)
                }.commit()
            }
        }
        // When isIntervalElapsed returns false the sheet is still closed, but no question is
        // shown.
        if (!isIntervalElapsed()) {
            return
        }
        // The Wi-Fi Direct question is shown under wifiDirectLimitationTag; onNeutralClicked maps
        // that tag to the DeviceP2pSearchActivity launch.
        MessageDialogFragment(
            messageId = R.string.add_device_p2p_question,
            negativeTitleId = R.string.dialog_button_no,
            positiveTitleId = R.string.dialog_button_yes
        ).show(supportFragmentManager, wifiDirectLimitationTag)
    }

    override fun onButtonTwo() {
        supportFragmentManager.apply {
            findFragmentByTag("DeviceSwitchActivity.AddMachineDialog")?.let {
                beginTransaction().apply {
                    remove(it)
                }.commit()
            }
        }
        // This path skips the Wi-Fi Direct question and opens the ordinary search screen directly.
        launchDeviceSearch()
    }

    /**
     * Display the menu with Edit device.
     *
     * @param view click view
     * @param device device
     */
    override fun onItemClick(view: View, device: DeviceStateHolder) {
        // Rows whose holder has no device yet get no menu.
        if (device.device.value == null) {
            return
        }

        PopupMenu(this, view).apply {
            menuInflater.inflate(R.menu.device_switch_edit, menu)
            // Only the edit item gets a listener, which receives this activity and the clicked
            // holder.
            menu.findItem(R.id.action_edit).setOnMenuItemClickListener(
                DeviceSwitchMenuItemListener(this@DeviceSwitchActivity, device)
            )
            show()
        }
    }

    /**
     * This is called when the user clicks on the device in the list.
     *
     * @param device device
     */
    override fun onItemLongClick(device: DeviceStateHolder) {
        // Holders without a device are ignored, so nothing is changed or sent.
        val value = device.device.value ?: return

        // The registry (DeviceManager) selects through removeDevice and drops through addDevice.
        viewModel.deviceRepository.removeDevice(value)

        // SettingsListener is fetched from Koin's root scope at call time, and sendDeviceSwitch is
        // called on it with false.
        val registry = GlobalContext.get().scopeRegistry.rootScope
        registry.get<SettingsListener>().run {
            sendDeviceSwitch(false)
        }

        // Without lock status the screen closes at once. When any function is locked, the locked
        // ones are listed in print, scan, copy order, separated by ", ". For example, print and
        // copy locked gives the print text, ", ", then the copy text. The screen then stays open;
        // a neutral answer on this tag later sets RESULT_OK and finishes.
        device.status.value?.secureFunctionLockStatus?.let { binding ->
            if (binding.isAnyLocked()) {
                var dialogText = ""
                if (binding.lockedPublicUserPrint == true) {
                    dialogText = getString(R.string.dialog_text_print)
                }
                if (binding.lockedPublicUserScan == true) {
                    if (dialogText.isNotEmpty()) {
                        dialogText += ", "
                    }
                    dialogText += getString(R.string.dialog_text_scan)
                }
                if (binding.lockedPublicUserCopy == true) {
                    if (dialogText.isNotEmpty()) {
                        dialogText += ", "
                    }
                    dialogText += getString(R.string.dialog_text_copy)
                }
                MessageDialogFragment(
                    titleId = R.string.dialog_secure_function_lock_title,
                    message = getString(R.string.dialog_secure_function_lock_message, dialogText),
                    negativeTitleId = R.string.dialog_ok
                ).show(supportFragmentManager, secureFunctionLockTag)
                return
            }
        }

        // The caller receives RESULT_OK with no data.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onPositiveClicked(tag: String?) {
    }

    override fun onNegativeClicked(tag: String?) {
    }

    /**
     * Handles the button of the remove device, secure function lock and Wi-Fi Direct dialogs.
     *
     * @param tag MessageDialogFragment tag
     */
    override fun onNeutralClicked(tag: String?) {
        if (tag == removeDeviceTag) {
            // initiativeList is cleared before use, so a repeated callback with this tag finds
            // null and does nothing. The device then goes to addDevice, then to
            // unregisterDeviceEvent with false, then to MigrationController.attachDevice, in that
            // order.
            viewModel.initiativeList?.let { device ->
                viewModel.initiativeList = null
                viewModel.deviceRepository.addDevice(device)
                val registry = GlobalContext.get().scopeRegistry.rootScope
                registry.get<SettingsListener>().run {
                    unregisterDeviceEvent(device, false)
                }
                registry.get<MigrationController>().attachDevice(device)
            }
        } else if (tag == secureFunctionLockTag) {
            // After the lock notice is acknowledged, the screen closes with the same result as an
            // unlocked selection.
            setResult(Activity.RESULT_OK)
            finish()
        } else if (tag == wifiDirectLimitationTag) {
            // Here the filter is passed through toString().
            val searchIntent = Intent(this, DeviceP2pSearchActivity::class.java).apply {
                putExtra(DeviceSwitchExtras.DEVICE_CAP_EXTRA, viewModel.filter.toString())
            }
            searchLauncher.launch(searchIntent)
        }
    }

    override fun onDialogDismissed(tag: String?) {
    }

    /**
     * Launches the device search screen.
     */
    fun launchDeviceSearch() {
        val searchIntent = Intent(this, DeviceSearchActivity::class.java).apply {
            putExtra(DeviceSwitchExtras.DEVICE_CAP_EXTRA, this@DeviceSwitchActivity.viewModel.filter.toString())
        }
        searchLauncher.launch(searchIntent)
    }

    fun showAddMachineDialog() {
        // When fewDevices is true, the add sheet is shown under the tag that the three sheet
        // callbacks remove. When it is false, an untagged OK-only notice is shown instead.
        if (viewModel.fewDevices) {
            ActionBottomSheet().apply {
                arguments = Bundle()
                show(this@DeviceSwitchActivity.supportFragmentManager, "DeviceSwitchActivity.AddMachineDialog")
            }
        } else {
            MessageDialogFragment(
                messageId = R.string.add_new_machine_dialog_full,
                negativeTitleId = R.string.dialog_ok
            ).show(supportFragmentManager, null)
        }
    }

    /**
     * This tag is public, unlike the two below; onNeutralClicked recognises the removal dialog's
     * answer by it.
     */
    val removeDeviceTag = "DeviceSwitchActivity::removeDevice"

    /**
     * Dialog tag for Secure Functional Lock
     */
    private val secureFunctionLockTag = "DeviceSwitchActivity::secureFunctionLock"

    /**
     * Dialog tag for confirmation to search with Wi-Fi Direct
     */
    private val wifiDirectLimitationTag = "DeviceSwitchActivity::wifiDirectLimitation"

    companion object {
        const val initialFlag = 0
    }
}
