package com.obvovan.mfc.ralvirex.model.scan

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The scan box cleans downloaded results older than the set days, but never a favourite. */
@RunWith(RobolectricTestRunner::class)
class ScanRepositoryImplTest {

    @Test
    fun oldResultsAreCleanedButFavouritesStay() {
        val repository = ScanRepositoryImpl()
        repository.setScanFilter(AutoCleanConfig(AutoCleanTrigger.DATE, 7))
        val tenDaysAgo = Date(System.currentTimeMillis() - 10L * 24 * 60 * 60 * 1000)
        fun result(id: String, favourite: Boolean) =
            ScanResult2(id, null, emptyArray(), "M", "label", tenDaysAgo, tenDaysAgo, 0, favourite, ScanResultState.DOWNLOADED)

        repository.observeScanStatus(result("kept", true))
        val old = result("old", false)
        repository.observeScanStatus(old)

        assertEquals(listOf("kept"), repository.getScanResults().map { it.scanId })
        assertFalse(old.directory.exists())
        assertEquals(listOf("kept"), ScanRepositoryImpl().getScanResults().map { it.scanId })
    }
}
