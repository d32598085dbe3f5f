package com.obvovan.mfc.ralvirex.model.scan

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The scan box's sync: a push-scan result whose uploader is no longer registered is dropped; a downloaded one stays. */
@RunWith(RobolectricTestRunner::class)
class PushScanDownloaderImplTest {

    @Test
    fun syncDropsResultsOfUnregisteredUploaders() {
        val repository = GlobalContext.get().get<ScanSessionView>()
        fun result(id: String, state: ScanResultState) =
            ScanResult2(id, null, emptyArray(), "M", "label", Date(), Date(), 0, false, state, uploadedBy = "GONE")
        repository.observeScanStatus(result("kept", ScanResultState.DOWNLOADED))
        repository.observeScanStatus(result("orphan", ScanResultState.NOT_DOWNLOADED))

        val downloader = GlobalContext.get().get<PushScanDownloader>()
        assertTrue(downloader is PushScanDownloaderImpl)
        downloader.syncWithServer()
        val ids = { repository.scanResults.map { (it as ScanResult2).scanId } }
        val end = System.currentTimeMillis() + 5000
        while ("orphan" in ids() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(listOf("kept"), ids())
    }
}
