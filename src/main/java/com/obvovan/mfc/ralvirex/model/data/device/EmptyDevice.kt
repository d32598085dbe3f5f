/*
 * A placeholder Device built from a new function set from the Koin FunctionProvider and a
 * DeviceCapability with host "Empty".
 */
package com.obvovan.mfc.ralvirex.model.data.device

import com.galbeza.bloomsdk.device.Device
import app.functions.FunctionProvider
import org.koin.core.context.GlobalContext

class EmptyDevice : Device(GlobalContext.get().get<FunctionProvider>().create(), DeviceCapability("Empty"))
