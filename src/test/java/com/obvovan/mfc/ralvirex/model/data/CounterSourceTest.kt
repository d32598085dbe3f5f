package com.obvovan.mfc.ralvirex.model.data

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** A finished copy or print is counted (CounterSource.setLabel) on the usage counter the feedback proposal reads. */
@RunWith(RobolectricTestRunner::class)
class CounterSourceTest {

    @Test
    fun aFinishedJobCountsOnTheUsageCounter() {
        val koin = GlobalContext.get()
        val counter = koin.get<FunctionCounter>()
        val before = counter.get("copy")
        koin.get<CounterSource>().setLabel("copy")
        koin.get<CounterSource>().setLabel("copy")
        assertEquals(before + 2, counter.get("copy"))
        assertEquals(before + 2, koin.get<CounterSource>().get("copy"))
    }
}
