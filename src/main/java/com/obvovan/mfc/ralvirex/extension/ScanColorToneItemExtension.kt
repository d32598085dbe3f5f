/*
 * Copies the five tone adjustments from an SDK item into a ColorTone, and passes a null item
 * through as null.
 */
package com.obvovan.mfc.ralvirex.extension

import com.galbeza.bloomsdk.scan.ScanColorToneItem
import com.obvovan.mfc.ralvirex.model.edit.ColorTone

fun ScanColorToneItem?.toColorTone(): ColorTone? {
    return if (this != null) {
        ColorTone(
                this.brightness,
                this.contrast,
                this.shadow,
                this.highlight,
                this.gamma
        )
    } else {
        null
    }
}
