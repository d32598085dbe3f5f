/*
 * Shows the activity_home_eula layout through a ScrollContentBinding with HomeEULAViewModel bound
 * as a variable, and ok closes the screen.
 */
package com.obvovan.mfc.ralvirex.view.home

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.BR
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeEULAViewModel
import app.databinding.ScrollContentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeEULAActivity : BaseActivity() {

    private val viewModel by viewModel<HomeEULAViewModel>()

    /**
     * The (View) parameter fits a layout onClick handler; the method only finishes the activity.
     */
    fun ok(v: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ScrollContentBinding>(this, R.layout.activity_home_eula)
        // The activity is set as lifecycle owner so LiveData in bindings updates while the
        // activity is active.
        binding.lifecycleOwner = this
        // The layout's binding takes the view model as its vm variable when it has one.
        binding.setVariable(BR.vm, viewModel)
    }
}
