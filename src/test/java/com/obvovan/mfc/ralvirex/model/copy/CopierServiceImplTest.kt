package com.obvovan.mfc.ralvirex.model.copy

import com.galbeza.bloomsdk.copy.CopyCapability
import com.galbeza.bloomsdk.copy.CopyFunction
import com.galbeza.bloomsdk.copy.job.CopyState
import com.galbeza.bloomsdk.copy.job.ResumeType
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
import standin.printer.StandInPrinter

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

    /**
     * A copy on the stand-in printer runs to its end: the options come from the printer's copy capability,
     * two pages are laid on the glass in turn (the next-page prompt answered yes, then no), and the printer
     * prints them.
     */
    @Test
    fun aCopyOfTwoGlassPagesRunsToItsEndOnThePrinter() {
        val standIn = StandInPrinter.start()
        // The feeder has no pages and the glass has two, so the copy pauses for a next-page answer
        // after each glass page.
        standIn["copy.feeder.pages"] = "0"
        standIn["copy.glass.pages"] = "2"
        // Page counter before the job, compared with the count after it.
        val pages = standIn.int("pages")
        val printer = Device(arrayOf(CopyFunction()), DeviceCapability("127.0.0.1")).apply { serialNumber = standIn["serial"]!! }
        printer.getCopyFunction().refreshCapability(printer)
        val service = CopierServiceImpl()
        service.setDevice(printer)
        assertEquals(listOf("Copies", "ColorMode", "Quality", "PaperSize"), service.getPages().map { it.value.optionName })

        val seen = mutableListOf<CopyState>()
        // Polls every 20 ms for at most 30 s and records each state seen. On timeout it returns
        // quietly, and the asserts below report the stall.
        fun until(state: CopyState) {
            val end = System.currentTimeMillis() + 30_000
            while (service.getState() != state && System.currentTimeMillis() < end) Thread.sleep(20).also { seen += service.getState() }
        }
        service.start()
        until(CopyState.PAUSE_NEXT_PAGE)
        service.setResumeType(ResumeType.NEXT_PAGE_YES)
        // Waiting for PROGRESS first keeps the next wait from returning at once on the pause that
        // was just answered.
        until(CopyState.PROGRESS)
        until(CopyState.PAUSE_NEXT_PAGE)
        service.setResumeType(ResumeType.NEXT_PAGE_NO)
        until(CopyState.READY)

        assertEquals(CopyState.READY, service.getState())
        assertTrue(seen.containsAll(listOf(CopyState.PROGRESS, CopyState.PAUSE_NEXT_PAGE)))
        assertEquals(null, service.getError())
        // Two glass pages were copied, so the counter rises by exactly 2.
        assertEquals(pages + 2, standIn.int("pages"))
    }

    @Test
    fun aChoiceDisablesWhatTheRulesForbidAndIsKeptForThePrinter() {
        val printer = printer()
        val service = CopierServiceImpl()
        service.setDevice(printer)
        // Flag index 1 is the Quality choice, and its value at index 1 is quality 2.
        val quality2 = (service.getFlags()[1] as OptionChoice).values[1]
        assertTrue(quality2.enabled)

        // Choosing 3 copies makes the nand rule's enabled-Copies condition hold, so quality 2 may
        // no longer be picked.
        service.addPage((service.getFlags()[0] as OptionChoice).values[1])
        assertFalse(quality2.enabled)

        val next = CopierServiceImpl()
        // A new service for the same printer reads the saved choice: Copies is 3 and quality 2
        // stays disabled.
        next.setDevice(printer)
        assertEquals("3", next.getPages().first { it.value.optionName == "Copies" }.value.toString())
        assertFalse((next.getFlags()[1] as OptionChoice).values[1].enabled)
    }
}
