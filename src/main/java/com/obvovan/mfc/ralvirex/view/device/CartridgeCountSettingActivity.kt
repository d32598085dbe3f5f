package com.obvovan.mfc.ralvirex.view.device

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.TextRadioGroupBinding
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.status.CartridgeCountMode
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.CartridgeCountSettingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CartridgeCountSettingActivity: BaseActivity() {
    companion object {
        const val REQUEST_CODE = 0
    }

    private lateinit var binding: TextRadioGroupBinding
    val viewModel by viewModel<CartridgeCountSettingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<TextRadioGroupBinding>(this, R.layout.activity_cartridge_count_setting).apply {
            this.setLifecycleOwner(this@CartridgeCountSettingActivity)
            this.titleView.setOnClickListener{
                this@CartridgeCountSettingActivity.finish()
            }
            // Any mode other than COVERAGE, including a null value, preselects radioFirst. The check
            // runs before the listener is attached, so the initial selection is not written back
            // to the view model.
            this.optionGroup.check(when(viewModel.cartridgeCountModeLiveData.value){
                CartridgeCountMode.COVERAGE -> R.id.radioSecond
                else -> R.id.radioFirst
            })
            // radioFirst maps to ISO and radioSecond to COVERAGE, matching the preselection above. Any
            // other id is ignored.
            this.optionGroup.setOnCheckedChangeListener{ _, checkedId ->
                when (checkedId) {
                    R.id.radioFirst-> {
                        viewModel.setCartridgeCountMode(CartridgeCountMode.ISO)
                    }
                    R.id.radioSecond-> {
                        viewModel.setCartridgeCountMode(CartridgeCountMode.COVERAGE)
                    }
                }
            }
        }
    }
}
