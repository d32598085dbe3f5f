/*
 * Shows the scan guidance step with later and skip buttons. It reads showLater from the arguments
 * in onCreate, before onCreateView uses it to decide whether skip is visible.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.RemoteGuidanceScanBinding
import app.ralvirex.dispatch.ClickActionListener

class RemoteGuidanceScanFragment : Fragment() {
    interface ScanFragmentListener {
        fun onSkip(): Unit
        fun onLater(): Unit
    }

    var showLater: Boolean? = null
    var binding: RemoteGuidanceScanBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showLater = it.getBoolean("RemoteGuidanceScanFragment.show_later")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_remote_guidance_scan, container, false)
        binding = RemoteGuidanceScanBinding.bind(view).also {
            // Skip is shown only when showLater is exactly true; null or false hides it.
            it.skipButton.visibility = if (showLater != true) View.GONE else View.VISIBLE
            // Later gets a ClickActionListener and skip gets a RemoteButtonClickListener, which is
            // the reverse of how the print fragment pairs these buttons.
            it.laterButton.setOnClickListener(ClickActionListener(this, 11))
            it.skipButton.setOnClickListener(RemoteButtonClickListener(this, 2))
        }
        return view
    }
}
