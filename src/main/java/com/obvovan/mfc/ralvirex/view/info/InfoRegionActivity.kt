package com.obvovan.mfc.ralvirex.view.info

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.RegionInfo
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoRegionViewModel
import com.obvovan.mfc.ralvirex.databinding.ActivityInfoRegionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Picking a region makes it the current one through the view model and closes the screen; no
 * result intent is returned to the caller.
 */
class InfoRegionActivity : BaseActivity(), RegionListAdapter.RegionSelectListener {

    private val viewModel by viewModel<InfoRegionViewModel>()

    override fun onRegionSelected(region: RegionInfo) {
        viewModel.region = region
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityInfoRegionBinding>(
                this,
                R.layout.activity_info_region
        ).apply {
            lifecycleOwner = this@InfoRegionActivity
            vm = viewModel
            adapter = RegionListAdapter(this@InfoRegionActivity)
            // Focus starts in the region field so typing can begin at once.
            regionInputEditText.requestFocus()
        }
    }
}
