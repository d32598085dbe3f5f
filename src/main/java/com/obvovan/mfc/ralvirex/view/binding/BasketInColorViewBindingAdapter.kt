/*
 * Exposes the supplies status, device and checked state of a BasketInColorView as data binding
 * attributes, passing each one to imported extension members.
 */
package com.obvovan.mfc.ralvirex.view.binding

import androidx.databinding.BindingAdapter
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.obvovan.mfc.ralvirex.extension.bindStatus
import com.obvovan.mfc.ralvirex.extension.isChecked
import com.obvovan.mfc.ralvirex.view.home.BasketInColorView

@JvmSuppressWildcards
@Suppress("NOTHING_TO_INLINE")
object BasketInColorViewBindingAdapter {

    /**
     * requireAll keeps its default, so a layout must set both attributes; null values go to
     * bindStatus unchanged.
     */
    @BindingAdapter("app:supplies", "app:device")
    @JvmStatic
    fun BasketInColorView.applySupplies(status: SuppliesStatus?, device: Device?) {
        bindStatus(status, device)
    }

    @BindingAdapter("app:isChecked")
    @JvmStatic
    fun BasketInColorView.setIsChecked(value: Boolean) {
        isChecked = value
    }

}
