package com.obvovan.mfc.ralvirex.model.notification

import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The migration state of the message settings: a removed printer ends a needed migration, and a
 * region outside the B+ Europe countries makes it undetermined again; each change is stored.
 */
@RunWith(RobolectricTestRunner::class)
class MessageConfigMigratorImplTest {

    @Test
    fun aRemovedPrinterAndARegionChangeUpdateTheStoredState() {
        val key = "message.config.migration.judgement.state"
        val prefs = GlobalContext.get().get<PreferenceStore>()
        prefs.putInteger(MessageConfigMigrationState.NEEDED.value, key)
        val migration: MigrationController = MessageConfigMigratorImpl()
        assertTrue(GlobalContext.get().get<MigrationController>() is MessageConfigMigratorImpl)
        assertEquals(MessageConfigMigrationState.NEEDED, migration.migrationState)

        migration.attachDevice(EmptyDevice())
        assertEquals(MessageConfigMigrationState.NOT_NEEDED, migration.migrationState)
        assertEquals(MessageConfigMigrationState.NOT_NEEDED.value, prefs.getInteger(key, null))

        migration.setDeviceId("US")
        assertEquals(MessageConfigMigrationState.UNDETERMINED, migration.migrationState)
        assertEquals(MessageConfigMigrationState.UNDETERMINED.value, prefs.getInteger(key, null))
    }
}
