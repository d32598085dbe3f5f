package com.obvovan.mfc.ralvirex.viewmodel.remote

import com.galbeza.bloomsdk.scan.ScanCapability
import com.galbeza.bloomsdk.scan.ScanDuplex
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.galbeza.bloomsdk.scan.ScanType
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The push-scan setting screen offers every size the printer scans for one-sided scans, and for
 * two-sided scans only the sizes its duplex feeder takes (none when it has no duplex feeder).
 */
class RemoteScanSettingRulesTest {
    private val sizes = ScanMediaSize.values().take(3)

    @Test
    fun twoSidedScansOfferOnlyTheDuplexFeederSizes() {
        val capability = ScanCapability().apply {
            scanMediaSize = mapOf(
                ScanType.FB to arrayOf(sizes[0], sizes[1]),
                ScanType.ADF_DUPLEX to arrayOf(sizes[1], sizes[2]),
            )
        }

        assertEquals(
            listOf(sizes[0] to true, sizes[1] to true, sizes[2] to true),
            RemoteScanSettingViewModel.buildMediaSizes(capability, ScanDuplex.SIMPLEX).toList()
        )
        assertEquals(
            listOf(sizes[0] to false, sizes[1] to true, sizes[2] to true),
            RemoteScanSettingViewModel.buildMediaSizes(capability, ScanDuplex.LONG_EDGE).toList()
        )
        capability.scanMediaSize = mapOf(ScanType.FB to arrayOf(sizes[0]))
        assertEquals(emptyList<Any>(), RemoteScanSettingViewModel.buildMediaSizes(capability, ScanDuplex.SHORT_EDGE).toList())
    }
}
