/*
 * Robolectric tests for the scan preview screen and the settings screen it opens. open() stores a
 * two-page downloaded result with the id "r1" in the Koin-held ScanSessionView, then starts the
 * preview with that id as its extra, so the screen can find the result. Each test that inspects
 * list rows first measures and lays out the RecyclerView to an exact 1000×2000, because a
 * RecyclerView creates no view holders before a layout pass. Screens are chained by building the
 * next activity from the captured intent. That activity's result intent is then passed back with
 * receiveResult.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.databinding.ScanPreviewBindingImpl
import app.databinding.ScanPreviewItemBinding
import app.databinding.ScanPreviewSettingsItemBinding
import com.obvovan.mfc.ralvirex.model.scan.ScanImage
import com.obvovan.mfc.ralvirex.model.scan.ScanResult2
import com.obvovan.mfc.ralvirex.model.scan.ScanResultState
import com.obvovan.mfc.ralvirex.model.scan.ScanSessionView
import com.obvovan.mfc.ralvirex.model.scan.ScanView
import com.obvovan.mfc.ralvirex.model.scan.ToneColorMode
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.view.edit.EditActivity
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanFileFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

/** Scan preview: a scan result opens with its pages, and its settings screen changes and saves the options. */
@RunWith(RobolectricTestRunner::class)
class ScanPreviewActivityTest {

    /**
     * Writes a real 8×10 PNG so that each ScanImage points to a file that can be decoded. Calling
     * it again with the same number overwrites page<no>.png.
     */
    private fun page(no: Int) = File(RuntimeEnvironment.getApplication().cacheDir, "page$no.png").apply {
        outputStream().use { Bitmap.createBitmap(8, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun open(): ScanPreviewActivity {
        // The two pages are numbered 1 and 2. The tests below rely on that order: label "1/2", and
        // images[1] is the second page.
        val images = arrayOf(ScanImage(1, page(1), null, ToneColorMode.FULL_COLOR), ScanImage(2, page(2), null, ToneColorMode.FULL_COLOR))
        // The result goes into the session before the activity starts, so the activity's lookup by
        // the extra "r1" finds it. "Receipt" is the label the summary is expected to start with.
        GlobalContext.get().get<ScanSessionView>().observeScanStatus(
            ScanResult2("r1", null, images, "M", "Receipt", Date(), Date(), 0, false, ScanResultState.DOWNLOADED))
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ScanPreviewActivity::class.java,
            Intent(context, ScanPreviewActivity::class.java).putExtra(ScanPreviewActivity.EXTRA_PREVIEW_ITEM, "r1")).setup().get()
        // Advances the main looper clock by two seconds, so that delayed posts from startup have
        // run before the asserts.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        return activity
    }

    @Test
    fun aScanResultOpensWithItsPages() {
        val activity = open()
        val list = activity.binding.thumbnailList
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)

        // One adapter item for each of the two pages.
        assertEquals(2, list.adapter!!.itemCount)
        // The slide shows one page at a time: the first of two.
        val first = (list.findViewHolderForAdapterPosition(0) as BaseBindingAdapter<*, *>.BindingViewHolder).binding as ScanPreviewItemBinding
        assertEquals(1, first.mScanImage.no)
        // The label is the page's 1-based position over the page count: first of two gives "1/2".
        assertEquals("1/2", first.previewPageLabel.text.toString())
        // The summary names the result's label as the file name.
        assertTrue((activity.binding as ScanPreviewBindingImpl).summaryText.text.startsWith("Receipt, "))
    }

    /** A finished scan's Save and Share can be tapped, and so can the larger-page button in the slide. */
    @Test
    fun aScanResultsSaveShareAndLargerPageButtonsAreEnabled() {
        val binding = open().binding
        // All three must be enabled. One disabled button fails the whole check.
        assertTrue(binding.firstButton.isEnabled && binding.secondButton.isEnabled && binding.secondIconButton.isEnabled)
    }

    /** Share runs while the screen shows it busy (isProcessing), then opens the chooser. */
    @Test
    fun theShareButtonOpensTheChooser() {
        val activity = open()
        // The share does not finish on the click itself. The loop below waits for the chooser to
        // be started.
        activity.binding.secondButton.performClick()
        val end = System.currentTimeMillis() + 20000
        // Polls in real time for up to 20 seconds, idling the main looper every 50 ms so posted
        // results are delivered. It stops as soon as an activity has been started.
        while (shadowOf(activity).peekNextStartedActivityForResult() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        // If the wait ran out with nothing started, nextStartedActivityForResult is null and this
        // line throws.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun aPagesEditButtonOpensTheEditorWhoseResultReplacesThePage() {
        val activity = open()
        val list = activity.binding.thumbnailList
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        // The second page (the first one's edit would also redraw the result's thumbnail).
        list.scrollToPosition(1)
        list.layout(0, 0, 1000, 2000)
        val second = (list.findViewHolderForAdapterPosition(1) as BaseBindingAdapter<*, *>.BindingViewHolder).binding as ScanPreviewItemBinding
        // The page's second button is its edit button.
        second.pageNumber.performClick()
        val edit = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(EditActivity::class.java.name, edit.component!!.className)

        // The editor is built from the same intent, so it receives the page that the preview sent.
        val editor = Robolectric.buildActivity(EditActivity::class.java, edit).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The editor's original image is the second page's file.
        assertEquals(second.mScanImage.image.path, editor.viewModel.originalInfo.value!!.src.path)
        // The image is set up and the editor is idle: reset is enabled.
        assertTrue(editor.binding.button.isEnabled)

        // Done hands the edit back; the page takes the edited image.
        editor.onOptionsItemSelected(RoboMenuItem(com.obvovan.mfc.ralvirex.R.id.done))
        // Delivers the editor's result to the preview as the answer to the captured edit request.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        // images[1] is the second page, the one that was edited.
        val page = activity.viewModel.findCurrentResult()!!.images[1]
        assertTrue(page.edit_info != null && page.image.exists())
    }

    @Test
    fun theSettingsScreenChangesTheFormatAndItIsSaved() {
        val preview = open()
        // This button opens the settings screen for a result. The request is captured so its
        // result can be returned later.
        preview.binding.firstIconButton.performClick()
        val request = shadowOf(preview).nextStartedActivityForResult
        assertEquals(ScanPreviewSettingsActivity::class.java.name, request.intent.component!!.className)

        val settings = Robolectric.buildActivity(ScanPreviewSettingsActivity::class.java, request.intent).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val list = settingsList(settings)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        // The settings list has three rows, and the first is the file format.
        assertEquals(3, list.adapter!!.itemCount)
        // The first row is the file format; its dialog lists JPEG and PDF.
        val format = (list.findViewHolderForAdapterPosition(0) as BaseBindingAdapter<*, *>.BindingViewHolder).binding as ScanPreviewSettingsItemBinding
        format.previewLayout.performClick()
        ShadowLooper.idleMainLooper()
        // The format dialog is the last fragment added.
        val dialog = (settings.supportFragmentManager.fragments.last() as DialogFragment).dialog as AlertDialog
        // Item 1 of the dialog's list is PDF. Clicking it selects that format.
        dialog.listView.adapter.getView(1, null, dialog.listView).performClick()
        ShadowLooper.idleMainLooper()
        // Backing out finishes the settings screen with RESULT_OK, which the next line checks.
        settings.onBackPressedDispatcher.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)

        shadowOf(preview).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(settings).resultIntent)
        ShadowLooper.idleMainLooper()
        // Once the result is received, the preview's parameters carry PDF.
        assertEquals(ScanFileFormat.PDF, preview.viewModel.previewParameters.value!!.fileFormat)
        // Saved: a new scan keeps the chosen format.
        val next = GlobalContext.get().get<ScanView>().apply { setDestination("Next") }
        assertEquals(ScanFileFormat.PDF, next.scanOptions!!.fileFormat)
    }

    /** The settings screen's one list, the first child of its layout's root. */
    private fun settingsList(activity: ScanPreviewSettingsActivity): RecyclerView {
        // The first child of android.R.id.content is the inflated layout's root.
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        return root.getChildAt(0) as RecyclerView
    }
}
