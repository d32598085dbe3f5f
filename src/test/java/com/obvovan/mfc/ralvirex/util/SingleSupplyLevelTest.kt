/*
 * Binds one supply row of the device settings through updateSingleSupplyLevel. A single
 * SuppliesStatus is parsed with Gson. The row's index picks a colour from the SuppliesInfo colour
 * array, and the supplies type picks which lives feed the bar. The same row view is rebound three
 * times, so each assertion reads only the latest binding.
 */
package com.obvovan.mfc.ralvirex.util

import android.view.View
import android.widget.ImageView
import com.galbeza.bloomsdk.status.SuppliesColor
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.galbeza.bloomsdk.status.SuppliesType
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.status.SuppliesInfo
import com.obvovan.mfc.ralvirex.view.device.SingleSupplyLevelView
import com.obvovan.mfc.ralvirex.view.device.SupplyLevelBarView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A supply row of the device settings: level bar by supplies type, low/empty mark by remaining life. */
@RunWith(RobolectricTestRunner::class)
class SingleSupplyLevelTest {

    @Test
    fun levelsFollowTheSuppliesTypeAndTheMarkTheRemainingLife() {
        // BLACK has an ink/toner life (70), a simple-cartridge life (60) and a sub-tank life (30),
        // and is LOW. CYAN has only an ink/toner life (5) and is EMPTY.
        val status = SerializeUtil.createGson().fromJson(
            """{"inkOrTonerLives":{"BLACK":{"canDisplay":true,"value":70},"CYAN":{"canDisplay":true,"value":5}},""" +
                """"simpleCartridgeLives":{"BLACK":{"canDisplay":true,"value":60}},"subTankLives":{"BLACK":{"canDisplay":true,"value":30}},""" +
                """"suppliesRemainingLives":{"BLACK":{"canDisplay":true,"value":"LOW"},"CYAN":{"canDisplay":true,"value":"EMPTY"}}}""",
            SuppliesStatus::class.java)
        val view = SingleSupplyLevelView(RuntimeEnvironment.getApplication(), null)
        val bar = view.findViewById<SupplyLevelBarView>(R.id.bar_lv)
        val mark = view.findViewById<ImageView>(R.id.c_error)
        // Setting the index before binding is the only thing that chooses the colour: 0 is BLACK
        // and 1 is CYAN.
        fun show(index: Int, type: SuppliesType) {
            view.index = index
            updateSingleSupplyLevel(view, SuppliesInfo(type, arrayOf(SuppliesColor.BLACK, SuppliesColor.CYAN), status, null, false))
        }

        show(0, SuppliesType.SIMPLE_CARTRIDGE)
        // For SIMPLE_CARTRIDGE, the main bar takes simpleCartridgeLives (60, not 70), and the sub
        // bar shows the sub-tank's 30.
        assertEquals(listOf(true, 60, 30), listOf(bar.hasSub, bar.mainLevel, bar.subLevel))
        // BLACK's LOW remaining life gives the warning icon.
        assertEquals(R.drawable.ic_supplies_warn, shadowOf(mark.drawable).createdFromResId)

        show(1, SuppliesType.CARTRIDGE)
        // For CARTRIDGE, the main bar takes inkOrTonerLives (cyan's 5), and there is no sub bar,
        // so its level reads 0.
        assertEquals(listOf(false, 5, 0), listOf(bar.hasSub, bar.mainLevel, bar.subLevel))
        // EMPTY gives the error icon instead of the warning icon, and the mark stays visible.
        assertEquals(R.drawable.ic_supplies_error, shadowOf(mark.drawable).createdFromResId)
        assertEquals(View.VISIBLE, mark.visibility)

        // No supply at the row's index: the row is hidden.
        show(2, SuppliesType.CARTRIDGE)
        // Index 2 is past the two colours, so the row is hidden rather than bound.
        assertEquals(View.GONE, view.visibility)
    }
}
