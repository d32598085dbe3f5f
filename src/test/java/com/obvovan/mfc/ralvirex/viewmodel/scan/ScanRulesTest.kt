/*
 * Tests ScanRules on long-edge parameters with automatic size. The capability's flatbed takes
 * either A4 alone or A4 and A3, and its document sensor is true, false or unknown (null).
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import com.galbeza.bloomsdk.scan.ScanCapability
import com.galbeza.bloomsdk.scan.ScanDuplex
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.galbeza.bloomsdk.scan.ScanParameters
import com.galbeza.bloomsdk.scan.ScanType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Duplex scanning with automatic size: when it is refused and the parameters fall back to simplex. */
class ScanRulesTest {

    private fun capability(a3Flatbed: Boolean, docSensor: Boolean?) = ScanCapability().apply {
        scanMediaSize = mapOf(ScanType.FB to if (a3Flatbed) arrayOf(ScanMediaSize.A4, ScanMediaSize.A3) else arrayOf(ScanMediaSize.A4))
        adfDocDetectSensor = docSensor
    }

    private fun autoDuplex() = ScanParameters().apply {
        isAutoMediaSize = true
        duplex = ScanDuplex.LONG_EDGE
    }

    @Test
    fun blockedModelFallsBackToSimplexWhateverItsCase() {
        val params = autoDuplex()
        // The model name is given in lower case. The rule applies even though the flatbed is A4
        // only and the sensor is present, so neither matters for this model.
        assertTrue(ScanRules.forceSimplexIfNeeded("mfc-j6940dw", params, capability(a3Flatbed = false, docSensor = true)))
        assertEquals(ScanDuplex.SIMPLEX, params.duplex)
    }

    @Test
    fun a3FlatbedNeedsTheDocumentSensor() {
        // Only an A3 flatbed with a sensor reported as false refuses duplex. A null sensor allows
        // it, and so does an A4-only flatbed.
        assertFalse(ScanRules.isDuplexAllowed("DCP-X", capability(a3Flatbed = true, docSensor = false)))
        assertTrue(ScanRules.isDuplexAllowed("DCP-X", capability(a3Flatbed = true, docSensor = null)))
        assertTrue(ScanRules.isDuplexAllowed("DCP-X", capability(a3Flatbed = false, docSensor = false)))
    }

    @Test
    fun fixedSizeKeepsDuplex() {
        val params = autoDuplex().apply { isAutoMediaSize = false }
        // With automatic size off, nothing changes and false is returned, even for that model with
        // an A3 flatbed and no sensor.
        assertFalse(ScanRules.forceSimplexIfNeeded("MFC-J6940DW", params, capability(a3Flatbed = true, docSensor = false)))
        assertEquals(ScanDuplex.LONG_EDGE, params.duplex)
    }
}
