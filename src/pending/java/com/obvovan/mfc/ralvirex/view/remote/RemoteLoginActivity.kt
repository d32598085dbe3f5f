package com.obvovan.mfc.ralvirex.view.remote

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitDataType
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.remote.RemoteRepository
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteLoginViewModel
import app.databinding.EmptyBinding
import logger.RemoteInitLogger
import logging.logRemoteInit
import serial.toSerialNumberHex
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

/**
 * Receiving create service login result by IRI.
 */
class RemoteLoginActivity : BaseActivity() {

    private val viewModel: RemoteLoginViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<EmptyBinding>(this, R.layout.empty).apply{
            lifecycleOwner = this@RemoteLoginActivity
        }

        intent.data?.let {
            val serviceId = it.lastPathSegment ?: ""
            viewModel.setResponseRecord(it)
            GlobalContext.get().run {
                get<DeviceRegistry>().devices.firstOrNull {
                    serviceId == it.serialNumber.toSerialNumberHex("")
                }
                        //unregistered request will be ignored.
                        ?.let { device ->
                            it.getQueryParameter("token")?.let { token ->
                                viewModel.deviceSerial.value = device.serialNumber
                                viewModel.token.value = token
                                get<DeviceRegistry>().removeDevice(device)
                                get<RemoteRepository>().updateToken(token)
                                logRemoteInit(get<RemoteInitLogger>(), RemoteInitDataType.LOGGED_IN)
                            }
                        }
            }
        }

        startActivity(
                Intent(this, MainActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("MainActivity.fragment.home", true))
        finish()
    }
}
