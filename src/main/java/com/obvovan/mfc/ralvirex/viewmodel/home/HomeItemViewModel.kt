/*
 * Exposes one home icon's id, icon id, title id and visibility as LiveData, copied once from the
 * HomeIcon at construction, together with two fixed badge flags. Equality and hashing use only the
 * four LiveData values, so the icon object and both badge flags never affect them.
 */
package com.obvovan.mfc.ralvirex.viewmodel.home

import androidx.lifecycle.MutableLiveData

import com.obvovan.mfc.ralvirex.model.home.HomeIcon

class HomeItemViewModel(
    val icon: HomeIcon,
    visible: Boolean,
    val iconBadge: Boolean,
    val iconRedBadge: Boolean
) {
    val id: MutableLiveData<String> = MutableLiveData(icon.id)
    val iconId: MutableLiveData<String> = MutableLiveData(icon.iconId)
    val titleId: MutableLiveData<String> = MutableLiveData(icon.nameId)
    val visible: MutableLiveData<Boolean> = MutableLiveData(visible)

    /**
     * Builds an item with both badge flags off.
     */
    constructor(icon: HomeIcon, visible: Boolean) : this(icon, visible, false, false)

    override fun equals(other: Any?): Boolean {
        if (other !is HomeItemViewModel) {
            return false
        }
        return other.id.value == id.value && other.iconId.value == iconId.value &&
            other.titleId.value == titleId.value && other.visible.value == visible.value
    }

    override fun hashCode(): Int {
        // Combines the same four values as equals with the factor 31; each null value contributes
        // 0.
        return (((id.value.hashCode() * 31) + iconId.value.hashCode()) * 31 + titleId.value.hashCode()) * 31 + visible.value.hashCode()
    }
}
