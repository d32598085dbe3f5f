/*
 * Shows print preview page images in a RecyclerView through data binding, sizing each cell from
 * the parent's measured size, the column count and the scroll direction. Callers set columnCount
 * and isHorizontal, and each setter rebinds all rows. Items arrive through the printPreviewItems
 * binding adapter, and images load through srcPath. The item layout binds to SelectCallback's
 * LiveData flags and actions.
 */
package com.obvovan.mfc.ralvirex.view.print

import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutPrintPreviewItemBinding
import com.obvovan.mfc.ralvirex.util.UserDevice
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import kotlin.jvm.JvmStatic
import kotlin.math.min

internal class PrintPreviewListAdapter(
        private val lifecycleOwner: LifecycleOwner?,
        private val selectCallback: SelectCallback? = null
) : BaseBindingAdapter<PrintPreviewItem, LayoutPrintPreviewItemBinding>(R.layout.layout_print_preview_item) {
    /**
     * Setting this rebinds every row, because bind works out the cell width from the column count
     * and sets large when the count is 1.
     */
    var columnCount = 2
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Chooses between height-driven sizing for a horizontal strip and width-driven sizing for a
     * vertical grid.
     */
    var isHorizontal: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        // The starting height is the smaller of the parent height and 1.5 times one column's
        // width. For a 1080x1800 parent with 2 columns that is min(1800, 540*3/2) = 810. Bind then
        // sets the height again with its own formula.
        return super.onCreateViewHolder(parent, viewType).also { holder ->
            holder.binding.previewItem.layoutParams.height = min(
                    parent.measuredHeight,
                    (parent.measuredWidth / columnCount) * 3 / 2)
        }
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        with(holder.binding) {
            lifecycleOwner = this@PrintPreviewListAdapter.lifecycleOwner
            callback = selectCallback
            item = items[position]
            large = columnCount == 1

            // 16 dp converted to pixels, so at density 2.0 this is 32.
            val margin = (16 * root.context.resources.displayMetrics.density).toInt()

            previewItem.apply {
                if (this@PrintPreviewListAdapter.isHorizontal) {
                    // The cell fills the parent height minus top and bottom margins, e.g. 1000 -
                    // 64 = 936. On large devices the width is 936 / 1.6 = 585.
                    val height = holder.parent.measuredHeight - margin * 2

                    layoutParams.height = height

                    if (UserDevice.isLargeDevice()) {
                        layoutParams.width = (height / 1.6f).toInt()
                    } else {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                } else {
                    // One margin is taken off the row width before dividing, e.g. (1080 - 32) / 2
                    // = 524 wide and 838 tall. The height uses this width even when the layout
                    // width is MATCH_PARENT.
                    val width = (holder.parent.measuredWidth - margin) / columnCount

                    if (UserDevice.isLargeDevice()) {
                        layoutParams.width = width
                    } else {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    }

                    layoutParams.height = (width * 1.6f).toInt()
                }
            }

            executePendingBindings()
            // The size may have changed, so the outline is worked out again.
            root.invalidateOutline()
        }
    }

    interface SelectCallback {
        val canShowDelete: LiveData<Boolean>
        val canShowEdit: LiveData<Boolean>
        val canSelect: LiveData<Boolean>
        val canEdit: LiveData<Boolean>
        val canDelete: LiveData<Boolean>

        fun delete(printPreviewItem: PrintPreviewItem)
        fun edit(printPreviewItem: PrintPreviewItem)
        fun selected(printPreviewItem: PrintPreviewItem)
    }

    companion object {
        @BindingAdapter("srcPath")
        @JvmStatic
        fun ImageView.srcPath(path: String?) {
            if (path != null) {
                // The file's last-modified time is part of Glide's cache key, so an image
                // rewritten at the same path loads fresh. A null path leaves the current image in
                // place.
                Glide.with(this)
                        .load(path)
                        .signature(ObjectKey(File(path).lastModified()))
                        .optionalFitCenter()
                        .into(this)
            }
        }

        @BindingAdapter("printPreviewItems")
        @JvmStatic
        fun RecyclerView.setPrintPreviewItems(printPreviewItems: List<PrintPreviewItem>?) {
            // A null list leaves the rows as they are, and the safe cast skips any other adapter
            // type. Each item is rebuilt from its index, the list size and its path, so only the
            // path comes from the input.
            if (printPreviewItems != null) {
                (adapter as? PrintPreviewListAdapter)?.apply {
                    setItems(ArrayList<PrintPreviewItem>(printPreviewItems.size).apply {
                        for (i in printPreviewItems.indices) {
                            add(PrintPreviewItem(i, printPreviewItems.size, printPreviewItems[i].path))
                        }
                    })
                    notifyDataSetChanged()
                }
            }
        }
    }
}
