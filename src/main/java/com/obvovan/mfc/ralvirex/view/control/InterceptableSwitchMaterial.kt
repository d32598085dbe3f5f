/*
 * A switch that asks a listener before a touch toggles it. On ACTION_DOWN the listener gets the
 * state it would switch to. False returns false, so the gesture is not handled and the state
 * stays. A null listener or true falls through to normal handling.
 */
package com.obvovan.mfc.ralvirex.view.control

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.google.android.material.switchmaterial.SwitchMaterial

class InterceptableSwitchMaterial : SwitchMaterial {

    var onCheckChangingListener: ((Boolean) -> Boolean)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Use super class behaviour, but ask the listener for permission to switch
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val newValue = !isChecked
            if (onCheckChangingListener?.invoke(newValue) == false) {
                return false
            }
        }
        return super.onTouchEvent(ev)
    }
}
