/*
 * Shows a Material bottom sheet inflated from view_action_sheet, with two buttons and a link text.
 * Each of the three views gets its own click listener object, built from this fragment and a fixed
 * index: 0 for the first button, 1 for the second and 2 for the link. What a click then does
 * depends on those listener classes. The ActionListener interface declares one callback for each
 * of the three views.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.ralvirex.dispatch.ClickActionListener
import app.ralvirex.dispatch.DispatchClickListener
import com.obvovan.mfc.ralvirex.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ActionBottomSheet : BottomSheetDialogFragment() {

    interface ActionListener {
        fun onButtonOne()
        fun onButtonTwo()
        fun onLinkClicked()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireActivity throws IllegalStateException when the fragment is not attached, so the
        // dialog is built only while a host activity exists; its return value is not kept.
        requireActivity()
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_action_sheet, container, false).also { layout: View ->
            val btnOne = layout.findViewById<Button>(R.id.btnOne)
            val btnTwo = layout.findViewById<Button>(R.id.btnTwo)
            val tvLink = layout.findViewById<TextView>(R.id.tvLink)

            btnOne.setOnClickListener(OnClickDispatcher(this, 0))

            btnTwo.setOnClickListener(ClickActionListener(this, 1))

            tvLink.setOnClickListener(DispatchClickListener(this, 2))
        }
    }
}
