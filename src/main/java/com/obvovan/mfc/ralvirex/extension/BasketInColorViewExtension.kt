package com.obvovan.mfc.ralvirex.extension

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.InverseBindingListener
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.SuppliesColor
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.galbeza.bloomsdk.status.SuppliesType
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.network.BasketInService
import com.obvovan.mfc.ralvirex.view.device.SupplyLevelBarView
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
    val (icon, levelColor) = when (color) {
        SuppliesColor.BLACK -> Pair(R.drawable.ic_supplies_black, R.color.level_black)
        SuppliesColor.YELLOW -> Pair(R.drawable.ic_supplies_yellow, R.color.level_yellow)
        SuppliesColor.CYAN -> Pair(R.drawable.ic_supplies_cyan, R.color.level_cyan)
        SuppliesColor.MAGENTA -> Pair(R.drawable.ic_supplies_magenta, R.color.level_magenta)
        else -> Pair(0, 0)
    }
    if (color == null || icon == 0) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    findViewById<AppCompatImageView>(R.id.id_7f08015a).setImageResource(icon)

    val bar = findViewById<SupplyLevelBarView>(R.id.id_7f08040f)
    if (status == null) {
        bar.visibility = View.INVISIBLE
    } else {
        bar.visibility = View.VISIBLE
        bar.color = context.getColor(levelColor)
        if (capability.suppliesType == SuppliesType.SIMPLE_CARTRIDGE) {
            bar.hasSub = true
            bar.mainLevel = status.simpleCartridgeLives?.get(color)?.value ?: 0
            bar.subLevel = status.subTankLives?.get(color)?.value ?: 0
        } else {
            bar.hasSub = false
            bar.mainLevel = status.inkOrTonerLives?.get(color)?.value ?: 0
            bar.subLevel = 0
        }
    }
    bar.invalidate()

    val mark = findViewById<AppCompatImageView>(R.id.id_7f08015b)
    mark.visibility = when (status?.suppliesRemainingLives?.get(color)?.value) {
        SuppliesStatus.RemainingLife.LOW, SuppliesStatus.RemainingLife.EMPTY_WARNING -> {
            mark.setImageResource(R.drawable.ic_supplies_warn)
            View.VISIBLE
        }
        SuppliesStatus.RemainingLife.EMPTY, SuppliesStatus.RemainingLife.NO_CARTRIDGE,
        SuppliesStatus.RemainingLife.ENDED, SuppliesStatus.RemainingLife.REMAINING_LIFE_ERROR -> {
            mark.setImageResource(R.drawable.ic_supplies_error)
            View.VISIBLE
        }
        else -> View.GONE
    }

    val sku = BasketInService.getSKUInfo(device)?.getSkuName(color)
    findViewById<AppCompatTextView>(R.id.id_7f08015c).apply {
        text = sku
        visibility = if (sku.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
