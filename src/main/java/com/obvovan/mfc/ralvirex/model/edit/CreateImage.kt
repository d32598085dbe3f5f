/*
 * Implements ColorToneAdjuster by handing a ColorTone's five values to the SDK's ScanToneAdjuster,
 * which reads src and writes the adjusted image to dest.
 */
package com.obvovan.mfc.ralvirex.model.edit

import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanColorToneItem
import com.galbeza.bloomsdk.scan.ScanToneAdjuster
import java.io.File
import java.io.FileNotFoundException

class CreateImage : ColorToneAdjuster {
    @Throws(FileNotFoundException::class)
    override fun apply(src: File, dest: File, colorTone: ColorTone) {
        // A new adjuster is made on each call, and the color is FULL_COLOR whatever the input.
        ScanToneAdjuster().adjustTone(
            src, dest, ScanColor.FULL_COLOR,
            ScanColorToneItem(
                colorTone.brightness,
                colorTone.contrast,
                colorTone.shadow,
                colorTone.highlight,
                colorTone.gamma
            )
        )
    }
}
