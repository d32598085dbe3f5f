/*
 * Binds a PrintSettings value to a SwitchCompat's checked state when the setting is a switch type.
 */
package com.obvovan.mfc.ralvirex.view.binding

import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.BindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettings
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsSwitch

@JvmSuppressWildcards
@Suppress("NOTHING_TO_INLINE")
object SwitchMaterialBindingAdapter {

    @BindingAdapter("android:printSettingsEnable")
    @JvmStatic
    inline fun SwitchCompat.setPrintSettingsEnable(settings: PrintSettings?) {
        // Null or any other settings type leaves the checked state unchanged, so the switch keeps
        // its earlier value.
        if (settings is PrintSettingsSwitch) {
            isChecked = settings.current
        }
    }

}
