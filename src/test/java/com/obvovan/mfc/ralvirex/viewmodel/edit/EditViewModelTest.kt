/*
 * Tests EditViewModel.initializeImage with a real logger and a DirectoryProvider that points at a
 * fresh temporary cache directory. The first call copies the source bytes into the cache as
 * original plus the source's extension and records the source in originalInfo. A second call made
 * while busy is true must leave both the cache and originalInfo as they were. The main looper is
 * idled after each call before the results are checked.
 */
package com.obvovan.mfc.ralvirex.viewmodel.edit

import android.os.Looper
import app.logging2.SettingsListener
import app.viewmodel.SessionLogger
import app.viewmodel.ViewModelRegistry
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.edit.BRect
import com.obvovan.mfc.ralvirex.model.edit.BSize
import com.obvovan.mfc.ralvirex.model.edit.ColorToneMode
import com.obvovan.mfc.ralvirex.model.edit.EditColor
import com.obvovan.mfc.ralvirex.model.edit.ImageDirection
import com.obvovan.mfc.ralvirex.model.edit.ImageEditInfo
import logging.Logger
import logging.LoggerConfig
import logging.LoggerImpl
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

/** Edit: the image handed to the editor is copied into the cache as its original; a busy editor ignores a new one. */
@RunWith(RobolectricTestRunner::class)
class EditViewModelTest {

    @Test
    fun imageIsCopiedToCacheUnlessBusy() {
        // A new temporary directory on each run, so any original.* file in it can only come from
        // this test.
        val cache = Files.createTempDirectory("edit").toFile()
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
            // The DirectoryProvider is built from a lambda that returns the cache directory above.
            single<DirectoryProvider> { DirectoryProvider { cache } }
        })
        // The source holds three known bytes so the copy can be compared byte for byte.
        val src = File(Files.createTempDirectory("scan").toFile(), "scan1.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Builds an ImageEditInfo with the given file in both file arguments, zero sizes and
        // rectangles, a 0 and direction UP; only the file differs between the two calls.
        fun info(file: File) = ImageEditInfo(false, ColorToneMode.ORIGINAL, file, file, BSize(0, 0), BSize(0, 0),
            BRect(0, 0, 0, 0), BRect(0, 0, 0, 0), 0, ImageDirection.UP)
        val viewModel = EditViewModel()

        viewModel.initializeImage(EditColor.MONO.v, null, null, info(src), null, false)
        shadowOf(Looper.getMainLooper()).idle()

        val original = File(cache, "original.jpg")
        assertEquals(original, viewModel.processedFile.value)
        assertArrayEquals(byteArrayOf(1, 2, 3), original.readBytes())
        assertEquals(src, viewModel.originalInfo.value?.src)

        val other = File(src.parentFile, "scan2.png").apply { writeBytes(byteArrayOf(9)) }
        // busy is set directly on its LiveData before the second call.
        viewModel.busy.value = true
        viewModel.initializeImage(EditColor.MONO.v, null, null, info(other), null, false)
        shadowOf(Looper.getMainLooper()).idle()
        // An original.png would mean the second image had been copied in; it must not exist.
        assertNull(File(cache, "original.png").takeIf { it.exists() })
        // originalInfo still points at the first source.
        assertEquals(src, viewModel.originalInfo.value?.src)
    }
}
