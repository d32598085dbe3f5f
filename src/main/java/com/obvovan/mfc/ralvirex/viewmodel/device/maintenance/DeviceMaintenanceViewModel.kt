/*
 * Holds the state for a device maintenance screen: the selected device from the registry, a purge
 * intensity and colour preset to NORMAL and ALL, and a maintenance page link. All four values are
 * set once in init, and nothing here updates them afterwards.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device.maintenance

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.maintenance.PurgeColor
import com.galbeza.bloomsdk.print.maintenance.PurgeIntensity
import com.galbeza.bloomsdk.status.StatusCapability
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import org.koin.core.context.GlobalContext

class DeviceMaintenanceViewModel: BaseViewModel() {
    val device = MutableLiveData<Device>()
    val intensity = MutableLiveData<PurgeIntensity>()
    val color = MutableLiveData<PurgeColor>()
    val maintenanceUrl = MutableLiveData<Uri>()

    init {
        val koin = GlobalContext.get()

        device.value = koin.get<DeviceRegistry>().selected

        intensity.value = PurgeIntensity.NORMAL
        color.value = PurgeColor.ALL
        // maintenanceUrl is left without a value when the capability has no ewsUrls map or no
        // MAINTENANCE_LINE entry.
        koin.scopeRegistry.rootScope.get<DeviceRegistry>().selected.getStatusFunction().capability.ewsUrls?.get(StatusCapability.EWSPage.MAINTENANCE_LINE)?.let { maintenanceUrl.value = Uri.parse(it) }
    }
}
