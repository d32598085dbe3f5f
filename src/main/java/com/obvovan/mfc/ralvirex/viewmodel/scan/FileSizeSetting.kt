/*
 * List row for a file-size ratio; its value is the ratio's label from fileSizeRatioLabels, or 0 if
 * there is none.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import com.obvovan.mfc.ralvirex.model.scan.ScanFileSizeRatio

class FileSizeSetting(
    val current: ScanFileSizeRatio
) :
    ScanPreviewItem(
        ScanPreviewSettingsType.LIST,
        "filesize",
        ScanFileOptionLabels.fileSizeRatioLabels[current] ?: 0
    )
