/*
 * Turns an OK activity result into a photo print preview. It collects the picked uris, keeps only
 * those whose print source type is PHOTO, and starts PrintPreviewActivity with them, or shows a
 * cannot-print dialog when none remain.
 */
package com.obvovan.mfc.ralvirex.view.home

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galbeza.bloomsdk.print.PrintSourceType
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.util.FileUtils
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewActivity
import app.dialog.MessageDialogFragment

class HomePhotoPickResultHandler(private val fragment: HomeFragment) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(activityResult: ActivityResult) {
        val intent = activityResult.data
        // A cancelled or failed result returns with no dialog, unlike an OK result that holds no
        // photos.
        if (activityResult.resultCode != Activity.RESULT_OK) return
        // A multi-select result arrives in clipData. intent.data is read only when clipData is
        // absent or empty.
        val itemCount = intent?.clipData?.itemCount ?: 0
        val uris = buildList {
            if (itemCount > 0) {
                for (i in 0 until itemCount) {
                    // Items with a null uri are skipped, so uris can be shorter than itemCount.
                    val uri = intent?.clipData?.getItemAt(i)?.uri
                    if (uri != null) {
                        add(uri)
                    }
                }
            } else {
                intent?.data?.let(::add)
            }
        }
        // Non-photo items are dropped silently. For example, picking 3 items with 1 photo previews
        // just that photo.
        val fileUris = uris.filter {
            FileUtils.getPrintSourceType(fragment.requireContext(), it) == PrintSourceType.PHOTO

        }
        // The dialog appears only when no photo remains.
        if (fileUris.isEmpty()) {
            MessageDialogFragment(
                R.string.common_title_text_cannot_print,
                R.string.home_message_no_support_file,
                positiveTitleId = R.string.common_button_text_ok
            ).show(fragment.requireActivity().supportFragmentManager, null)
            // Returning here keeps the preview from starting with an empty list.
            return
        }
        // The filtered uris are copied into an ArrayList because the extra needs that type.
        val printIntent = Intent(
            fragment.requireContext(), PrintPreviewActivity::class.java
        ).putExtra(
                "extra.print_mode", PrintSourceType.PHOTO
            ).putParcelableArrayListExtra(
                "extra.source_file", ArrayList(fileUris)
            )
        // Started with startActivity rather than a launcher, so no result comes back to this
        // handler.
        fragment.startActivity(printIntent)
    }
}
