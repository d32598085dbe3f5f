/*
 * Runs a scan or copy session screen. It binds a ScanViewModel to the layout, reads the scan type
 * and any plugin info from the launching intent, and sends user actions (start, cancel, option
 * choices, credentials, dialog buttons) to the view model's scanManager. LiveData observers keep
 * the progress button, title, options menu and error dialogs in step with the view model. Dialogs
 * report back through listener callbacks keyed by the tag fields, and the tag decides which branch
 * runs. On done, doneClick records analytics, then by scan type opens a scan preview, returns
 * images to the caller, opens print preview or hands the results to a plugin app, and finishes
 * once that hand-off is made.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.DeviceAnalytics
import app.analytics.sizeName
import app.databinding.ScanFragmentBinding
import app.dialog.MessageDialogFragment
import app.dialog.SelectorDialogFragment
import app.errors3.ErrorDialogInfo
import app.logging2.SettingsListener
import app.util2.CommonUtils
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanDuplex
import com.galbeza.bloomsdk.scan.ScanSource
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.extension.getSerializableExtraCompat
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.device.DeviceFilter
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.plugin.PluginInfo
import com.obvovan.mfc.ralvirex.model.print.PluginScanNotSupportException
import com.obvovan.mfc.ralvirex.model.scan.ScanImage
import com.obvovan.mfc.ralvirex.model.scan.ScanResult2
import com.obvovan.mfc.ralvirex.model.scan.ScanSessionView
import com.obvovan.mfc.ralvirex.model.scan.ScanStorageFullException
import com.obvovan.mfc.ralvirex.model.scan.ScanType
import com.obvovan.mfc.ralvirex.util.PermissionUtil
import com.obvovan.mfc.ralvirex.view.NfcSensitiveActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchExtras
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewActivity
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOption
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionNode
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import kotlin.coroutines.CoroutineContext

/**
 * The activity implements the adapter and dialog listener interfaces, so those components call
 * straight back into it. Its CoroutineScope is backed by a MainScope that onDestroy cancels, so
 * coroutines started from the menu end with the activity.
 */
class ScanActivity : NfcSensitiveActivity(), CoroutineScope, ScanImageAdapter.ScanImageListener,
    ScanResultAdapter.ScanResultListener, MessageDialogFragment.MessageDialogListener,
    SelectorDialogFragment.SelectorListener, LoginDialogFragment.CredentialsListener {

    /**
     * The Koin viewModel delegate keeps this instance across configuration changes. Its
     * isScanInitialized flag limits part of the setup in onCreate to a single run per view model.
     */
    val viewModel: ScanViewModel by viewModel()
    /**
     * Assigned in onCreate. Reading it earlier, for example from the result callback, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScanFragmentBinding
    private val coroutineScope = MainScope()
    /**
     * Delegates to coroutineScope, so launch calls in this class default to the main dispatcher
     * and are cancelled in onDestroy.
     */
    override val coroutineContext: CoroutineContext get() = coroutineScope.coroutineContext

    /**
     * Dialog tags. onNeutralClicked and onPositiveClicked dispatch on these strings, so each one
     * must stay distinct.
     */
    private val closeConfirmTag: String = "ScanActivity::closeConfirm"
    private val optionSelectTag: String = "ScanActivity::optionSelect"
    private val pluginNotSupportedTag: String = "ScanActivity::pluginnotsupported"
    private val scanNotSupportedTag: String = "ScanActivity::scannotsupported"
    private val userAuthenticationInvalidTag: String = "ScanActivity::tagUserAuthenticationInvalid"
    private val p2pPermissionTag: String = "ScanActivity::p2ppermission"
    /**
     * Request code for the nearby-devices permission. onRequestPermissionsResult handles only this
     * code and passes any other code to super.
     */
    private val permissionRequestCode: Int = 1000

    /**
     * Registered during construction, because the result API must be registered before the
     * activity starts. The device switch screen opened from onNeutralClicked returns here; the
     * callback ignores the result and only asks the layout to measure again.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            binding.root.requestLayout()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Data binding wires the view model and both adapters into the layout. Setting
        // lifecycleOwner lets bound LiveData expressions refresh the views.
        binding = DataBindingUtil.setContentView<ScanFragmentBinding>(this, R.layout.activity_scan)
            .apply {
                lifecycleOwner = this@ScanActivity
                setScanViewModel(viewModel)
                // The same image adapter is used both as the scan listener and as the layout
                // manager's adapter argument.
                val imageAdapter = ScanImageAdapter(this@ScanActivity, this@ScanActivity)
                setScanListener(imageAdapter)
                resultList.layoutManager = ScanPreviewLayoutManager(
                    this@ScanActivity, ScanPreviewScaling.MATRIX,
                    imageAdapter
                )
                setScanItemAdapter(ScanResultAdapter(this@ScanActivity, this@ScanActivity))

                // startButton, cancelButton and progressButton all drive the same two actions:
                // execute on the view model and abort on scanManager.
                startButton.setOnClickListener {
                    viewModel.execute()
                }
                cancelButton.setOnClickListener {
                    viewModel.scanManager.abort()
                }
            }

        binding.progressButton.let {
            it.executeAction = { viewModel.execute() }
            it.cancelAction = { viewModel.scanManager.abort() }
        }

        viewModel.executingLiveData.observe(this) {
            if (it) {
                currentFocus?.clearFocus()
            }
        }
        // Button labels are refreshed once an abort has ended, that is, when the value turns
        // false.
        viewModel.abortingLiveData.observe(this) {
            if (!it) {
                updateButtonText()
            }
        }
        // Each scan first posts a null error, which clears it: nothing to show.
        viewModel.errorLiveData.observe(this) {
            if (it != null) showError(it)
        }
        viewModel.canStartNextLiveData.observe(this) {
            updateButtonText()
        }
        viewModel.scanTypeLiveData.observe(this) {
            updateButtonText()
        }
        // This second observer on the same LiveData drives the progress button: it starts while
        // executing and cancels otherwise.
        viewModel.executingLiveData.observe(this) {
            if (it) binding.progressButton.start() else binding.progressButton.cancel()
        }

        // Maps the intent's scan type string to a ScanType. A missing intent, a missing extra or
        // an unknown value all give NEW. Example: scan_type_copy selects COPY, which later makes
        // doneClick open print preview.
        val scanType = when (intent?.getStringExtra("ScanActivity.scan_type")) {
            "ScanActivity.scan_type_addition" -> ScanType.ADDITION
            "ScanActivity.scan_type_new" -> ScanType.NEW
            "ScanActivity.scan_type_plugin_new" -> ScanType.PLUGIN
            "ScanActivity.scan_type_plugin_label_copy" -> ScanType.PLUGIN_LABEL_COPY
            "ScanActivity.scan_type_copy" -> ScanType.COPY
            else -> ScanType.NEW
        }
        // The scan type is set on every onCreate, including after recreation. The separable-mode
        // update below runs only once per view model because of the isScanInitialized flag.
        viewModel.scanManager.setScanType(scanType)
        if (!viewModel.isScanInitialized) {
            viewModel.updateSeparableMode()
            viewModel.isScanInitialized = true
        }

        if (intent?.hasExtra("ScanActivityscan_plugin_info") == true) {
            val pluginInfo = intent?.getSerializableExtraCompat("ScanActivityscan_plugin_info", PluginInfo::class.java)
            if (pluginInfo != null) {
                // postValue applies later on the main thread, while setPluginInfo below runs at
                // once.
                viewModel.pluginInfoLiveData.postValue(pluginInfo)
                // Assigning plugin info can throw when the plugin cannot scan. The error goes to
                // errorLiveData, whose observer above shows it.
                try {
                    viewModel.scanManager.setPluginInfo(pluginInfo)
                } catch (ex: PluginScanNotSupportException) {
                    viewModel.errorLiveData.postValue(ex)
                }
            }
        }

        // Rebuilding the menu makes onCreateOptionsMenu read canSaveLiveData again and enable or
        // disable the done item.
        viewModel.canSaveLiveData.observe(this) {
            invalidateOptionsMenu()
        }

        binding.optionsLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.margin_translate));


        // Back is always consumed. While executing, or while the executing value is null, nothing
        // happens. When idle with canStartNext true, a close confirmation appears, and its neutral
        // callback finishes the activity. In any other idle state the activity finishes as
        // cancelled at once.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.executingLiveData.value == false) {
                    if (viewModel.canStartNextLiveData.value == true) {
                        MessageDialogFragment(
                            R.string.scan_confirm_close_title,
                            R.string.scan_confirm_close_message,
                            null,
                            null,
                            null,
                            null,
                            R.string.dialog_close,
                            R.string.dialog_cancel,
                            null,
                            false
                        ).show(supportFragmentManager, closeConfirmTag)
                    } else {
                        setResult(RESULT_CANCELED)
                        finish()
                    }
                }
            }
        })
    }

    /**
     * The done item follows canSaveLiveData, and a null value counts as disabled.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.scan_action_menu, menu)
        menu?.findItem(R.id.done)?.isEnabled = viewModel.canSaveLiveData.value ?: false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.done) {
            // doneClick suspends across IO work, so it runs in a coroutine of this activity's
            // scope. The item is reported as handled immediately.
            launch(Dispatchers.Main) {
                doneClick()
            }
            return true
        }
        return super.onOptionsItemSelected(item);
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the first grant result is read. Granted starts the scan again through execute.
        // Denied shows the dialog tagged p2pPermissionTag. An empty result array gives null, so
        // neither branch runs and the SDK call below is skipped.
        if (requestCode == permissionRequestCode) {
            val result = grantResults.firstOrNull()
            when(result) {
                PackageManager.PERMISSION_GRANTED -> {
                    viewModel.execute()
                }

                PackageManager.PERMISSION_DENIED -> {
                    showPermissionDeniedDialog()
                }
            }
            if (result != null) {
                PermissionUtil.requestPermissionForSdk(this, result)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // A copy session whose finishedLiveData is true closes on resume instead of being shown
        // again.
        if (viewModel.scanTypeLiveData.value == ScanType.COPY) {
            if (viewModel.finishedLiveData.value == true) {
                finish()
            }
        }
        if (PermissionUtil.hasNearbyDevicesPermission(this)) {
            PermissionUtil.requestPermissionForSdk(this, PackageManager.PERMISSION_GRANTED)
        }
    }

    override fun onDestroy() {
        // Cancelling the scope before super.onDestroy stops any pending doneClick coroutine.
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun getLifecycleOwner(): MutableLiveData<Boolean> {
        return MutableLiveData(false)
    }

    /**
     * The image adapter reads its selection from the view model, so the selection lasts as long as
     * the view model.
     */
    override fun getSelectedImages(): LiveData<MutableSet<ScanImage>?> {
        return viewModel.selectedImagesLiveData
    }

    override fun onImageChecked(image: ScanImage) {
    }

    override fun onImageRemoved(image: ScanImage) {
        viewModel.scanManager.addImage(image)
    }

    /**
     * Builds the login dialog. While scanManager is paused, the label is filePath followed by an
     * extra message string, and the last argument is false. Otherwise the label is the bare
     * filePath and the last argument is true. The remember flag comes from a per-device key: a
     * serial S gives S_ScannerService::userAuthenticationRemember, and no device gives the Any_
     * prefix. This is the same key that onCredentialsEntered writes.
     */
    fun showAuthenticationDialog() {
        val scanManager = viewModel.scanManager
        val deviceName = if (scanManager.isPaused)
            "${scanManager.filePath}${getString(R.string.scan_authentication_dialog_old_message)}"
        else
            scanManager.filePath

        // getBoolean can return null, hence the trailing false.
        val remember = viewModel.settingsRepository.getBoolean(
            "${viewModel.scanManager.device?.serialNumber ?: "Any"}_ScannerService::userAuthenticationRemember",
            false
        ) ?: false

        LoginDialogFragment(
            deviceName,
            "",
            remember,
            !viewModel.scanManager.isPaused
        ).show(supportFragmentManager, "ScanAuthenticationDialog.tag")
    }
    /**
     * While paused, the typed username is replaced by filePath. The remember choice is stored
     * under the key that showAuthenticationDialog reads, the credentials go to saveScan, and the
     * scan runs again.
     */
    override fun onCredentialsEntered(username: String, password: String, needSave: Boolean) {
        var user = username
        if (viewModel.scanManager.isPaused) {
            user = viewModel.scanManager.filePath
        }
        val key = "${viewModel.scanManager.device?.serialNumber ?: "Any"}_ScannerService::userAuthenticationRemember"
        viewModel.settingsRepository.putBoolean(key, needSave)
        viewModel.scanManager.saveScan(user, password, needSave)

        viewModel.execute()
    }

    /**
     * Only the plugin-not-supported dialog reacts to the positive button, ending the activity with
     * RESULT_CANCELED.
     */
    override fun onPositiveClicked(tag: String?) {
        when(tag) {
            pluginNotSupportedTag -> {
                // for plugin
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    override fun onNegativeClicked(tag: String?) = Unit

    override fun onNeutralClicked(tag: String?) {
        when(tag) {
            closeConfirmTag -> {
                setResult(RESULT_CANCELED)
                finish()
            }

            // Both unsupported cases offer to switch to another device. The extras ask
            // DeviceSwitchActivity to filter by SCANNER, with the modify flag set to false.
            pluginNotSupportedTag, scanNotSupportedTag -> {
                val intent = Intent(this, DeviceSwitchActivity::class.java)
                    .putExtra(DeviceSwitchExtras.DEVICE_CAP_EXTRA, DeviceFilter.SCANNER.toString())
                    .putExtra(DeviceSwitchExtras.DEVICE_MODIFY_EXTRA, false)
                activityResultLauncher.launch(intent)
            }

            userAuthenticationInvalidTag -> {
                showAuthenticationDialog()
            }

            // If the system still lets the app ask, the nearby-devices request is made with
            // permissionRequestCode, so the answer arrives in onRequestPermissionsResult.
            // Otherwise the app settings page is opened.
            p2pPermissionTag -> {
                if (PermissionUtil.canRequestNearbyDevicesPermission()) {
                    PermissionUtil.requestNearbyDevicesPermissions(this, permissionRequestCode)
                } else {
                    PermissionUtil.openAppSettings(this)
                }
            }
        }
    }

    override fun onDialogDismissed(tag: String?) {
        // Nothing to do
    }

    /**
     * Applies a choice from the selector that the other onItemSelected opened. optionsCache holds
     * that node and is cleared here, so a repeated callback returns early. Each option kind writes
     * its own field into the current parameters, which are then assigned back to scanConfig.
     * Example: a duplex value other than SIMPLEX also sets the source to ADF, and SIMPLEX sets it
     * to AUTO. If parameterLiveData is null, nothing is applied, although the cache is still
     * cleared.
     */
    override fun onItemSelected(tag: String?, index: Int, item: SelectorDialogFragment.SelectItem) {
        val optionsCache = viewModel.optionsCache
        if(optionsCache == null)
            return
        viewModel.optionsCache = null

        // Expects the dialog to list exactly these children in this order. An index outside the
        // list throws.
        val node = optionsCache.children[index]
        val parameterValue = viewModel.parameterLiveData.value

        parameterValue?.let { parameters ->
            when (val selected = node.option) {
                is ScanOption.ResolutionOption -> {
                    parameters.resolution = selected.value
                }

                is ScanOption.MediaSizeOption  -> {
                    // An explicit size turns auto media size off. The Auto option only turns it on
                    // and keeps the last chosen size.
                    parameters.mediaSize = selected.value
                    parameters.isAutoMediaSize = false
                }

                is ScanOption.Auto -> {
                    parameters.isAutoMediaSize = true
                }

                is ScanOption.ColorOption      -> {
                    parameters.color = selected.value
                }

                is ScanOption.DuplexOption     -> {
                    val duplex = selected.value
                    parameters.duplex = duplex
                    parameters.source = if(duplex == ScanDuplex.SIMPLEX)
                        ScanSource.AUTO
                    else
                        ScanSource.ADF
                }
            }

            viewModel.scanManager.scanConfig = parameters
        }
    }

    /**
     * Stores the tapped node for the selection callback, then lists its children by their value
     * strings. The preselected row is the first child whose option equals the node's current
     * option, or -1 if none matches.
     */
    override fun onItemSelected(item: ScanOptionNode) {
        viewModel.optionsCache = item

        val title = getString(item.titleRes)
        val items = item.children.map {
            SelectorDialogFragment.SelectItem(
                getString(it.valueRes), null, it.checked
            )
        }
        val checked = item.children.indexOfFirst { it.option == item.option }

        SelectorDialogFragment(checked, title, ArrayList(items)).show(supportFragmentManager, optionSelectTag)
    }

    /**
     * Starts from the dialog info resolved by CommonUtils, with the error code shown and no tag.
     * Three codes, compared as strings, change this. The first two add a cancel label and a tag
     * whose neutral callback opens device switching. The second is skipped entirely when the
     * device is an EmptyDevice. The third gets a tag whose neutral callback reopens login; while
     * paused, it also swaps in a replacement title and message but keeps the detail.
     */
    fun showError(ex: RalviRexException) {
        var displayError = CommonUtils.resolveService(ex)
        var tag: String? = null
        var isCode = true
        var negative = 0

        when (ex.errorCode.toString()) {
            "AS0604-00000000" -> {
                tag = scanNotSupportedTag
                negative = R.string.dialog_cancel
                isCode = false
            }

            "AS1302-00000000" -> {
                val device = viewModel.deviceLiveData.value
                if (device is EmptyDevice) {
                    // With no real device selected, this error is dropped without any dialog.
                    return
                } else {
                    tag = pluginNotSupportedTag
                }
                negative = R.string.dialog_cancel
                isCode = false
            }

            "AS0602-000000DA" -> {
                if (viewModel.scanManager.isPaused) {
                    displayError = ErrorDialogInfo(
                        getString(R.string.scan_authentication_dialog_replace_title),
                        getString(R.string.scan_authentication_dialog_replace_message),
                        errorDetail = displayError.errorDetail
                    )
                }
                tag = userAuthenticationInvalidTag
                negative = 0
                isCode = false
            }
        }
        MessageDialogFragment(
            null,
            null,
            displayError.title,
            displayError.message,
            null,
            null,
            R.string.dialog_ok,
            negative,
            null,
            isCode
        ).show(supportFragmentManager, tag)
    }

    /**
     * Android 13 (TIRAMISU) and later get a different message string. The p2pPermissionTag routes
     * the dialog's neutral callback to the permission request or to app settings.
     */
    fun showPermissionDeniedDialog() {
        // Permission 없음 다이얼로그 호출
        MessageDialogFragment(
            R.string.p2p_scan_permission_title,
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> R.string.p2p_scan_permission_message_new
                else -> R.string.p2p_scan_permission_message
            },
            null,
            null,
            null,
            null,
            null,
            R.string.dialog_cancel,
            R.string.dialog_ok,
            false
        ).show(supportFragmentManager, p2pPermissionTag)
    }

    /**
     * The dialog is shown without a tag, so its button callbacks match no branch in the handlers
     * above.
     */
    fun showConfirmDialog() {
        MessageDialogFragment(
            R.string.scan_notice_title,
            R.string.scan_notice_message,
            null,
            null,
            null,
            null,
            R.string.dialog_ok,
            null,
            null,
            false
        ).show(supportFragmentManager, null)
    }

    /**
     * Sets the title and the progress button texts from the scan type and canStartNext. Example:
     * COPY with canStartNext true gives copy_close as the execute text, and a non-copy type with
     * false gives scan_label. A null type counts as non-copy, and a null canStartNext counts as
     * false.
     */
    fun updateButtonText() {

        val closeFlag = viewModel.canStartNextLiveData.value ?: false
        val isCopy = viewModel.scanTypeLiveData.value == ScanType.COPY

        if (isCopy) {
            setTitle(R.string.copy)
        } else {
            setTitle(R.string.scan_title)
        }

        binding.progressButton.apply {
            if(isCopy) {
                executeText = getString(if (closeFlag) R.string.copy_close else R.string.copy_label)
                progressText = getString(R.string.copy_running)
            } else {
                executeText = getString(if (closeFlag) R.string.scan_close else R.string.scan_label)
                progressText = getString(R.string.scan_running)
            }
        }
    }

    /**
     * Returns without doing anything if the scanned images, the device or the scan type is
     * missing. Otherwise it records analytics, then hands the images off according to the scan
     * type.
     */
    suspend fun doneClick() {
        val items = viewModel.scannedImagesLiveData.value?.toTypedArray()
            ?: return

        val device = viewModel.deviceLiveData.value
            ?: return

        val modelName = device.getModelName()
        val type = viewModel.scanTypeLiveData.value
            ?: return

        // NOTE: Write analytics in scope
        val settings = GlobalContext.get().get<SettingsListener>()
        val analyticsDevice = viewModel.deviceLiveData.value
        val config = viewModel.parameterLiveData.value
        val imageList = viewModel.scannedImagesLiveData.value

        if ((analyticsDevice != null) && (config != null) && (imageList != null)) {
            val count = imageList.size
            val addition = viewModel.scanTypeLiveData.value == ScanType.ADDITION
            val hasPage = viewModel.hasPages

            // Analytics failures are swallowed, so the hand-off below still runs.
            try {
                val values = DeviceAnalytics.deviceInfo(settings, analyticsDevice, false)

                // NOTE: Create analytics values
                val size = if (config.isAutoMediaSize) "auto"
                    else config.mediaSize.sizeName()
                val resolution = config.resolution.dpi.toString()
                // These when expressions have no else branch, so every enum constant needs a
                // string or the code stops compiling.
                val color = when (config.color) {
                    ScanColor.BLACK_AND_WHITE -> "black_white"
                    ScanColor.GRAYSCALE -> "grayscale"
                    ScanColor.FULL_COLOR -> "color"
                }
                val duplex = when (config.duplex) {
                    ScanDuplex.SIMPLEX -> "simplex"
                    ScanDuplex.SHORT_EDGE -> "flip_short_edge"
                    ScanDuplex.LONG_EDGE -> "flip_long_edge"
                }

                // NOTE: Write analytics values
                settings.onSettingsUpdated(values +
                        mapOf(
                            "scan.execute.size" to size,
                            "scan.execute.resolution" to resolution,
                            "scan.execute.color" to color,
                            "scan.execute.duplex" to duplex,
                            "scan.execute.count" to count.toString(),
                            "scan.execute.addition" to if (addition) "true" else "false",
                            "scan.execute.continue" to if (hasPage) "true" else "false"
                        ))

                // NOTE: Reset settings
                settings.onReset()
            } catch (ex: Exception) {
            }
        }

        // NOTE: Actual scan
        try {
            if (type == ScanType.NEW) {
                // The result is built on the IO dispatcher. savingLiveData is posted true first
                // and false in finally, so the saving state clears even on an exception. It also
                // clears when no model name is available; then id is null and the activity stays
                // open.
                val id: String? = withContext(Dispatchers.IO) {
                    viewModel.savingLiveData.postValue(true)
                    try {
                        val item = ScanResult2.ScanResultUtils.fromImages(items)
                        item.modelName = viewModel.deviceLiveData.value?.getModelName()
                            ?: return@withContext null

                        GlobalContext.get().scopeRegistry.rootScope.get<ScanSessionView>().observeScanStatus(item)
                        return@withContext item.scanId
                    } finally {
                        viewModel.savingLiveData.postValue(false)
                    }
                }

                if (id == null) return
                startActivity(Intent(this, ScanPreviewActivity::class.java)
                    .putExtra("com.obvovan.mfc.ralvirex.scan_preview.preview_item", id))
                finish()
            } else if (type == ScanType.ADDITION) {
                // ADDITION returns the model name and the image array to the caller instead of
                // opening a screen.
                val result = Intent().putExtra("ScanActivity.scan_model", modelName)
                    .putExtra("ScanActivity.scan_images", items)
                setResult(RESULT_OK, result)
                finish()
            } else if (type == ScanType.COPY) {
                // Copy hands image file paths to print preview. The media size falls back to
                // A4, the scan parameters' own default, when no parameters are set.
                val files = items.map { it.image.path }
                val parameter = viewModel.parameterLiveData.value
                startActivity(Intent(this, PrintPreviewActivity::class.java)
                    .putExtra("extra.source_file", files.toTypedArray())
                    .putExtra(
                        "extra.print_mode",
                        PrintSourceType.COPY
                    )
                    .putExtra("extra.copy_media_size",
                        parameter?.mediaSize?.name ?: PrintMediaSize.A4.name
                    )
                )
                finish()
            } else if (type == ScanType.PLUGIN || type == ScanType.PLUGIN_LABEL_COPY) {
                val info = viewModel.pluginInfoLiveData.value
                    ?: return

                val uri = "brother.shp.v${info.version}.app${info.app.id}://scanresult".toUri()
                val directoryProvider = GlobalContext.get().scopeRegistry.rootScope.get<DirectoryProvider>()
                val data = info.createScanResult(items, directoryProvider.getDirectory(DirectoryType.SHARE_CONTENT))

                // Only app ids 0 and 1 map to a package. Any other id gives an empty package name.
                val pluginPackage =
                    when(info.app.id) {
                        "0" -> "com.obvovan.mfc.cardprint"
                        "1" -> "com.obvovan.mfc.cdlabelprint"
                        else -> ""
                    }
                // Read access to the result URI is granted to that package before the view intent
                // starts.
                grantUriPermission(
                    pluginPackage,
                    data,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                startActivity(Intent(Intent.ACTION_VIEW, uri).putExtra("shpdata", data))
                finish()
            }
        } catch (ex: ScanStorageFullException) {
            viewModel.errorLiveData.postValue(ex)
        } catch (ex: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of appearing as an error
            // dialog.
            throw ex
        } catch (ex: Exception) {
            // Other failures are posted as themselves when they are a RalviRexException, and
            // otherwise as ScanStorageFullException(0). The errorLiveData observer then shows
            // them.
            viewModel.errorLiveData.postValue(ex as? RalviRexException ?: ScanStorageFullException(0))
        }
    }
}
