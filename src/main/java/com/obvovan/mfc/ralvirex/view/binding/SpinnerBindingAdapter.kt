/*
 * Binding adapters that fill a Spinner from an array and control whether it is enabled.
 */
package com.obvovan.mfc.ralvirex.view.binding

import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.databinding.BindingAdapter

@JvmSuppressWildcards
@Suppress("NOTHING_TO_INLINE")
object SpinnerBindingAdapter {

    @BindingAdapter("arrayAdapter")
    @JvmStatic
    fun <T> Spinner.setArrayAdapter(array: Array<T>?) {
        // A null array clears the adapter, so the old items are not left on screen.
        if (array != null) {
            adapter = ArrayAdapter(context, android.R.layout.select_dialog_item, array)
        } else {
            adapter = null
        }
    }

    @BindingAdapter("enabled")
    @JvmStatic
    inline fun Spinner.setEnabled(enable: Boolean?) {
        // A null binding value disables the spinner.
        isEnabled = enable ?: false
    }

}
