/*
 * Runs the first step of device setup: its button opens model selection, and observers react to
 * the view model's finished, cancelled and error LiveData. One MessageDialogFragment instance
 * serves as both the error dialog and the cancel confirmation, told apart by the tag it is shown
 * with, and onNeutralClicked, also reached from the positive button, dispatches on that tag. The
 * location permission result stores the permission and location-service status, then either starts
 * the SSID connection or reopens model selection. Each exit is reported to the view model with a
 * ConnectionSetupResultType describing how the screen was left.
 */
package com.obvovan.mfc.ralvirex.view.setup

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.setPermissionStatus
import com.obvovan.mfc.ralvirex.util.WiFiInterface
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.setup.FirstSetupViewModel
import app.databinding.FirstSetupBinding
import app.dialog.MessageDialogFragment
import app.dialog.MessageDialogFragment.MessageDialogListener
import app.support.trackLocationPermissionResult
import app.support.trackStateDetail
import androidx.core.location.LocationManagerCompat
import app.info.ResultObserver
import app.logging2.SettingsListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class FirstSetupActivity : BaseActivity(), MessageDialogListener {

    private lateinit var binding: FirstSetupBinding

    val viewModel by viewModel<FirstSetupViewModel>()

    /**
     * Model selection is started through this launcher, so any return from it, whatever the result
     * code, starts connectStartSsid.
     */
    val locationSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {
                viewModel.connectStartSsid()
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<FirstSetupBinding>(this, R.layout.activity_first_setup).apply {
            lifecycleOwner = this@FirstSetupActivity
            setViewModel(this@FirstSetupActivity.viewModel)
        }
        // Reset to "ready" on every creation, as launchSelectModel also does before each model
        // selection.
        FirstSetupViewModel.setFirstSetupState("ready")

        binding.button.setOnClickListener {
            launchSelectModel()
        }

        // A joined setup access point goes on to the password screen (ResultObserver 17).
        viewModel.finishedLive.observe(this, ResultObserver(this, 17))

        // The caller gets RESULT_CANCELED before the screen closes, and the exit is logged as
        // EXIT_PREVIOUS_OTHER.
        viewModel.cancelledLive.observe(this, {
            setResult(Activity.RESULT_CANCELED)
            finish()
            viewModel.handleExitResult(ConnectionSetupResultType.EXIT_PREVIOUS_OTHER)
        })

        viewModel.errorLive.observe(this, {
            // The isAdded check keeps the single dialog instance from being shown again while it
            // is already added, since a fragment instance can be added only once.
            if (!dialog.isAdded) dialog.show(supportFragmentManager, userSetupTag)
        })

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While a search runs, back asks for confirmation with the shared dialog under
                // tagConfirmCancel; the actual exit happens in onNeutralClicked.
                if (viewModel.searchingLive.value == true) {
                    if (!dialog.isAdded) dialog.show(supportFragmentManager, tagConfirmCancel)
                } else {
                    finish()
                    viewModel.handleExitResult(ConnectionSetupResultType.EXIT_PREVIOUS_BACK)
                }
            }
        })

    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    private fun launchSelectModel() {
        FirstSetupViewModel.setFirstSetupState("ready")
        locationSettingsLauncher.launch(Intent(
            this,
            SelectSetupModelActivity::class.java
        ).putExtra("SelectSetupModelActivity.asked_location", true))
        // launch returns at once, so this exit result is reported without waiting for the model
        // selection screen to finish.
        viewModel.handleExitResult(ConnectionSetupResultType.PASS_FAILED)
    }

    fun showAutoDetectFailure() {
        // A visible shared dialog is dismissed first so that only the failure dialog is on screen.
        if (dialog.isVisible) dialog.dismiss()
        GlobalContext.get().get<AnalyticsTracker>().trackStateDetail("Show Auto Detect Failure Dialog")
        AutoDetectFailureDialog().show(supportFragmentManager, userSetupTag)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only locationRequestCode is handled here; any other request code goes to super.
        if (requestCode == locationRequestCode) {
            try {
                // An empty grantResults counts as denied. When granted, the stored status records
                // whether location services are on (false when no LocationManager is available),
                // and then the SSID connection starts.
                val r = grantResults.firstOrNull()
                if (r != null && r == PackageManager.PERMISSION_GRANTED) {
                    val settingsListener = GlobalContext.get().get<SettingsListener>()
                    val locationManager = GlobalContext.get().get<Context>().getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                    settingsListener.setPermissionStatus(true, if (locationManager != null) LocationManagerCompat.isLocationEnabled(locationManager) else false)
                    GlobalContext.get().get<AnalyticsTracker>().trackLocationPermissionResult("true")
                    viewModel.connectStartSsid()
                    return
                }
                // When denied, the status is stored as false for both the permission and location,
                // and the user returns to model selection.
                val settingsListener = GlobalContext.get().get<SettingsListener>()
                settingsListener.setPermissionStatus(false, false)
                GlobalContext.get().get<AnalyticsTracker>().trackLocationPermissionResult("false")
                launchSelectModel()
                return
            } catch (e: Exception) {
                return
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDialogDismissed(tag: String?) {

    }

    /**
     * The shared dialog has positive and negative buttons only, so its positive button takes the
     * neutral path.
     */
    override fun onPositiveClicked(tag: String?) {
        onNeutralClicked(tag)
    }

    override fun onNegativeClicked(tag: String?) {

    }

    override fun onNeutralClicked(tag: String?) {
        // userSetupTag reopens model selection, and connectFailureTag swaps in the auto-detect
        // failure dialog. tagConfirmCancel calls disconnect on FirstSetupStateHolder before finish
        // and then logs the exit.
        if (tag == userSetupTag) {
            launchSelectModel()
        } else if (tag == connectFailureTag) {
            showAutoDetectFailure()
        } else if (tag == tagConfirmCancel) {
            GlobalContext.get().get<WiFiInterface.FirstSetupStateHolder>().disconnect()
            finish()
            viewModel.handleExitResult(ConnectionSetupResultType.EXIT_PREVIOUS_OTHER)
        }
    }

    /**
     * Used both for the shared dialog in error cases and for AutoDetectFailureDialog.
     */
    val userSetupTag = "tag.user_Setup"

    private val tagConfirmCancel = "tag.confirm_cancel"

    val locationRequestCode = 160

    private val connectFailureTag = "tag.connect_Failure"

    /**
     * The one dialog instance reused for errors and the cancel confirmation; the tag passed to
     * show decides which branch of onNeutralClicked handles its button.
     */
    private val dialog = MessageDialogFragment(2131821885, 2131821883, null, null, null, null, 2131821884, 2131821882, null)

}
