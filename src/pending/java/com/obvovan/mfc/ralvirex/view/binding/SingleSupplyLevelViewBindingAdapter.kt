/*
 * Supply level adapters: both share app:supply, and data binding picks one by view type and the
 * attributes that are set.
 */
package com.obvovan.mfc.ralvirex.view.binding

import androidx.databinding.BindingAdapter
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.status.StatusInfo
import com.obvovan.mfc.ralvirex.model.status.SuppliesInfo
import com.obvovan.mfc.ralvirex.view.device.MiniSuppliesLevelView
import com.obvovan.mfc.ralvirex.view.device.SingleSupplyLevelView

@JvmSuppressWildcards
@Suppress("NOTHING_TO_INLINE")
object SingleSupplyLevelViewBindingAdapter {

    @BindingAdapter("app:supply")
    @JvmStatic
    inline fun SingleSupplyLevelView.setSupply(info: SuppliesInfo?) {
        applySuppliesInfo(info)
    }

    /**
     * Both attributes are required by default, so a MiniSuppliesLevelView that has only app:supply
     * does not match this adapter.
     */
    @BindingAdapter("app:supply", "app:device")
    @JvmStatic
    inline fun MiniSuppliesLevelView.setSupply(status: StatusInfo?, device: Device?) {
        applySuppliesInfo(status, device)
    }

}
