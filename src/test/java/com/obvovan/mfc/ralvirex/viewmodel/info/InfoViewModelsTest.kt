/*
 * Tests four information-screen view models against one Koin module. InfoLicenseViewModel and
 * InfoReleaseNoteViewModel read from the app's assets. InfoRegionViewModel filters the three
 * regions of an ItemSelection and writes a pick back to it. InfoFeedbackViewModel turns the
 * FeedbackService's two options into Feedback entries, which the service collects in sent. Each
 * test idles the main looper after setting a value and before reading the resulting LiveData.
 */
package com.obvovan.mfc.ralvirex.viewmodel.info

import android.os.Looper
import app.logging.NoOpLogger
import app.logging2.SettingsListener
import app.ui.observe.Observer
import app.ui.observe.ObserverHandle
import app.viewmodel.SessionLogger
import app.viewmodel.ViewModelRegistry
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.RegionInfo
import com.obvovan.mfc.ralvirex.model.feedback.Feedback
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackOption
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackOptionType
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackService
import kotlinx.coroutines.runBlocking
import logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The region search and the feedback form of the information screens. */
@RunWith(RobolectricTestRunner::class)
class InfoViewModelsTest {
    /**
     * Three regions in a fixed order; the filter assertions rely on that order.
     */
    private val regions = listOf(RegionInfo("JP", "Japan"), RegionInfo("US", "United States"), RegionInfo("DE", "Germany"))
    private val sent = mutableListOf<Feedback>()
    /**
     * Starts at the first region; setCurrent overwrites selected, which getCurrent returns and the
     * test reads as current.
     */
    private val selection = object : ItemSelection {
        var selected = regions[0]
        override fun setCurrent(regionInfo: RegionInfo) { selected = regionInfo }
        override fun getItems() = regions
        override fun getCurrent() = selected
        override fun hasItems() = true
        override fun addObserver(observer: ObserverHandle) {}
        override fun removeObserver(observer: ObserverHandle) {}
        override fun addObserver(observer: Observer) {}
        override fun removeObserver(observer: Observer) {}
    }
    /**
     * One option of each type: the feedback test answers the RATE option with a rating and the
     * CHOICE option by selecting it.
     */
    private val rate = FeedbackOption(FeedbackOptionType.RATE, "1", "t1", "c1")
    private val choice = FeedbackOption(FeedbackOptionType.CHOICE, "2", "t2", "c2")

    @Before
    fun koin() {
        loadKoinModules(module {
            single<Logger> { NoOpLogger() }
            single<SessionLogger> { ViewModelRegistry() }
            single<SettingsListener> {
                object : SettingsListener {
                    override fun onSettingsUpdated(settings: MutableMap<String, String>?) {}
                    override fun onReset() {}
                    override fun setEnabled(enabled: Boolean) {}
                }
            }
            single<ItemSelection> { selection }
            single<FeedbackService> {
                object : FeedbackService {
                    override val options = arrayOf(rate, choice)
                    override fun send(feedback: Array<Feedback>) { sent.addAll(feedback) }
                }
            }
        })
    }

    @Test
    fun theLicencesAndTheReleaseNoteComeFromTheAssets() {
        val licenses = InfoLicenseViewModel().licenses
        val notes = InfoReleaseNoteViewModel().releaseNotes
        shadowOf(Looper.getMainLooper()).idle()
        // single throws unless exactly one license is titled Gson, and that license's text must
        // contain the Apache License wording.
        assertTrue(licenses.value!!.single { it.title == "Gson" }.text.contains("Apache License"))
        // The assets hold a single release note, version 1.0.
        assertEquals(listOf("1.0"), notes.value!!.map { it.version })
    }

    @Test
    fun regionQueryMatchesCodeOrNameIgnoringCaseAndAPickBecomesCurrent() {
        val vm = InfoRegionViewModel()
        // An empty observer keeps filteredRegions active, so the queries set below flow through
        // it.
        vm.filteredRegions.observeForever {}
        // jp matches the code JP regardless of case; no other code or name contains it.
        vm.regionName.value = "jp"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(regions[0]), vm.filteredRegions.value)

        // an occurs in Japan and Germany but not in United States or any code, so two regions come
        // back in list order.
        vm.regionName.value = "an"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(regions[0], regions[2]), vm.filteredRegions.value)

        // A query that is only a space counts as empty and returns every region.
        vm.regionName.value = " "
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(regions, vm.filteredRegions.value)

        // Assigning region writes through to the ItemSelection.
        vm.region = regions[2]
        assertEquals(regions[2], selection.current)
    }

    @Test
    fun feedbackSendsTheRatingOrTheChoiceOfEachOption() {
        val vm = InfoFeedbackViewModel()
        shadowOf(Looper.getMainLooper()).idle()
        // The rows come back in the service's order, rate first.
        val (rated, chosen) = vm.options.value!!
        // The CHOICE row is answered by setting its selected value.
        rated.rating.value = 4f
        chosen.selected.value = true

        runBlocking { vm.sendFeedback().join() }

        // Each Feedback prints as its option followed by the answer: the 4f rating is sent as 4,
        // and a selected choice as 1.
        assertEquals(listOf("${rate} = 4", "${choice} = 1"), sent.map { it.toString() })
    }
}
