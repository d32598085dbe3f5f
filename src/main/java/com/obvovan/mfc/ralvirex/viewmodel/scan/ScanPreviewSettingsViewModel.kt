/*
 * Turns the current ScanPreviewParameter into the list of preview setting sections shown for
 * editing. Each time parameter changes, settings is rebuilt. It gets file format and file size
 * lists, whose current entries come from the parameter, and a file name input row. A null
 * parameter sets settings to null.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.scan.ScanFileSizeRatio
import com.obvovan.mfc.ralvirex.model.scan.ScanPreviewParameter
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel

class ScanPreviewSettingsViewModel : BaseViewModel() {

    /**
     * Starts as null, so settings yields null until a parameter is set.
     */
    val parameter = MutableLiveData<ScanPreviewParameter?>(null)
    /**
     * A MediatorLiveData only follows its sources while it has an active observer, so settings is
     * not rebuilt without one.
     */
    val settings = MediatorLiveData<List<ScanPreviewSettings>>().apply {
        addSource(parameter) { previews ->
            value = (previews?.let {
                listOf(
                    // List rows offer every value of their kind, in enum order.
                    ScanPreviewSettingsListItem(
                        ScanPreviewSettingsType.LIST,
                        "fileformat",
                        R.string.az7_scan_preview_option_section_title_file_format,
                        FileFormatSetting(it.fileFormat)
                    ).apply { items = ArrayList(ScanFileFormat.values().map(::FileFormatSetting)) },
                    ScanPreviewSettingsListItem(
                        ScanPreviewSettingsType.LIST,
                        "filesize",
                        R.string.az7_scan_preview_option_item_title_filesize,
                        FileSizeSetting(it.fileSizeRatio)
                    ).apply { items = ArrayList(ScanFileSizeRatio.values().map(::FileSizeSetting)) },
                    ScanPreviewSettingsSimpleItem(
                        ScanPreviewSettingsType.INPUT,
                        "filename",
                        R.string.az7_scan_preview_option_section_title_file_name,
                        FileNameSetting(it.fileName)
                    )
                )
            })
        }
    }
    /**
     * Starts with no section selected.
     */
    val selectedSetting = MutableLiveData<ScanPreviewSettings?>(null)
}
