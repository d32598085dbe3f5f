/*
 * Inflates the third-party info layout through its generated binding, sets the activity as
 * lifecycle owner and offers InfoChinaThirdPartyViewModel under the BR.vm id by the untyped
 * setVariable call, ignoring its result.
 */
package com.obvovan.mfc.ralvirex.view.info

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.BR
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoChinaThirdPartyViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoChinaThirdPartyActivity : BaseActivity() {

    /**
     * Koin creates it on first access and keeps it across configuration changes.
     */
    private val viewModel: InfoChinaThirdPartyViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<app.databinding.InfoChinaThirdPartyBinding>(this, R.layout.activity_info_china_third_party)
        binding.lifecycleOwner = this
        // The layout declares no variable, so setVariable leaves it unbound.
        binding.setVariable(BR.vm, viewModel)
    }
}
