/*
 * Shows the license screen: it inflates its layout, sets the activity as lifecycle owner, and
 * binds InfoLicenseViewModel and a new LicenseListAdapter to the layout's vm and adapter
 * variables, leaving the layout to connect them.
 */
package com.obvovan.mfc.ralvirex.view.info

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.databinding.ActivityInfoLicenseBinding
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoLicenseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoLicenseActivity : BaseActivity() {

    private val viewModel: InfoLicenseViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityInfoLicenseBinding>(this, R.layout.activity_info_license)
        binding.lifecycleOwner = this
        binding.vm = viewModel
        binding.adapter = LicenseListAdapter()
    }
}
