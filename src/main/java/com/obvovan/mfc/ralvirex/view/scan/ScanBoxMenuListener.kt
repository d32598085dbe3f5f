/*
 * Handles the popup menu of one scan result row: it toggles the row's enabled flag, duplicates its
 * result into the repository, or removes the row through the fragment's view model.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.view.MenuItem
import android.widget.PopupMenu
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.scan.ScanStorageFullException
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultItem
import app.util2.CommonUtils

class ScanBoxMenuListener(
    val itemViewModel: ScanResultItem,
    val fragment: ScanBoxFragment
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.enable_menu -> {
                // A null enabled value counts as false, so the first toggle sets it to true.
                itemViewModel.enabled.value = !(itemViewModel.enabled.value ?: false)
            }
            R.id.copy_menu -> {
                fragment.viewModel.apply {

                    try {
                        // Nothing happens when the item has no result. Any exception from
                        // duplicating or registering is printed, and only a
                        // ScanStorageFullException is surfaced through the view model's error.
                        itemViewModel.result.value?.let { origin ->
                            val newFile = origin.duplicate()
                            scanRepository.observeScanResults(newFile)
                        }
                    } catch (t: Exception) {
                        t.printStackTrace()
                        if (t is ScanStorageFullException) {
                            error.value = CommonUtils.resolveService(t)
                        }
                    }
                }
            }
            R.id.delete_menu -> {
                fragment.viewModel.removeItems(arrayOf(itemViewModel))
            }
        }
        // Returns true for every id, so the click is consumed even when it matches none of the
        // handled items.
        return true
    }
}
