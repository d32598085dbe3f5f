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
        binding = DataBindingUtil.setContentView<TextRadioGroupBinding>(this, R.layout.text_radio_group).apply {
            this.setLifecycleOwner(this@CartridgeCountSettingActivity)
            this.titleView.setOnClickListener{
                this@CartridgeCountSettingActivity.finish()
            }
            // Any mode other than COVERAGE, including a null value, preselects option1. The check
            // runs before the listener is attached, so the initial selection is not written back
            // to the view model.
            this.optionGroup.check(when(viewModel.cartridgeCountMode.value){
                CartridgeCountMode.COVERAGE -> R.id.option2
                else -> R.id.option1
            })
            // option1 maps to ISO and option2 to COVERAGE, matching the preselection above. Any
            // other id is ignored.
            this.optionGroup.setOnCheckedChangeListener{ _, checkedId ->
                when (checkedId) {
                    R.id.option1-> {
                        viewModel.setCartridgeCountMode(CartridgeCountMode.ISO)
                    }
                    R.id.option2-> {
                        viewModel.setCartridgeCountMode(CartridgeCountMode.COVERAGE)
                    }
                }
            }
        }
    }
}
