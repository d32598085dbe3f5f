/*
 * Handles activity results for the home screen according to mode: mode 0 takes a picked file and
 * opens the print flow, and any other mode opens the device search when the result code asks for
 * it. A picked file goes through onFilePicked, which checks its print source type, and then
 * through gotoMainPrint, which opens sheet selection for spreadsheets and the print preview for
 * the other supported types.
 */
package com.obvovan.mfc.ralvirex.view.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galbeza.bloomsdk.print.PrintSourceType
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.util.FileUtils
import com.obvovan.mfc.ralvirex.view.device.DeviceSearchActivity
import com.obvovan.mfc.ralvirex.view.print.PrintExcelSheetSelectActivity
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewActivity
import app.dialog.MessageDialogFragment

class HomeFileResultHandler(private val fragment: HomeFragment, private val mode: Int) :
    ActivityResultCallback<ActivityResult> {


    override fun onActivityResult(activityResult: ActivityResult) {
        when (mode) {
            0 -> onFilePicked(activityResult)

            else -> {
                // -20 is returned when the device has to be searched again
                if (activityResult.resultCode == -20) {
                    fragment.startActivity(
                        Intent(fragment.requireActivity(), DeviceSearchActivity::class.java)
                    )
                }
            }
        }
    }

    private fun onFilePicked(activityResult: ActivityResult) {
        // A cancelled or failed pick returns without showing any dialog.
        if (activityResult.resultCode != Activity.RESULT_OK) return

        val intent = activityResult.data
        // Only the intent's single data URI is collected. With no intent or no data the list is
        // empty, find returns null, and the unsupported-file dialog is shown.
        val uris =
            buildList { intent?.data?.let(::add) }
        var type = PrintSourceType.UNKNOWN
        // type is written inside the predicate, so after find it holds the type of the URI that
        // matched. When nothing matches it holds the last type checked, and that value is not
        // used.
        val uri = uris.find {
            type = FileUtils.getPrintSourceType(fragment.requireContext(), it)
            when (type) {
                PrintSourceType.PDF,
                PrintSourceType.WORD,
                PrintSourceType.POWERPOINT,
                PrintSourceType.EXCEL,
                PrintSourceType.TEXT -> true

                else -> false
            }
        }
        if (uri != null) {
            gotoMainPrint(fragment.requireContext(), listOf(uri), type)
        } else {
            MessageDialogFragment(R.string.common_title_text_cannot_print,
                R.string.home_message_no_support_file,
                positiveTitleId = R.string.common_button_text_ok
            ).show(
                fragment.requireActivity().supportFragmentManager, null
            )
        }
    }

    private fun gotoMainPrint(
        context: Context,
        uris: List<Uri>,
        type: PrintSourceType
    ) {
        val activityClass = if (type == PrintSourceType.EXCEL) {
            PrintExcelSheetSelectActivity::class.java
        } else {
            PrintPreviewActivity::class.java
        }
        val intent = Intent(context, activityClass)
            .putExtra("extra.print_mode", type)
            .putParcelableArrayListExtra(
                "extra.source_file",
                ArrayList(uris),
            )
        fragment.startActivity(intent)
    }


}
