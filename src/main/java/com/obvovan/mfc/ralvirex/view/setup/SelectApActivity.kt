/*
 * Screen that lists access points from SelectApViewModel through a SelectApAdapter inside a
 * pull-to-refresh layout. Choosing an item stores it in the view model, saves it through
 * SettingsListener and closes the screen, returning to the screen that started it. The refresh
 * spinner starts from the view model's current isUpdating value, and later changes arrive through
 * the observers.
 */
package com.obvovan.mfc.ralvirex.view.setup

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.saveApInfo
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.setup.ApSetupState
import com.obvovan.mfc.ralvirex.viewmodel.setup.SelectApViewModel
import app.databinding.SelectApBinding
import app.logging2.SettingsListener
import app.observers.ActivityObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class SelectApActivity: BaseActivity(), SelectApAdapter.SelectApListener {
    val viewModel by viewModel<SelectApViewModel>()

    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SelectApListener(this))

    override fun onApSelected(ap: ApSetupState) {
        // Selection and saving both happen before finish, so the previous screen resumes with the
        // choice already made.
        viewModel.select(ap.ap)
        GlobalContext.get().get<SettingsListener>().saveApInfo(ap.ap)
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<SelectApBinding>(this, R.layout.activity_select_ap).apply {
            lifecycleOwner = this@SelectApActivity
            setViewModel(this@SelectApActivity.viewModel)
            setAdapter(SelectApAdapter(this@SelectApActivity))
            titleText.setOnClickListener(SetupClickListener(this@SelectApActivity, 3))
        }
        binding.run {
            refreshLayout.apply {
                setOnRefreshListener(SelectApListener(this@SelectApActivity))
                setColorSchemeResources(R.color.blue)
                setProgressBackgroundColorSchemeResource(R.color.background)
            }
        }
        viewModel.isUpdating.observe(this, ActivityObserver(this, 12))
        viewModel.lastError.observe(this, SetupStateObserver(this, 3))

        // Sets the spinner at creation so that it matches an update already in progress. A null
        // value counts as not updating.
        binding.refreshLayout.isRefreshing = viewModel.isUpdating.value ?: false
    }

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SelectApBinding
}
