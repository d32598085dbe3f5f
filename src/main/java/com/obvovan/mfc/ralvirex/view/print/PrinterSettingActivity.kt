package com.obvovan.mfc.ralvirex.view.print

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.galbeza.bloomsdk.print.PrintSourceType
import com.obvovan.mfc.ralvirex.util.FileUtils
import com.obvovan.mfc.ralvirex.view.BaseActivity

/**
 * Takes the documents picked on the home screen (one URI or a list, as strings) and opens the
 * print preview for them (an Excel book its sheet selection), typed by the first document's MIME type. It shows
 * nothing itself.
 */
class PrinterSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uris = (intent.getStringArrayListExtra(EXTRA_SELECTED_URIS)
            ?: listOfNotNull(intent.getStringExtra(EXTRA_SELECTED_URI))).map { Uri.parse(it) }
        if (uris.isNotEmpty()) {
            val type = FileUtils.getPrintSourceType(this, uris[0])
            // An Excel book goes to its sheet selection first, as a shared one does.
            startActivity(Intent(this, if (type == PrintSourceType.EXCEL) PrintExcelSheetSelectActivity::class.java else PrintPreviewActivity::class.java)
                .putExtra("extra.print_mode", type)
                .putParcelableArrayListExtra("extra.source_file", ArrayList(uris)))
        }
        finish()
    }

    companion object {
        const val EXTRA_SELECTED_URI = "PrinterSettingActivity.extra.selected_uri"
        const val EXTRA_SELECTED_URIS = "PrinterSettingActivity.extra.selected_uris"
    }
}
