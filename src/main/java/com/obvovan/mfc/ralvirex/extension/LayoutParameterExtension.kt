/*
 * Converts a print layout parameter into an ImageEditInfo for the given source image. It copies
 * the paper, margin, crop and print bounds, and splits the rotation into one of four
 * ImageDirection values plus the remaining content angle.
 */
package com.obvovan.mfc.ralvirex.extension

import com.galbeza.bloomsdk.print.caps.LayoutParameter
import com.obvovan.mfc.ralvirex.model.edit.BRect
import com.obvovan.mfc.ralvirex.model.edit.BSize
import com.obvovan.mfc.ralvirex.model.edit.ColorToneMode
import com.obvovan.mfc.ralvirex.model.edit.ImageDirection
import com.obvovan.mfc.ralvirex.model.edit.ImageEditInfo

import java.io.File

/** レイアウトパラメーターからImageEditInfoを生成する。 */
fun LayoutParameter.toImageEditInfo(srcPath: String): ImageEditInfo {

    // The colour tone is always ORIGINAL, whatever the layout says.
    fun mode() = ColorToneMode.ORIGINAL
    fun srcFile() = File(srcPath)
    fun destFile() = File("")
    fun paperSize() = BSize(size.width, size.height)
    fun marginSize() = BSize(margin.width, margin.height)
    fun cropRect() = BRect(crop.left, crop.top, crop.right, crop.bottom)
    fun printRect() = BRect(bounds.left, bounds.top, bounds.right, bounds.bottom)
    // Each direction covers above rot - 45 up to rot + 45 degrees, checked in order; any angle outside all
    // three ranges becomes LEFT.
    fun direction() =
        if (degrees > ImageDirection.UP.rot -45f && degrees <= ImageDirection.UP.rot + 45f) {
            ImageDirection.UP
        } else if (degrees > ImageDirection.RIGHT.rot -45f && degrees <= ImageDirection.RIGHT.rot + 45f) {
            ImageDirection.RIGHT
        } else if (degrees > ImageDirection.DOWN.rot -45f && degrees <= ImageDirection.DOWN.rot + 45f) {
            ImageDirection.DOWN
        } else {
            ImageDirection.LEFT
        }
    // This is the remaining angle past the chosen direction, truncated toward zero; e.g. 30.7
    // above that direction's rot gives 30, and 30.7 below gives -30.
    fun contentRotation() = (degrees - direction().rot).toInt()

    // direction() is evaluated twice, inside contentRotation and here, and gives the same value
    // both times.
    return ImageEditInfo(
        true, mode(), srcFile(), destFile(), paperSize(), marginSize(),
        cropRect(), printRect(), contentRotation(), direction())
}
