/*
 * Judges whether a job fits in memory by three checks joined with &&, so the first failure skips
 * the rest: OS at API 26 (O) or later, media strictly smaller than A3, and a pixel area no larger
 * than A4 at 600×600 dpi.
 */
package com.obvovan.mfc.ralvirex.model.print

import android.os.Build
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintResolution

class MemoryProfilerImpl : MemoryProfiler {
    override fun isMemoryEnough(job: PrintJob): Boolean {
        return checkOsVersion() &&
            checkMediaSize(job.printParameter.mediaSize) &&
            checkImageSize(
                job.printParameter.mediaSize,
                job.printParameter.inputResolution
            )
    }

    private fun checkOsVersion(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    private fun checkMediaSize(size: PrintMediaSize): Boolean {
        return size.isSmallerThan(PrintMediaSize.A3)
    }

    private fun checkImageSize(size: PrintMediaSize, resolution: PrintResolution): Boolean {
        val sizeInPixel = size.getSizeInPixel(resolution.dpiX, resolution.dpiY)
        val sizeInPixelA4 = PrintMediaSize.A4.getSizeInPixel(600, 600)
        // Compares total pixel counts, not sides, so a long narrow size passes as long as its
        // width times height stays within the A4 reference area.
        return sizeInPixel.first * sizeInPixel.second <= sizeInPixelA4.first * sizeInPixelA4.second
    }
}
