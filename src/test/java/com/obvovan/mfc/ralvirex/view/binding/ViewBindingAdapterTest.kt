/*
 * Calls the ViewBindingAdapter setters that decide which supply rows the device settings screen
 * shows. Each setter is given a SuppliesInfo built with no status, and the test reads the
 * visibility that the setter leaves on a View.
 */
package com.obvovan.mfc.ralvirex.view.binding

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.galbeza.bloomsdk.status.SuppliesColor
import com.galbeza.bloomsdk.status.SuppliesType
import com.obvovan.mfc.ralvirex.model.status.SuppliesInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device setting screen's supply rows: which rows the supplies info shows. */
@RunWith(RobolectricTestRunner::class)
class ViewBindingAdapterTest {
    /**
     * One View is shared by every call. Each setter must therefore set both VISIBLE and GONE
     * itself, or an earlier value would carry over.
     */
    private val view = View(ApplicationProvider.getApplicationContext())

    private fun info(type: SuppliesType?, colors: Array<SuppliesColor>?, lifePageCount: Boolean?) =
        SuppliesInfo(type, colors, null, null, lifePageCount)

    @Test
    fun lifePageRowFollowsTheLifePageCountFlag() {
        ViewBindingAdapter.setSupplyLifePage(view, info(SuppliesType.CARTRIDGE, null, true))
        assertEquals(View.VISIBLE, view.visibility)
        // A null lifePageCount hides the row, just as false would.
        ViewBindingAdapter.setSupplyLifePage(view, info(SuppliesType.CARTRIDGE, null, null))
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun supplyRowHiddenForNoColorsAndForTanks() {
        ViewBindingAdapter.setSupplyVisibility(view, info(SuppliesType.CARTRIDGE, arrayOf(SuppliesColor.BLACK), null))
        assertEquals(View.VISIBLE, view.visibility)
        // An empty colour array hides the row. A TANK type also hides it, even with a colour
        // present.
        ViewBindingAdapter.setSupplyVisibility(view, info(SuppliesType.CARTRIDGE, arrayOf(), null))
        assertEquals(View.GONE, view.visibility)
        ViewBindingAdapter.setSupplyVisibility(view, info(SuppliesType.TANK, arrayOf(SuppliesColor.BLACK), null))
        assertEquals(View.GONE, view.visibility)
    }
}
