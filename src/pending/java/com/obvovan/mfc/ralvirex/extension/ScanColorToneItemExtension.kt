package com.obvovan.mfc.ralvirex.extension

import com.galbeza.bloomsdk.scan.ScanColorToneItem
import com.obvovan.mfc.ralvirex.model.edit.ColorTone

/**
 * Null gives null; otherwise the five tone fields are copied one to one.
 */
fun ScanColorToneItem?.toColorTone(): ColorTone? {
    return if (this != null) {
        ColorTone(
                brightness = this.brightness,
                contrast = this.contrast,
                shadow = this.shadow,
                highlight = this.highlight,
                gamma = this.gamma
        )
    } else {
        null
    }
}
