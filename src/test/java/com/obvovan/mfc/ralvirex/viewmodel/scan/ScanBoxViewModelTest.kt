/*
 * Tests ScanBoxViewModel over the ScanSessionView taken from Koin, fed through observeScanStatus
 * with results built by the result helper. The store property loads a PushScanDownloader binding
 * on first use and returns the session view. Each test touches store before creating the view
 * model, so the binding is already loaded when the view model is built. Results reach the session
 * view on the test thread, or in the second test from another thread, followed by idling the main
 * looper.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import com.obvovan.mfc.ralvirex.model.scan.PushScanDownloader
import com.obvovan.mfc.ralvirex.model.scan.ScanResult2
import com.obvovan.mfc.ralvirex.model.scan.ScanResultState
import com.obvovan.mfc.ralvirex.model.scan.ScanSessionView
import com.obvovan.mfc.ralvirex.model.scan.ScanStorageFullException
import java.util.Date
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The scan box lists the stored results newest change first, keeps only favourites when asked,
 * shows a full storage when a download cannot start, lists a result the push-scan downloader adds
 * from its worker thread, and leaving the selection mode clears the selection.
 */
@RunWith(RobolectricTestRunner::class)
class ScanBoxViewModelTest {

    /**
     * Records the ids passed to startDownload(resultId), in call order. The id is recorded before
     * the exception is thrown, so the test still sees a call that failed.
     */
    private val requested = ArrayList<String>()
    private val store by lazy {
        loadKoinModules(module {
            single<PushScanDownloader> {
                object : PushScanDownloader {
                    override fun startDownload() {}
                    override fun startDownload(resultId: String) {
                        requested.add(resultId)
                        throw ScanStorageFullException(8)
                    }
                    override suspend fun remove(resultId: String) {}
                    override fun syncWithServer() {}
                }
            }
        })
        GlobalContext.get().get<ScanSessionView>()
    }

    /**
     * Only the second date varies, set from modified; the first is always epoch 0. So only
     * modified can order the list, and every result starts as NOT_DOWNLOADED.
     */
    private fun result(id: String, modified: Long, favourite: Boolean) =
        ScanResult2(id, null, emptyArray(), "M", id, Date(0), Date(modified), 0, favourite, ScanResultState.NOT_DOWNLOADED)

    @Test
    fun listsNewestFirstFiltersFavouritesAndReportsAFullStorage() {
        store.observeScanStatus(result("older", 1_000, true))
        store.observeScanStatus(result("newer", 2_000, false))

        val viewModel = ScanBoxViewModel()
        assertEquals(listOf("newer", "older"), viewModel.createItems().map { it.result.value!!.scanId })
        viewModel.downloadedOnly.value = true
        // Both results are NOT_DOWNLOADED and differ only in the favourite flag. Keeping only
        // older therefore shows that the filter follows that flag.
        assertEquals(listOf("older"), viewModel.createItems().map { it.result.value!!.scanId })

        // The downloader throws ScanStorageFullException. download does not let it escape; it
        // leaves a value in error instead.
        viewModel.download("newer")
        assertEquals(listOf("newer"), requested)
        assertNotNull(viewModel.error.value)
    }

    @Test
    fun aResultAddedOnAWorkerThreadIsListed() {
        val repository = store
        val viewModel = ScanBoxViewModel()
        // join waits for the worker thread to finish. Idling then runs what it posted to the main
        // looper before scanItems is read.
        thread { repository.observeScanStatus(result("pushed", 3_000, false)) }.join()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("pushed"), viewModel.scanItems.value!!.map { it.result.value!!.scanId })
    }

    @Test
    fun leavingTheSelectionModeClearsTheSelection() {
        store.observeScanStatus(result("one", 1_000, true))
        val viewModel = ScanBoxViewModel()
        // Turns the selection mode on, so that the single item can be selected.
        viewModel.selectAllChecked.value = true
        val item = viewModel.scanItems.value!!.single()
        item.selected.value = true
        assertTrue(viewModel.hasSelected.value!!)

        viewModel.selectAllChecked.value = false
        ShadowLooper.idleMainLooper()
        assertFalse(item.selected.value!!)
        assertFalse(viewModel.hasSelected.value!!)
    }
}
