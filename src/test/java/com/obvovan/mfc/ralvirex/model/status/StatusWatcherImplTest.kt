/*
 * Tests two parts of the status watcher that the app's Koin context supplies. The first is
 * adjustLowInkStatus, which rewrites a supplies status according to the subscription's low-ink
 * flag. The second is initialize, which loads snapshots saved in the status directory. The low-ink
 * test builds its input with the supplies helper below. The snapshot test writes the JSON file
 * before it fetches the watcher and calls initialize, so the saved data is already on disk when
 * the watcher reads it.
 */
package com.obvovan.mfc.ralvirex.model.status

import com.galbeza.bloomsdk.status.SuppliesColor
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.galbeza.bloomsdk.status.SuppliesStatus.IMRemainingLife
import com.galbeza.bloomsdk.status.SuppliesStatus.RemainingLife
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The status watcher bound in the app's Koin: its saved snapshots, and the low-ink rule of a subscription. */
@RunWith(RobolectricTestRunner::class)
class StatusWatcherImplTest {

    /**
     * Every positional argument is null except the remaining lives (eighth) and the
     * subscription-mode map (tenth), so the rule under test sees only these two.
     */
    private fun supplies(lives: Map<SuppliesColor, IMRemainingLife>, forbidLowInk: Boolean) = SuppliesStatus(
        null, null, null, null, null, null, null, lives, null,
        mapOf(SuppliesStatus.SubscriptionModeID.IS_FORBIDDEN_DISPLAY_INK_LOW to forbidLowInk), null
    )

    @Test
    fun lowInkIsHiddenOnlyWhenTheSubscriptionForbidsIt() {
        // One LOW and one EMPTY colour, so the result shows which values the rule rewrites and
        // which it keeps.
        val lives = mapOf(
            SuppliesColor.BLACK to IMRemainingLife(true, RemainingLife.LOW),
            SuppliesColor.CYAN to IMRemainingLife(true, RemainingLife.EMPTY)
        )
        // With the flag set, BLACK's LOW comes back as FULL while CYAN's EMPTY stays, so only LOW
        // is hidden.
        val hidden = StatusWatcherImpl.adjustLowInkStatus(supplies(lives, true)).suppliesRemainingLives!!
        assertEquals(RemainingLife.FULL, hidden[SuppliesColor.BLACK]!!.value)
        assertEquals(RemainingLife.EMPTY, hidden[SuppliesColor.CYAN]!!.value)

        // With the flag clear, assertSame checks identity: the very same object must come back,
        // and a rebuilt equal copy would fail.
        val shown = supplies(lives, false)
        assertSame(shown, StatusWatcherImpl.adjustLowInkStatus(shown))
    }

    @Test
    fun initializeReadsTheSavedSnapshots() {
        val koin = GlobalContext.get()
        val dir = koin.get<DirectoryProvider>().getDirectory(DirectoryType.STATUS)
        // The saved file maps a serial number ("S1") to one snapshot. Its nested objects may be
        // empty, but the keys are present.
        File(dir, "latestStatuses.json").writeText(
            """{"S1":{"communicationUptime":7,"communicationStatus":"ONLINE_LOCAL","cartridgeCountMode":"ISO",""" +
                """"suppliesStatus":{},"firmwareUpdateStatus":{"existsFirmwareUpdate":true},""" +
                """"secureFunctionLockStatus":{"isLockedPublicUserScan":true},"cartridgeNumbersStatus":{}}}"""
        )
        val watcher = koin.get<StatusWatcher>()
        // Fetching the watcher does not read the file; the state changes only when initialize
        // runs.
        assertEquals(StatusWatcher.State.NOT_INITIALIZED, watcher.getState())
        watcher.initialize()

        // With this saved data, which holds a public-user scan lock, the state becomes FORBIDDEN.
        assertEquals(StatusWatcher.State.FORBIDDEN, watcher.getState())
        val snapshot = watcher.getStatus("S1")!!
        assertEquals(CommunicationStatus.ONLINE_LOCAL, snapshot.communicationStatus)
        assertEquals(true, snapshot.firmwareUpdateStatus.existsFirmwareUpdate)
        // The single isLockedPublicUserScan flag is enough for isAnyLocked to report true.
        assertEquals(true, snapshot.secureFunctionLockStatus.isAnyLocked())
        // A serial that has no saved snapshot gives null, not an empty snapshot.
        assertNull(watcher.getStatus("S2"))
    }
}
