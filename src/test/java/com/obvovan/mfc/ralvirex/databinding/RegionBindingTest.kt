/*
 * Runs the region screen's binding against a Koin ItemSelection that serves a fixed list of three
 * regions and remembers the current one. The binding is built directly and given a STARTED
 * lifecycle owner, a RegionListAdapter and an InfoRegionViewModel. After the first bind and a
 * looper idle, the field holds the current region's name. Typing into the field goes through
 * two-way binding into vm.regionName, and the adapter then holds only the regions whose names
 * contain the text.
 */
package com.obvovan.mfc.ralvirex.databinding

import android.content.Context
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.logging.NoOpLogger
import app.logging2.SettingsListener
import app.ui.observe.Observer
import app.ui.observe.ObserverHandle
import app.viewmodel.SessionLogger
import app.viewmodel.ViewModelRegistry
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.RegionInfo
import com.obvovan.mfc.ralvirex.view.info.RegionListAdapter
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoRegionViewModel
import logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The region screen's binding: the search field writes the query back and the filtered list reaches the list. */
@RunWith(RobolectricTestRunner::class)
class RegionBindingTest {
    /**
     * Worked example for the query "an": Japan and Germany contain it and United States does not,
     * so the list shrinks to indices 0 and 2.
     */
    private val regions = listOf(RegionInfo("JP", "Japan"), RegionInfo("US", "United States"), RegionInfo("DE", "Germany"))

    @Test
    fun typedQueryFiltersTheRegionListShown() {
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
            single<ItemSelection> {
                object : ItemSelection {
                    /**
                     * Starts at United States, which is the text the field shows first.
                     */
                    var selected = regions[1]
                    override fun setCurrent(regionInfo: RegionInfo) { selected = regionInfo }
                    /**
                     * Always returns the full list; the narrowed list is read from adapter.items
                     * instead.
                     */
                    override fun getItems() = regions
                    override fun getCurrent() = selected
                    override fun hasItems() = true
                    override fun addObserver(observer: ObserverHandle) {}
                    override fun removeObserver(observer: ObserverHandle) {}
                    override fun addObserver(observer: Observer) {}
                    override fun removeObserver(observer: Observer) {}
                }
            }
        })
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
        val binding = ActivityInfoRegionBindingImpl(null, LayoutInflater.from(context).inflate(R.layout.activity_info_region, null))
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // LiveData delivers only to owners at STARTED or later, so without this state the filtered
        // list would not reach the adapter.
        owner.registry.currentState = Lifecycle.State.STARTED
        binding.lifecycleOwner = owner
        val adapter = RegionListAdapter(object : RegionListAdapter.RegionSelectListener {
            override fun onRegionSelected(region: RegionInfo) {}
        })
        val vm = InfoRegionViewModel()
        binding.adapter = adapter
        binding.vm = vm
        binding.executePendingBindings()
        // Idling runs the main-looper work queued by the bind before the field and the list are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // the current region's name starts in the field and narrows the list to it
        assertEquals("United States", binding.regionInputEditText.text.toString())
        // Used as a query, the initial name matches only its own region.
        assertEquals(listOf(regions[1]), adapter.items)

        binding.regionInputEditText.setText("an")
        // Lets the text change, and the list update that follows from it, finish on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("an", vm.regionName.value)
        assertEquals(listOf(regions[0], regions[2]), adapter.items)
    }
}
