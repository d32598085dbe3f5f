/*
 * Shows the settings screen for the device the view model has selected, binding the layout to
 * DeviceSettingViewModel and making most text views copy their text to the clipboard when tapped.
 * A few rows get separate navigation, click and action listener objects instead. On creation the
 * activity either initializes the view model at once or first waits for a nearby-devices
 * permission. That permission flow passes through onRequestPermissionsResult and the permission
 * dialog before it reaches initFirstOnlyOnce. The activity is its own MessageDialogListener, and
 * dialog tags route the neutral callback either to forgetting the device or to the permission
 * flow. Coroutines run in a MainScope that onDestroy cancels, and sub-screen results are
 * repackaged into this activity's own result.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.SuppliesColor
import com.obvovan.mfc.ralvirex.BuildConfig
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.isP2pConnected
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.extension.isP2pAvailable
import com.google.android.material.snackbar.Snackbar
import com.obvovan.mfc.ralvirex.model.bflog.logs.PurchaseType
import com.obvovan.mfc.ralvirex.model.bflog.logs.unregisterDeviceEvent
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.network.WebPageUrls
import com.obvovan.mfc.ralvirex.model.notification.MigrationController
import com.obvovan.mfc.ralvirex.util.PermissionUtil
import com.obvovan.mfc.ralvirex.util.VersionUtil
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSettingViewModel
import analytics.AnalyticsTracker
import app.databinding.DeviceSettingsBinding
import app.dialog.MessageDialogFragment
import app.dialog.UpdateDialogFragment
import app.logging2.SettingsListener
import app.support.AppHelpers
import app.util2.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

/**
 * Delegating CoroutineScope to MainScope makes the launch calls below run on the main dispatcher
 * unless a dispatcher is given, all under one job.
 */
class DeviceSettingActivity : BaseActivity(), CoroutineScope by MainScope(),
    MessageDialogFragment.MessageDialogListener {

    /**
     * Tags tell onNeutralClicked which dialog fired; it matches them exactly, so the string passed
     * to show and the when branch must stay identical.
     */
    private val removeDeviceDialogTag = "DeviceSettingActivity::showRemoveDeviceDialog"
    private val p2pPermissionTag = "DeviceSettingActivity::p2ppermission"
    /**
     * Passed with the nearby-devices permission request and compared in
     * onRequestPermissionsResult; any other request code goes to the superclass.
     */
    private val permissionRequestCode = 1000

    /**
     * Resolved lazily by Koin; it is public so SuppliesDialogFragment can read supply and device
     * state through its host activity.
     */
    val viewModel: DeviceSettingViewModel by viewModel()

    override fun onPositiveClicked(tag: String?) {
        // Nothing to do.
    }

    override fun onNegativeClicked(tag: String?) {
        // Nothing to do.
    }

    /**
     * Dialogs shown with a null tag or any other tag fall through the when and do nothing here.
     */
    override fun onNeutralClicked(tag: String?) {
        when (tag) {
            // Remove this machine.
            removeDeviceDialogTag -> {
                // With no selected device the registry, logging and migration calls are skipped,
                // but the activity still finishes.
                viewModel.selectedDevice.value?.let { device ->
                    GlobalContext.get().apply {
                        // The registry (DeviceManager) drops a device through addDevice.
                        get<DeviceRegistry>().addDevice(device)
                        get<SettingsListener>().unregisterDeviceEvent(device, true)
                        AppHelpers.trackButtonTap(get<AnalyticsTracker>(), "Forget this Machine")

                        // Each dependency is looked up in the global Koin container at tap time,
                        // so all four must be registered there before this dialog can report.
                        get<MigrationController>().attachDevice(device)
                    }
                }

                finish()
            }
            p2pPermissionTag -> { // P2P nearby devices permission check
                // If the system can still show its prompt the permission is requested again;
                // otherwise the user is sent to the app settings screen to grant it by hand.
                if (PermissionUtil.canRequestNearbyDevicesPermission()) {
                    // request permission
                    PermissionUtil.requestNearbyDevicesPermissions(this, permissionRequestCode)
                } else {
                    PermissionUtil.openAppSettings(this)
                }
            }
        }
    }

    override fun onDialogDismissed(tag: String?) {
        // Nothing to do.
    }

    /**
     * The message depends on API level: from TIRAMISU on the nearby-devices wording is used, and
     * below it the location wording.
     */
    private fun showPermissionDialog(){
        val permissionTitle = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            R.string.permission_nearby_devices_info
        } else {
            R.string.permission_location_info
        }
        MessageDialogFragment(
            R.string.permission_dialog_title,
            permissionTitle,
            null,
            null,
            null,
            null,
            null,
            R.string.cancel_label,
            R.string.ok,
            false
        ).show(supportFragmentManager, p2pPermissionTag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding needs this activity as lifecycle owner so that LiveData expressions in the
        // layout keep updating.
        DataBindingUtil.setContentView<DeviceSettingsBinding>(this, R.layout.activity_device_setting).apply {
            lifecycleOwner = this@DeviceSettingActivity
            viewModel = this@DeviceSettingActivity.viewModel

            // Copy to clipboard by tap on some elements.
            sleepText.setOnClickListener { copyToClipboard(it) }
            // ipRow, versionText, dateRow, languageRow and passwordRow get listener objects
            // carrying a number instead of copying; what each number selects is decided inside
            // those listener classes.
            ipRow.setOnClickListener(DeviceSettingNavigationClickListener(this@DeviceSettingActivity, 1))
            locationText.setOnClickListener { copyToClipboard(it) }
            timeText.setOnClickListener { copyToClipboard(it) }
            lastSeenText.setOnClickListener { copyToClipboard(it) }
            wifiText.setOnClickListener { copyToClipboard(it) }
            serialText.setOnClickListener { copyToClipboard(it) }
            ipText.setOnClickListener { copyToClipboard(it) }
            macText.setOnClickListener { copyToClipboard(it) }
            firmwareText.setOnClickListener { copyToClipboard(it) }
            versionText.setOnClickListener(DeviceSettingNavigationClickListener(this@DeviceSettingActivity, 3))
            dateRow.setOnClickListener(DeviceSettingClickListener(this@DeviceSettingActivity, 3))
            languageRow.setOnClickListener(DeviceSettingNavigationClickListener(this@DeviceSettingActivity, 4))
            passwordRow.setOnClickListener(DeviceSettingActionListener(this@DeviceSettingActivity, 4))
            nameText.setOnClickListener { copyToClipboard(it) }
            nameRow.setOnClickListener { copyToClipboard(it) }
            timeRow.setOnClickListener { copyToClipboard(it) }
        }

        // Every new selected-device value rebuilds the options menu, so onCreateOptionsMenu reads
        // isConnecting again.
        viewModel.selectedDevice.observe(this) { invalidateOptionsMenu() }

        // A missing intent or a missing extra both give false, which keeps the forget-machine menu
        // hidden.
        viewModel.isConnecting = intent
            ?.getBooleanExtra(DeviceSwitchExtras.DEVICE_MODIFY_EXTRA, false)
            ?: false

        // check permissions to initialize the viewmodel
        if(viewModel.selectedDevice.value?.isP2pConnecting() == true &&
            viewModel.selectedDevice.value?.isP2pConnected() != true){
            if (!PermissionUtil.hasNearbyDevicesPermission(this)) {
                if (PermissionUtil.canRequestNearbyDevicesPermission()) {
                    // request permission
                    PermissionUtil.requestNearbyDevicesPermissions(this, permissionRequestCode)
                } else {
                    showPermissionDialog()
                }
            } else {
                viewModel.initFirstOnlyOnce()
            }
        } else {
            viewModel.initFirstOnlyOnce()
        }

        // Each emission shows a new dialog; its null tag means none of the listener callbacks act
        // on it.
        viewModel.serviceUnauthorized.observe(this) {
            MessageDialogFragment(
                R.string.turn_off_et_check_registration_popup_title,
                R.string.turn_off_et_check_registration_popup_msg,
                null, null, null, null,
                R.string.ok, null,
                null, false
            ).show(supportFragmentManager, null)
        }

        // The error info is wrapped in a Throwable to reuse onResultError, so it is shown only in
        // debug builds; a null value gives the generic message.
        viewModel.initError.observe(this) { onResultError(it?.let { info -> Throwable(info.message) }) }
    }

    /**
     * Returning true always keeps the menu; it is simply empty when not connecting.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (viewModel.isConnecting) {
            menuInflater.inflate(R.menu.menu_device_settings, menu)
        }

        return true
    }

    /**
     * The forget item only opens a confirmation dialog; the removal itself runs in
     * onNeutralClicked when that dialog reports with removeDeviceDialogTag.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_forget_machine -> {
                // Remove this machine.
                MessageDialogFragment(
                    null,
                    R.string.forget_this_machine_message,
                    null,
                    null,
                    null,
                    null,
                    R.string.forget_label,
                    R.string.cancel_label,
                    null,
                    false
                ).show(supportFragmentManager, removeDeviceDialogTag)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only the first grant result is examined and paired with permissions[0]; an empty
     * grantResults array does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions:
    Array<out String>, grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            grantResults.firstOrNull()?.let { grantResult ->
                when (grantResult) {
                    PackageManager.PERMISSION_GRANTED -> {
                        viewModel.initFirstOnlyOnce()
                    }

                    // A denial reopens the explanatory dialog, whose neutral handler either asks
                    // again or opens the app settings.
                    PackageManager.PERMISSION_DENIED -> {
                        showPermissionDialog()
                    }
                }
                // Runs for any first result, including grant results other than the two handled
                // above.
                PermissionUtil.handlePermissionResult(this, permissions[0], grantResult)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // re-post the selected device
        viewModel.selectedDevice.value = viewModel.selectedDevice.value

        // When the device supports P2P and the permission is already held, the granted state is
        // passed to PermissionUtil on every resume.
        if(viewModel.selectedDevice.value?.isP2pAvailable() == true &&
            PermissionUtil.hasNearbyDevicesPermission(this)) {
            PermissionUtil.requestPermissionForSdk(this, PackageManager.PERMISSION_GRANTED)
        }

    }


    override fun onDestroy() {
        // Cancelling the MainScope stops a pending version check or URL lookup started from this
        // activity.
        cancel()
        super.onDestroy()
    }

    /**
     * Runs on IO. The status is looked up by the current device id, and a missing status or
     * missing device leaves the URL null.
     */
    private fun moveToSuppliesBuySite() {
        launch(Dispatchers.IO) {
            with(viewModel) {
                val status = statusWatcher.run {
                    getStatuses()[getCurrentDeviceId()]
                }

                val url = if (status != null) {
                    selectedDevice.value?.let { device ->
                        WebPageUrls.getBuyGenuineUrl(device, status.suppliesStatus)
                    }
                } else {
                    null
                }

                val u = if (url != null) Uri.parse(url) else Uri.parse("")

                // Log the purchase
                val logger = GlobalContext.get().get<SettingsListener>()
                // The purchase is logged whenever a device is selected, even when no URL was found
                // and nothing is opened.
                viewModel.selectedDevice.value?.let {
                    CommonUtils.addPurchaseParam(
                        logger,
                        it,
                        PurchaseType.BUY_GENUINE
                    )
                }

                if (url != null) startActivity(Intent(Intent.ACTION_VIEW, u))
            }
        }
    }

    /**
     * The check suspends inside the main scope, so the dialogs are shown on the main thread.
     */
    fun verifyForceUpdateForService() {
        launch {
            when (VersionUtil.checkForceUpdate(VersionUtil.ServiceType.BUY_SUPPLIES)) {
                // Force Update Check Failed.
                VersionUtil.VersionCheckResult.FAILED -> MessageDialogFragment(
                    R.string.small_error,
                    R.string.small_error_message,
                    null, null, null, null,
                    R.string.ok, null,
                    null, false
                ).show(supportFragmentManager, null)

                // An update is necessary.
                VersionUtil.VersionCheckResult.INVALID -> UpdateDialogFragment(VersionUtil.ServiceType.BUY_SUPPLIES.raw)
                    .show(supportFragmentManager, null)

                // No need to update.
                VersionUtil.VersionCheckResult.VALID -> moveToSuppliesBuySite()
            }

            // Cleared after every outcome; for VALID, moveToSuppliesBuySite has only been launched
            // and may still be running.
            this@DeviceSettingActivity.viewModel.isChargeServiceLoading.value = false
        }
    }

    /**
     * Fetched from the system on each access rather than cached.
     */
    private val clipboardManager: ClipboardManager
        get() = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * Views that are not TextViews are ignored with no feedback, so nameRow and timeRow copy only
     * if the row itself is a TextView.
     */
    private fun copyToClipboard(view: View) {
        if (view is TextView) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", view.text))
            showSnackBar(getString(R.string.toast_clipboard_copy))
        }
    }

    /**
     * Registered as a property initializer, as AndroidX requires registration before the activity
     * is started. Only RESULT_OK results that carry data are forwarded; others are dropped.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                onResultOk(data)
            }
        }

    /**
     * Put required Items into the Intent, which is the ResultData.
     */
    private fun createResultData(
        resultCode: Int,
        data: Intent?,
        finishActivity: Boolean = true
    ) {
        // The sub-screen's answer is nested as an extra, so a caller reads the code first and then
        // the inner Intent.
        Intent().apply {
            putExtra(EXTRA_RESULT_CODE, resultCode)
            putExtra(EXTRA_RESULT_CONTENT, data)
        }.also {
            setResult(Activity.RESULT_OK, it)
        }

        // Passing false keeps the activity open with the result already set.
        if (finishActivity) {
            finish()
        }
    }

    /**
     * A missing code becomes VALUE_REQUEST_UNKNOWN (-1) and lands in the error branch. For codes 1
     * and 2 the inner Intent must carry DEVICE_EXTRA. If that content or string is absent the
     * error path runs; otherwise the result is repackaged with the same code and the activity
     * finishes.
     */
    private fun onResultOk(data: Intent) {
        val code = data
            .getIntExtra(EXTRA_RESULT_CODE, VALUE_REQUEST_UNKNOWN)

        val content: Intent? = data
            .getParcelableExtra(EXTRA_RESULT_CONTENT)

        when (code) {
            VALUE_REQUEST_CHANGE_DEVICE,
            VALUE_REQUEST_MODIFY_DEVICE -> {
                // Inside this block, this is the device string read from the inner Intent.
                with(content?.getStringExtra(DEVICE_EXTRA)) {
                    if (this == null) {
                        onResultError(Throwable("Device data has been lost."))
                    } else {
                        createResultData(code, content)
                    }
                }
            }
            else -> onResultError(Throwable("Unknown request code: $code"))
        }
    }

    /**
     * In release builds errors are dropped without any message.
     */
    private fun onResultError(throwable: Throwable?) {
        if (BuildConfig.DEBUG) {
            showSnackBar(throwable?.message ?: "An unknown error has occurred.")
        }
    }

    /**
     * Builds the part-numbers dialog from the host's view model; it works only when attached to
     * DeviceSettingActivity and throws otherwise.
     */
    class SuppliesDialogFragment() : DialogFragment() {

        @SuppressLint("InflateParams")
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val activity = activity as? DeviceSettingActivity
                ?: throw IllegalStateException("Activity cannot be null")
            // Both collections fall back to empty; with no colors the dialog holds only its title
            // and button.
            val cartridgeNumbers =
                activity.viewModel.supplyStatus.value?.cartridgeNumbers.orEmpty()
            val colors = activity.viewModel.deviceInfo.value?.colors.orEmpty()

            val layout: LinearLayoutCompat = LinearLayoutCompat(activity, null).apply {
                orientation = LinearLayoutCompat.VERTICAL
                // Converts 24 dp to pixels; for example, a density of 2.0 gives 48 px of top
                // padding.
                val pxPaddingTop = (24 * activity.resources.displayMetrics.density).toInt()
                setPadding(0, pxPaddingTop, 0, 0)
            }

            colors.forEach { color ->
                val itemView = LayoutInflater.from(activity)
                    .inflate(R.layout.device_settings_supplies_item, null).apply {
                        // Colors other than the four mapped ones keep whatever icon the item
                        // layout defines.
                        val resId = when (color) {
                            SuppliesColor.BLACK -> R.drawable.special_toner_black
                            SuppliesColor.CYAN -> R.drawable.special_toner_cyan
                            SuppliesColor.MAGENTA -> R.drawable.special_toner_magenta
                            SuppliesColor.YELLOW -> R.drawable.special_toner_yellow
                            else -> null
                        }
                        findViewById<AppCompatImageView>(R.id.iconImageView).apply {
                            resId?.let { setImageResource(it) }
                        }
                        findViewById<AppCompatTextView>(R.id.partNumberTextView).apply {
                            // A color missing from cartridgeNumbers sets null text, so that row
                            // shows no part number.
                            text = cartridgeNumbers[color]
                        }
                    }

                layout.addView(itemView)
            }

            return AlertDialog.Builder(activity).apply {
                setTitle(R.string.part_numbers)
                setView(layout)
                // A null listener means the button just dismisses the dialog.
                setPositiveButton(R.string.ok, null)
            }.create()
        }
    }

    /**
     * Anchored to the window's content root, so it does not depend on any view in this layout.
     */
    private fun showSnackBar(text: String) =
        Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show()

    companion object {
        const val RESERVED_CODE = 0
        // The result extras sub-screens answer with, and their request codes; the device travels as its serial.
        const val EXTRA_RESULT_CODE = "DeviceSettingActivity.extra.resultCode"
        const val EXTRA_RESULT_CONTENT = "DeviceSettingActivity.extra.resultContent"
        const val DEVICE_EXTRA = "DeviceSettingActivity.extra.device"
        // Serves only as the default when EXTRA_RESULT_CODE is missing, which routes the result to
        // the error branch.
        const val VALUE_REQUEST_UNKNOWN = -1
        // onResultOk accepts both codes and passes them through unchanged.
        const val VALUE_REQUEST_CHANGE_DEVICE = 1
        const val VALUE_REQUEST_MODIFY_DEVICE = 2
    }
}
