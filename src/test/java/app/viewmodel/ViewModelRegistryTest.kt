package app.viewmodel

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A print, scan or edit session open in a view model blocks a new intent from being handled. */
@RunWith(RobolectricTestRunner::class)
class ViewModelRegistryTest {
    @Test
    fun sessionOfAKnownViewModelBlocksUntilItEnds() {
        val registry = ViewModelRegistry()
        registry.startSession("1", "HomeViewModel")
        assertTrue(registry.isAllowed())
        registry.startSession("2", "NfcPrintPreviewViewModel")
        assertFalse(registry.isAllowed())
        registry.endSession("2")
        assertTrue(registry.isAllowed())
    }
}
