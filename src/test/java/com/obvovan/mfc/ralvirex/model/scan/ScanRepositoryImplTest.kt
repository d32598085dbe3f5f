/*
 * Tests ScanRepositoryImpl's date-based clean-up and the saving of tone-adjusted pages by
 * ScanResult2.ScanResultUtils.fromImages. The clean-up test sets a 7-day filter, adds two
 * downloaded results dated ten days back, and checks that the one that is not a favourite leaves
 * the list, its directory is deleted and a new repository reads back the same list. The second
 * test writes two 8x10 PNGs into the cache directory and checks that both the edited image and its
 * source end up in the new result.
 */
package com.obvovan.mfc.ralvirex.model.scan

import android.graphics.Bitmap
import com.obvovan.mfc.ralvirex.model.edit.BRect
import com.obvovan.mfc.ralvirex.model.edit.BSize
import com.obvovan.mfc.ralvirex.model.edit.ColorToneMode
import com.obvovan.mfc.ralvirex.model.edit.ImageDirection
import com.obvovan.mfc.ralvirex.model.edit.ImageEditInfo
import java.io.File
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The scan box cleans downloaded results older than the set days, but never a favourite. */
@RunWith(RobolectricTestRunner::class)
class ScanRepositoryImplTest {

    @Test
    fun oldResultsAreCleanedButFavouritesStay() {
        val repository = ScanRepositoryImpl()
        repository.setScanFilter(AutoCleanConfig(AutoCleanTrigger.DATE, 7))
        // Ten days is past the 7-day limit, so age alone would remove both results; only the
        // favourite flag keeps kept.
        val tenDaysAgo = Date(System.currentTimeMillis() - 10L * 24 * 60 * 60 * 1000)
        fun result(id: String, favourite: Boolean) =
            ScanResult2(id, null, emptyArray(), "M", "label", tenDaysAgo, tenDaysAgo, 0, favourite, ScanResultState.DOWNLOADED)

        repository.observeScanStatus(result("kept", true))
        val old = result("old", false)
        repository.observeScanStatus(old)

        assertEquals(listOf("kept"), repository.getScanResults().map { it.scanId })
        assertFalse(old.directory.exists())
        // A new instance also sees only kept, so the removal is stored and not only held in
        // memory.
        assertEquals(listOf("kept"), ScanRepositoryImpl().getScanResults().map { it.scanId })
    }

    /** A tone-adjusted page is saved into a new result together with its original. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // fromImages makes the thumbnail through ImageDecoder
    fun aToneAdjustedPageIsSavedWithItsOriginal() {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        fun page(name: String) = File(dir, name).apply {
            outputStream().use { Bitmap.createBitmap(8, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val original = page("scan1_1.jpg")
        val adjusted = page("scan1_1_tone.jpg")
        val info = ImageEditInfo(false, ColorToneMode.DOCUMENT, original, adjusted, BSize(8, 10), BSize(0, 0),
            BRect(0, 0, 8, 10), BRect(0, 0, 8, 10), 0, ImageDirection.UP)

        // The page's image is the adjusted file while its edit info points at the original; the
        // result must hold both, with src moved into its own directory as scan1_1.jpg.
        val result = ScanResult2.ScanResultUtils.fromImages(arrayOf(ScanImage(1, adjusted, info, ToneColorMode.FULL_COLOR)))

        val saved = result.images.single()
        assertEquals(File(result.directory, "scan1_1.jpg"), saved.edit_info!!.src)
        assertTrue(saved.edit_info!!.src.exists() && saved.image.exists())
    }
}
