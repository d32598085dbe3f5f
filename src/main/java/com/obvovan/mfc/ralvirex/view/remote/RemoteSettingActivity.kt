/*
 * Lets the user see and turn off the online functions, with the state held in a
 * RemoteSettingViewModel. onCreate binds the layout to that view model, then attaches listeners to
 * four buttons and observers to four LiveData values. Turning the functions off needs
 * confirmation: the menu item opens a dialog tagged disableOfpTag, and its positive callback,
 * matched by that tag, calls disableOnlineFunctions. The loading value gates both the back button
 * and that menu item.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteSettingViewModel
import app.databinding.RemoteSettingBinding
import app.dialog.MessageDialogFragment
import app.ralvirex.dispatch.ClickActionListener
import intent.IntentContract
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.databinding.DataBindingUtil

/**
 * The screen in which you can manage the setting of Online Functions.
 */
class RemoteSettingActivity: BaseActivity(), MessageDialogFragment.MessageDialogListener {

    companion object {
        const val defaultIndex: Int = 0
    }

    /**
     * Resolved lazily through Koin, so it is first created when onCreate hands it to the binding.
     */
    val viewModel: RemoteSettingViewModel by viewModel()
    private lateinit var binding: RemoteSettingBinding

    /**
     * Dialog callbacks act only when the tag equals one of these, so the tag passed to show must
     * match the one compared.
     */
    val disableOfpTag = "RemoteSettingActivity.disableOfp"
    val errorTag = "RemoteSettingActivity.error"
    val errorInvalidApiTokenTag = "RemoteSettingActivity.errorInvalidApiToken"

    /**
     * Registered in a property initializer, so registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    val activityResultLauncher = registerForActivityResult(
        IntentContract(),
        ServicePrepareResultHandler(this, 2)
    )

    override fun onPositiveClicked(tag: String?) {
        when (tag) {
            disableOfpTag -> viewModel.disableOnlineFunctions()
        }
    }

    override fun onNegativeClicked(tag: String?) {
    }

    /**
     * On the invalid API token error dialog, the neutral button also disables online functions.
     */
    override fun onNeutralClicked(tag: String?) {
        when (tag) {
            errorInvalidApiTokenTag -> viewModel.disableOnlineFunctions()
        }
    }

    override fun onDialogDismissed(tag: String?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<RemoteSettingBinding>(this, R.layout.activity_remote_setting).apply {
            // Without a lifecycle owner, LiveData expressions in the layout would not refresh as
            // the view model changes.
            setLifecycleOwner(this@RemoteSettingActivity)
            viewModel = this@RemoteSettingActivity.viewModel
        }
        binding.primaryButton.setOnClickListener(
            RemoteSettingClickListener(this, 0)
        )
        binding.secondaryButton.setOnClickListener(
            ClickActionListener(this, 13)
        )
        binding.tertiaryButton.setOnClickListener(
            RemoteButtonClickListener(this, 5)
        )
        binding.quaternaryButton.setOnClickListener(
            RemoteSettingClickListener(this, 1)
        )

        viewModel.portalUrl.observe(this, RemoteSettingObserver(this, 0))
        viewModel.onlineFunctionsEnabled.observe(this, RemoteActivityObserver(this, 3))
        viewModel.loading.observe(this, ActivityStateObserver(this, 1))
        viewModel.errorState.observe(this, RemoteSettingObserver(this, 1))

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A null loading value counts as not loading, so back closes the screen, while
                // loading is true the press is ignored.
                if (viewModel.loading.value != true) finish()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_remote_setting, menu)

        menu?.findItem(R.id.action_disable_online_functions)?.apply {
            // Unlike the back check, a null loading value leaves the item disabled, and it is
            // enabled only when loading is false.
            isEnabled = viewModel.loading.value == false
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_disable_online_functions -> {
                // The confirmation's positive button reaches onPositiveClicked through
                // disableOfpTag.
                MessageDialogFragment(
                    positiveTitleId = R.string.disable_remote_setting_positive,
                    messageId = R.string.disable_remote_setting_desc,
                    negativeTitleId = R.string.disable_remote_setting_negative
                ).show(supportFragmentManager, disableOfpTag)
                true
            }
            else ->
                super.onOptionsItemSelected(item)
        }
    }

}
