/*
 * Binds print preview items into a RecyclerView grid or strip and sizes each cell from the
 * parent's measured size. The "nfcPrintPreviewItems" binding adapter renumbers the incoming list,
 * replaces the adapter's items and refreshes everything. Each bound item gets the lifecycle owner
 * and the optional SelectCallback, so its layout can observe the callback's LiveData flags.
 * Changing columnCount or isHorizontal rebinds every cell. The parent must already be measured,
 * because both sizing passes read its width or height.
 */
package com.obvovan.mfc.ralvirex.view.nfc

import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutNfcPrintPreviewItemBinding
import com.obvovan.mfc.ralvirex.util.UserDevice
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem
import kotlin.math.min

class NfcPrintPreviewListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val selectCallback: SelectCallback? = null
) : BaseBindingAdapter<PrintPreviewItem, LayoutNfcPrintPreviewItemBinding>(
    R.layout.layout_nfc_print_preview_item
) {
    companion object {
        @JvmStatic
        @BindingAdapter("nfcPrintPreviewItems")
        fun setNfcPrintPreviewItems(
            recyclerView: RecyclerView,
            printPreviewItems: List<PrintPreviewItem>?
        ) {
            // A null list leaves the current items in place, and so does any adapter of another
            // type.
            printPreviewItems ?: return
            val adapter = recyclerView.adapter as? NfcPrintPreviewListAdapter ?: return

            // Each item is rebuilt from its path plus its index and the list size, and any other
            // fields of the incoming item are dropped; three paths become (0,3), (1,3) and (2,3).
            val items = printPreviewItems.mapIndexed { index, item ->
                PrintPreviewItem(index, printPreviewItems.size, item.path)
            }
            adapter.items = items.toMutableList()
            // The whole list is replaced, so every row is refreshed rather than only the changed
            // ones.
            adapter.notifyDataSetChanged()
        }
    }

    interface SelectCallback {
        fun selected(item: PrintPreviewItem)
        fun edit(item: PrintPreviewItem)
        fun delete(item: PrintPreviewItem)
        val canSelect: LiveData<Boolean>
        val canEdit: LiveData<Boolean>
        val canDelete: LiveData<Boolean>

        val canShowEdit: LiveData<Boolean>
        val canShowDelete: LiveData<Boolean>
    }

    /**
     * A column count of 1 also turns on the binding's large flag; the sizing divides by this
     * value.
     */
    var columnCount: Int = 2
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Chooses height-based sizing (true) or column-width sizing (false) in onBindViewHolder.
     */
    var isHorizontal: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder {
        val holder = super.onCreateViewHolder(parent, viewType)

        holder.binding.apply {
            previewItem.run {
                // This provisional height is 1.5 times the column width, capped at the parent's
                // height; a parent 1080 wide with 2 columns gives 810. onBindViewHolder overwrites
                // it.
                layoutParams.height = min(
                    parent.measuredHeight,
                    (parent.measuredWidth / columnCount) * 3 / 2
                )
            }
        }

        return holder
    }

    override fun onBindViewHolder(
        holder: BindingHolder,
        position: Int
    ) {
        holder.binding.apply {
            // Without an owner, the binding cannot observe the callback's LiveData flags.
            lifecycleOwner = this@NfcPrintPreviewListAdapter.lifecycleOwner
            callback = selectCallback
            item = items[position]
            large = columnCount == 1

            // 16dp in pixels; at density 3 this is 48.
            val marginSpacing = (16 * root.context.resources.displayMetrics.density).toInt()
            if (isHorizontal) {
                // The cell takes the parent's height minus a margin above and below; 1000 - 96
                // gives 904, and a large device then gets a width of 565.
                val height = holder.parent.measuredHeight - (marginSpacing * 2)

                previewItem.run {
                    layoutParams.height = height

                    //LargeDeviceの場合は高さの1/1.6を幅とする、それ以外はMATCH_PARENT
                    layoutParams.width = if (UserDevice.isLargeDevice()) {
                        (height.toFloat() / 1.6f).toInt()
                    } else {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
            } else {
                // One margin is taken off the parent's width before it is split into columns;
                // (1080 - 48) / 2 gives 516, and the height becomes 825.
                val width = (holder.parent.measuredWidth - marginSpacing) / columnCount

                previewItem.run {
                    //LargeDeviceの場合は列幅で指定、それ以外はMATCH_PARENT
                    layoutParams.width = if (UserDevice.isLargeDevice()) {
                        width
                    } else {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    }

                    //高さは列幅の160%とする
                    layoutParams.height = (width.toFloat() * 1.6f).toInt()
                }
            }

            // Applies the bound values now, so this layout pass already uses them.
            executePendingBindings()
            // The view's size may have changed, so its outline is recomputed.
            root.invalidateOutline()
        }
    }

}
