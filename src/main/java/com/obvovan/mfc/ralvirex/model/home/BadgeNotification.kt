/*
 * Observable badge flags, with loading and calls clearing badges once histories are shown.
 */
package com.obvovan.mfc.ralvirex.model.home

import com.obvovan.mfc.ralvirex.model.observable.Observable

interface BadgeNotification : Observable {
    val current: BadgeFlag
    fun load()
    fun printHistoryShown()
    fun scanHistoryShown()
}
