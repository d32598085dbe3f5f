package com.obvovan.mfc.ralvirex.model.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The agreement and opt-in checks read these values back: an unset key must stay unset. */
// App (from the manifest) starts Koin with the context the store reads.
@RunWith(RobolectricTestRunner::class)
class PreferenceStoreImplTest {
    @Test
    fun missingKeyGivesTheDefaultAndStoredValuesComeBack() {
        val store = PreferenceStoreImpl()
        assertNull(store.getBoolean("info.applog.optin", null))
        assertNull(store.getInteger("agreement", null))
        assertEquals(5L, store.getLong("count", 5L))

        store.putBoolean("info.applog.optin", false)
        // The agreement version is written with putInteger(value, key) and read with getInteger.
        store.putInteger(7, "agreement")
        assertEquals(false, store.getBoolean("info.applog.optin", null))
        assertEquals(7, store.getInteger("agreement", null))

        store.remove("agreement")
        assertNull(store.getInteger("agreement", null))
    }

}
