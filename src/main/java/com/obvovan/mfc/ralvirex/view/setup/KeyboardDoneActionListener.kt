/*
 * Handles the keyboard's Done action on the setup model input field by clearing the field's focus
 * and hiding the soft keyboard. Any other editor action is left to the framework's default
 * handling.
 */
package com.obvovan.mfc.ralvirex.view.setup

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.databinding.SelectSetupModelBinding

class KeyboardDoneActionListener(
    private val binding: SelectSetupModelBinding,
    private val activity: SelectSetupModelActivity
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true only here tells TextView the action was consumed. The false at the end
        // lets the framework run its default behaviour.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.inputField.clearFocus()
            try {
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.hideSoftInputFromWindow(
                    activity.binding.inputField.windowToken,
                    0
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return true
        }
        return false
    }
}
