/*
 * Lets the user pick a device found by a peer-to-peer Wi-Fi search, filtered by the DeviceFilter
 * named in the EXTRA_TYPE extra, and then opens the next setup screen for it. Control passes
 * through three steps: a tapped entry is handed to viewModel.connect, the connectedDevice observer
 * passes a connected device to viewModel.select, and a true deviceSelected value calls
 * selectionComplete. selectionComplete reads the device's initial-installation state off the main
 * thread, starts the matching activity and finishes with RESULT_OK. Each permission result
 * triggers another search. Coroutines run in the activity's MainScope, which onDestroy cancels.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getInitialInstallationFunction
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.putDeviceRegister
import com.obvovan.mfc.ralvirex.model.data.device.DeviceFilter
import com.obvovan.mfc.ralvirex.util.PermissionUtil
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ShowAppQsgActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceP2pSearchViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceState
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationCapability
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult
import app.databinding.DeviceP2pSearchBinding
import app.analytics.HwSetupListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

/** The extra holding the DeviceFilter name that the device search screens filter by. */
const val EXTRA_TYPE = "com.obvovan.mfc.ralvirex.view.device.extra.TYPE"

/**
 * Delegating CoroutineScope to MainScope makes the launch in selectionComplete run on the main
 * thread until onDestroy cancels it.
 */
class DeviceP2pSearchActivity: BaseActivity(), DeviceItemBinder.DeviceItemListener, CoroutineScope by MainScope() {

    lateinit var binding: DeviceP2pSearchBinding

    val viewModel by viewModel<DeviceP2pSearchViewModel>()

    /**
     * These request codes tell the two permission requests apart in onRequestPermissionsResult.
     * Any other code goes to the superclass.
     */
    private val locationPermissionRequestCode = 160
    private val nearbyWifiPermissionRequestCode = 161

    override fun onItemSelected(device: DeviceState) {
        // An entry whose device is still null is ignored, and a finishing screen starts no
        // connection.
        if (device.deviceLiveData.value != null) {
            if (! isFinishing) {
                viewModel.connect(device)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_p2p_search)
        binding.lifecycleOwner = this
        binding.setDeviceViewModel(viewModel)
        binding.setDeviceFragment(DeviceItemBinder(this, this))

        // Only a true value completes the screen; false is ignored. viewModel.selected is passed
        // on as the registered flag.
        viewModel.deviceSelected.run {
            observe(this@DeviceP2pSearchActivity) {
                if (it) selectionComplete(viewModel.selected)
            }
        }

        viewModel.connectedDevice.run {
            observe(this@DeviceP2pSearchActivity) {
                // A connected device is then selected; the selection completes the screen.
                it?.let { viewModel.select(it) }
                // Rebuilds the menu so the refresh item reflects the new connection state.
                invalidateOptionsMenu()
            }
        }

        // Both refresh layouts restart the same search, so a pull on either layout has the same
        // effect.
        binding.firstRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        binding.secondRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        viewModel.scanning.run {
            observe(this@DeviceP2pSearchActivity) {
                invalidateOptionsMenu()
            }
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Backing out reports CONNECTION_SETUP as EXIT_FAILURE to the HwSetupListener from
                // Koin before the screen closes.
                GlobalContext.get().get<HwSetupListener>().onStepResult(HwSetupStep.CONNECTION_SETUP, HwSetupResultType.EXIT_FAILURE, SetupLogOutput.UNSPECIFIED)
                finish()
            }
        })

        binding.firstRefreshLayout.setColorSchemeResources(R.color.colorAccent)
        binding.firstRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.refreshLayoutProgressBackgroundColor)
        binding.secondRefreshLayout.setColorSchemeResources(R.color.colorAccent)
        binding.secondRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.refreshLayoutProgressBackgroundColor)

        // A missing extra falls back to ANY. A string that names no DeviceFilter constant makes
        // valueOf throw IllegalArgumentException.
        viewModel.filter = DeviceFilter.valueOf(intent?.getStringExtra(EXTRA_TYPE) ?: DeviceFilter.ANY.toString())
        // The search starts at once and runs again when the permission result arrives. On API 33+
        // the request is NEARBY_WIFI_DEVICES, on 31–32 fine and coarse location, on 26–30 fine
        // location only. Below 26 nothing is requested, and the second refresh is called directly.
        viewModel.refresh()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, arrayOf(
                    Manifest.permission.NEARBY_WIFI_DEVICES
            ), nearbyWifiPermissionRequestCode)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ActivityCompat.requestPermissions(this,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    } else {
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                    }, locationPermissionRequestCode)
        } else {
            viewModel.refresh()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_refresh, menu)
        menu?.findItem(R.id.menuRefresh)?.run {
            // A null scanning value counts as scanning, so the item stays disabled until the view
            // model reports false.
            isEnabled = ! (viewModel.scanning.value ?: true)
        }
        return true
    }

    /**
     * The clicked item is not read; any click restarts the search.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onMenuRefreshClicked(item: MenuItem) = viewModel.refresh()

    override fun onDestroy() {
        // Cancelling the scope stops a pending selectionComplete, so it cannot start activities
        // after destruction.
        cancel()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        // The search restarts whether or not the location permission was granted.
        if (requestCode == locationPermissionRequestCode) {
            viewModel.refresh()
        } else if (requestCode == nearbyWifiPermissionRequestCode) {
            viewModel.refresh()
            // The first grant result is handed to PermissionUtil.requestPermissionForSdk. An empty
            // grantResults array, as with an interrupted request, skips that call.
            grantResults.firstOrNull()?.run { PermissionUtil.requestPermissionForSdk(this@DeviceP2pSearchActivity, this) }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    // Opens the next setup screen for the connected device based on its initial installation state.
    fun selectionComplete(registered: Boolean) {
        // pending stays true while both installation queries run on Dispatchers.IO. If
        // connectedDevice is null, no screen opens, but the activity still finishes.
        launch {
            viewModel.run {
                pending.value = true
                withContext(Dispatchers.IO) {
                    connectedDevice.value?.run {
                        val status = getInitialInstallationFunction().getInitialInstallationAll(this)
                        val rootStatus = getInitialInstallationFunction().getInitialInstallationStart(this)

                        when {
                            // A successful query with installation not yet complete is routed by
                            // root status: UNSELECTED opens ChangePasswordActivity, STANDALONE,
                            // MOBILE and PC open ShowAppQsgActivity, and any other status opens
                            // nothing.
                            status.result == InitialInstallationResult.SUCCESS && status.complete.not() -> {
                                when (rootStatus) {
                                    InitialInstallationCapability.RootStatus.UNSELECTED -> {
                                        startActivity(Intent(this@DeviceP2pSearchActivity, ChangePasswordActivity::class.java))
                                    }

                                    InitialInstallationCapability.RootStatus.STANDALONE,
                                    InitialInstallationCapability.RootStatus.MOBILE,
                                    InitialInstallationCapability.RootStatus.PC -> {
                                        startActivity(Intent(this@DeviceP2pSearchActivity, ShowAppQsgActivity::class.java))
                                    }

                                    else -> {
                                        // nothing
                                    }
                                }
                            }

                            else -> {
                                // This branch covers a failed query or a completed installation.
                                // Only an unregistered device is logged as registered through
                                // LogManager and sent to CompleteSetupActivity; a registered one
                                // opens nothing.
                                if (! registered) {
                                    GlobalContext.get().get<LogManager>().run {
                                        connectedDevice.value?.also {
                                            putDeviceRegister(it)
                                        }
                                    }
                                    startActivity(Intent(this@DeviceP2pSearchActivity, CompleteSetupActivity::class.java))
                                }
                            }
                        }
                    }
                }
                // Every path ends here, so the caller receives RESULT_OK even when no next screen
                // was started.
                pending.value = false

                setResult(RESULT_OK)
                finish()
            }
        }
    }

}
