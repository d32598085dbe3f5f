package com.obvovan.mfc.ralvirex.extension

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.InverseBindingListener
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.network.BasketInService
import com.obvovan.mfc.ralvirex.util.showSupplyLevel
import com.obvovan.mfc.ralvirex.view.home.BasketInColorView

/**
 * The basket's colour rows (BasketInColorView) as BasketInDataBinding drives them: checked state
 * both ways and the supply each row stands for.
 */

/** The row's check box state, as the binding reads it back after a tap. */
fun isChecked(view: BasketInColorView): Boolean = view.binding.checkBox.isChecked

var BasketInColorView.isChecked: Boolean
    @JvmName("readChecked")
    get() = isChecked(this)
    set(value) = setChecked(value)

/** Each tap on the row reports its new checked state through [listener]. */
fun BasketInColorView.addCheckedListener(listener: InverseBindingListener) = setCheckedChangedListener(listener)

/**
 * Shows the supply at the row's index among the device's supplies in supply order (the order
 * BasketInViewModel builds the shop URL in): its icon, level bar, low/empty mark and cartridge
 * SKU where the model has one. A row with no supply at its index is hidden.
 */
fun BasketInColorView.bindStatus(status: SuppliesStatus?, device: Device?) {
    val capability = device?.getStatusFunction()?.capability
    val color = capability?.supplies?.sortedBy { it.order }?.getOrNull(index)?.color
    if (capability == null || color == null || !showSupplyLevel(findViewById(R.id.id_7f08015a), findViewById(R.id.id_7f08040f),
            findViewById(R.id.id_7f08015b), color, status, capability.suppliesType)) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE

    val sku = BasketInService.getSKUInfo(device)?.getSkuName(color)
    findViewById<AppCompatTextView>(R.id.id_7f08015c).apply {
        text = sku
        visibility = if (sku.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
