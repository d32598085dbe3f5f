/*
 * Starts dragging one list row as soon as a finger touches the view this listener is attached to,
 * by passing the row's holder to the adapter listener's item touch helper.
 */
package com.obvovan.mfc.ralvirex.view.home

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter

class HomeDragTouchListener(private val adapter: HomeCustomizeAdapter, private val holder: BaseBindingAdapter<*, *>.BindingViewHolder) :
    View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Starts dragging the touched item; logs an error when dragging is not possible
            adapter.listener.itemTouchHelper.startDrag(holder)
            // Only the down event is consumed here; every other action returns false, so the
            // view's own touch handling still runs.
            return true
        }
        return false
    }
}
