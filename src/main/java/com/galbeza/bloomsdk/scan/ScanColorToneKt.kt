/*
 * Maps an enabled colour-tone item to an ImageAdjustment with gamma divided by ten; a disabled
 * item gives null.
 */
package com.galbeza.bloomsdk.scan

import com.dalnonor.scansdk.Capability

internal fun Capability.ColorToneItem.toColorTone(): ImageAdjustment? {
    if (!isEnabled) {
        return null
    }
    return ImageAdjustment(brightness, contrast, shadow, highlight, gamma / 10f)
}
