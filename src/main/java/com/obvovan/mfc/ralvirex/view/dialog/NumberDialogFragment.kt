/*
 * Adds a numeric-entry view to an AlertDialog builder. When OK is pressed, the entered value is
 * clamped to a range and passed back through a callback.
 */
package com.obvovan.mfc.ralvirex.view.dialog

import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.obvovan.mfc.ralvirex.R
import com.google.android.material.textfield.TextInputEditText

fun AlertDialog.Builder.setNumber(current: Int, min: Int, max: Int, done: ((Int) -> Unit)?): AlertDialog.Builder {
    val custom = View.inflate(context, R.layout.layout_numeric_input, null)
    custom.findViewById<TextInputEditText>(R.id.numberText).apply {
        setText(current.toString(), TextView.BufferType.NORMAL)
    }.also { num ->
        setView(custom)
        setPositiveButton(R.string.general_button_ok) { _, _ ->
            val value = num.text.toString().toInt(current)
            if (value < min) {
                done?.invoke(min)
            } else if(value > max) {
                done?.invoke(max)
            } else {
                done?.invoke(value)
            }
        }
        setNegativeButton(R.string.general_button_cancel, null)
    }
    return this
}

/**
 * Returns def for any text that toIntOrNull rejects, including numbers beyond Int range.
 */
fun String.toInt(def: Int) = toIntOrNull() ?: def
