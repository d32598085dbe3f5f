/*
 * Chooses which PanelType to publish for the model's current device. A fixed model list is checked
 * first, then the remote service's detection, then keyword matching against the service's panel
 * list. The Device argument is ignored; the device is read from model.deviceLive instead. When
 * deviceLive holds null, PanelType.TP is published.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MediatorLiveData
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.PanelType
import com.galbeza.bloomsdk.wlansetup.PanelCategory
import com.obvovan.mfc.ralvirex.extension.toDeviceModel
import com.google.android.gms.internal.measurement.t0_2
import kotlin.text.contains

internal class PanelTypeHandler(
    private val thisApply: MediatorLiveData<PanelType>,
    private val model: RemoteInitPrepareViewModel
) : (Device) -> Unit {

    override operator fun invoke(device: Device) {
        model.deviceLive.value?.let { dev ->
            val type = if (dev.toDeviceModel() in t0_2.q) {
                PanelType.ELL_1LINE
            } else {
                with(model) {
                    var type = remoteService.detectPanelType()
                    // The panel list is read only when detection returns UNKNOWN.
                    if (type == PanelType.UNKNOWN) {
                        val panels = remoteService.panelList()
                        var filtered = panels.filter { panel ->
                            dev.modelName.contains(panel.modelKeyword)
                        }
                        // Retries with " XL" appended to the model name, so a keyword such as "M1
                        // XL" still matches a device named "M1".
                        if (filtered.isEmpty()) filtered = panels.filter { panel ->
                            "${dev.modelName} XL".contains(panel.modelKeyword)
                        }
                        // The first match in list order wins. No match, or an unmapped category,
                        // falls back to TP.
                        val actual = filtered.firstOrNull()?.let {
                            when (it.panelCategory) {
                                PanelCategory.TP_1LINE -> PanelType.TP
                                PanelCategory.TP_2LINE_PLUS -> PanelType.CUR
                                PanelCategory.LEGACY_8LINE -> PanelType.OLD_LED
                                PanelCategory.TP_1LINE_PLUS, PanelCategory.LEGACY_16LINE -> PanelType.LINE
                                else -> PanelType.TP
                            }
                        } ?: PanelType.TP
                        type = actual
                    }
                    type
                }
            }
            thisApply.setValue(type)
        } ?: run {
            thisApply.setValue(PanelType.TP)
        }
    }
}
