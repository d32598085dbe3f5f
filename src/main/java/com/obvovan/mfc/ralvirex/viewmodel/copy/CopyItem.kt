/*
 * CopyItem wraps one copy setting for display: its name and value, its CopyFlag, option values and
 * child items. Derived fields read the flag's kind (group, value or choice) and its first range
 * option to give bounds and a checked state. The label is looked up as a string resource by name.
 * Equality compares name, value, checked state, group kind and children, while the hash leaves
 * children out.
 */
package com.obvovan.mfc.ralvirex.viewmodel.copy

import android.content.Context
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.copy.CopyFlag
import com.obvovan.mfc.ralvirex.model.copy.OptionChoice
import com.obvovan.mfc.ralvirex.model.copy.OptionGroup
import com.obvovan.mfc.ralvirex.model.copy.OptionValue
import options.IntOption
import options.RangeOption
import org.koin.core.context.GlobalContext
import java.util.Objects

class CopyItem(val name: String, val value: String, val copierItem: CopyFlag, val valueItems: List<OptionValue>, val children: List<CopyItem>) {
    val context: Context = GlobalContext.get().get()

    // First range option among the choice's option values
    val numberItem = (copierItem as? OptionChoice)?.option?.values?.firstOrNull { it is RangeOption } as? RangeOption

    /**
     * This is the enabled flag of the first choice value holding a RangeOption. It is false when
     * there is none or when the flag is not a choice.
     */
    val hasDefaultValue = (copierItem as? OptionChoice)?.values?.firstOrNull { it.value is RangeOption }?.enabled ?: false
    val isSimple = copierItem is OptionGroup
    val hasNumber = numberItem != null
    /**
     * Both bounds fall back to 0 when there is no range option.
     */
    val minimum = numberItem?.minValue ?: 0
    val maximum = numberItem?.maxValue ?: 0
    val isValueItem = copierItem is OptionValue
    val isValueChecked: Boolean
        get() = when (hasNumber) {
            // Items with a range option report the range value's enabled state rather than the
            // flag's own.
            true -> hasDefaultValue
            else -> copierItem.enabled
        }
    val label: String
        get() {
            // A name missing from labelIds shows as "[name]". The ratio label is formatted with
            // the first value item's IntOption value, or 0.
            return when (val labelId = CopySettingMaps.labelIds[name]) {
                R.string.appxxx_copier_cardid_ratio -> {
                    val maximum = (valueItems.firstOrNull()?.value as? IntOption)?.value ?: 0
                    context.getString(labelId, maximum)
                }
                null -> {
                    "[$name]"
                }
                else -> {
                    context.getString(labelId)
                }
            }
        }

    override fun equals(other: Any?): Boolean {
        val otherItem = other as? CopyItem ?: return false
        val otherChildren = otherItem.children
        return when {
            otherItem.name != name -> false
            otherItem.value != value -> false
            otherItem.isValueChecked != isValueChecked -> false
            otherItem.isSimple != isSimple -> false
            else -> {
                when {
                    otherChildren.size != children.size -> false
                    // Child order is ignored, so children [a, b] match [b, a].
                    !children.containsAll(otherChildren) -> false
                    else -> true
                }
            }
        }
    }

    /**
     * Items that differ only in children share a hash but stay unequal.
     */
    override fun hashCode(): Int {
        return Objects.hash(name, value, isSimple, isValueChecked)
    }
}
