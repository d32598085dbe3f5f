/*
 * Compares an old and a new PrintJob and returns a bitmask of the named stage flags that the
 * change touches. Rules in the when block are checked from the widest to the narrowest. A change
 * in input resolution therefore yields all five bits (31), even if the color also changed. Office
 * source types move media size, margin, scaling and engine changes out of the rasterize rule and
 * into the layout rule.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintDuplex
import com.galbeza.bloomsdk.print.caps.PrintLayout
import com.galbeza.bloomsdk.print.pdl.PWGRasterModels
import com.galbeza.bloomsdk.print.pipeline.common.ImpactJudger

class ImpactJudgerImpl : ImpactJudger {
    companion object {
        /**
         * Each flag is a distinct power of two, so flags can be ORed into one Int.
         */
        const val transferMask = 1
        const val previewMask = 2
        const val buildMask = 4
        const val layoutMask = 8
        const val rasterizeMask = 16

        /**
         * Combined values: rasterizeImpact is 31 (every bit), layoutImpact is 15, and buildImpact
         * is 5 (transfer and build, without preview).
         */
        private const val rasterizeImpact = transferMask or previewMask or buildMask or layoutMask or rasterizeMask
        private const val layoutImpact = transferMask or previewMask or buildMask or layoutMask
        private const val buildImpact = transferMask or buildMask
        private const val previewImpact = previewMask
        private const val transferImpact = transferMask
    }

    // TODO: Implement more smart logic.
    override fun evaluateImpact(oldJob: PrintJob, newJob: PrintJob, flags: Int): Int {
        val oldParam = oldJob.printParameter
        val newParam = newJob.printParameter
        val oldDevice = oldJob.destinationDevice
        val newDevice = newJob.destinationDevice
        val oldExclusion = oldJob.exclusion
        val newExclusion = newJob.exclusion

        // Branches are tested in order and the first match wins, so each later branch only sees
        // jobs that matched no earlier rule.
        return when {
            // Rasterize/layout/build from scratch.
            // Ignore from the reasons of a layout method.
            // Ignore from the impact of a printer model
            // when mode is Office.
            oldParam.mediaSize != newParam.mediaSize && !newJob.type.isOffice() ||
            oldParam.inputResolution.dpiX != newParam.inputResolution.dpiX || oldParam.inputResolution.dpiY != newParam.inputResolution.dpiY ||
            oldParam.margin != newParam.margin && !newJob.type.isOffice() ||
            oldParam.scalingType != newParam.scalingType && !newJob.type.isOffice() ||
            oldDevice.capability.engine != newDevice.capability.engine && !newJob.type.isOffice() ||
            oldParam.orientation != newParam.orientation ||
            oldParam.excelScaling != newParam.excelScaling ||
            newJob.password != oldJob.password ||
            (newJob.type == PrintSourceType.PDF || newJob.type == PrintSourceType.TEXT) && oldParam.layout != newParam.layout -> rasterizeImpact

            // For example, an Office job whose margin changed gets 15 here instead of 31. An
            // exclusion change counts only when the new layout is not LAYOUT_1IN1.
            newJob.type.isOffice() &&
                    (oldParam.margin != newParam.margin ||
                     oldParam.scalingType != newParam.scalingType ||
                     oldDevice.capability.engine != newDevice.capability.engine ||
                     oldParam.mediaSize != newParam.mediaSize) ||
            oldParam.layout != newParam.layout ||
            newParam.layout != PrintLayout.LAYOUT_1IN1 && oldExclusion != newExclusion -> layoutImpact

            // A color change returns 7 (transfer, preview and build) without the layout bit.
            oldParam.color != newParam.color -> transferMask or previewMask or buildMask
            // Returns 5, which unlike the color branch leaves out the preview bit. The landscape
            // check fires when the media size moves into or out of the device's landscapeMediaSize
            // collection. The fidelity check applies only to PWG raster output.
            oldParam.duplex != newParam.duplex ||
                    newParam.duplex != PrintDuplex.SIMPLEX && oldExclusion != newExclusion ||
                    oldParam.labelPrintQuality != newParam.labelPrintQuality ||
                    oldParam.colorMode != newParam.colorMode ||
                    oldDevice.capability.landscapeMediaSize.contains(oldParam.mediaSize) != newDevice.capability.landscapeMediaSize.contains(newParam.mediaSize) ||
                    newParam.pdl.isPWGRaster() && PWGRasterModels.judgeFidelity(oldDevice.modelName) != PWGRasterModels.judgeFidelity(newDevice.modelName) -> buildImpact

            else -> transferImpact
        }
    }
}
