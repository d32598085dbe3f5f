/*
 * Wraps one copier tree node (a group, an option or a value) for display, resolving its title,
 * shown value and icon through CopyOptionResources with a Context fetched from Koin. An option
 * counts as numeric when it carries an integer range value, and that range then supplies the
 * bounds and the enabled state. Equality compares name, value, enabled state, group flag and
 * children, ignoring child order.
 */
package com.obvovan.mfc.ralvirex.viewmodel.copy

import android.content.Context
import com.galbeza.bloomsdk.copy.option.CopyOptionIntegerRangeValue
import com.galbeza.bloomsdk.copy.option.CopyOptionIntegerValue
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.copy.CopierItem
import com.obvovan.mfc.ralvirex.model.copy.CopierOption
import com.obvovan.mfc.ralvirex.model.copy.CopierOptionGroup
import com.obvovan.mfc.ralvirex.model.copy.CopierOptionValue
import java.util.Objects
import org.koin.core.context.GlobalContext

class CopyOptionViewModel(val name: String,
                          val value: String,
                          val copierItem: CopierItem,
                          val valueItem: List<CopierOptionValue>,
                          val children: List<CopyOptionViewModel>
) {
    /**
     * Fetched from Koin at construction, so Koin must already be started with a Context definition
     * or creating an instance fails.
     */
    private val context : Context = GlobalContext.get().get()
    // The option's integer range value, if it has one; its presence makes the option numeric
    private val integerRange =
        (copierItem as? CopierOption)?.option?.values?.find { it is CopyOptionIntegerRangeValue } as?
                CopyOptionIntegerRangeValue
    /**
     * False when the item is not a CopierOption or has no integer range value; otherwise it is
     * that value's own enabled flag.
     */
    private val integerEnabled =
        (copierItem as? CopierOption)?.values?.find { it.value is CopyOptionIntegerRangeValue }?.isEnabled ?: false
    val isGroup = copierItem is CopierOptionGroup
    val isNumeric = integerRange != null
    val numericMax = integerRange?.maxValue ?: 0
    val numericMin = integerRange?.minValue ?: 0
    val isValue = copierItem is CopierOptionValue
    val isEnabled
        get() = if(isNumeric) integerEnabled else copierItem.isEnabled
    /**
     * Reads only the first value item; it is 0 when the list is empty or that value is not an
     * integer value.
     */
    val numericValue : Int
        get() = (valueItem.firstOrNull()?.value as? CopyOptionIntegerValue)?.value ?: 0

    val displayName : String
        get() = CopyOptionResources.optionNames[name]?.let { nameResource ->
            when(nameResource) {
                // The copies title takes the count as a format argument; for example, a
                // numericValue of 3 is passed in as 3.
                R.string.copy_copies_title ->
                    context.getString(nameResource, numericValue)
                else ->
                    context.getString(nameResource)
            }
        } ?: "[$name]"
    val displayValue : String
        get() = when {
            valueItem.firstOrNull()?.value is CopyOptionIntegerValue ->
                valueItem.first().value.toString()
            // For the custom ratio option the raw value string is shown, bypassing the table
            // lookup.
            CopyOptionResources.optionNames[name] == R.string.copy_enlarge_reduce_custom ->
                value
            else ->
                CopyOptionResources.optionNames[value]?.let { context.getText(it).toString() } ?:
                        "[$value]"
        }
    // The copies count is already shown in the display name
    val hasDisplayValue : Boolean
        get() = CopyOptionResources.optionNames[name] != R.string.copy_copies_title
    val icon : Int?
        get() = CopyOptionResources.optionIcons[name]
    val isDefaultValue : Boolean
        get() = (copierItem as? CopierOptionValue)?.value?.isDefault == true
    override fun equals(other: Any?): Boolean =
        (other as? CopyOptionViewModel)?.let {
            it.name == name && it.value == value && it.isEnabled == isEnabled &&
                    it.isGroup == isGroup && childrenEqual(it)
        } ?: false
    /**
     * Sizes must match and every child of the other must appear here, each compared recursively
     * through equals.
     */
    private fun childrenEqual(o: CopyOptionViewModel) =
        o.children.size == children.size && children.containsAll(o.children)
    /**
     * Children are left out of the hash, but equal objects still share these four fields, so their
     * hashes agree.
     */
    override fun hashCode(): Int =
        Objects.hash(name, value, isGroup, isEnabled)

}
