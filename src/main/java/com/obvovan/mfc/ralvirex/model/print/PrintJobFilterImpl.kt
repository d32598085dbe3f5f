package com.obvovan.mfc.ralvirex.model.print

import android.os.Build
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.caps.PrintMediaSize

internal class PrintJobFilterImpl : PrintSourceFilter {
  /**
   * Every job is rejected below Android O, whatever its media size or resolution.
   */
  override fun accept(job: PrintJob): Boolean {
    // accepts media smaller than A3 whose pixel count at the job resolution does not exceed A4 at 600 dpi
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && job.printCapabilities.mediaSize.isSmallerThan(PrintMediaSize.A3) &&
        job.printCapabilities.mediaSize
          .run { job.printCapabilities.inputResolution.let { toPixels(it.horizontalDpi, it.verticalDpi) }.let { it.first * it.second } <= PrintMediaSize.A4.toPixels(600, 600).let { it.first * it.second } }
  }
}
