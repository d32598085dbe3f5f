package com.obvovan.mfc.ralvirex.view.scan

import android.view.View
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.scan.Resolution
import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanDuplex
import com.galbeza.bloomsdk.scan.ScanFunction
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.galbeza.bloomsdk.scan.ScanSource
import com.galbeza.bloomsdk.scan.ScanType
import com.obvovan.mfc.ralvirex.extension.getScanFunction
import com.obvovan.mfc.ralvirex.model.data.device.DeviceCapability
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOption
import app.databinding.ScanItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The scan screen home opens: the printer's options as rows, and a duplex choice limits the sizes. */
@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {

    private fun scanner() = Device(arrayOf(ScanFunction(RuntimeEnvironment.getApplication().cacheDir)), DeviceCapability("127.0.0.1")).apply {
        serialNumber = "S1"
        getScanFunction().available = true
        getScanFunction().capability.apply {
            color = arrayOf(ScanColor.FULL_COLOR, ScanColor.BLACK_AND_WHITE)
            duplex = arrayOf(ScanDuplex.SIMPLEX, ScanDuplex.LONG_EDGE)
            resolution = arrayOf(Resolution.DPI_300)
            // The document feeder scans both sides of A4 only.
            scanMediaSize = mapOf(ScanType.FB to arrayOf(ScanMediaSize.A4, ScanMediaSize.LETTER), ScanType.ADF_DUPLEX to arrayOf(ScanMediaSize.A4))
        }
    }

    @Test
    fun optionsShowAsRowsAndTwoSidedLeavesOnlyTheFeederSizes() {
        val registry = GlobalContext.get().get<DeviceRegistry>()
        val printer = scanner()
        registry.connectDevice(printer)
        registry.removeDevice(printer)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ScanActivity::class.java,
            Intent(context, ScanActivity::class.java).putExtra("ScanActivity.scan_type", "ScanActivity.scan_type_new")).setup().get()
        ShadowLooper.idleMainLooper()

        val rows = activity.binding.previewList
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1000, 2000)
        assertEquals(4, rows.adapter!!.itemCount)
        // The third row is the duplex option; its dialog lists the printer's two modes.
        val duplexRow = rows.findViewHolderForAdapterPosition(2) as BaseBindingAdapter<*, *>.BindingViewHolder
        (duplexRow.binding as ScanItemBinding).rootLayout.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = (activity.supportFragmentManager.fragments.last() as DialogFragment).dialog as AlertDialog
        dialog.listView.adapter.getView(1, null, dialog.listView).performClick()
        ShadowLooper.idleMainLooper()

        val parameters = activity.viewModel.scanManager.scanConfig!!
        assertEquals(ScanDuplex.LONG_EDGE, parameters.duplex)
        assertEquals(ScanSource.ADF, parameters.source)
        val sizes = activity.viewModel.optionsLiveData.value!![1].children
        val letter = sizes.first { (it.option as? ScanOption.MediaSizeOption)?.value == ScanMediaSize.LETTER }
        val a4 = sizes.first { (it.option as? ScanOption.MediaSizeOption)?.value == ScanMediaSize.A4 }
        assertFalse(letter.checked)
        assertTrue(a4.checked)
    }
}
