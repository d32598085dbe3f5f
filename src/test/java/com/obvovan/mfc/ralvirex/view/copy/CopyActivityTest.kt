/*
 * Opens CopyActivity for a Device whose copy capability is either built in the test or fetched
 * from the StandInPrinter. Each printer is connected to and then removed from the Koin
 * DeviceRegistry before the screen is built without extras, and the screen then works with that
 * printer. The tests drive the option rows and their rule, the next-page prompt of a running copy,
 * and the explanation shown after the nearby-devices permission is refused.
 */
package com.obvovan.mfc.ralvirex.view.copy

import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.databinding.CopyOptionBinding
import com.galbeza.bloomsdk.copy.CopyCapability
import com.galbeza.bloomsdk.copy.CopyFunction
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.getCopyFunction
import com.obvovan.mfc.ralvirex.model.data.device.DeviceCapability
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import options.Condition
import options.ConditionPair
import options.IntOption
import options.OptionGroup
import com.obvovan.mfc.ralvirex.view.refuseNearbyDevicesThenTap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.obvovan.mfc.ralvirex.R
import standin.printer.StandInPrinter
import java.util.concurrent.TimeUnit

/** The copy screen home opens: the printer's copy options as rows, and a choice applies the printer's rules. */
@RunWith(RobolectricTestRunner::class)
class CopyActivityTest {

    /**
     * Two option groups, each with two int values, where the first value of each is marked true.
     * The nand rule forbids "Copies enabled" together with "Quality equals 2".
     */
    private fun copier() = Device(arrayOf(CopyFunction()), DeviceCapability("127.0.0.1")).apply {
        serialNumber = "C1"
        getCopyFunction().capability = CopyCapability().apply {
            options = arrayOf(
                OptionGroup("Copies", arrayOf(IntOption("Copies", null, false, 1, true), IntOption("Copies", null, false, 3, false))),
                OptionGroup("Quality", arrayOf(IntOption("Quality", null, false, 1, true), IntOption("Quality", null, false, 2, false)))
            )
            // Several copies and the second quality may not be combined.
            validations = arrayOf(ConditionPair("nand", Condition("enable", "Copies", emptyArray()), Condition("equal", "Quality", arrayOf("2"))))
        }
    }

    /** Opens the copy screen for [copier], which was connected and then removed from the registry. */
    private fun openCopyScreen(): CopyActivity {
        // The screen is built without extras, so it depends on this connect-then-remove registry
        // state to find the printer.
        val registry = GlobalContext.get().get<DeviceRegistry>()
        val printer = copier()
        registry.connectDevice(printer)
        registry.removeDevice(printer)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val activity = Robolectric.buildActivity(CopyActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun optionsShowAsRowsAndAChoiceDisablesWhatTheRulesForbid() {
        val activity = openCopyScreen()
        assertFalse(activity.isFinishing)

        val rows = activity.binding.optionList
        // Under Robolectric the RecyclerView must be measured and laid out before it creates view
        // holders. Without this, the lookup below returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1000, 2000)
        // There is one row for each option group, so 2 rows.
        assertEquals(2, rows.adapter!!.itemCount)
        // Row 1 is Quality, and clicking it opens a choice dialog.
        val quality = rows.findViewHolderForAdapterPosition(1) as BaseBindingAdapter<*, *>.BindingViewHolder
        (quality.binding as CopyOptionBinding).rootLayout.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = (activity.supportFragmentManager.fragments.last() as DialogFragment).dialog as AlertDialog
        // Picks list item 1, which is Quality's second value (2).
        dialog.listView.adapter.getView(1, null, dialog.listView).performClick()
        ShadowLooper.idleMainLooper()

        val copies = (rows.adapter as CopyItemBinder).items[0]
        // Quality 2 together with the Copies value 3 would break the nand rule, so 3 is unchecked
        // and Copies falls back to 1.
        assertFalse(copies.children[1].isValueChecked)
        assertTrue(copies.children[0].isValueChecked)
    }

    /** The stand-in printer's "next page?" after the glass page reaches the screen: its No button shows. */
    @Test
    fun theNextPagePromptOfACopyShowsItsAnswers() {
        val standIn = StandInPrinter.start()
        standIn["copy.feeder.pages"] = "0"
        standIn["copy.glass.pages"] = "1"
        val printer = Device(arrayOf(CopyFunction()), DeviceCapability("127.0.0.1")).apply { serialNumber = standIn["serial"]!! }
        printer.getCopyFunction().refreshCapability(printer)
        val registry = GlobalContext.get().get<DeviceRegistry>()
        registry.connectDevice(printer)
        registry.removeDevice(printer)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val activity = Robolectric.buildActivity(CopyActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        activity.binding.progressButton.findViewById<View>(R.id.progress_execute_button).performClick()
        val no = activity.binding.nextPageNoButton
        // Polls in real time for up to 30 seconds, in 50 ms steps, idling the looper each time.
        // The copy job's replies reach the screen while the test waits, so the No button appears
        // only after several of these steps.
        val end = System.currentTimeMillis() + 30_000
        while (!(no.isShown && no.isEnabled) && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        assertTrue(no.isShown && no.isEnabled)
        no.performClick()
    }

    /** A refused nearby-devices permission is explained: the explanation's Done leads to the app's settings to grant it. */
    @Test
    fun thePermissionExplanationsDoneOpensTheAppSettings() {
        val activity = openCopyScreen()

        // The helper refuses the permission under the screen's own request code, then taps the
        // Done label.
        activity.refuseNearbyDevicesThenTap(activity.permissionRequestCode, activity.getString(R.string.done))

        // Done opens the app's details settings page, where the permission can be granted.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity?.action)
    }
}
