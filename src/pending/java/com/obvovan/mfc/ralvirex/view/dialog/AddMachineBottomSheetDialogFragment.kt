/*
 * Presents a bottom sheet with three choices (a connected button, a not-connected button and a
 * Wi-Fi Direct text) and relays each tap to the host activity through the listener interface.
 * onCreateView inflates the layout and wires each view to a private click method. onCreateDialog
 * applies the sheet style before the dialog is built. If the activity does not implement the
 * listener, taps do nothing.
 */
package com.obvovan.mfc.ralvirex.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.obvovan.mfc.ralvirex.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AddMachineBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface AddMachineDialogListener {
        fun onAddMachineYesClick()
        fun onAddMachineNoClick()
        fun onWiFiDirectClick()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_add_machine_dialog, container, false)

        val connectedButton: Button = view.findViewById(R.id.buttonAddMachineConnected)
        val notConnectedButton: Button = view.findViewById(R.id.buttonAddMachineNotConnected)
        val wifiDirectButton: TextView = view.findViewById(R.id.buttonWiFiDirect)

        connectedButton.setOnClickListener {
            onClickAddMachine()
        }

        notConnectedButton.setOnClickListener {
            onClickNotConnect()
        }

        wifiDirectButton.setOnClickListener { onClickWifiDirect() }

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog, which builds the dialog with the
        // fragment's theme; setting it afterwards would not affect this dialog.
        setStyle(STYLE_NORMAL, R.style.HighPeekHeightBottomSheetDialog)
        val dialog = super.onCreateDialog(savedInstanceState)

        return dialog
    }

    private fun onClickAddMachine() {
        // Throws if the fragment is no longer attached when a tap arrives.
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val listener = activity as? AddMachineDialogListener
        listener?.onAddMachineYesClick()
    }

    private fun onClickNotConnect() {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val listener = activity as? AddMachineDialogListener
        listener?.onAddMachineNoClick()
    }

    private fun onClickWifiDirect() {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val listener = activity as? AddMachineDialogListener
        listener?.onWiFiDirectClick()
    }

    companion object {
        /**
         * Tag to pass when showing the sheet, so that it can later be found by that tag.
         */
        val TAG = "DeviceSwitchActivity.AddMachineDialog"

        fun newInstance(): AddMachineBottomSheetDialogFragment {
            val args = Bundle()
            val fragment = AddMachineBottomSheetDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
