/*
 * Builds the device options bottom sheet. The fragment keeps the stock bottom-sheet dialog,
 * inflates device_options and hands the boxes button an OnClickDispatcher built with this fragment
 * and the code 12.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import app.dialog.OnClickDispatcher
import com.obvovan.mfc.ralvirex.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DeviceOptionsBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.device_options, container, false)
        // The lookup is not null-checked, so the layout must contain an AppCompatImageButton with
        // id boxes or onCreateView throws.
        root.findViewById<AppCompatImageButton>(R.id.boxes).setOnClickListener(OnClickDispatcher(this, 12))
        return root
    }

    interface BottomSheetCallback {
        fun onSelected(tag: String)
    }
}
