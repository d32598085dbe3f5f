/*
 * Gives RecyclerView adapters a base whose holders wrap a binding inflated from the single
 * layoutId, plus a DiffUtil callback for swapping item lists. The item count always follows items.
 * Subclasses must bind in onBindViewHolder. ModelDiffCallback counts a null list as empty and uses
 * equals to test both identity and contents.
 */
package com.obvovan.mfc.ralvirex.view.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

/**
 * Adapter that inflates one data-binding layout for every item.
 */
abstract class BaseBindingAdapter<T_MODEL, T_BINDING : ViewDataBinding>(
    val layoutId: Int
) :
    RecyclerView.Adapter<BaseBindingAdapter<T_MODEL, T_BINDING>.BindingHolder>() {

    @JvmField
    var items: MutableList<T_MODEL> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder =
        createViewHolder(parent)

    open fun createViewHolder(parent: ViewGroup): BindingHolder {
        // attachToParent is false because RecyclerView adds holder views itself. The parent still
        // supplies layout params.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutId, parent, false) as T_BINDING
        return BindingHolder(binding, parent)
    }

    /**
     * Keeps the parent next to the binding so bind code can reach the container.
     */
    open inner class BindingViewHolder(@JvmField val binding: T_BINDING, @JvmField val parent: ViewGroup) :
        RecyclerView.ViewHolder(binding.root)

    inner class BindingHolder(binding: T_BINDING, parent: ViewGroup) : BindingViewHolder(binding, parent)

    override fun getItemCount(): Int = items.size

    class ModelDiffCallback<T>(
        val oldItems: List<T>?,
        val newItems: List<T>?
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems?.size ?: 0

        override fun getNewListSize(): Int = newItems?.size ?: 0

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // A null list or an out-of-range position answers false, so DiffUtil treats the pair
            // as different items.
            if (oldItems == null || newItems == null || oldItems.size <= oldItemPosition || newItems.size <= newItemPosition) {
                return false
            }
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (oldItems == null || newItems == null || oldItems.size <= oldItemPosition || newItems.size <= newItemPosition) {
                return false
            }
            // This is the same equals test as in areItemsTheSame, so a matched pair is never
            // reported as changed.
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }
}
