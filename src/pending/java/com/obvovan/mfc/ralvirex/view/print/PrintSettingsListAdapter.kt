/*
 * Lists PrintSettings rows through data binding. Each row is bound to its settings, the lifecycle
 * owner and a SelectCallback that receives the chosen settings. The settings binding adapter
 * copies a list into the adapter and rebinds all rows.
 */
package com.obvovan.mfc.ralvirex.view.print

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutPrintSettingsItemBinding
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettings
import kotlin.jvm.JvmStatic

internal class PrintSettingsListAdapter(
        private val lifecycleOwner: LifecycleOwner,
        private val selectCallback: SelectCallback
) : BaseBindingAdapter<PrintSettings, LayoutPrintSettingsItemBinding>(R.layout.layout_print_settings_item) {
    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        with(holder.binding) {
            lifecycleOwner = this@PrintSettingsListAdapter.lifecycleOwner
            settings = items[position]
            callback = selectCallback

            // Applies the bound values now rather than on the next frame, so a recycled row does
            // not show the previous settings.
            executePendingBindings()
        }
    }

    internal interface SelectCallback {
        fun onSelected(settings: PrintSettings)
    }

    companion object {
        @BindingAdapter("settings")
        @JvmStatic
        fun RecyclerView.setSettings(items: List<PrintSettings>?) {
            // A null list leaves the rows as they are. The hard cast throws if the adapter is
            // missing or of another type.
            if (items != null) {
                (adapter as PrintSettingsListAdapter).apply {
                    setItems(items.toMutableList())
                    notifyDataSetChanged()
                }
            }
        }
    }
}
