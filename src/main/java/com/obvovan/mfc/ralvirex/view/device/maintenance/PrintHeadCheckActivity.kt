package com.obvovan.mfc.ralvirex.view.device.maintenance

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.PrintHeadCheckViewModel
import app.databinding.PrintHeadCheckBinding
import app.ralvirex.dispatch.ClickActionListener
import app.ralvirex.dispatch.DispatchClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Coroutines started from this activity run on the main thread through MainScope.
 */
class PrintHeadCheckActivity : BaseActivity(), CoroutineScope by MainScope() {
    val viewModel: PrintHeadCheckViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<PrintHeadCheckBinding>(this, R.layout.activity_print_head_check)
        // Without a lifecycle owner, LiveData bound in the layout would not update the buttons or
        // text.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        // The binding enables secondButton (slot 2) to start the chart and firstButton (slot 3) to go
        // on to cleaning once a chart printed (isChecking), as the screen's other binding names them.
        binding.secondButton.setOnClickListener(ClickActionListener(this, 6))
        binding.firstButton.setOnClickListener(DispatchClickListener(this, 8))
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
