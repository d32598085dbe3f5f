/*
 * Shows one row per Excel sheet in a RecyclerView and supplies two data-binding adapters for it.
 * setExcelSheetsInfo swaps in a bound list and redraws every row. onBindViewHolder hands each row
 * its sheet, its zero-based position, the callback and the lifecycle owner. srcFilePath loads an
 * image file into an ImageView, or clears the view.
 */
package com.obvovan.mfc.ralvirex.view.print

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.rasterizer.office.ExcelSheetInfo
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutPrintExcelSheetItemBinding
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import kotlin.jvm.JvmStatic

class PrintExcelSheetAdapter(
    private val lifecycleOwner: LifecycleOwner?,
    private val selectCallback: SelectCallback,
) : BaseBindingAdapter<ExcelSheetInfo, LayoutPrintExcelSheetItemBinding>(R.layout.layout_print_excel_sheet_item) {

    interface SelectCallback {
        fun selected(index: Int)
    }

    companion object {

        @JvmStatic
        @BindingAdapter("srcFilePath")
        fun ImageView.srcFilePath(filePath: String?) {
            filePath?.let {
                val file = File(filePath)
                // A missing path or file clears the view, so a reused row shows no other sheet.
                if (file.exists()) {
                    // The file's last-modified time is part of Glide's cache key, so a file
                    // rewritten at the same path is loaded again instead of being served from the
                    // cache.
                    Glide.with(this).load(file)
                        .signature(ObjectKey(file.lastModified()))
                        .optionalFitCenter()
                        .into(this)
                    return
                }
            }
            // Clearing the Glide request also cancels any load still pending for this view, which
            // could otherwise finish later.
            Glide.with(this).clear(this)
            setImageDrawable(null)
        }

        @JvmStatic
        @BindingAdapter("excelSheetsInfo")
        fun RecyclerView.setExcelSheetsInfo(excelSheetsInfo: List<ExcelSheetInfo>?) {
            // A null list keeps the current items, and nothing happens unless the RecyclerView's
            // adapter is a PrintExcelSheetAdapter; the list is copied into a new mutable list.
            excelSheetsInfo?.let {
                (adapter as? PrintExcelSheetAdapter)?.let {
                    it.items = excelSheetsInfo.toMutableList()
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.binding.apply {
            lifecycleOwner = this@PrintExcelSheetAdapter.lifecycleOwner
            callback = selectCallback
            excelSheetInfo = items[position]
            index = position
            executePendingBindings()
        }
    }

}
