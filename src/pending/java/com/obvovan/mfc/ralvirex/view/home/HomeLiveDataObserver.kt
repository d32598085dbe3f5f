/*
 * Reacts to fragment LiveData by mode: mode 0 takes a list and sizes the device indicator from it,
 * and other modes set a button's enabled state from a Boolean.
 */
package com.obvovan.mfc.ralvirex.view.home

import androidx.lifecycle.Observer

internal class HomeLiveDataObserver(
    private val fragment: HomeFragment,
    private val mode: Int,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                val list = t as List<*>
                fragment.binding.devicesIndicator.setIndicatorCount(list.size)
                fragment.updateIndicator()
            }
            else -> {
                fragment.setButtonEnabled(t as Boolean)
            }
        }
    }
}
