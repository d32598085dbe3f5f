/*
 * Lists the sheets of one or more Excel workbooks and opens a print preview for the sheet the user
 * picks. The view model loads the source URIs and publishes conversion errors through
 * convertResult, which this activity shows as a dialog. The adapter reports a pick through
 * selected, with an index counted across all workbooks in sheetsBySource order. selected maps that
 * flat index back to one workbook and sheet, enables only that sheet, and sends the workbook to
 * the NFC or the normal preview, depending on the caller named in "extra_source.activity".
 */
package com.obvovan.mfc.ralvirex.view.print

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.galbeza.bloomsdk.print.PrintSourceType
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getParcelableArrayListExtraCompat
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewActivity
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintExcelSelectViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintExcelSheetConvertState
import app.databinding.PrintExcelSelectBindingBase
import app.dialog.MessageDialogFragment
import app.support.resolveService
import app.rasterizer.office.ExcelSheetsResult
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Show a list of Excel spread sheets names before printing.
 *
 */
class PrintExcelSheetSelectActivity : BaseActivity(), PrintExcelSheetAdapter.SelectCallback, MessageDialogFragment.MessageDialogListener {

    companion object {

        private const val noSelection = 0
    }

    /** View model. */
    val viewModel: PrintExcelSelectViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            PrintExcelSelectViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    /** Views. */
    lateinit var binding: PrintExcelSelectBindingBase

    /**
     * Activity source.
     */
    private var sourceActivity: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind view model and adapter
        binding = DataBindingUtil.setContentView<PrintExcelSelectBindingBase>(this, R.layout.activity_print_excel_select).also {
            // Setting the lifecycle owner lets the layout's LiveData bindings refresh on their
            // own.
            it.lifecycleOwner = this
            it.setViewModel(viewModel)
            // The adapter gets this activity as its SelectCallback, so a tap on a sheet reaches
            // selected.
            it.setHandler(PrintExcelSheetAdapter(this, this))
        }

        // Observer for the convert result
        viewModel.convertResult.observe(this) { error ->
            if (error != null) {
                val errorInfo = error.resolveService()
                MessageDialogFragment(
                    title = errorInfo.title,
                    message = errorInfo.message
                ).show(supportFragmentManager, "tag_show.error.message")
            }
        }

        // Read on every start, so a screen recreated mid-conversion still knows its source.
        sourceActivity = intent.getStringExtra("extra_source.activity") ?: ""
        // Sources are loaded only while the state is READY, and a null state counts as READY, so a
        // recreated activity does not start a second load.
        if ((viewModel.convertState.value ?: PrintExcelSheetConvertState.READY)
                == PrintExcelSheetConvertState.READY) {
            // Entries that are not Uri are dropped, and an absent extra loads an empty list.
            viewModel.loadSources(intent.getParcelableArrayListExtraCompat("extra.source_file")?.filterIsInstance<Uri>()?.toCollection(ArrayList())
                    ?: ArrayList(), applicationContext)
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The view model's converter is closed before the screen is left.
                viewModel.converter.close()
                finish()
            }
        })
    }

    override fun onPositiveClicked(tag: String?) {}

    override fun onNegativeClicked(tag: String?) {}

    /**
     * Only the neutral button of the error dialog ends the activity; the positive and negative
     * buttons and dismissal do nothing.
     */
    override fun onNeutralClicked(tag: String?) {
        when (tag) {
            "tag_show.error.message" -> {
                finish()
            }
        }
    }

    override fun onDialogDismissed(tag: String?) {

    }

    override fun selected(sheetIndex: Int) {
        // Find the book holding the selected sheet and enable only that sheet in it
        val (source, sheets) = viewModel.let { model ->
            var sheetCount = 0
            var bookSource: Uri? = null
            var bookSheets: ExcelSheetsResult? = null
            var indexInBook = -1
            // Running sum of sheet counts: with books of 3 and 2 sheets, sheetIndex 4 passes the
            // first (sum 3) and stops at the second (sum 5), giving indexInBook = 4 - (5 - 2) = 1.
            // An index past the total leaves both values null, and nothing is started.
            for ((bookIndex, result) in model.sheetsBySource.values.withIndex()) {
                sheetCount += result.sheets.size
                if (sheetIndex < sheetCount) {
                    bookSource = model.sheetsBySource.keyAt(bookIndex)
                    bookSheets = result
                    indexInBook = sheetIndex - (sheetCount - result.sheets.size)
                    break
                }
            }
            // Flags are set on the result object held by the view model, so an earlier pick in the
            // same book is cleared; other books are left as they were.
            bookSheets?.sheets?.forEachIndexed { index, s ->
                s.sheetEnabled = index == indexInBook
            }
            Pair(bookSource, bookSheets)
        }

        if (source != null && sheets != null) {
            // Only the exact caller name "NfcFileSelectActivity" routes to the NFC preview; an
            // empty or any other value uses the normal preview.
            if( sourceActivity == "NfcFileSelectActivity"){
                startActivity(Intent(this, NfcPrintPreviewActivity::class.java)
                    .putExtra("extra.print_mode", PrintSourceType.EXCEL)
                    .putExtra("extra.source_file", arrayListOf(source))
                    .putExtra("extra_document.Info", sheets))
            }else {
                startActivity(Intent(this, PrintPreviewActivity::class.java)
                    .putExtra("extra.print_mode", PrintSourceType.EXCEL)
                    .putExtra("extra.source_file", arrayListOf(source))
                    .putExtra("extra_document.Info", sheets))
            }
        }
    }
}
