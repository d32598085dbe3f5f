package com.obvovan.mfc.ralvirex.view.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.edit.BRect
import com.obvovan.mfc.ralvirex.model.edit.BSize
import com.obvovan.mfc.ralvirex.model.edit.ColorToneMode
import com.obvovan.mfc.ralvirex.model.edit.ImageDirection
import com.obvovan.mfc.ralvirex.model.edit.ImageEditInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Edit: the editor opens on a page; rotate, crop, reset and done work on it. */
@RunWith(RobolectricTestRunner::class)
class EditActivityTest {

    @Test
    fun rotateThenResetThenDoneHandsTheEditBack() {
        val context = RuntimeEnvironment.getApplication()
        val page = File(context.cacheDir, "page.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val info = ImageEditInfo(false, ColorToneMode.ORIGINAL, page, File(""), BSize(40, 30), BSize(0, 0),
            BRect(0, 0, 40, 30), BRect(0, 0, 40, 30), 0, ImageDirection.UP)
        val controller = Robolectric.buildActivity(EditActivity::class.java, Intent(context, EditActivity::class.java)
            .putExtra(EditActivity.EXTRA_DEFAULT_IMAGE_EDIT_INFO, info)
            .putExtra(EditActivity.EXTRA_IMAGE_EDIT_INFO, info)).setup().visible()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val activity = controller.get()
        val binding = activity.binding
        val editor = binding.editor
        assertEquals(ImageEditorMode.CROP, editor.editMode)
        // The dot tab is there but not shown.
        assertEquals(View.INVISIBLE, binding.tabs.getTabAt(0)!!.customView!!.visibility)
        // Reset is enabled once the image is set up and nothing loads; not while tones are made.
        assertTrue(binding.button.isEnabled)
        activity.viewModel.toneInProgress.value = true
        binding.executePendingBindings()
        assertFalse(binding.button.isEnabled)
        activity.viewModel.toneInProgress.value = false
        binding.executePendingBindings()

        // Rotate: the slider's direction button turns the page a quarter.
        binding.tabs.getTabAt(1)!!.select()
        assertEquals(ImageEditorMode.ROTATE, editor.editMode)
        editor.findViewById<View>(R.id.directionButton).performClick()
        assertEquals(ImageDirection.RIGHT, editor.info.direction)

        // Reset puts the page back as it came.
        binding.button.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(ImageDirection.UP, editor.info.direction)

        // Crop, then done hands the edit back with its own result image.
        binding.tabs.getTabAt(2)!!.select()
        assertEquals(ImageEditorMode.CROP, editor.editMode)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.done))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getSerializableExtra(EditActivity.EXTRA_IMAGE_EDIT_INFO) as ImageEditInfo
        assertEquals(page.path, result.src.path)
        assertTrue(result.image.exists())
    }
}
