/*
 * Observes preview LiveData and updates the activity, with kind choosing the value. Kind 0 applies
 * a ScanPreviewScaling to the thumbnail list. PREVIEW removes the image at the current position
 * through onImageRemoved, while other modes set the paging snap behaviour and hand the mode to
 * ScanPreviewLayoutManager. Kind 1 turns a ShareTarget into a send chooser launched through
 * scanLauncher, and any other kind refreshes the options menu.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.content.Intent
import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.obvovan.mfc.ralvirex.viewmodel.scan.ShareTarget
import kotlin.math.max

class ScanPreviewStateObserver(
    val activity: ScanPreviewActivity,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val binding = activity.binding
                val scaling = value as ScanPreviewScaling?
                val layoutManager = binding.thumbnailList.layoutManager as? ScanPreviewLayoutManager
                // When the list's layout manager is not a ScanPreviewLayoutManager, the as? cast
                // yields null and the change is ignored.
                if (layoutManager != null) {
                    if (scaling == ScanPreviewScaling.PREVIEW) {
                        // Negative positions are raised to 0; getOrNull gives null for an empty
                        // list or an index past the end, and then nothing is removed.
                        activity.currentPosition = max(activity.currentPosition, 0)
                        activity.viewModel.images.value?.getOrNull(activity.currentPosition)?.let {
                            activity.onImageRemoved(it)
                        }
                    }
                    else {
                        // Only phones in SLIDE mode snap page by page. The listener is removed
                        // before being added so repeated SLIDE values do not register it twice,
                        // and the PagerSnapHelper makes flings settle on one item.
                        if ((scaling == ScanPreviewScaling.SLIDE) && !CommonUtils.isTablet()) {
                            binding.thumbnailList.removeOnScrollListener(activity.snapListener)
                            binding.thumbnailList.addOnScrollListener(activity.snapListener)
                            activity.pagerSnapHelper.attachToRecyclerView(binding.thumbnailList)
                        }
                        else {
                            // Tablets, MATRIX and null all turn snapping off by removing the
                            // listener and detaching the helper with null.
                            binding.thumbnailList.removeOnScrollListener(activity.snapListener)
                            activity.pagerSnapHelper.attachToRecyclerView(null)
                        }
                        // Rebind the preview fragment when leaving the matrix layout for the slide layout
                        if ((layoutManager.scaling == ScanPreviewScaling.MATRIX) && (scaling == ScanPreviewScaling.SLIDE)) {
                            val previewFragment = binding.previewFragment
                            // Setting null and then the same fragment makes the binding treat the
                            // value as changed and bind it again.
                            binding.setPreviewFragment(null)
                            binding.setPreviewFragment(previewFragment)
                        }
                        // The MATRIX check above reads layoutManager.scaling before this call, so
                        // it has to stay before it; scaling!! throws if a null value reaches this
                        // branch.
                        layoutManager.applyScaling(scaling!!)
                        binding.thumbnailList.invalidate()
                    }
                }
            }
            1 -> {
                val launcher = activity.scanLauncher
                val target = value as ShareTarget?
                when (target) {
                    is ShareTarget.ShareMultiple -> {
                        // Several URIs go into EXTRA_STREAM as an ArrayList, and
                        // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read them.
                        val sendIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                            .setType(target.mimeType)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            .putExtra(Intent.EXTRA_STREAM, ArrayList(target.uris))
                        Intent.createChooser(sendIntent, activity.getString(R.string.scan_preview_share))
                            .let { launcher.launch(it) }
                    }
                    is ShareTarget.ShareSingle -> {
                        val sendIntent = Intent(Intent.ACTION_SEND)
                            .setType(target.mimeType)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            .putExtra(Intent.EXTRA_STREAM, target.uri)
                        Intent.createChooser(sendIntent, activity.getString(R.string.scan_preview_share))
                            .let { launcher.launch(it) }
                    }
                    // A null target is ignored, so clearing the value launches nothing.
                    null -> {}
                }
            }
            else -> {
                // The value is only cast, never used; a non-Boolean throws, and any Boolean or
                // null just makes the options menu rebuild.
                value as Boolean?
                activity.invalidateOptionsMenu()
            }
        }
    }
}
