/*
 * Extends AlertDialog.Builder with a text field prefilled with current, an OK button that reads
 * the field at click time and passes that text to done (or just closes if done is null), and a
 * Cancel button that only closes the dialog.
 */
package com.obvovan.mfc.ralvirex.view.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.obvovan.mfc.ralvirex.R
import com.google.android.material.textfield.TextInputEditText

fun AlertDialog.Builder.setText(current: String, done: ((String) -> Unit)?): AlertDialog.Builder {
    val dialogView = View.inflate(context, R.layout.layout_text_input, null)
    val text = dialogView.findViewById<TextInputEditText>(R.id.textView)
    text.setText(current, TextView.BufferType.NORMAL)
    this.setView(dialogView)

    this.setPositiveButton(R.string.general_button_ok) { _, _ ->
        done?.invoke(text.text.toString())
    }
    this.setNegativeButton(R.string.general_button_cancel, null)

    return this

}
