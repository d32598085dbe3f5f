/*
 * Shows scanned ScanImage pages as data-bound rows and sizes each row from the parent's measured
 * size, the column count and the scroll direction. The host sets columnCount and isHorizontal, and
 * each change rebinds every row. A data-binding items attribute pushes new lists through DiffUtil
 * into this adapter or into a ScanResultPreviewListAdapter. SelectCallback lets rows report
 * select, edit and delete, and read whether each of those actions is allowed.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutScanPreviewItemBinding
import com.obvovan.mfc.ralvirex.model.scan.ScanImage
import com.obvovan.mfc.ralvirex.util.UserDevice
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter

class ScanPreviewListAdapter(
    private val lifecycleOwner: LifecycleOwner?,
    private val selectCallback: SelectCallback? = null
) : BaseBindingAdapter<ScanImage, LayoutScanPreviewItemBinding>(R.layout.layout_scan_preview_item) {


    /**
     * Every row's size and large flag depend on this value, so all rows must be rebound when it
     * changes.
     */
    var columnCount = 2
        set(value) {
            field = value
            this@ScanPreviewListAdapter.notifyDataSetChanged()
        }

    var isHorizontal = false
        set(value) {
            field = value
            this@ScanPreviewListAdapter.notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int): BindingHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(
        holder: BindingHolder,
        position: Int
    ) {
        holder.binding.run {
            setLifecycleOwner(this@ScanPreviewListAdapter.lifecycleOwner)
            callback = selectCallback
            image = items[position]
            // The index is one-based and count is the full list size, so the third of five rows
            // gets index 3 and count 5.
            index = position + 1
            count = itemCount
            large = (columnCount == 1)

            val density = holder.binding.root.context.resources.displayMetrics.density
            // This is a 16 dp margin in pixels, for example 32 px at density 2.
            val margin = (16 * density).toInt()

            if (isHorizontal) {
                // In horizontal mode, a parent height of 1000 px with a 32 px margin gives a
                // height of 936. A large device then gets a width of 936 / 1.6 = 585, and other
                // devices fill the width.
                val height = holder.parent.measuredHeight - margin * 2
                previewItem.layoutParams.height = height
                if (UserDevice.isLargeDevice()) {
                    previewItem.layoutParams.width = (height / 1.6f).toInt()
                } else {
                    previewItem.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            } else {
                // In vertical mode, a parent width of 1032 px, a 32 px margin and two columns give
                // (1032 - 32) / 2 = 500 px. The height is then 800 px. Only large devices apply
                // that width, but the height always uses it.
                val width = (holder.parent.measuredWidth - margin) / columnCount
                if (UserDevice.isLargeDevice()) {
                    previewItem.layoutParams.width = width
                } else {
                    previewItem.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                previewItem.layoutParams.height = (width * 1.6f).toInt()
            }

            executePendingBindings()
            // The root's size may have just changed, so its outline is recomputed.
            holder.binding.root.invalidateOutline()
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter("items")
        fun RecyclerView.setItems(
            items: List<ScanImage>?
        ) {
            if (items != null) {
                // Lists are ignored when the RecyclerView has no adapter or an adapter of any
                // other type.
                when (val adapter = this.adapter) {
                    is ScanResultPreviewListAdapter -> {
                        DiffUtil.calculateDiff(
                            BaseBindingAdapter.ModelDiffCallback(adapter.items, items),
                            true
                        ).run {
                            adapter.items = items.toMutableList()
                            this.dispatchUpdatesTo(adapter)
                            // Every position is notified so that rows DiffUtil left untouched
                            // still rebind with their new index and count.
                            for (i in items.indices) {
                                adapter.notifyItemChanged(i)
                            }
                        }

                    }
                    is ScanPreviewListAdapter -> {
                        DiffUtil.calculateDiff(
                            BaseBindingAdapter.ModelDiffCallback(adapter.items, items),
                            true
                        ).run {
                            adapter.items = items.toMutableList()
                            this.dispatchUpdatesTo(adapter)
                            for (i in items.indices) {
                                adapter.notifyItemChanged(i)
                            }
                        }
                    }
                }
            }
        }
    }

    interface SelectCallback {
        fun selected(image: ScanImage)
        fun edit(image: ScanImage)
        fun delete(image: ScanImage)
        /**
         * These LiveData flags can be observed by the row layout, which is why each binding is
         * given a lifecycle owner.
         */
        fun getCanEdit(): LiveData<Boolean>
        fun getCanDelete(): LiveData<Boolean>
        fun getCanSelect(): LiveData<Boolean>
    }
}
