/*
 * Follows which adapter position a SnapHelper snaps to in a RecyclerView and reports changes to a
 * SnapListener. Both scroll callbacks look up the snap view and pass its position to
 * dispatchSnapPosition, which ignores repeats of snapPosition. mode picks the trigger: every
 * scroll, reaching idle, or a change in the adapter item count kept in itemCount, which both
 * callbacks share.
 */
package com.obvovan.mfc.ralvirex.view.home

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * mode：0 ---实时回调，1 --- 停止后回调，2---自动吸附后回调
 * */
internal class SnapScrollListener(
    private val snapHelper: SnapHelper,
    private val mode: Int,
    private val listener: SnapListener,
) : RecyclerView.OnScrollListener() {

    /**
     * onSnapped has an empty default body, so implementers need only override onPositionChanged.
     */
    interface SnapListener {
        fun onSnapped(position: Int) {

        }

        fun onPositionChanged(position: Int)
    }

    var snapPosition = RecyclerView.NO_POSITION

    /**
     * Starts at 0, so the first check against a non-empty adapter counts as a change.
     */
    private var itemCount: Int = 0

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        // In modes 1 and 2, reaching idle always resolves the snap position, though
        // dispatchSnapPosition still drops it if it is unchanged.
        if (!((mode == 1 || mode == 2) && newState == RecyclerView.SCROLL_STATE_IDLE)) {
            // Otherwise only dispatch when the item count has changed
            val count = recyclerView.adapter?.itemCount ?: 0
            val snapPositionChange = itemCount != count
            itemCount = count
            if (!snapPositionChange) return
        }
        dispatchSnapPosition(findSnapPosition(recyclerView))
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {

        // Mode 0, or any mode before a position is known, looks up the snap view on every scroll
        // event.
        if (mode != 0 && snapPosition != RecyclerView.NO_POSITION) {
            val count = recyclerView.adapter?.itemCount ?: 0
            val snapPositionChange = itemCount != count
            itemCount = count
            if (snapPositionChange)
                dispatchSnapPosition(findSnapPosition(recyclerView))
        } else {
            dispatchSnapPosition(findSnapPosition(recyclerView))
        }

        if (mode == 2) {
            // Runs on each scroll event in mode 2 and may pass NO_POSITION.
            listener.onSnapped(findSnapPosition(recyclerView))
        }
    }

    private fun findSnapPosition(recyclerView: RecyclerView): Int {
        val manager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        val view = snapHelper.findSnapView(manager) ?: return RecyclerView.NO_POSITION
        return manager.getPosition(view)
    }

    private fun dispatchSnapPosition(newSnapPosition: Int) {
        if (snapPosition == newSnapPosition) return
        // The first real position is stored without a callback; later moves, including to
        // NO_POSITION, are reported. Example: -1 to 3 notifies nothing, then 3 to 4 calls
        // onPositionChanged(4).
        if (snapPosition != RecyclerView.NO_POSITION) {
            listener.onPositionChanged(newSnapPosition)
        }
        snapPosition = newSnapPosition
    }
}
