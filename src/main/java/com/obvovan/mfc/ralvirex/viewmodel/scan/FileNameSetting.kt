/*
 * Input row that holds a file name as text; its value resource is 0.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

class FileNameSetting(
    val current: String,
) : ScanPreviewItem(
    ScanPreviewSettingsType.INPUT,
    "filename",
    0
)
