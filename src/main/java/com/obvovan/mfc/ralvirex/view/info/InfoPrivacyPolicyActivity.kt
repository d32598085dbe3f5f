/*
 * Shows the privacy policy screen by inflating its layout, making the activity the lifecycle owner
 * and binding InfoPrivacyPolicyViewModel through the generated vm setter, which unlike setVariable
 * is checked at compile time.
 */
package com.obvovan.mfc.ralvirex.view.info

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.databinding.ActivityInfoPrivacyPolicyBinding
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoPrivacyPolicyViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoPrivacyPolicyActivity : BaseActivity() {

    /**
     * Resolved lazily by Koin and kept across configuration changes.
     */
    private val viewModel: InfoPrivacyPolicyViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityInfoPrivacyPolicyBinding>(this, R.layout.activity_info_privacy_policy)
        binding.lifecycleOwner = this
        binding.vm = viewModel
    }
}
