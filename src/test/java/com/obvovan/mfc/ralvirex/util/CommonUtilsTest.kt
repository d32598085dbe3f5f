package com.obvovan.mfc.ralvirex.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every screen (BaseActivity) locks phones to portrait and lets tablets rotate; a tablet is a
 * screen at least 600dp wide.
 */
@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {
    @Test
    fun phoneScreenIsNoTablet() {
        assertFalse(CommonUtils.isTablet())
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun wideScreenIsTablet() {
        assertTrue(CommonUtils.isTablet())
    }
}
