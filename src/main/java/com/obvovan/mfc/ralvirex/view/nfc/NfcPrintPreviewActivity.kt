/*
 * Shows and runs an NFC print job's preview. The activity reads a source type and file URIs from
 * its launching intent and hands them once to NfcPrintPreviewViewModel. It then mirrors the view
 * model's LiveData into the bound layout through observers. The preview list adapter calls back
 * into selected, edit and delete, which open the image preview, open the editor with edit info
 * built from the printer's resolved source, or drop a URI and update the printer settings. Results
 * from the picker, preview, page range and editor screens arrive through launchers registered at
 * construction, and dialog button callbacks are routed by the fragment tag each dialog was shown
 * with.
 */
package com.obvovan.mfc.ralvirex.view.nfc

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.PagerSnapHelper
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintCapabilities
import com.galbeza.bloomsdk.print.caps.PrintColor
import com.galbeza.bloomsdk.print.caps.PrintMargin
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getParcelableArrayListExtraCompat
import com.obvovan.mfc.ralvirex.extension.getParcelableExtraCompat
import com.obvovan.mfc.ralvirex.extension.getSerializableExtraCompat
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.edit.EditColor
import com.obvovan.mfc.ralvirex.view.NfcSensitiveActivity
import com.obvovan.mfc.ralvirex.view.edit.EditActivity
import com.obvovan.mfc.ralvirex.view.home.SnapScrollListener
import com.obvovan.mfc.ralvirex.view.preview.ImagePreviewActivity
import com.obvovan.mfc.ralvirex.view.print.PrintPageRangeActivity
import com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcPrintPreviewViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsUtil
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem
import app.util2.CommonUtils as UiUtils
import app.databinding.NfcPrintPreviewBinding3 as NfcPrintPreviewBinding
import app.dialog.MessageDialogFragment
import app.dialog.PasswordDialogFragment
import app.rasterizer.office.ExcelSheetsResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.work.ResultRouter
import java.io.File
import java.io.Serializable
import java.util.Date
import kotlin.concurrent.write

/**
 * Acts as the adapter's select, edit and delete callback, the snap listener, and the listener for
 * both message and password dialogs; delegating to MainScope gives it a coroutine scope on the
 * main dispatcher.
 */
class NfcPrintPreviewActivity :
    NfcSensitiveActivity(),
    NfcPrintPreviewListAdapter.SelectCallback,
    SnapScrollListener.SnapListener,
    MessageDialogFragment.MessageDialogListener,
    PasswordDialogFragment.PasswordInputListener,
    CoroutineScope by MainScope() {

    lateinit var binding: NfcPrintPreviewBinding

    lateinit var pagerSnapHelper: PagerSnapHelper

    internal lateinit var snapPagerScrollListener: SnapScrollListener

    /**
     * Holds the last position reported through onPositionChanged; starts at 0, the first preview.
     */
    var currentPage = 0

    /**
     * An instance of [MenuItem], a close menu item.
     */
    var pageRangeMenuItem: MenuItem? = null

    /**
     * The [ViewModel] lazy instance for the view.
     */
    val viewModelLazy: Lazy<NfcPrintPreviewViewModel> = viewModel()

    /**
     * Gets the view model.
     *
     * @return An instance of [NfcPrintPreviewViewModel].
     */
    val viewModel: NfcPrintPreviewViewModel
        get() = viewModelLazy.value

    /**
     * The [ActivityResultLauncher] to receive the result for previewing of the
     * single image.
     */
    val imagePreviewLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PrintParameterHandler(this, 0),
        )

    /**
     * The [ActivityResultLauncher] to receive the result the document selection.
     */
    val openDocumentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            NfcPrintPreviewResultCallback(this, 0),
        )

    /**
     * The [ActivityResultLauncher] to receive the result of the image selection.
     */
    val imageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PrintParameterHandler(this, 1),
        )

    /**
     *The [ActivityResultLauncher] to receive the result of the page range selection.
     */
    val pageRangeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultRouter<androidx.activity.result.ActivityResult>(this, 7)::onActivityResult,
        )

    /**
     * The [ActivityResultLauncher] to receive the result of editing the selected preview.
     */
    val editLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            NfcPrintPreviewResultCallback(this, 1),
        )

    /**
     * These getters tell the adapter when each item action is shown and enabled; each read goes to
     * the view model's current LiveData, and canSelect builds a new LiveData holding true on every
     * access.
     */
    override val canEdit: LiveData<Boolean> get() = viewModel.documentSelected

    override val canShowEdit: LiveData<Boolean> get() = viewModel.photoSelected

    override val canSelect: LiveData<Boolean> get() = MutableLiveData(true)

    override val canDelete: LiveData<Boolean> get() = viewModel.retryVisible

    override val canShowDelete: LiveData<Boolean> get() = viewModel.deviceBusy

    /**
     * Each adapter action copies index, total and path from the list item into a PrintImageInfo
     * before delegating, so the handlers below depend only on that value.
     */
    override fun selected(item: PrintPreviewItem) = onPreviewOpened(PrintImageInfo(item.index, item.total, item.path))

    override fun edit(item: PrintPreviewItem) = onPreviewEdit(PrintImageInfo(item.index, item.total, item.path))

    override fun delete(item: PrintPreviewItem) = onPreviewRemoved(PrintImageInfo(item.index, item.total, item.path))

    override fun onPositionChanged(position: Int) {
        currentPage = position
    }

    /**
     * Open the document picker.
     */
    fun openDocumentPicker() {
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream; the
        // wildcard type is narrowed by the EXTRA_MIME_TYPES list, and several files may be picked
        // at once.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, PrintSettingsUtil.mimeImages)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        openDocumentLauncher.launch(intent)
    }

    /**
     * Open the page range selection view.
     */
    fun openPageRangeSelection() {
        // Returns without launching if either the previews or the excluded page numbers are still
        // unset, so the page range screen is only started with both extras.
        val previews = viewModel.previewImages.value ?: return
        val exclusion = viewModel.excludedPageNumbers.value ?: return
        val intent = Intent(this, PrintPageRangeActivity::class.java)
        // Sends only the file paths as a String array and the excluded pages as an IntArray, so an
        // exclusion list of 2 and 5 arrives as intArrayOf(2, 5).
        intent.putExtra(
            "extra.previews",
            previews.map { it.path }.toTypedArray(),
        )
        intent.putExtra("extra.exclusion", exclusion.toIntArray())
        pageRangeLauncher.launch(intent)
    }

    fun onPreviewOpened(preview: PrintImageInfo) {
        // The preview path is a local file, so it is wrapped as a file URI and sent as the intent
        // data.
        val uri = Uri.fromFile(File(preview.path))
        val intent = Intent(this, ImagePreviewActivity::class.java)
        intent.setData(uri)
        imagePreviewLauncher.launch(intent)
    }

    fun onPreviewEdit(preview: PrintImageInfo) {
        // Nothing opens while print settings are unset; PrintColor.COLOR maps to EditColor.COLOR
        // and every other colour value maps to EditColor.MONO.
        val settings = viewModel.parameter.value ?: return
        val color: EditColor = if (settings.color == PrintColor.COLOR) {
            EditColor.COLOR
        } else {
            EditColor.MONO
        }
        // Only the BORDERLESS margin turns on the editor's borderless flag.
        val isBorderless = settings.margin == PrintMargin.BORDERLESS
        // Both edit infos read the path at preview.index from previewImages; with a print job,
        // resolveSource returns a pair whose second element seeds this default info and whose
        // first element seeds the current info below, and a missing job or source falls back to
        // PrintCapabilities(0).
        val defaultImageEdit = run {
            val index = preview.index
            val path = viewModel.previewImages.value!![index].path
            val context = viewModel.nfcPrinter
            val jobId = context.printJob?.jobId
            if (jobId != null) {
                UiUtils.buildImageEditInfo(
                    context.resolveSource(index, jobId)?.second ?: PrintCapabilities(0),
                    path,
                )
            } else {
                UiUtils.buildImageEditInfo(PrintCapabilities(0), path)
            }
        }
        val imageEdit = run {
            val index = preview.index
            val path = viewModel.previewImages.value!![index].path
            val context = viewModel.nfcPrinter
            val jobId = context.printJob?.jobId
            if (jobId != null) {
                UiUtils.buildImageEditInfo(
                    context.resolveSource(index, jobId)?.first ?: PrintCapabilities(0),
                    path,
                )
            } else {
                UiUtils.buildImageEditInfo(PrintCapabilities(0), path)
            }
        }

        val intent = Intent(this, EditActivity::class.java)
        intent.putExtra(EditActivity.EXTRA_DEFAULT_IMAGE_EDIT_INFO, defaultImageEdit)
        intent.putExtra(EditActivity.EXTRA_IMAGE_EDIT_INFO, imageEdit)
        intent.putExtra(EditActivity.EXTRA_EDIT_COLOR, color.v)
        // The null values are cast to Serializable so the Serializable overload of putExtra is
        // chosen for the two tone extras.
        intent.putExtra(EditActivity.EXTRA_PHOTO_COLOR_TONE, null as Serializable?)
        intent.putExtra(EditActivity.EXTRA_DOCUMENT_COLOR_TONE, null as Serializable?)
        intent.putExtra(EditActivity.EXTRA_HAS_BORDERLESS, isBorderless)
        editLauncher.launch(intent)
        // postValue delivers the edited index on the main thread later, so observers see it only
        // after this method has returned.
        viewModel.selectedIndex.postValue(preview.index)
    }

    fun onPreviewRemoved(preview: PrintImageInfo) {
        // Removes only the URI at the preview's index; for URIs a, b, c and index 1 the posted
        // list is a, c. If imageUris has no value, nothing is posted.
        viewModel.imageUris.value?.let { uris ->
            viewModel.imageUris.postValue(
                uris.filterIndexed { index, _ ->
                    index != preview.index
                },
            )
        }
        // The printer settings are updated with the removed preview even when there is no job, in
        // which case a null job id is passed.
        val context = viewModel.nfcPrinter
        context.setPrintSettings(context.printJob?.jobId, preview)
    }

    /**
     * Neutral buttons are matched by dialog tag; any tag not listed is ignored.
     */
    override fun onNeutralClicked(tag: String?) {
        when (tag) {
            "tag.show_error_message" -> {
                resetAndFinish()
            }
            "tag.show_timeout_message" -> {
                // Restart the timeout watcher from now.
                val model = viewModel
                // The watcher is stopped before the timestamp is reset and restarted only
                // afterwards, so a restarted watcher measures from the new time.
                model.tracker.debug("reset watcher", null)
                model.stopWatcher()
                // lastNotifiedTime is written while holding the view model's write lock, so code
                // holding the read lock never sees the update half done.
                model.lock.write {
                    model.lastNotifiedTime.value = Date().time
                }
                // The watcher restarts only while printing is true and no abort is running; a null
                // aborting value counts as not aborting.
                if (model.printing.value == true && model.aborting.value != true) {
                    model.startWatcher()
                }
            }
            "tag.show_connection_message" -> {
                // CLEAR_TOP brings back an existing NfcMainActivity in the task by removing the
                // activities above it; this screen then resets the print and finishes.
                val intent = Intent(this, NfcMainActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                resetAndFinish()
            }
            "tag.show_exit_confirm_message" -> {
                // RESULT_CANCELED is set before finishing so the calling screen sees the exit as
                // cancelled.
                setResult(RESULT_CANCELED)
                resetAndFinish()
            }
        }
    }

    override fun onPositiveClicked(tag: String?) {
        when (tag) {
            // The exit confirmation has no neutral button; its OK leaves as the neutral path does.
            "tag.show_exit_confirm_message" -> onNeutralClicked(tag)
            "tag.show_timeout_message" -> {
                // OK on the timeout message leaves for NfcMainActivity, while its neutral button
                // only restarts the timeout watcher.
                val intent = Intent(this, NfcMainActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                resetAndFinish()
            }
        }
    }

    override fun onCredentialsConfirmed(
        password: String?,
        tag: String?,
    ) {
        // The entered password, which may be null, is passed to setPrinterName with the current
        // job id; without a print job the confirmation has no effect.
        when (tag) {
            "tag.show_input_password_message" -> {
                val context = viewModel.nfcPrinter
                context.printJob?.let { job ->
                    context.setPrinterName(job.jobId, password)
                }
            }
        }
    }

    override fun onNegativeClicked(tag: String?) {
        // NOP
    }

    override fun onDialogDismissed(tag: String?) {
        // NOP
    }

    override fun onPasswordChanged(tag: String?) {
        // A changed password on the password dialog ends this screen through the same reset path
        // as the error dialog.
        when (tag) {
            "tag.show_input_password_message" -> {
                resetAndFinish()
            }
        }
    }

    override fun onSnapped(position: Int) {
        // NOP
    }

    /**
     * Binds the layout, wires buttons and observers, and submits the print only on the first
     * creation for this view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind
        binding =
            DataBindingUtil.setContentView<NfcPrintPreviewBinding>(this, R.layout.activity_nfc_print_preview)
                .apply {
                    // The lifecycle owner lets the layout's LiveData bindings update while the
                    // activity is active.
                    lifecycleOwner = this@NfcPrintPreviewActivity
                    this.viewModel = this@NfcPrintPreviewActivity.viewModel
                    // One adapter instance serves as the binding's listener and as the layout
                    // manager's adapter, with this activity as both of its callback arguments.
                    val previewAdapter =
                        NfcPrintPreviewListAdapter(
                            this@NfcPrintPreviewActivity,
                            this@NfcPrintPreviewActivity,
                        )
                    this.listener = previewAdapter
                    recyclerView.layoutManager =
                        NfcPrintPreviewLayoutManager(
                            activity = this@NfcPrintPreviewActivity,
                            defaultScaling = NfcPrintPreviewScaling.SLIDE,
                            adapter = previewAdapter,
                        )
                    // The image buttons and the FABs share listener classes, each built with this
                    // activity and a different integer argument.
                    secondImageButton.setOnClickListener(
                        NfcScalingClickListener(this@NfcPrintPreviewActivity, 1),
                    )
                    thirdImageButton.setOnClickListener(
                        NfcPreviewActionClickListener(this@NfcPrintPreviewActivity, 0),
                    )
                    firstImageButton.setOnClickListener(
                        NfcPrintClickListener(this@NfcPrintPreviewActivity, 0),
                    )
                    secondFab.setOnClickListener(
                        NfcScalingClickListener(this@NfcPrintPreviewActivity, 0),
                    )
                    firstFab.setOnClickListener(
                        NfcPreviewActionClickListener(this@NfcPrintPreviewActivity, 1),
                    )
                    primaryButton.setOnClickListener(
                        NfcPrintClickListener(this@NfcPrintPreviewActivity, 1),
                    )
                    // The progress button starts the print through execute(); cancelling it first
                    // cancels the button, then stops the activity from finishing on outside
                    // touches, then aborts the job.
                    progressButton
                        .apply {
                            executeAction = { this@NfcPrintPreviewActivity.viewModel.execute() }
                            cancelAction = {
                                cancel()
                                this@NfcPrintPreviewActivity.setFinishOnTouchOutside(false)
                                viewModel.abort()
                            }
                        }
                }

        // Observe
        viewModel.printing.observe(this, PrintLayoutObserver(this, 1))
        viewModel.previewZoom.observe(this, PrintPreviewStateObserver(this, 1))
        viewModel.jobProgress.observe(this, PrintPreviewStateObserver(this, 2))
        viewModel.pagesEnabled.observe(this, PrintErrorObserver(this, 1))
        viewModel.startEnabled.observe(this, PrintLayoutObserver(this, 2))
        viewModel.printReady.observe(this, PrintPreviewStateObserver(this, 3))
        viewModel.documentEnabled.observe(this, PrintPreviewStateObserver(this, 0))
        // The snap helper makes the list settle on a single page after a scroll or fling.
        pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(binding.recyclerView)
        // The scroll listener wraps the same snap helper and reports to this activity through its
        // SnapListener methods.
        snapPagerScrollListener = SnapScrollListener(pagerSnapHelper, 1, this)
        viewModel.error.observe(this, PrintErrorObserver(this, 0))
        viewModel.scaling.observe(this, PrintLayoutObserver(this, 0))

        // Set up...
        if (viewModel.finished.value != true) {
            // postValue sets the flag asynchronously; nothing later in this call reads it again.
            viewModel.finished.postValue(true)
            val type =
                intent.getSerializableExtraCompat(
                    "extra.print_mode",
                    PrintSourceType::class.java,
                )
            // PHOTO and the non-spreadsheet document types pass no extra info, while EXCEL also
            // reads an ExcelSheetsResult extra, which may be null; a missing type or file list
            // submits nothing.
            when (type) {
                PrintSourceType.PHOTO,
                PrintSourceType.WORD,
                PrintSourceType.POWERPOINT,
                PrintSourceType.PDF,
                PrintSourceType.TEXT,
                -> {
                    intent.getParcelableArrayListExtraCompat(
                        "extra.source_file",
                    )?.let { uris ->
                        viewModel.print(uris as List<Uri>, type, null)
                    }
                }
                PrintSourceType.EXCEL -> {
                    intent.getParcelableArrayListExtraCompat(
                        "extra.source_file",
                    )?.let { uris ->
                        val info =
                            intent.getParcelableExtraCompat(
                                "extra_document.Info",
                                ExcelSheetsResult::class.java,
                            )
                        viewModel.print(uris as List<Uri>, PrintSourceType.EXCEL, info)
                    }
                }
                else -> {}
            }
            if (viewModel.isDeviceReady()) {
                showSlfError()
            }
        }

        // The callback is always enabled, so it consumes every back press; while printing is true
        // or null the press does nothing.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewModel.printing.value == false) {
                        // If started is false, the user confirms through a dialog whose buttons
                        // route to the tag handlers above; if it is true or null, the activity
                        // finishes directly without resetAndFinish.
                        if (viewModel.started.value == false) {
                            MessageDialogFragment(
                                messageId = R.string.tag_show_exit_confirm_message,
                                titleId = R.string.tag_show_exit_confirm_title,
                                positiveTitleId = R.string.common_message_ok,
                                negativeTitleId = R.string.common_message_cancel,
                            ).show(supportFragmentManager, "tag.show_exit_confirm_message")
                        } else {
                            finish()
                        }
                    }
                }
            },
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu exists only for document sources. For other sources pageRangeMenuItem keeps its
        // earlier value, null until a menu has been inflated.
        if (viewModel.sourceType.value?.isDocument == true) {
            menuInflater.inflate(R.menu.print_activity, menu)
            pageRangeMenuItem = menu?.findItem(R.id.close)

            // Disable and dim the menu item unless documents are enabled.
            val enabled: Boolean = viewModel.documentEnabled.value ?: false
            pageRangeMenuItem?.isEnabled = enabled
            // An alpha of 178 out of 255 dims the icon to about 70% opacity.
            pageRangeMenuItem?.icon?.alpha = if (enabled) 255 else 178
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The menu item with id close opens the page range screen rather than closing the
        // activity.
        if (item.itemId == R.id.close) {
            openPageRangeSelection()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Resets print and finish self.
     */
    fun resetAndFinish() {
        // The view model is told to complete the print first, and the activity finishes only after
        // that call returns.
        NfcPrintPreviewViewModel.completePrint(viewModel)
        finish()
    }

    /**
     * Shows the SLF error message.
     */
    fun showSlfError() {
        // The exception is mapped through toRalviRexException and resolveService to get the
        // dialog's title and message.
        val exception = PrintExecutionException(11, "SFL")
        val info = UiUtils.resolveService(exception.toRalviRexException())
        // Only an OK button is given, and no click handler above matches tag.show_slf_message, so
        // pressing it leaves this screen open.
        MessageDialogFragment(
            message = info.message,
            title = info.title,
            positiveTitleId = R.string.common_message_ok,
        ).show(supportFragmentManager, "tag.show_slf_message")
    }
}
