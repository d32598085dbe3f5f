/*
 * Lays out page previews as a grid or as a single horizontal strip, and keeps each row's selection
 * checkbox on the corner of its scaled image. Tile sizes come from the RecyclerView's measured
 * size, columnCount and isHorizontal, so changing either property redraws every row. After a row's
 * thumbnail is laid out, the checkbox is offset using the preview's pixel size, which is read from
 * the file header. Companion binding adapters load thumbnails and replace the item list.
 */
package com.obvovan.mfc.ralvirex.view.print

import android.graphics.BitmapFactory
import android.util.Size
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutPrintPageRangeItemBinding
import com.obvovan.mfc.ralvirex.util.UserDevice
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeItem
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import kotlin.jvm.JvmStatic
import kotlin.math.min

class PrintPageRangeAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val selectCallback: SelectCallback? = null
) : BaseBindingAdapter<PrintPageRangeItem, LayoutPrintPageRangeItemBinding>(R.layout.layout_print_page_range_item) {

    interface SelectCallback {
        fun select(item: PrintPageRangeItem)
    }

    var columnCount: Int = 2
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var isHorizontal: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        super.onCreateViewHolder(parent, viewType).apply {
            (binding as LayoutPrintPageRangeItemBinding).apply {
                // Sets the first tile height, which onBindViewHolder later replaces: a 2:3 tile
                // capped at the parent's height. With a 1080x1920 parent and two columns, 1080 / 2
                // * 3 / 2 = 810, so the height is 810.
                pageItem.layoutParams.height = Math.min(parent.measuredHeight, parent.measuredWidth / columnCount * 3 / 2)
            }
            return this
        }
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.binding.apply {
            lifecycleOwner = this@PrintPageRangeAdapter.lifecycleOwner
            callback = selectCallback
            item = items[position]
            // index is one-based, unlike the adapter position, and large is true only for a single
            // column.
            index = position + 1
            count = itemCount
            large = columnCount == 1

            // This is 16 dp in pixels; at density 2.75 it is 44.
            val edge = (1 * 16 * root.context.resources.displayMetrics.density).toInt()
            if (isHorizontal) {
                // In horizontal mode the tile fills the parent's height less one edge above and
                // one below. With a 900 px parent and a 44 px edge the tile is 812 high and, on
                // large devices, 812 / 1.6 = 507 wide.
                val height = holder.parent.measuredHeight - edge * 2
                pageItem.layoutParams.height = height
                if (UserDevice.isLargeDevice()) {
                    pageItem.layoutParams.width = (height / 1.6f).toInt()
                } else {
                    pageItem.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            } else {
                // In vertical mode each column gets an equal share of the width less one edge, and
                // the height is 1.6 times that share even when the width is MATCH_PARENT. A 1080
                // px parent, a 44 px edge and two columns give 518 by 828.
                val width = (holder.parent.measuredWidth - edge) / columnCount
                if (UserDevice.isLargeDevice()) {
                    pageItem.layoutParams.width = width
                } else {
                    pageItem.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                pageItem.layoutParams.height = (width * 1.6f).toInt()
            }

            // Keep the checkbox at the corner of the fit-centered preview image
            val boundItem = items[position]
            thumbnail.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {
                    try {
                        val width = thumbnail.width
                        val height = thumbnail.height
                        // Returning before removal keeps the listener attached, so a later layout
                        // pass can try again.
                        if (width == 0 || height == 0) return
                        val size = getSize(boundItem)
                        // This is the fit-center scale. For a 400x600 thumbnail and a 1000x1000
                        // image the factor is 0.4, the image is drawn at 400x400, and the checkbox
                        // moves 0 left and 100 down.
                        val factor = min(width.toFloat() / size.width, height.toFloat() / size.height)
                        checkbox.translationX = -(width - size.width * factor) / 2f
                        checkbox.translationY = (height - size.height * factor) / 2f
                        thumbnail.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    } catch (e: Exception) {
                    }
                }

            })

            executePendingBindings()
            root.invalidateOutline()
        }
    }

    /**
     * Decodes only the header through inJustDecodeBounds, so no pixels are allocated. An
     * unreadable file gives 1x1, so the scale factor is never a division by zero.
     */
    private fun getSize(item: PrintPageRangeItem): Size {
        return try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(item.preview, options)
            if (options.outWidth > 0 && options.outHeight > 0) Size(options.outWidth, options.outHeight) else Size(1, 1)
        } catch (e: Exception) {
            e.printStackTrace()
            Size(1, 1)
        }
    }

    companion object {

        @JvmStatic
        @BindingAdapter("thumbnail")
        fun ImageView.thumbnail(file: File?) {
            file?.let {
                Glide.with(this).load(file)
                    .signature(ObjectKey(file.lastModified()))
                    .optionalFitCenter()
                    .into(this)
            }
        }

        @JvmStatic
        @BindingAdapter("thumbnailPath")
        fun ImageView.thumbnailPath(filePath: String?) {
            filePath?.let {
                Glide.with(this).load(filePath)
                    .signature(ObjectKey(File(filePath).lastModified()))
                    .optionalFitCenter()
                    .into(this)
            }
        }

        @JvmStatic
        @BindingAdapter("pageItems")
        fun RecyclerView.setPageItems(pageItems: List<PrintPageRangeItem>?) {
            pageItems?.let {
                (adapter as? PrintPageRangeAdapter)?.let {
                    it.items = pageItems.toMutableList()
                    it.notifyDataSetChanged()
                }
            }
        }
    }

}
