/*
 * Screen where the user picks or types a device model for Wi-Fi setup. On first creation it
 * requests location permission. When the result arrives, it records through SettingsListener
 * whether permission was granted and whether location is enabled, and passes the fine location
 * result to PermissionUtil. Choosing a model stores its name, trigger and protocol in
 * PreferenceStore and records a last-error value. It then branches on compatibility: an APP2021
 * model with a trigger opens StartSetupModeActivity, one without a trigger opens a help screen,
 * and any other model only shows a dialog. Typed text is converted to half-width characters, and
 * back leaves the loading state before it closes the screen.
 */
package com.obvovan.mfc.ralvirex.view.setup

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.location.LocationManagerCompat
import androidx.databinding.DataBindingUtil
import com.galbeza.bloomsdk.wlansetup.ModelCompatibility
import com.galbeza.bloomsdk.wlansetup.ProtocolType
import com.galbeza.bloomsdk.wlansetup.SetupModeTrigger
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.WiFiSetupErrorType
import com.obvovan.mfc.ralvirex.model.bflog.logs.setLastError
import com.obvovan.mfc.ralvirex.model.bflog.logs.setPermissionStatus
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.util.PermissionUtil
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.setup.SelectSetupModelViewModel
import app.databinding.SelectSetupModelBinding
import com.galbeza.bloomsdk.wlansetup.ConnectionSettings
import app.dialog.MessageDialogFragment
import app.dialog.RetryLinkDialogFragment
import app.info.ResultObserver
import app.logging2.SettingsListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.work.ResultRouter

class SelectSetupModelActivity: BaseActivity(), SelectSetupModelAdapter.SetupModelListener {
    val viewModel by viewModel<SelectSetupModelViewModel>()
    /**
     * Launches StartSetupModeActivity, and its result is handed to ResultRouter.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultRouter(this, 15))

    /**
     * Launches the help screen for APP2021 models that have no setup trigger. Its results go to
     * SelectSetupModelResultListener.
     */
    val helpLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SelectSetupModelResultListener(this))

    override fun onModelSelected(model: ConnectionSettings) {
        val r = model.compatibility
        GlobalContext.get().get<PreferenceStore>().putString("setup.model_name", model.modelName)
        // Because this when is used as an expression, it must list every trigger constant, so a
        // new constant needs its own string here. The same holds for the protocol mapping below.
        GlobalContext.get().get<PreferenceStore>().putString("setup.model_trigger", when (model.trigger) {
            SetupModeTrigger.NOT_SUPPORTED -> "not_supported"
            SetupModeTrigger.PHYSICAL_BUTTON_LCD -> "physical_button_lcd"
            SetupModeTrigger.PHYSICAL_BUTTON_LED -> "physical_button_led"
            SetupModeTrigger.SOFTWARE_BUTTON_LCD -> "software_button_lcd"
        })
        GlobalContext.get().get<PreferenceStore>().putString("setup.model_protocol", when (model.protocol) {
            ProtocolType.NONE -> "none"
            ProtocolType.WAW3 -> "waw3"
        })
        // Example: an APP2021 model with trigger PHYSICAL_BUTTON_LED passes null here. The same
        // model with NOT_SUPPORTED passes NO_SUPPORT and goes to the help screen below.
        GlobalContext.get().get<SettingsListener>().setLastError(when (r) {
            ModelCompatibility.NONE -> WiFiSetupErrorType.NO_SUPPORT_APP2021_APP2015
            ModelCompatibility.APP2021 -> if(model.trigger == SetupModeTrigger.NOT_SUPPORTED) WiFiSetupErrorType.NO_SUPPORT else null
            ModelCompatibility.APP2015 -> WiFiSetupErrorType.NO_SUPPORT_APP2021
        })
        when(r) {
            ModelCompatibility.APP2021 -> {
                if(model.trigger== SetupModeTrigger.NOT_SUPPORTED){
                    helpLauncher.launch(Intent(this, SetupNoSupportHelpActivity::class.java).putExtra("SetupNoSupportHelpActivity.TargetModel", model))
                }else{
                    activityLauncher.launch(Intent(this, StartSetupModeActivity::class.java).putExtra("StartSetupModeActivity.TargetModel", model))
                    // PASS_SUCCEEDED is recorded as soon as the setup mode screen is launched,
                    // without waiting for its result.
                    viewModel.handleResult(ConnectionSetupResultType.PASS_SUCCEEDED)
                }
            }
            ModelCompatibility.APP2015 -> {
                // APP2015 models get no launch and no result record, only this dialog, tagged with
                // the model name.
                RetryLinkDialogFragment(null).show(supportFragmentManager, model.modelName)
            }
            ModelCompatibility.NONE -> {
                MessageDialogFragment(
                    messageId = R.string.model_list_dialog_message,
                    negativeTitleId = R.string.retry).show(supportFragmentManager, "tag.show_mobile_unsupported_model")
                return
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<SelectSetupModelBinding>(this, R.layout.activity_select_setup_model).apply {
            lifecycleOwner = this@SelectSetupModelActivity
            setViewModel(this@SelectSetupModelActivity.viewModel)
            setListener(SelectSetupModelAdapter(this@SelectSetupModelActivity))
            inputField.setOnEditorActionListener(KeyboardDoneActionListener(this, this@SelectSetupModelActivity))
        }
        binding.inputField.onFocusChangeListener = SetupModelFocusListener(this)
        // Full-width input is rewritten as the user types, so the field holds half-width forms of
        // those characters.
        binding.inputField.addTextChangedListener(FullWidthToHalfWidthWatcher())

        viewModel.loading.observe(this, SetupStateObserver(this, 4))
        viewModel.modelNames.observe(this, ResultObserver(this, 19))
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While loading is true, the first back press only drops focus and sets loading to
                // false. A later press then finishes and records EXIT_PREVIOUS_BACK.
                if (viewModel.loading.value == true) {
                    binding.inputField.clearFocus()
                    binding.root.requestFocus()
                    viewModel.loading.value = false
                } else {
                    finish()
                    viewModel.handleResult(ConnectionSetupResultType.EXIT_PREVIOUS_BACK)
                }
            }
        })
        // The request runs on first creation only, so a recreated activity does not ask again. A
        // caller can pass Asked as true to skip it, and a missing extra counts as false.
        if (savedInstanceState == null) {
            if(intent?.getBooleanExtra(Asked, false) != true)
                ActivityCompat.requestPermissions(
                    this,
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    } else {
                        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
                    },
                    permissionRequestCode
                )
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            permissionRequestCode -> {
                // Only the first result decides, and that is coarse location in both arrays. An
                // empty array, as when the request is interrupted, counts as denied.
                val isPermissionAccess = when (grantResults.firstOrNull()) {
                    PackageManager.PERMISSION_GRANTED -> true
                    else -> false
                }
                // Any exception from the lookups or logging is caught and ignored, so the
                // PermissionUtil step below still runs.
                try {
                    if (isPermissionAccess) {
                        val logger = GlobalContext.get().get<SettingsListener>()
                        // The safe cast turns a missing or mismatched service into a null manager,
                        // which logs location as disabled.
                        val manager = GlobalContext.get().get<Context>().getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                        logger.setPermissionStatus(true,
                            manager?.let { LocationManagerCompat.isLocationEnabled(it) } ?: false)
                    } else {
                        GlobalContext.get().get<SettingsListener>().setPermissionStatus(false, false)
                    }
                } catch ( e: Exception){
                    //処理なし
                }

                // Fine location is forwarded only when results are non-empty and fine location was
                // requested, so below API 29 PermissionUtil is not reached from here. Its grant is
                // found by its index in permissions, for example index 1 on newer versions.
                grantResults.firstOrNull()?.let {
                    if (permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        grantResults.getOrNull(permissions.indexOf(Manifest.permission.ACCESS_FINE_LOCATION))?.let { fine ->
                            PermissionUtil.handlePermissionResult(this, Manifest.permission.ACCESS_FINE_LOCATION, fine)
                        }
                    }
                }
                // Returning keeps this request code from reaching super. Other codes fall through
                // to it.
                return
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    companion object {
        /**
         * Intent extra key. When it is true, the permission request in onCreate is skipped.
         */
        const val Asked  = "SelectSetupModelActivity.asked_location"
    }

    /**
     * Passed with the request and matched in onRequestPermissionsResult. Results carrying any
     * other code go to super instead.
     */
    private val permissionRequestCode = 160
    lateinit var binding: SelectSetupModelBinding
}
