/*
 * List row for a file format; its value is the format's label resource, or 0 if there is none.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

class FileFormatSetting(
    val current: ScanFileFormat
) : ScanPreviewItem(
    ScanPreviewSettingsType.LIST,
    "fileformat",
    ScanFileOptionLabels.fileFormatLabels[current] ?: 0
)
