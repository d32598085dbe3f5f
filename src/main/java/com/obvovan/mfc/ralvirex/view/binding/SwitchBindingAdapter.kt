/*
 * Sets a Switch's text from a string resource name given in a layout.
 */
package com.obvovan.mfc.ralvirex.view.binding

import android.widget.Switch
import androidx.databinding.BindingAdapter

@JvmSuppressWildcards
@Suppress("NOTHING_TO_INLINE")
object SwitchBindingAdapter {

    @BindingAdapter("android:resText")
    @JvmStatic
    inline fun Switch.setTextResource(res: String?) {
        // A null name clears the text and skips the lookup.
        res ?: setText("").let { return }
        try {
            // An unknown name gives id 0, so setText throws and the catch clears the text.
            setText(context.resources.getIdentifier(res, "string", "com.obvovan.mfc.ralvirex"))
        } catch (e: Exception) {
            e.printStackTrace()
            setText("")
        }
    }

}
