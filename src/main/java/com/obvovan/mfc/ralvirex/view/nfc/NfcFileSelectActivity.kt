package com.obvovan.mfc.ralvirex.view.nfc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.galbeza.bloomsdk.print.PrintSourceType
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.util.FileUtils
import com.obvovan.mfc.ralvirex.view.NfcSensitiveActivity
import com.obvovan.mfc.ralvirex.view.print.PrintExcelSheetSelectActivity
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsUtil

/**
 * After an NFC handover (NfcMainActivity): choose photos or a document to print on the touched
 * printer. The picked files open the NFC print preview; an Excel book goes to sheet selection
 * first, which then opens the NFC preview (it knows this screen by its simple name).
 */
class NfcFileSelectActivity : NfcSensitiveActivity() {

    /** The picker's result: several photos arrive in clipData, one document in data. */
    private val documentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val data = result.data
            val uris = ArrayList<Uri>()
            val clip = data?.clipData
            if (clip != null && clip.itemCount > 0) {
                for (index in 0 until clip.itemCount) clip.getItemAt(index)?.uri?.let(uris::add)
            } else {
                data?.data?.let(uris::add)
            }
            openPrintPreview(uris)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nfc_file_select)

        // The upper panel picks photos (several at once), the lower one a single document.
        findViewById<View>(R.id.id_7f0803cb).setOnClickListener {
            openDocumentPicker(PrintSettingsUtil.mimeImages, multiple = true)
        }
        findViewById<View>(R.id.id_7f0803ca).setOnClickListener {
            startFileSelection(PrintSettingsUtil.mimeDocuments, false)
        }
    }

    fun startFileSelection(types: Array<String>, multiple: Boolean) {
        openDocumentPicker(types, multiple)
    }

    fun openDocumentPicker(types: Array<String>, multiple: Boolean) {
        documentLauncher.launch(Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, types)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
        })
    }

    /**
     * The first file decides the source type; nothing opens for an empty selection or an
     * unsupported file.
     */
    fun openPrintPreview(uris: List<Uri>) {
        val first = uris.firstOrNull() ?: return
        val type = FileUtils.getPrintSourceType(applicationContext, first)
        if (type == PrintSourceType.UNKNOWN) return
        val intent = if (type == PrintSourceType.EXCEL) {
            Intent(this, PrintExcelSheetSelectActivity::class.java)
                .putExtra("extra_source.activity", NfcFileSelectActivity::class.java.simpleName)
        } else {
            Intent(this, NfcPrintPreviewActivity::class.java)
        }
        startActivity(
            intent.putExtra("extra.print_mode", type)
                .putParcelableArrayListExtra("extra.source_file", ArrayList(uris))
        )
    }
}
