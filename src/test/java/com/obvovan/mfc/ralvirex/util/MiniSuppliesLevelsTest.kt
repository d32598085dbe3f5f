/*
 * Checks how RalviRexUtils.updateMiniSuppliesLevels fills the four small bars on a printer card.
 * The bar colours and their order come from the Device's status capability. The levels come from a
 * snapshot that SerializeUtil's Gson parses, with inkOrTonerLives keyed by colour. The same view
 * is updated twice, so the second call must also undo what the first one showed.
 */
package com.obvovan.mfc.ralvirex.util

import android.view.View
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.StatusCapability
import com.galbeza.bloomsdk.status.StatusFunction
import com.galbeza.bloomsdk.status.SuppliesColor
import com.galbeza.bloomsdk.status.SuppliesType
import com.galbeza.bloomsdk.status.Supply
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot
import com.obvovan.mfc.ralvirex.view.device.MiniSupplyLevelBarView
import com.obvovan.mfc.ralvirex.view.device.MiniSuppliesLevelView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The printer card's small supply bars: one bar a supply in the printer's order, with its level; none for ink tanks. */
@RunWith(RobolectricTestRunner::class)
class MiniSuppliesLevelsTest {

    /**
     * Each Supply carries a colour and two numbers. Cyan ends up in bar 1 and black in bar 4,
     * which matches their last numbers (1 and 4), not their position in the array.
     */
    private fun printer(type: SuppliesType): Device {
        val status = StatusFunction()
        // Listed out of order: the bars follow each supply's order.
        val supplies = arrayOf(
            Supply(SuppliesColor.BLACK, 0, 4), Supply(SuppliesColor.CYAN, 1, 1),
            Supply(SuppliesColor.MAGENTA, 2, 2), Supply(SuppliesColor.YELLOW, 3, 3)
        )
        // The supplies type is the only thing that differs between the two printers the test
        // builds.
        status.capability = StatusCapability(null, supplies, type, null, null, null)
        return Device(arrayOf(status), SnmpClient(null, "127.0.0.1"))
    }

    @Test
    fun fourSuppliesFillTheBarsInOrderWithTheirLevelsAndTanksShowNone() {
        val context = RuntimeEnvironment.getApplication()
        // The snapshot gives a level only for BLACK (40). The other colours have no entry at all.
        val snapshot = SerializeUtil.createGson().fromJson(
            """{"communicationUptime":0,"cartridgeCountMode":"ISO","firmwareUpdateStatus":{},""" +
                """"secureFunctionLockStatus":{},"cartridgeNumbersStatus":{},""" +
                """"suppliesStatus":{"inkOrTonerLives":{"BLACK":{"canDisplay":true,"value":40}}}}""",
            DeviceStatusSnapshot::class.java
        )
        val view = MiniSuppliesLevelView(context, null)
        RalviRexUtils.updateMiniSuppliesLevels(view, snapshot, printer(SuppliesType.CARTRIDGE))

        assertEquals(View.VISIBLE, view.visibility)
        val first = view.findViewById<MiniSupplyLevelBarView>(R.id.progressView1)
        val last = view.findViewById<MiniSupplyLevelBarView>(R.id.progressView4)
        // Bar 1 takes cyan's colour because cyan has order 1, even though cyan is listed second.
        assertEquals(context.getColor(R.color.level_cyan), first.color)
        assertEquals(context.getColor(R.color.level_black), last.color)
        assertEquals(40, last.mainLevel)
        // Cyan has no entry in inkOrTonerLives, so its bar shows 0 rather than keeping an old
        // value.
        assertEquals(0, first.mainLevel)
        // With all four bars in use, the base bar is left INVISIBLE and keeps its space.
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.progressViewBase).visibility)

        // A TANK printer hides the whole view (GONE), even though the snapshot still holds a black
        // level.
        RalviRexUtils.updateMiniSuppliesLevels(view, snapshot, printer(SuppliesType.TANK))
        assertEquals(View.GONE, view.visibility)
    }
}
