// The library role of the R8-merged SetupHelpOptionClickListener (a material date picker's selection toggle) that
// nothing in this tree builds a SetupHelpOptionClickListener for: moved out unchanged, so that the listener the setup
// screens use does not need the library classes it names. It stays pending.
package com.obvovan.mfc.ralvirex.view.setup

import com.google.android.material.datepicker.p_2

class SetupHelpOptionClickListenerLibrary(private val target: Any, private val kind: Int) {
    fun onClick() {
        when(kind) {
            else-> {
                // Every kind above 3 lands here.
                val activity = target as p_2
                activity.e0.isEnabled = activity.l().h()
                activity.c0.toggle()
                // R flips between 0 and 1. Any value other than 1 becomes 1.
                activity.R = if (activity.R == 1) {
                    0
                } else {
                    1
                }
                activity.q(activity.c0)
                activity.p()
            }
        }
    }
}
