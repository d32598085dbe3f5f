/*
 * Shows scanned images as a grid of preview cells through data binding. Each cell's height comes
 * from the RecyclerView's measured width and columnCount. At bind time the layout gets the item,
 * its 1-based index, the total count and the optional callback. A global-layout listener then
 * moves the close button by the size the image takes when scaled to fit the thumbnail, using the
 * bounds that getSize reads.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.graphics.BitmapFactory
import android.util.Log
import android.util.Size
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutScanResultPreviewItemBinding
import com.obvovan.mfc.ralvirex.model.scan.ScanImage
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import java.io.File
import kotlin.math.min

class ScanResultPreviewListAdapter(
    private val lifecycleOwner: LifecycleOwner?,
    private val selectCallback: SelectCallback? = null)
    : BaseBindingAdapter<ScanImage, LayoutScanResultPreviewItemBinding>(R.layout.layout_scan_result_preview_item) {

    /**
     * Handed to each cell's layout as its callback; the adapter itself never reads these LiveData
     * flags or calls these actions.
     */
    interface SelectCallback {
        val canSelect: LiveData<Boolean>
        val canEdit: LiveData<Boolean>
        val canDelete: LiveData<Boolean>

        fun selected(image: ScanImage)
        fun edit(image: ScanImage)
        fun delete(image: ScanImage)
    }

    /**
     * Setting this rebinds every cell, because cell height is divided by it in onBindViewHolder;
     * it must stay above zero for that integer division.
     */
    var columnCount = 2
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val binding = holder.binding
        binding.lifecycleOwner = lifecycleOwner
        binding.callback = selectCallback
        binding.image = items[position]
        // The index is 1-based, so the first cell shows 1 and the last shows itemCount.
        binding.index = position + 1
        binding.count = itemCount
        run {
            val r = binding.root.context.resources
            val margin = (16 * r.displayMetrics.density).toInt()
            // Height is 1.6 times the column width after a 16dp margin; e.g. a 1080px parent at
            // density 3 gives a margin of 48, then 1032 / 2 = 516 by integer division, then 825.6
            // truncated to 825.
            binding.previewItem.layoutParams.height =
                (((holder.parent.measuredWidth - margin) / columnCount) * 1.6f).toInt()
        }

        // Places the close button at the top-right corner of the scaled image
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // Each bind stores its newest listener in the thumbnail's tag, so a listener left
                // over from an earlier bind of this recycled view sees another tag and unregisters
                // itself instead of placing the button for a stale position.
                if (binding.thumbnail.tag !== this) {
                    binding.thumbnail.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    return
                }
                try {
                    val width = binding.thumbnail.width
                    val height = binding.thumbnail.height
                    val s = getSize(items[position].image)
                    // Fit-center scale: the smaller ratio keeps the whole image inside the
                    // thumbnail; e.g. a 400x600 view with a 2000x3000 image gives r = 0.2, so the
                    // button moves 200 right and 300 up.
                    val r = min(
                        width.toFloat() / s.width,
                        height.toFloat() / s.height)
                    Log.d(
                            "ADP",
                            "$width, $height, $s, R=$r")
                    binding.closeButton.translationX = s.width * r / 2
                    binding.closeButton.translationY = -s.height * r / 2
                } catch (e: Exception) {

                }
            }
        }
        binding.thumbnail.tag = listener
        binding.thumbnail.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**
     * Reads only the image header through inJustDecodeBounds, so no pixel bitmap is allocated; an
     * unreadable file or failed decode yields 1x1, so callers never divide by a zero dimension.
     */
    fun getSize(f: File): Size {
        return try{
            val opt = BitmapFactory.Options()
            opt.inJustDecodeBounds = true
            BitmapFactory.decodeFile(f.path, opt)
            if (opt.outWidth > 0 && opt.outHeight > 0) Size(opt.outWidth, opt.outHeight) else Size(1, 1)
        }catch(e: Exception) {
            e.printStackTrace()
            Size(1, 1)
        }
    }
}
