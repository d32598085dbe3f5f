package com.obvovan.mfc.ralvirex.model.copy

import com.galbeza.bloomsdk.copy.CopyCapability
import com.galbeza.bloomsdk.copy.CopyFunction
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.getCopyFunction
import com.obvovan.mfc.ralvirex.model.data.device.DeviceCapability
import options.Condition
import options.ConditionPair
import options.IntOption
import options.OptionGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The copier offers the printer's copy options, keeps their rules and saves the choice per printer. */
@RunWith(RobolectricTestRunner::class)
class CopierServiceImplTest {

    private fun printer(): Device {
        val device = Device(arrayOf(CopyFunction()), DeviceCapability("127.0.0.1")).apply { serialNumber = "C1" }
        device.getCopyFunction().capability = CopyCapability().apply {
            options = arrayOf(
                OptionGroup("Copies", arrayOf(IntOption("Copies", null, false, 1, true), IntOption("Copies", null, false, 3, false))),
                OptionGroup("Quality", arrayOf(IntOption("Quality", null, false, 1, true), IntOption("Quality", null, false, 2, false)))
            )
            // Several copies and the second quality may not be combined.
            validations = arrayOf(ConditionPair("nand", Condition("enable", "Copies", emptyArray()), Condition("equal", "Quality", arrayOf("2"))))
        }
        return device
    }

    @Test
    fun aChoiceDisablesWhatTheRulesForbidAndIsKeptForThePrinter() {
        val printer = printer()
        val service = CopierServiceImpl()
        service.setDevice(printer)
        val quality2 = (service.getFlags()[1] as OptionChoice).values[1]
        assertTrue(quality2.enabled)

        service.addPage((service.getFlags()[0] as OptionChoice).values[1])
        assertFalse(quality2.enabled)

        val next = CopierServiceImpl()
        next.setDevice(printer)
        assertEquals("3", next.getPages().first { it.value.optionName == "Copies" }.value.toString())
        assertFalse((next.getFlags()[1] as OptionChoice).values[1].enabled)
    }
}
