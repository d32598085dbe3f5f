package com.obvovan.mfc.ralvirex.view.onBoarding

import androidx.activity.OnBackPressedCallback

/**
 * Disables the Back button on the onboarding screen.
 */
class BackPressCallback(enabled: Boolean) :  OnBackPressedCallback(enabled) {

    /**
     * Override method
     * 
     * Back navigation is
     * not supported in this screen
     */
    override fun handleOnBackPressed() {
    }
}
