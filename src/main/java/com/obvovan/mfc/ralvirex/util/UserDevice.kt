/*
 * Reads screen facts from the application Context, looked up in Koin on each call: a resource flag
 * for large devices, the orientation from pixel sizes, and the display density.
 */
package com.obvovan.mfc.ralvirex.util

import android.content.Context
import com.obvovan.mfc.ralvirex.R
import kotlin.jvm.JvmStatic
import org.koin.core.context.GlobalContext

object UserDevice {
    @JvmStatic
    fun isLargeDevice(): Boolean {
        return GlobalContext.get().get<Context>().resources.getBoolean(R.bool.rotate_screen)
    }

    @JvmStatic
    fun isPortrait(): Boolean {
        val metrics = GlobalContext.get().get<Context>().resources.displayMetrics
        // The comparison is strict, so a square 1080×1080 display counts as not portrait.
        return metrics.heightPixels > metrics.widthPixels
    }

    @JvmStatic
    val density: Float
        get() {
            return GlobalContext.get().get<Context>().resources.displayMetrics.density
        }
}
