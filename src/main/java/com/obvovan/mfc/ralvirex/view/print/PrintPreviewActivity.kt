/*
 * Hosts the print preview screen: it reads the source described by the launching intent, hands it
 * to PrintPreviewViewModel, and shows the resulting pages in a snapping RecyclerView whose
 * buttons, dialogs and observers all route back into that view model. Intent parsing runs only
 * while the view model's ready flag is unset, so a recreated activity reuses the loaded state
 * instead of reading the source again. A print request goes through showPrintClicked, which checks
 * the lock state, a running job and Wi-Fi Direct permission before calling execute. Dialogs are
 * told apart by their tag strings in the listener callbacks, and leaving the screen calls complete
 * on the view model before finish.
 */
package com.obvovan.mfc.ralvirex.view.print

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.PagerSnapHelper
import app.callbacks.DispatchingFunction
import app.util2.CommonUtils
import app.databinding.PrintPreviewBinding
import app.dialog.MessageDialogFragment
import app.dialog.PasswordDialogFragment
import app.errors3.ErrorDialogInfo
import app.ui.observe.ObserverAction
import app.rasterizer.office.ExcelSheetsResult
import app.work.ResultRouter
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintCapabilities
import com.galbeza.bloomsdk.print.caps.PrintColor
import com.galbeza.bloomsdk.print.caps.PrintMargin
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getParcelableArrayListExtraCompat
import com.obvovan.mfc.ralvirex.extension.getParcelableExtraCompat
import com.obvovan.mfc.ralvirex.extension.getSerializableExtraCompat
import com.obvovan.mfc.ralvirex.extension.isP2pAvailable
import com.obvovan.mfc.ralvirex.extension.isP2pConnected
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.device.DeviceFilter
import com.obvovan.mfc.ralvirex.model.edit.EditColor
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.plugin.PluginInfo
import com.obvovan.mfc.ralvirex.util.PermissionUtil
import com.obvovan.mfc.ralvirex.util.WiFiInterface
import com.obvovan.mfc.ralvirex.view.NfcSensitiveActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceSettingActivity
import com.obvovan.mfc.ralvirex.view.dialog.CDLabelGuideDialogFragment
import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchExtras
import com.obvovan.mfc.ralvirex.view.edit.EditActivity
import com.obvovan.mfc.ralvirex.view.home.SnapScrollListener
import com.obvovan.mfc.ralvirex.view.preview.ImagePreviewActivity
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsUtil
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.core.context.GlobalContext
import org.koin.androidx.viewmodel.resolveViewModel
import java.io.File
import java.io.Serializable
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.CoroutineContext

class PrintPreviewActivity : NfcSensitiveActivity(), CoroutineScope,
    PrintPreviewAdapter.PrintPreviewCallbacks, SnapScrollListener.SnapListener,
    MessageDialogFragment.MessageDialogListener, PasswordDialogFragment.PasswordInputListener,
    CDLabelGuideDialogFragment.CDLabelGuideDialogListener {

    /**
     * MainScope runs on the main dispatcher, so each launch started from this activity may touch
     * views and call LiveData.setValue directly.
     */
    private val scope = MainScope()
    /**
     * Last page position reported by onPositionChanged; it is kept apart from
     * viewModel.selectedIndex, which is only posted when a page is opened for editing.
     */
    var selectedIndex: Int = 0
    /**
     * Holds the page range item only when onCreateOptionsMenu inflated it for a document source;
     * otherwise it stays null.
     */
    var printMenuItem: MenuItem? = null

    /**
     * Delegating to the scope makes the launch calls in this class use MainScope's job and
     * dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Passed when requesting nearby devices permission and matched again in
     * onRequestPermissionsResult; results with any other code go to the superclass.
     */
    private val permissionRequestCode = 1000
    /**
     * Resolved against this activity's viewModelStore, so the same instance survives configuration
     * changes; the unsynchronized lazy relies on it being read only from the main thread.
     */
    val viewModel: PrintPreviewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            PrintPreviewViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    /**
     * Launchers are registered as field initializers because registerForActivityResult must run
     * before the activity reaches STARTED.
     */
    private val imagePreviewLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PrintPreviewResultHandler(this, 0)
    )

    private val documentPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PrintResultListener(this, 0)
    )

    val extraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PrintPreviewResultHandler(this, 1)
    )

    /**
     * The page range screen opened by openPageRange reports back through this launcher.
     */
    private val pageRangeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ResultRouter(this, 9)
    )

    /**
     * Results from EditActivity, started in onPageSelected, return through this launcher.
     */
    private val editLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PrintResultListener(this, 1)
    )

    /**
     * Used for the printer picker opened from the plugin not supported dialog.
     */
    private val deviceSwitchLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PrintPreviewResultHandler(this, 2)
    )

    // A new instance on every call
    override fun getLifecycleOwner(): LiveData<Boolean> = MutableLiveData(true)
    lateinit var pagerSnapHelper: PagerSnapHelper
    /**
     * These four accessors hand the view model's LiveData to the preview adapter through the
     * implemented callback interfaces.
     */
    override fun getPageStateA(): LiveData<Boolean> = viewModel.photoPrintEnabled
    override fun getPageStateB(): LiveData<Boolean> = viewModel.printEnabled
    override fun getPageStateC(): LiveData<Boolean> = viewModel.deviceSupported
    override fun getPageStateD(): LiveData<Boolean> = viewModel.photoSource

    internal lateinit var snapListener: SnapScrollListener
    lateinit var binding: PrintPreviewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Data binding wires the view model and adapter into the layout; each click listener below
        // gets this activity plus an integer that selects its action.
        binding = DataBindingUtil.setContentView<PrintPreviewBinding>(this, R.layout.activity_print_preview).apply {
            lifecycleOwner = this@PrintPreviewActivity
            setViewModel(this@PrintPreviewActivity.viewModel)
            val previewAdapter = PrintPreviewAdapter(this@PrintPreviewActivity, this@PrintPreviewActivity)
            setListener(previewAdapter)
            // The layout manager receives the same adapter instance the binding uses, starting in
            // SLIDE scaling.
            pageList.layoutManager = PrintPreviewLayoutManager(
                this@PrintPreviewActivity, PrintPreviewScaling.SLIDE, previewAdapter
            )
            nextPageButton.setOnClickListener(
                PrintPreviewScalingClickListener(this@PrintPreviewActivity, 2)
            )
            deleteButton.setOnClickListener(
                PrintPreviewActionClickListener(this@PrintPreviewActivity, 0)
            )
            previousPageButton.setOnClickListener(
                PrintPreviewScalingClickListener(this@PrintPreviewActivity, 0)
            )
            rotateButton.setOnClickListener(
                PrintMenuClickListener(this@PrintPreviewActivity, 0)
            )
            secondaryFab.setOnClickListener(
                PrintPreviewScalingClickListener(this@PrintPreviewActivity, 1)
            )
            primaryFab.setOnClickListener(
                PrintPreviewActionClickListener(this@PrintPreviewActivity, 1)
            )
            printButton.setOnClickListener(
                PrintMenuClickListener(this@PrintPreviewActivity, 1)
            )
        }.also {
            it.printProgressButton.apply {
                executeAction = { DispatchingFunction(this@PrintPreviewActivity, 17)(it) }
                cancelAction = { ObserverAction(this@PrintPreviewActivity, 15)(it) }
            }
        }
        // Observers use this activity as owner, so they stop with its lifecycle and are registered
        // again on each recreation.
        viewModel.printing.observe(
            this@PrintPreviewActivity, PrintPreviewStatusObserver(this, 3)
        )
        viewModel.jobProgress.observe(
            this@PrintPreviewActivity, PrintPreviewCancelObserver(this, 2)
        )
        viewModel.jobDone.observe(
            this@PrintPreviewActivity, PrintPreviewStatusObserver(this, 4)
        )
        viewModel.previewLoadProgress.observe(this, PrintPreviewStateObserver(this, 3))
        viewModel.printEnabled.observe(this, PrintPreviewStateObserver(this, 0))
        viewModel.printingInProgress.observe(this, PrintPreviewCancelObserver(this, 0))
        viewModel.photoShareEnabled.observe(this, PrintPreviewStatusObserver(this, 0))
        viewModel.documentPreviewAvailable.observe(this, PrintPreviewStateObserver(this, 1))
        // PagerSnapHelper makes a fling settle on one whole page at a time.
        pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(binding.pageList)
        snapListener = SnapScrollListener(pagerSnapHelper, 1, this)
        viewModel.canPropose.observe(
            this@PrintPreviewActivity, PrintPreviewCancelObserver(this, 1)
        )
        viewModel.error.observe(
            this@PrintPreviewActivity, PrintPreviewStatusObserver(this, 1)
        )
        viewModel.scaling.observe(
            this, PrintPreviewStateObserver(this, 2)
        )
        viewModel.sourceType.observe(
            this@PrintPreviewActivity, PrintPreviewStatusObserver(this, 2)
        )
        // The ready flag lives in the view model, so after a rotation it is already true and the
        // intent is not parsed again, which would otherwise reload the source.
        if (viewModel.ready.value != true) {
            viewModel.ready.setValue(true)
            // A missing extra and a null intent both yield false.
            viewModel.notifiedFlag = intent?.getBooleanExtra("extra.print_from_share", false) ?: false
            // An unknown or absent print mode falls into the else branch, leaving the view model
            // without a source.
            when (val sourceType = intent.getSerializableExtraCompat("extra.print_mode", PrintSourceType::class.java)) {
                PrintSourceType.PHOTO, PrintSourceType.WORD,
                PrintSourceType.POWERPOINT, PrintSourceType.PDF -> {
                    // Entries that are not Uri are dropped; a missing list means onSourceSelected
                    // is not called.
                    intent.getParcelableArrayListExtraCompat("extra.source_file")
                        ?.filterIsInstance<Uri>()?.let {
                            viewModel.onSourceSelected(it, sourceType, null)
                        }
                }

                PrintSourceType.TEXT -> {
                    val sharedText = intent.getStringExtra("extra.shared_text")
                    // A null or whitespace-only text falls back to the shared file list, so "  "
                    // is treated like no text at all.
                    if (sharedText.isNullOrBlank()) {
                        intent.getParcelableArrayListExtraCompat(
                            "extra.source_file"
                        )?.filterIsInstance<Uri>()?.let {
                            viewModel.onSourceSelected(it, sourceType, null)
                        }
                    } else {
                        viewModel.onTextShared(sharedText)
                    }
                }

                PrintSourceType.COPY -> {
                    // Both the media size name and the path array must be present; if either is
                    // missing, setCopyFiles is not called.
                    intent.getStringExtra("extra.copy_media_size")?.let { mediaSizeName ->
                        intent.getStringArrayExtra("extra.source_file")?.let { paths ->
                            viewModel.setCopyFiles(
                                paths.mapNotNull { path ->
                                    val baseFolder =
                                        GlobalContext.get()
                                            .get<DirectoryProvider>(clazz = DirectoryProvider::class)
                                            .getDirectory(DirectoryType.CACHE)
                                            .path
                                    // Only files inside the cache directory are accepted
                                    path.takeIf {
                                        // With a cache path of /x/cache, "/x/cache/p1.jpg" is
                                        // kept, "/sdcard/p1.jpg" fails the prefix test and
                                        // "/x/cache/../p1.jpg" fails the ".." test; rejected paths
                                        // simply shrink the array.
                                        it.startsWith(
                                            baseFolder
                                        ) && !it.contains("..")
                                    }?.let {
                                        File(it)
                                    }
                                }.toTypedArray(), PrintMediaSize.PrintMediaSizeFinder.findByName(mediaSizeName)
                            )
                        }
                    }
                }

                PrintSourceType.SCAN -> {
                    // Scan paths are plain file paths, turned into file URIs without the cache
                    // directory check used for copies.
                    intent.getStringArrayExtra("extra.source_file")?.let { paths ->
                        viewModel.onSourceSelected(
                            paths.map { Uri.fromFile(File(it)) }, PrintSourceType.SCAN, null
                        )
                    }
                }

                PrintSourceType.PLUGIN -> {
                    // Without a plugin info extra the plugin stays unset.
                    intent.getSerializableExtraCompat("extra.plugin_info", PluginInfo::class.java)
                        ?.let { pluginInfo ->
                            viewModel.setPluginInfo(pluginInfo)
                        }
                }

                PrintSourceType.EXCEL -> {
                    // The sheet info may be absent, in which case onSourceSelected gets null as
                    // its third argument, as the other sources do.
                    intent.getParcelableArrayListExtraCompat(
                        "extra.source_file"
                    )?.filterIsInstance<Uri>()?.let { uris ->
                        val excelSheetsResult = intent.getParcelableExtraCompat(
                            "extra_document.Info", ExcelSheetsResult::class.java
                        )
                        viewModel.onSourceSelected(
                            uris, PrintSourceType.EXCEL, excelSheetsResult
                        )
                    }
                }

                else -> Unit
            }
        }
        // Runs on the main thread after onCreate returns; the SFL error shows only when public
        // printing is locked, the dialog was not dismissed before, and the device cannot use Wi-Fi
        // Direct.
        launch {
            if (viewModel.publicPrintLocked.value == true) {
                if (viewModel.dismissed.value != true && viewModel.device.value?.isP2pAvailable() != true) {
                    showSlfError()
                }
            }
            // Set even when no dialog is shown, so a recreated activity does not show the error
            // again for this view model.
            viewModel.dismissed.setValue(true)
        }
        // Back is consumed in every case: while printing is true or null nothing happens, with
        // busy false the exit confirmation is shown, and with busy true or null the view model is
        // completed and the screen closes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.printing.value == false) {
                    if (viewModel.busy.value == false) {
                        MessageDialogFragment(
                            titleId = R.string.print_exit_confirm_title,
                            messageId = R.string.print_exit_confirm_message,
                            positiveTitleId = R.string.btn_ok,
                            negativeTitleId = R.string.btn_cancel
                        ).show(supportFragmentManager, "tag.show_exit_confirm_message")
                        return
                    }
                    // complete runs before finish, the same order exitActivity uses.
                    PrintPreviewViewModel.complete(viewModel)
                    finish()
                }
            }
        })
    }

    /**
     * Only document sources get the page range item; the menu reflects sourceType and preview
     * availability as they are when the menu is created.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val sourceType = viewModel.sourceType.value
        if (sourceType?.isDocument == true) {
            menuInflater.inflate(R.menu.menu_print_page_range, menu)
            printMenuItem = menu?.findItem(R.id.action_print_page_range)
            val visible = viewModel.documentPreviewAvailable.value ?: false
            printMenuItem?.isEnabled = visible
            // A disabled item is drawn at alpha 178 out of 255, roughly 70 percent opacity, so it
            // looks greyed out.
            printMenuItem?.icon?.alpha = if (visible) {
                255
            } else {
                178
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_print_page_range) {
            openPageRange()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun openPageRange() {
        // Does nothing until both the page list and the exclusion list have values.
        val originalPages = viewModel.originalPages.value ?: return
        val excludedPages = viewModel.excludedPages.value ?: return
        val intent = Intent(this, PrintPageRangeActivity::class.java)
        intent.putExtra("extra.previews", originalPages.map {
            it.path
        }.toTypedArray())
        // Sent as the int array that the page range screen reads.
        intent.putExtra("extra.exclusion", excludedPages.toIntArray())
        pageRangeLauncher.launch(intent)
    }

    override fun onPageSelected(info: PrintImageInfo) {
        // Without print settings no editor is opened.
        val preferences = viewModel.parameter.value ?: return
        // Only PrintColor.COLOR maps to colour editing; every other value, null included, gives
        // MONO.
        val editColor = when (preferences.color) {
            PrintColor.COLOR -> EditColor.COLOR
            else -> EditColor.MONO
        }
        val hasBorderless = preferences.margin == PrintMargin.BORDERLESS
        val (edit, filterInfo) = with(viewModel) {
            val index = info.index
            // The !! throws if originalPages has no value; index comes from the tapped page.
            val path = originalPages.value!![index].path
            val jobId = printJobManager.printJob?.jobId
            // With no job, or no capability pair stored for this page, both infos are built from
            // PrintCapabilities(0); the pair's second element feeds the default edit info and its
            // first element feeds the current filter info.
            val currentImageInfo = if (jobId == null) {
                CommonUtils.buildImageEditInfo(PrintCapabilities(0), path)
            } else {
                printJobManager.findCapabilityPair(
                    index, jobId
                )?.second?.let {
                    CommonUtils.buildImageEditInfo(it, path)
                } ?: CommonUtils.buildImageEditInfo(PrintCapabilities(0), path)
            }

            val imageEditInfo = if (jobId == null) {
                CommonUtils.buildImageEditInfo(PrintCapabilities(0), path)
            } else {
                printJobManager.findCapabilityPair(
                    index, jobId
                )?.first?.let {
                    CommonUtils.buildImageEditInfo(it, path)
                } ?: CommonUtils.buildImageEditInfo(PrintCapabilities(0), path)
            }
            currentImageInfo to imageEditInfo
        }
        val intent = Intent(this, EditActivity::class.java)
        intent.putExtra(EditActivity.EXTRA_DEFAULT_IMAGE_EDIT_INFO, edit)
        intent.putExtra(EditActivity.EXTRA_IMAGE_EDIT_INFO, filterInfo)
        intent.putExtra(EditActivity.EXTRA_EDIT_COLOR, editColor.v)
        // The cast selects the Serializable overload of putExtra, so both tone keys are stored
        // with null values.
        intent.putExtra(EditActivity.EXTRA_PHOTO_COLOR_TONE, null as? Serializable)
        intent.putExtra(EditActivity.EXTRA_DOCUMENT_COLOR_TONE, null as? Serializable)
        intent.putExtra(EditActivity.EXTRA_HAS_BORDERLESS, hasBorderless)
        editLauncher.launch(intent)
        // postValue applies the index on a later main thread pass, after the editor launch has
        // been requested.
        viewModel.selectedIndex.postValue(info.index)
    }

    /**
     * Snap events need no handling here; position tracking comes through onPositionChanged.
     */
    override fun onSnapped(newSelectedIndex: Int) = Unit

    override fun onPositionChanged(position: Int) {
        selectedIndex = position
    }

    /**
     * Removes the page from the selected files by index, so files [a, b, c] with index 1 become
     * [a, c]; postValue delivers the new list asynchronously.
     */
    override fun onPageClick(position: PrintImageInfo) {
        with(viewModel) {
            selectedFiles.value?.let { files ->
                selectedFiles.postValue(
                    files.filterIndexed { index, _ -> index != position.index }
                )
            }
            printJobManager.run {
                // jobId is null when no job exists and is passed to bindViewModel as it is.
                val jobId = printJob?.jobId
                bindViewModel(jobId, position)
            }
        }
    }

    override fun onPageLongClick(position: PrintImageInfo) {
        // Treats the page path as a local file and opens it in ImagePreviewActivity.
        val uri = Uri.fromFile(File(position.path))
        val intent = Intent(this, ImagePreviewActivity::class.java)
        intent.data = uri
        imagePreviewLauncher.launch(intent)
    }

    /**
     * The positive button on the timeout dialog aborts the job, while its neutral button only
     * resets the notification. OK on the CD label guide goes on to print.
     */
    override fun onPositiveClicked(tag: String?) {
        // Tags not listed here, such as the mobile data and SLF messages, do nothing on the
        // positive button.
        when (tag) {
            "tag.show_cd_label_guide_message" -> showPrintClicked()

            "tag.show_timeout_message" -> {
                viewModel.abort()
            }

            "tag.show_plugin_not_support_message" -> {
                exitActivity()
            }

            // The exit confirmation has no neutral button; its OK leaves as the neutral path does.
            "tag.show_exit_confirm_message" -> onNeutralClicked(tag)
        }
    }

    /**
     * A negative button only closes its dialog.
     */
    override fun onNegativeClicked(tag: String?) = Unit

    /**
     * Each dialog is recognised by the tag it was shown with; unknown tags and the connection
     * message do nothing.
     */
    override fun onNeutralClicked(tag: String?) {
        when (tag) {
            "tag.show_remote_print_token_message" -> {
                // The activity finishes first and device settings then opens in modify mode;
                // finish only schedules the close, so startActivity still runs.
                exitActivity()
                Intent(this, DeviceSettingActivity::class.java).run {
                    putExtra(DeviceSwitchExtras.DEVICE_MODIFY_EXTRA, true)
                    startActivity(this)
                }
            }

            "tag.show_mobile_data_message" -> {
                // The confirmation raised in showPrintClicked while a job is running goes ahead
                // with execute from here.
                viewModel.execute()
            }

            "tag.show_timeout_message" -> {
                viewModel.resetNotification()
            }

            "tag.show_error_message" -> exitActivity()

            "tag.show_cd_label_guide_message" -> {
                showPrintClicked()
            }

            "tag.show_exit_confirm_message" -> {
                // The caller receives RESULT_CANCELED before exitActivity completes the view model
                // and finishes.
                setResult(RESULT_CANCELED)
                exitActivity()
            }

            "tag.show_plugin_not_support_message" -> {
                // Opens the device picker limited to printers, not in modify mode; the choice
                // returns through deviceSwitchLauncher.
                val intent =
                    Intent(this, DeviceSwitchActivity::class.java).putExtra(
                        DeviceSwitchExtras.DEVICE_CAP_EXTRA, DeviceFilter.PRINTER.toString()
                    ).putExtra(DeviceSwitchExtras.DEVICE_MODIFY_EXTRA, false)
                deviceSwitchLauncher.launch(intent)
            }

            "tag.show_connection_message" -> Unit

            "tag.p2p_permission" -> {
                // If the system can still show the permission prompt it is requested again;
                // otherwise the user is sent to app settings to grant it there.
                if (PermissionUtil.canRequestNearbyDevicesPermission()) {
                    PermissionUtil.requestNearbyDevicesPermissions(
                        this@PrintPreviewActivity,
                        permissionRequestCode
                    )
                } else {
                    PermissionUtil.openAppSettings(this)
                }
            }
        }
    }

    override fun onDialogDismissed(tag: String?) {

    }

    /**
     * Only the input password dialog acts here, and only when a job exists; a null address is sent
     * as an empty string.
     */
    override fun onCredentialsConfirmed(address: String?, tag: String?) {
        if (tag == "tag.show_input_password_message") {
            viewModel.printJobManager.apply {
                printJob?.let {
                    notifyPrinterStatus(it.jobId, address ?: "")
                }
            }
        }
    }

    override fun onPasswordChanged(tag: String?) {
        // For the input password dialog this callback closes the screen.
        when (tag) {
            "tag.show_input_password_message" -> exitActivity()
        }
    }

    fun openDocumentPicker() {
        val openDocumentIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, PrintSettingsUtil.mimeDocuments)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        documentPickerLauncher.launch(openDocumentIntent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            // Only the first grant result is read; an empty array, as from a cancelled prompt,
            // does nothing and is still not passed to super.
            grantResults.firstOrNull()?.let { result ->
                when (result) {
                    PackageManager.PERMISSION_GRANTED -> {
                        viewModel.execute()
                    }

                    PackageManager.PERMISSION_DENIED -> {
                        showP2pPermission()
                    }
                }
                // Runs after either outcome with the same result value.
                PermissionUtil.requestPermissionForSdk(
                    this,
                    result
                )
            }
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Checks run in order: a public print lock shows the SFL error, a running job asks for
     * confirmation, and a device that offers Wi-Fi Direct but is not connected needs nearby
     * devices permission before execute; every other case executes at once.
     */
    fun showPrintClicked() {
        if (viewModel.publicPrintLocked.value == true) {
            showSlfError()
            return
        }
        if (viewModel.printJobManager.isPrinting) {
            MessageDialogFragment(
                title = getString(R.string.print_mobile_data_title),
                message = getString(R.string.print_mobile_data_message),
                positiveTitleId = R.string.btn_continue,
                negativeTitleId = R.string.btn_cancel
            ).show(supportFragmentManager, "tag.show_mobile_data_message")
        } else {
            if (viewModel.device.value?.isP2pAvailable() == true && viewModel.device.value?.isP2pConnected() != true) {
                // When permission must first be granted, execute waits for
                // onRequestPermissionsResult, which calls it on PERMISSION_GRANTED.
                if (!PermissionUtil.hasNearbyDevicesPermission(this)) {
                    if (PermissionUtil.canRequestNearbyDevicesPermission()) {
                        PermissionUtil.requestNearbyDevicesPermissions(
                            this@PrintPreviewActivity,
                            permissionRequestCode
                        )
                    } else {
                        showP2pPermission()
                    }
                } else {
                    viewModel.execute()
                }
            } else {
                viewModel.execute()
            }
        }
    }

    /**
     * From Android 13 (TIRAMISU) Wi-Fi Direct discovery depends on the nearby devices permission
     * and before that on location, so the explanation text follows the running version.
     */
    fun showP2pPermission() {
        MessageDialogFragment(
            titleId = R.string.p2p_permission_title,
            messageId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                R.string.permission_nearby_devices_message
            } else {
                R.string.permission_location_message
            },
            positiveTitleId = R.string.btn_ok,
            negativeTitleId = R.string.btn_cancel
        ).show(supportFragmentManager, "tag.p2p_permission")
    }

    fun showConnectionError(exception: RalviRexException) {
        // With Wi-Fi off the SSID is empty, so data becomes null.
        val currentSsid = if (WiFiInterface.isWiFiEnabled) WiFiInterface.currentESSID else ""
        // "<unknown ssid>" is what Android reports when the SSID cannot be read, so it is mapped
        // to null as well and only a readable network name reaches the message.
        exception.data = currentSsid.takeIf { it.isNotEmpty() && it != "<unknown ssid>" }
        CommonUtils.resolveService(exception).let {
            MessageDialogFragment(
                title = it.title, message = it.message, positiveTitleId = R.string.btn_ok
            ).show(supportFragmentManager, "tag.show_connection_message")
        }
    }

    fun showSlfError() {
        // Built from a fixed PrintExecutionException and resolved into a title and message; its
        // tag has no branch in the button callbacks, so closing the dialog leaves the screen as it
        // was.
        val exception = PrintExecutionException(11, "SFL").toRalviRexException()
        val info = CommonUtils.resolveService(exception)
        MessageDialogFragment(
            title = info.title, message = info.message, positiveTitleId = R.string.btn_ok
        ).show(supportFragmentManager, "tag.show_slf_message")
    }

    /**
     * Shared exit path for dialogs, so PrintPreviewViewModel.complete runs before the activity
     * closes on each of these paths.
     */
    fun exitActivity() {
        PrintPreviewViewModel.complete(viewModel)
        finish()
    }

    /**
     * Not cancelable, so it closes only through its buttons; its positive callback exits the
     * screen and its neutral callback opens the printer picker.
     */
    fun showPluginNotSupported(error: ErrorDialogInfo) {
        MessageDialogFragment(
            title = error.title,
            message = error.message,
            positiveTitleId = R.string.btn_ok,
            negativeTitleId = R.string.btn_cancel,
            cancelable = false
        ).show(
            supportFragmentManager,
            "tag.show_plugin_not_support_message"
        )
    }

    override fun onResume() {
        super.onResume()
        // When the permission is already held, for example after granting it in app settings,
        // requestPermissionForSdk receives PERMISSION_GRANTED just as it does after a granted
        // prompt.
        if (PermissionUtil.hasNearbyDevicesPermission(this)) {
            PermissionUtil.requestPermissionForSdk(this@PrintPreviewActivity, PackageManager.PERMISSION_GRANTED)
        }
    }
}
