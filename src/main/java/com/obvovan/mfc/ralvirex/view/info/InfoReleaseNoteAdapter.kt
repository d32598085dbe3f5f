/*
 * Lists release notes, and each row carries its own horizontal image list. Every new view holder
 * gets a fresh InfoImageResourceAdapter and a horizontal LinearLayoutManager before any bind,
 * because setImageResources casts its RecyclerView's adapter to that type. The items binding
 * attribute diffs, stores and dispatches the new notes, then marks every position changed, so each
 * row gets its note and the dialog flag again.
 */
package com.obvovan.mfc.ralvirex.view.info

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutItemReleaseNoteBinding
import com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNote
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter

class InfoReleaseNoteAdapter(private val context: Context, private val dialog: Boolean) :
    BaseBindingAdapter<ReleaseNote, LayoutItemReleaseNoteBinding>(R.layout.layout_item_release_note) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder {
        return super.onCreateViewHolder(parent, viewType).apply {
            binding.imageAdapter = InfoImageResourceAdapter()
            binding.imagePager.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        // Flushes any bindings still pending from the holder's earlier content before the new note
        // is assigned; the vm and dialog values set below are applied on data binding's next pass.
        holder.binding.executePendingBindings()
        holder.binding.vm = items[position]
        holder.binding.dialog = dialog
    }

    companion object {
        @BindingAdapter("items") @JvmStatic
        fun RecyclerView.setReleaseNote(items: List<ReleaseNote>?) {
            items?.let {
                (adapter as InfoReleaseNoteAdapter).run {
                    DiffUtil.calculateDiff(ModelDiffCallback(this.items, it), true).also { result ->
                        this.items = it.toMutableList()
                        result.dispatchUpdatesTo(this)
                    }
                    // Rebind every row, including ones the diff treats as unchanged
                    it.forEachIndexed { index, _ ->
                        this.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
