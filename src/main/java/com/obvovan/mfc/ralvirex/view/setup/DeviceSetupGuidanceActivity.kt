/*
 * Walks the user through device setup: on creation it requests location permission and passes the
 * first grant result to the view model, then reacts to the model's done and error LiveData. When
 * done turns true it starts SelectSetupModelActivity, and any result from that screen other than
 * cancelled is forwarded to this screen's caller. Errors show an alert dialog and are then
 * cleared.
 */
package com.obvovan.mfc.ralvirex.view.setup

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.ActivityDeviceSetupGuidanceBinding
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.dialog.GeneralAlertDialogFragment
import com.obvovan.mfc.ralvirex.viewmodel.setup.DeviceSetupGuidanceViewModel

class DeviceSetupGuidanceActivity : BaseActivity() {
    /**
     * Request code that onRequestPermissionsResult matches to pick out this screen's location
     * request.
     */
    private val requestCodeLocation = 160

    private lateinit var binding: ActivityDeviceSetupGuidanceBinding
    private val vm: DeviceSetupGuidanceViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_device_setup_guidance
        )
        binding.lifecycleOwner = this
        binding.vm = vm

        vm.done.observe(this) {
            // Navigation waits for isResumed, so a done value that arrives while the screen is not
            // resumed starts nothing.
            if (it && isResumed) {
                reqNext.launch(Intent(this@DeviceSetupGuidanceActivity, SelectSetupModelActivity::class.java))
            }
        }
        vm.error.observe(this) {
            it?.let {
                GeneralAlertDialogFragment(
                    message = it.message,
                    positiveTitleId = R.string.general_button_ok,
                    title = it.title,
                ).show(supportFragmentManager, null)
                // Clearing the error stops LiveData from delivering the same error again to a new
                // observer, such as after recreation, which would show the dialog twice.
                vm.error.postValue(null)
            }
        }

        requestPermission()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        vm.finish()
    }

    private val reqNext =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled result keeps the user on this screen.
            if (it.resultCode != Activity.RESULT_CANCELED) {
                setResult(it.resultCode)
                finish()
            }
        }

    /* _ Permission __________________________________________________________________________ */
    private fun requestPermission() {
        ActivityCompat.requestPermissions(this, getLocationPermissions(), requestCodeLocation)
    }

    private fun getLocationPermissions(): Array<String> {
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        } else {
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            requestCodeLocation -> {
                // Only the first result is read, which on API 29 and up is coarse location, so the
                // outcome for fine location is ignored; an empty array, as when the request is
                // interrupted, counts as denied.
                vm.permissionsChecked(grantResults.firstOrNull()?.equals(PackageManager.PERMISSION_GRANTED) == true)
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
    /* permission ~ */
}
