package com.obvovan.mfc.ralvirex.viewmodel.print

import app.logging2.SettingsListener
import app.viewmodel.SessionLogger
import app.viewmodel.ViewModelRegistry
import logging.Logger
import logging.LoggerConfig
import logging.LoggerImpl
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** Page range: the previous and next buttons follow the page shown and the number of pages. */
@RunWith(RobolectricTestRunner::class)
class PrintPageRangeViewModelTest {

    /** What every view model takes from Koin when it is made. */
    @Before
    fun koin() {
        loadKoinModules(module {
            single<Logger> { LoggerImpl().apply { config = LoggerConfig.Builder().build() } }
            single<SessionLogger> { ViewModelRegistry() }
            single<SettingsListener> {
                object : SettingsListener {
                    override fun onSettingsUpdated(settings: MutableMap<String, String>?) = Unit
                    override fun onReset() = Unit
                    override fun setEnabled(enabled: Boolean) = Unit
                }
            }
        })
    }

    @Test
    fun previousAndNextFollowThePageShown() {
        val viewModel = PrintPageRangeViewModel()
        viewModel.hasPrevious.observeForever {}
        viewModel.hasNext.observeForever {}

        viewModel.pages.value = listOf("p1", "p2", "p3").map { PrintPageRangeItem(it, true) }
        assertEquals(false, viewModel.hasPrevious.value)
        assertEquals(true, viewModel.hasNext.value)

        viewModel.position.value = 2
        assertEquals(true, viewModel.hasPrevious.value)
        assertEquals(false, viewModel.hasNext.value)

        // With a single page there is nothing after the first.
        viewModel.position.value = 0
        viewModel.pages.value = listOf(PrintPageRangeItem("p1", true))
        assertEquals(false, viewModel.hasNext.value)
    }
}
