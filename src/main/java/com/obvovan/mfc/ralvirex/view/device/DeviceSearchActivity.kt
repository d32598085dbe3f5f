/*
 * Lists devices found by DeviceSearchViewModel for the DeviceFilter in EXTRA_TYPE and hands the
 * chosen one to ServicePrepareActivity. A valid entry is selected through a Job, and the screen
 * moves on only when that job ends uncancelled with selectedDevice set. An invalid entry shows a
 * retry dialog that repeats the tap. The secondary and cancel buttons go straight to
 * ServicePrepareActivity as registered and unregistered. The Wi-Fi Direct path goes through a
 * message dialog to DeviceP2pSearchActivity, and the search restarts when that screen returns.
 * isSearching clears the spinners and the menu state, and isDisposed closes the screen.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.putDeviceRegister
import com.obvovan.mfc.ralvirex.model.data.device.DeviceFilter
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSearchViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceState
import app.databinding.DeviceSearchBindingBase
import app.dialog.MessageDialogFragment
import app.dialog.RetryLinkDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.LogManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class DeviceSearchActivity : BaseActivity(),
        MessageDialogFragment.MessageDialogListener,
        DeviceItemBinder.DeviceItemListener,
        CoroutineScope by MainScope() {

    lateinit var binding: DeviceSearchBindingBase

    val viewModel by viewModel<DeviceSearchViewModel>()

    override fun onItemSelected(device: DeviceState) {
        if (! isFinishing) {
            device.deviceLiveData.value?.run {
                if (! valid) {
                    // The dialog is tagged with the serial number. Its retry calls onItemSelected
                    // again, so the device's validity is checked afresh.
                    RetryLinkDialogFragment {
                        onItemSelected(device)
                    }.show(supportFragmentManager, serialNumber)
                } else {
                    // The registered flag passed on is the entry's isSelected value read after the
                    // job ends; null counts as false.
                    val job = viewModel.select(device)
                    // A cancelled selection (already selecting, no spec) stays on this screen.
                    launch { job.join(); if (!job.isCancelled && viewModel.selectedDevice != null) navigateToServicePrepare(device.isSelected.value == true) }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_search)
        binding.run {
            lifecycleOwner = this@DeviceSearchActivity
            setViewModel(this@DeviceSearchActivity.viewModel)
            setDeviceAdapter(DeviceItemBinder(this@DeviceSearchActivity, this@DeviceSearchActivity))
            emptyText.setOnClickListener {
                // The spinner is started here by hand because the isSearching observer only ever
                // turns it off.
                refreshLayout.isRefreshing = true
                this@DeviceSearchActivity.viewModel.refresh()
            }
            primaryButton.setOnClickListener {
                this@DeviceSearchActivity.viewModel.refresh()
            }
            secondaryButton.setOnClickListener {
                // Registered = true skips the register log entry.
                navigateToServicePrepare(true)
            }

            refreshLayout.setOnRefreshListener {
                this@DeviceSearchActivity.viewModel.refresh()
            }

            pullRefreshLayout.setOnRefreshListener {
                this@DeviceSearchActivity.viewModel.refresh()
            }

            cancelButton.setOnClickListener {
                // Registered = false logs the currently selected device, if any, before moving on.
                navigateToServicePrepare(false)
            }
            // The manual (IP address) search button; its case in ButtonClickListener opens the search.
            root.findViewById<android.view.View>(R.id.buttonDeviceManualSearch2).setOnClickListener(ButtonClickListener(this@DeviceSearchActivity, 4))
            // The Wi-Fi Direct button; its case shows the limitation dialog, whose OK opens the P2P search.
            root.findViewById<android.view.View>(R.id.buttonP2pSearch2).setOnClickListener(DeviceSearchClickListener(this@DeviceSearchActivity, 0))
        }

        // Only the end of a search clears the two spinners. Starting one does not set them here.
        viewModel.isSearching.run {
            observe(this@DeviceSearchActivity) {
                // The refresh item's enabled state follows the search.
                invalidateOptionsMenu()
                if (!it) {
                    binding.refreshLayout.isRefreshing = false
                    binding.pullRefreshLayout.isRefreshing = false
                }
            }
        }

        viewModel.isDisposed.run {
            observe(this@DeviceSearchActivity) {
                // A true isDisposed value closes the screen unless it is already finishing.
                if (it && !isFinishing) {
                    finish()
                }
            }
        }

        binding.refreshLayout.setColorSchemeResources(R.color.colorAccent)
        binding.refreshLayout.setProgressBackgroundColorSchemeResource(R.color.refreshLayoutProgressBackgroundColor)
        binding.pullRefreshLayout.setColorSchemeResources(R.color.colorAccent)
        binding.pullRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.refreshLayoutProgressBackgroundColor)

        // A missing extra means ANY. An unknown name makes valueOf throw IllegalArgumentException.
        viewModel.deviceFilter = DeviceFilter.valueOf(intent?.getStringExtra(EXTRA_TYPE) ?: DeviceFilter.ANY.toString())
        viewModel.refresh()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back is ignored while a selection runs, and also while isSelecting is still
                // null, because only an explicit false lets the screen close.
                if (viewModel.isSelecting.value == false) {
                    viewModel.reportSetupResult(HwSetupResultType.EXIT_FAILURE)
                    finish()
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_refresh, menu)
        // A null isSearching value counts as searching, so refresh starts disabled.
        menu?.findItem(R.id.menuRefresh)?.run { isEnabled = !(this@DeviceSearchActivity.viewModel.isSearching.value ?: true) }
        return true
    }

    @Suppress("UNUSED_PARAMETER")
    fun onMenuRefreshClicked(item: MenuItem) = viewModel.refresh()

    override fun onPositiveClicked(id: String?) {
        // Only the Wi-Fi Direct limitation dialog's OK opens the P2P search, carrying the current
        // filter. Every other dialog button does nothing.
        if (wifiDirectLimitationKey == id) {
            p2pSearchLauncher.launch(Intent(this, DeviceP2pSearchActivity::class.java).apply {
                putExtra(EXTRA_TYPE, viewModel.deviceFilter.toString())
            })
        }
    }

    override fun onNeutralClicked(id: String?) { }
    override fun onDialogDismissed(id: String?) { }
    override fun onNegativeClicked(id: String?) { }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    private fun navigateToServicePrepare(registered: Boolean) {
        // Only an unregistered device is logged, and only when one is selected. The flag reaches
        // ServicePrepareActivity as an extra.
        if (! registered) {
            GlobalContext.get().get<LogManager>().run {
                viewModel.selectedDevice?.also {
                    putDeviceRegister(it)
                }
            }
        }
        startActivity(Intent(this, ServicePrepareActivity::class.java).also {
            it.putExtra("ServicePrepareActivity.extra_registered", registered)
        })

        // Setting RESULT_OK and finishing removes this screen from the back stack after the
        // hand-off.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * This key identifies the limitation dialog in onPositiveClicked.
     */
    val wifiDirectLimitationKey = "DeviceSearchActivity::wifiDirectLimitation"

    /**
     * Both launchers are registered as property initializers, before the activity starts, as the
     * Activity Result API requires. The returned P2P result is ignored, and the search simply
     * restarts.
     */
    val p2pSearchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.refresh()
    }
    /**
     * Whatever result the launched screen returns, this screen then finishes.
     */
    val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finish()
    }
}
