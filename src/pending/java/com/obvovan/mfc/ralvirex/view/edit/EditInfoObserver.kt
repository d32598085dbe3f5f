/*
 * Reacts to observed values by index. Index 0 applies edit info to the editor and adjusts the
 * border tab, and any other index sets the document image, which may be null.
 */
package com.obvovan.mfc.ralvirex.view.edit

import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.edit.ImageEditInfo
import java.io.File
import kotlinx.coroutines.launch

// index 0: edit info changes, else: document image changes
class EditInfoObserver(private val activity : EditActivity, private val index : Int) : Observer<Any?>{

    override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                val info = value as ImageEditInfo?
                val binding = activity
                // Null info is ignored, and the editor and tabs stay as they are.
                info?.let {
                    binding.binding.editor.initEditor(info)
                    val tabs = binding.binding.tabs
                    val tab = EditActivity.findTabById(tabs, R.id.border)
                    if (tab != null) {
                        // Paper gets its own tab icon, and the tab is skipped entirely when no
                        // border tab is found.
                        if (info.hasPaper) {
                            tab.setIcon(R.drawable.ic_border_paper_tab)
                        } else {
                            // Without paper, the tab keeps a plain border icon during
                            // initialization. Afterwards it is removed, and the tab now at
                            // position 0 is selected in a coroutine.
                            if (binding.initializing) {
                                tab.setIcon(R.drawable.ic_tab_border)
                            } else {
                                tabs.removeTab(tab)
                                activity.launch {
                                    binding.onTabSelected(binding.binding.tabs.getTabAt(0))
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val file = value as File?
                activity.binding.editor.documentImage = file
            }
        }
    }
}
