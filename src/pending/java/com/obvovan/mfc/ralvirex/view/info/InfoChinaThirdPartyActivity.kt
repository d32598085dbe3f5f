package com.obvovan.mfc.ralvirex.view.info

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoChinaThirdPartyViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Static info screen. The lifecycle owner lets LiveData in the layout update from the view model.
 */
class InfoChinaThirdPartyActivity : BaseActivity() {

    private val viewModel: InfoChinaThirdPartyViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<app.databinding.InfoChinaThirdParty>(this, R.layout.info_china_third_party)
        binding.lifecycleOwner = this
        binding.chinaThirdPartyViewModel = viewModel
    }
}
