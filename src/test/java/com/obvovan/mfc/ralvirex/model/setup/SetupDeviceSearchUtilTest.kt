package com.obvovan.mfc.ralvirex.model.setup

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The setup screen's model search: typed words match the known model names, ignoring case, hyphens and spaces. */
class SetupDeviceSearchUtilTest {

    @Test
    fun aTypedModelNameFindsTheModelAndStrayMarksFindNothing() {
        // Letters and digits in typed order, any case and spacing, find the model of the table.
        val found = SetupDeviceSearchUtil.searchModels("mfc j1010").map { it.name }
        assertEquals("MFC-J1010DW", found.first())
        assertTrue(found.all { it.startsWith("MFC") && it.contains("1010") })
        // Digits alone match inside the model number; the unsupported models' list is searched too.
        assertTrue(SetupDeviceSearchUtil.searchModels("T700").any { it.name == "DCP-T700W" })
        // Characters other than letters, digits, spaces and hyphens find nothing.
        assertTrue(SetupDeviceSearchUtil.searchModels("J1010*").isEmpty())
    }
}
