package com.obvovan.mfc.ralvirex.view.scan

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ScanPreviewBinding
import app.dialog.MessageDialogFragment
import app.errors3.ErrorDialogInfo
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.edit.BRect
import com.obvovan.mfc.ralvirex.model.edit.BSize
import com.obvovan.mfc.ralvirex.model.edit.ColorToneMode
import com.obvovan.mfc.ralvirex.model.edit.EditColor
import com.obvovan.mfc.ralvirex.model.edit.ImageDirection
import com.obvovan.mfc.ralvirex.model.edit.ImageEditInfo
import com.obvovan.mfc.ralvirex.model.scan.ScanImage
import com.obvovan.mfc.ralvirex.model.scan.ToneColorMode
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.edit.EditActivity
import com.obvovan.mfc.ralvirex.view.preview.ImagePreviewActivity
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * Shows the pages of one scan result (its id comes in [EXTRA_PREVIEW_ITEM]) as a slide, a matrix
 * or a single page, and saves, shares or extends them. Started by the scan screen and by the scan
 * box list.
 */
class ScanPreviewActivity : BaseActivity(), ScanPreviewImageAdapter.ScanPreviewImageListener {

    companion object {
        const val EXTRA_PREVIEW_ITEM = "com.obvovan.mfc.ralvirex.scan_preview.preview_item"
        private const val errorTag = "ScanPreviewActivity.error"
        private const val messageTag = "ScanPreviewActivity.message"
    }

    val viewModel: ScanPreviewViewModel by viewModel()

    lateinit var binding: ScanPreviewBinding

    /** Position of the page shown in the slide; -1 until one is known. */
    var currentPosition = -1

    /** Number of the page handed to the editor; -1 when none is being edited. */
    var beforeEditNo = -1

    val pagerSnapHelper = PagerSnapHelper()

    /** Keeps [currentPosition] on the page the slide snapped to. */
    val snapListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val layoutManager = recyclerView.layoutManager ?: return
            pagerSnapHelper.findSnapView(layoutManager)?.let {
                currentPosition = layoutManager.getPosition(it)
            }
        }
    }

    /** An additional scan: its pages are added to this result. */
    val printLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ScanPreviewActivityResultHandler(this, 0))

    /** The share chooser; each return counts a share. */
    val scanLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ScanPreviewActivityResultHandler(this, 1))

    /** The PDF document picker; the chosen document receives the PDF. */
    val fileLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ScanPreviewActivityResultHandler(this, 2))

    /** One page shown large; coming back leaves the single-page scaling. */
    @Suppress("UNCHECKED_CAST")
    val previewLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ScanPreviewPermissionResultHandler(this, 0) as ActivityResultCallback<ActivityResult>)

    /** The preview settings (file name, format, size); their result becomes the scan options. */
    val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ScanPreviewSettingsResultHandler(this, 1))

    /** The image editor on one page; its result replaces the page numbered [beforeEditNo]. */
    val editLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ScanPreviewSettingsResultHandler(this, 0))

    /** The storage permission asked before a JPEG save below API 29. */
    @Suppress("UNCHECKED_CAST")
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ScanPreviewPermissionResultHandler(this, 1) as ActivityResultCallback<Boolean>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan_preview)
        val adapter = ScanPreviewImageAdapter(this, this)
        binding.lifecycleOwner = this
        binding.setPreviewViewModel(viewModel)
        binding.setPreviewFragment(adapter)
        binding.thumbnailList.layoutManager = ScanPreviewLayoutManager(this, ScanPreviewScaling.SLIDE, adapter)
        // Buttons in the slot order of the layout's other binding generation: add scan (3, 11),
        // settings (8, its "edit label"), larger and smaller pages (4, 5), save (10), share (9).
        binding.firstFab.setOnClickListener(ScanPreviewClickListener(this, 0))
        binding.secondFab.setOnClickListener(ScanPreviewClickListener(this, 0))
        binding.firstIconButton.setOnClickListener(ScanPreviewSettingsClickListener(this, 0))
        binding.secondIconButton.setOnClickListener(ScanPreviewActionClickListener(this, 0))
        binding.thirdIconButton.setOnClickListener(ScanPreviewClickListener(this, 1))
        binding.firstButton.setOnClickListener(ScanPreviewActionClickListener(this, 1))
        binding.secondButton.setOnClickListener(ScanPreviewSettingsClickListener(this, 1))

        viewModel.scaling.observe(this, ScanPreviewStateObserver(this, 0))
        viewModel.shareRequests.observe(this, ScanPreviewStateObserver(this, 1))
        viewModel.isNotProcessing.observe(this, ScanPreviewStateObserver(this, 2))
        viewModel.errors.observe(this, ScanPreviewObserver(this, 0))
        viewModel.hasImages.observe(this, ScanPreviewObserver(this, 1))
        viewModel.saveEvents.observe(this, ScanPreviewEventObserver(this, 0))

        intent.getStringExtra(EXTRA_PREVIEW_ITEM)?.let { viewModel.scanResultId.value = it }
        // The scan options (saved format and size) start from the result's label as file name.
        viewModel.findCurrentResult()?.let { viewModel.previewManager.setDestination(it.label) }
    }

    /** A page's delete and edit buttons show while pages are large (not the matrix). */
    override fun getSelectedImages(): LiveData<Boolean> = viewModel.canSlide

    override fun getImageStates(): LiveData<Boolean> = viewModel.canSlide

    /** A page can always be tapped to show it large. */
    override fun getLifecycleOwner(): LiveData<Boolean> = MutableLiveData(true)

    /** Removes [image] from the result, which is saved and reloads the pages. */
    override fun onImageChecked(image: ScanImage?) {
        image ?: return
        viewModel.findCurrentResult()?.let {
            it.removeImages(arrayOf(image))
            viewModel.scanManager.observeScanResults(it)
        }
    }

    /**
     * Opens [image] in the editor: its last edit, or the whole page without paper, with the tones
     * it was scanned with.
     */
    override fun onImageSelected(image: ScanImage?) {
        image ?: return
        viewModel.currentImage = image
        beforeEditNo = image.no
        val info = image.edit_info ?: run {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(image.image.path, options)
            val width = options.outWidth
            val height = options.outHeight
            // No result image yet (as the print preview's pages): the editor replaces only that.
            ImageEditInfo(false, ColorToneMode.ORIGINAL, image.image, File(""), BSize(width, height),
                BSize(0, 0), BRect(0, 0, width, height), BRect(0, 0, width, height), 0, ImageDirection.UP)
        }
        val color = if (image.tone_color == ToneColorMode.FULL_COLOR) EditColor.COLOR else EditColor.MONO
        editLauncher.launch(Intent(this, EditActivity::class.java)
            .putExtra(EditActivity.EXTRA_DEFAULT_IMAGE_EDIT_INFO, info)
            .putExtra(EditActivity.EXTRA_IMAGE_EDIT_INFO, info)
            .putExtra(EditActivity.EXTRA_EDIT_COLOR, color.v)
            .putExtra(EditActivity.EXTRA_PHOTO_COLOR_TONE, image.photo_color_tone)
            .putExtra(EditActivity.EXTRA_DOCUMENT_COLOR_TONE, image.document_color_tone))
    }

    /** Shows [image] large in the image preview. */
    override fun onImageRemoved(image: ScanImage?) {
        image ?: return
        viewModel.currentImage = image
        previewLauncher.launch(Intent(this, ImagePreviewActivity::class.java).setData(Uri.fromFile(image.image)))
    }

    fun showErrorDialog(info: ErrorDialogInfo) {
        showMessageDialog(info, errorTag)
    }

    fun showMessageDialog(info: ErrorDialogInfo, tag: String = messageTag) {
        MessageDialogFragment(
            title = info.title,
            message = info.message,
            positiveTitle = info.positiveButton,
            negativeTitle = info.negativeButton,
            // With no button text a single OK button closes the dialog.
            positiveTitleId = if (info.positiveButton == null && info.negativeButton == null) R.string.common_ok else null,
        ).show(supportFragmentManager, tag)
    }
}
