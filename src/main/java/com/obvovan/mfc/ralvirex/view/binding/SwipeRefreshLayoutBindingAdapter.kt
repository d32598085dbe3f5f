/*
 * Maps a nullable refreshing flag onto a SwipeRefreshLayout.
 */
package com.obvovan.mfc.ralvirex.view.binding

import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

@JvmSuppressWildcards
@Suppress("NOTHING_TO_INLINE")
object SwipeRefreshLayoutBindingAdapter {

    @BindingAdapter("android:refreshing")
    @JvmStatic
    fun SwipeRefreshLayout.setSwipeRefreshLayoutIsRefreshing(value: Boolean?) {
        // Null and false both stop the indicator; only true shows it.
        isRefreshing = value == true
    }

}
