/*
 * Applies new print settings and a new page selection to a job. It records which parts changed in
 * a bit set and sends one replaceJob call only when something changed. Observer notifications and
 * the job replacement run on the main dispatcher, while the settings file is written on the
 * caller's context.
 */
package com.obvovan.mfc.ralvirex.model.data.print

import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintScalingType
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.obvovan.mfc.ralvirex.util.SerializeUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PrinterServiceImpl.updateParameterBlock(param: PrintSettings, oldParam: PrintSettings, job: PrintJob, exclusion: List<Int>?) {
    // 0x100: parameter changed, 0x10: exclusion list changed
    var flags = 0

    if (param != oldParam) {
        flags = flags or 0x100

        if (job.sourceType == PrintSourceType.COPY) {
            // Copy jobs print unscaled only when the paper matches the stored copy media size;
            // otherwise they fit the printable area with auto-rotation.
            if (param.mediaSize == this.copyPrintMediaSize) {
                param.scalingType = PrintScalingType.NO_SCALING
            } else {
                param.scalingType = PrintScalingType.UNIFORM_FIT_PRINTABLE_AREA_WITH_AUTO_ROTATE
            }
        }

        val srcType = this.sourceType

        device?.let {
            PrinterServiceImpl.getParameterFile(it, srcType).writeText(
                SerializeUtil.toJson3(param),
                Charsets.UTF_8,
            )
        }

        parameter = param

        withContext(Dispatchers.Main) {
            this@updateParameterBlock.notifyParameterChanged()
        }

        job.parameter = param
    }

    if (exclusion != null && job.pageNumbers != exclusion) {
        withContext(Dispatchers.Main) {
            this@updateParameterBlock.clearPreviewImages()
        }

        flags = flags or 0x10
        job.pageNumbers = exclusion
    }

    // Example: changed settings alone give 0x100, a changed page list alone gives 0x10, and both
    // give 0x110.
    if (flags == 0) {
        return
    } else {
        withContext(Dispatchers.Main) {
            this@updateParameterBlock.applyJobFlags(job, flags)
        }
    }
}
