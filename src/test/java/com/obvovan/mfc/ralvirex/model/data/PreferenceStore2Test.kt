package com.obvovan.mfc.ralvirex.model.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The agreement and opt-in checks read these values back: an unset key must stay unset. */
@RunWith(RobolectricTestRunner::class)
class PreferenceStore2Test {
    @Before
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The application may have started its own Koin; this test uses only a Context.
        stopKoin()
        startKoin { modules(module { single<Context> { context } }) }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun missingKeyGivesTheDefaultAndStoredValuesComeBack() {
        val store = PreferenceStore2()
        assertNull(store.getBoolean("info.applog.optin", null))
        assertNull(store.getInteger("agreement", null))
        assertEquals(5L, store.getLong("count", 5L))

        store.putBoolean("info.applog.optin", false)
        // The agreement version is written with putStringAt(value, key) and read with getInteger.
        store.putStringAt(7, "agreement")
        assertEquals(false, store.getBoolean("info.applog.optin", null))
        assertEquals(7, store.getInteger("agreement", null))

        store.remove("agreement")
        assertNull(store.getInteger("agreement", null))
    }

}
