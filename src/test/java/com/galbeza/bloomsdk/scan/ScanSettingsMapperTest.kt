/*
 * Checks that ScanSettingsMapper.applyTo copies the app's ScanParameters onto the SDK's
 * ScanParameter in place, field by field, and which setting wins where two of them conflict.
 */
package com.galbeza.bloomsdk.scan

import com.dalnonor.scansdk.Common
import com.dalnonor.scansdk.ScanParameter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ScanSettingsMapperTest {
    @Test
    fun mapsTheJobSettingsOntoTheSdkParameter() {
        val settings = ScanParameters().apply {
            mediaSize = ScanMediaSize.LETTER
            duplex = ScanDuplex.SHORT_EDGE
            color = ScanColor.GRAYSCALE
            resolution = Resolution.DPI_150
            source = ScanSource.ADF
            mode = ScanMode.LABEL_COPY
        }
        val sdk = ScanParameter()

        // applyTo writes into the given sdk object instead of returning a new one.
        ScanSettingsMapper.applyTo(settings, sdk)

        assertEquals(Common.PaperType.LETTER, sdk.scanArea.paperType)
        assertEquals(ScanParameter.DuplexType.DUPLEX_SHORT_BINDING, sdk.duplex)
        assertEquals(Common.ColorType.TRUE_GRAY, sdk.colorType)
        assertEquals(Common.Resolution.RESO_150DPI, sdk.resolution)
        assertEquals(Common.PaperSourceType.ADF, sdk.paperSource)
        assertEquals(ScanParameter.ImageQualityType.QualityLabelCopy, sdk.imageQualityType)
        // With these settings the mapper also sets the app type to 1.
        assertEquals(1, sdk.appType)
        // No credentials given: the parameter's own are left alone.
        assertNull(sdk.userAuthentication)
    }

    @Test
    fun autoSizeWinsOverTheMediaSizeAndUnknownDpiScansAt300() {
        val settings = ScanParameters().apply {
            mediaSize = ScanMediaSize.A3
            isAutoMediaSize = true
            // 600 is not one of the named resolutions, so the mapper falls back to 300 dpi.
            resolution = Resolution(600)
            device = ScanUserAuthenticationInfo("user", "secret")
        }
        val sdk = ScanParameter()

        ScanSettingsMapper.applyTo(settings, sdk)

        // AUTO_SIZE wins even though mediaSize is A3.
        assertEquals(Common.PaperType.AUTO_SIZE, sdk.scanArea.paperType)
        assertEquals(Common.Resolution.RESO_300DPI, sdk.resolution)
        // No mode is set here, so the image quality stays at normal.
        assertEquals(ScanParameter.ImageQualityType.QualityNormal, sdk.imageQualityType)
        // The SDK holds the user name and password as arrays, hence the String(...) conversion.
        assertEquals("user", String(sdk.userAuthentication.userName))
        assertEquals("secret", String(sdk.userAuthentication.userPassword))
    }
}
