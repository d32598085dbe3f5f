/*
 * Handles a login redirect URI that names a registered device and carries a token. On a match, it
 * records the URI, serial and token in the view model and removes that device from the
 * DeviceRegistry. It then passes the token to RemoteInitializeService and logs a LOGGED_IN event.
 * Whatever the outcome, it opens MainActivity on its home fragment and finishes.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitDataType
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteLoginViewModel
import com.obvovan.mfc.ralvirex.databinding.ActivityRemoteLoginAcitivtyBinding
import app.analytics.RemoteInitLog
import app.logging2.SettingsListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

/**
 * Receiving create service login result by IRI.
 */
class RemoteLoginActivity : BaseActivity() {

    private val viewModel: RemoteLoginViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityRemoteLoginAcitivtyBinding>(this, R.layout.activity_remote_login_acitivty).apply{
            lifecycleOwner = this@RemoteLoginActivity
        }

        // Without intent data, the activity goes straight to navigation.
        intent.data?.let {
            val serviceId = it.lastPathSegment ?: ""
            // The full URI is recorded before matching, even when no device or token matches.
            viewModel.textLiveData1.value = it.toString()
            // The registry, token service and settings listener come from the global Koin
            // container.
            GlobalContext.get().run {
                get<DeviceRegistry>().devices.firstOrNull {
                    // The login redirect ends with the printer's serial number (RedirectUtil.createRedirectUri).
                    serviceId == it.serialNumber
                }
                        //unregistered request will be ignored.
                        ?.let { device ->
                            it.getQueryParameter("token")?.let { token ->
                                viewModel.textLiveData2.value = device.serialNumber
                                // Inside the device lambda, `it` again refers to the URI, so the
                                // token is read from its query parameters.
                                viewModel.textLiveData3.value = token
                                // Once the device is removed, a repeated redirect with the same
                                // serial matches nothing and is ignored.
                                get<DeviceRegistry>().removeDevice(device)
                                get<RemoteInitializeService>().setServiceToken(token)
                                RemoteInitLog.logEvent(get<SettingsListener>(), RemoteInitDataType.LOGGED_IN)
                            }
                        }
            }
        }

        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity, which gets this intent
        // through onNewIntent, and clears activities above it.
        startActivity(
                Intent(this, MainActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("MainActivity.fragment.home", true))
        // Finishing keeps this redirect handler out of the back stack.
        finish()
    }
}
