/*
 * Observes a Boolean on ScanBoxViewModel: kind 0 deselects every scan item when the value becomes
 * false, and any other kind calls updateHasSelected.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import androidx.lifecycle.Observer

internal class ScanBoxCallback(
    private val viewModel: ScanBoxViewModel,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(selectAll: Any?) {
        val value = selectAll as Boolean?

        when (kind) {

            // A null value is ignored; only an explicit false deselects the items.
            0 -> if (value == false) {
                viewModel.scanItems.value?.forEach { item ->
                    item.selected.postValue(false)
                }
            }

            else -> viewModel.updateHasSelected()
        }
    }
}
