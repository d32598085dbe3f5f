package com.obvovan.mfc.ralvirex.view.onBoarding

import androidx.activity.m_2

/**
 * Disables the Back button on the onboarding screen.
 */
class BackPressCallback(enabled: Boolean) :  m_2(enabled) {

    /**
     * Override method
     * 
     * Back navigation is
     * not supported in this screen
     */
    override fun b() {
    }
}
