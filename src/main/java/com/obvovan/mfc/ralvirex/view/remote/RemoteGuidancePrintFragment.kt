/*
 * Shows the print guidance step and wires its skip, later and try-it-now buttons to shared
 * listeners. Both flags are read from the arguments in onCreate, which runs before onCreateView
 * uses them to set visibility. The binding exists only between onCreateView and onDestroyView.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.RemoteGuidancePrintBinding
import app.ralvirex.dispatch.ClickActionListener

class RemoteGuidancePrintFragment : Fragment() {
    /**
     * RemoteClickListener kind 0 calls onTryItNow on the host activity through this interface.
     */
    interface PrintFragmentListener {
        fun onSkip(): Unit
        fun onLater(): Unit
        fun onTryItNow(): Unit
    }

    /**
     * These stay null when no arguments are given, and the visibility checks treat null as false.
     * Bundle.getBoolean also returns false for a missing key.
     */
    var showLater: Boolean? = null
    var showTryItNow: Boolean? = null
    var binding: RemoteGuidancePrintBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showLater = it.getBoolean("RemoteGuidancePrintFragment.show_later")
            showTryItNow = it.getBoolean("RemoteGuidancePrintFragment.show_try_it_now")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_remote_guidance_print, container, false)
        binding = RemoteGuidancePrintBinding.bind(view).also {
            // Skip needs both flags; for example, showLater true with showTryItNow false hides it.
            it.skipButton.visibility =
                if (showLater == true && showTryItNow == true) View.VISIBLE else View.GONE
            // The panel and the standalone try-it-now button are opposites: showTryItNow true
            // shows the panel and hides the button.
            it.buttonPanel.visibility = if (showTryItNow == true) View.VISIBLE else View.GONE
            it.tryItNowButton.visibility = if (showTryItNow == true) View.GONE else View.VISIBLE

            it.skipButton.setOnClickListener(ClickActionListener(this, 10))
            it.laterButton.setOnClickListener(RemoteButtonClickListener(this, 1))
            it.tryItNowButton.setOnClickListener(RemoteClickListener(this, 0))
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
