/*
 * Observable contract for home icons: initialize or refresh, query all, available or visible
 * icons, toggle visibility, and reorder them by index.
 */
package com.obvovan.mfc.ralvirex.model.home

import com.obvovan.mfc.ralvirex.model.observable.Observable

interface HomeIconManager : Observable {

    fun initialize()
    fun refresh()

    fun getAllIcons(): Array<HomeIcon>

    fun getAvailableIcons(): Array<HomeIcon>

    fun getVisibleIcons(): Array<HomeIcon>

    fun setVisibility(icon: HomeIcon, visible: Boolean)

    fun move(from: Int, to: Int)

}
