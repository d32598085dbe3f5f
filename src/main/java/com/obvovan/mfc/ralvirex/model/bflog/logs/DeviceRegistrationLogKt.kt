package com.obvovan.mfc.ralvirex.model.bflog.logs

import app.analytics.deviceInfo
import app.logging2.SettingsListener
import com.galbeza.bloomsdk.device.Device

/** Records a newly registered device as one usage-log entry holding its device information. */
fun SettingsListener.logDeviceRegistration(device: Device) = onSettingsUpdated(deviceInfo(device, false))
