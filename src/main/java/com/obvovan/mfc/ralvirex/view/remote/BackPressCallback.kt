package com.obvovan.mfc.ralvirex.view.remote

import androidx.activity.OnBackPressedCallback

/**
 * An enabled callback that consumes back presses, so back does nothing.
 */
class BackPressCallback(isEnabled : Boolean) : OnBackPressedCallback(isEnabled)  {
    override fun handleOnBackPressed() {
        // Back presses are ignored on this screen.
    }
}
