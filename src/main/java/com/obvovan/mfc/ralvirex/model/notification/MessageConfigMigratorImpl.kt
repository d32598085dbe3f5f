/*
 * Decides whether notification message settings must be migrated and stores the answer as a
 * three-valued MessageConfigMigrationState, kept both in memory and in the preference store. The
 * state is loaded once at construction and changed only through writeMigrationState, which does
 * nothing when the value is unchanged. migrate() runs the full check on the IO dispatcher. It
 * passes two region gates, looks at the first non-local device and its notification status, then
 * runs the two remote probes, and it notifies observers before and after. Region changes,
 * startMigration and attachDevice move the state directly, without any remote calls.
 */
package com.obvovan.mfc.ralvirex.model.notification

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import app.utils.CommonUtils.Companion.hasAllRequiredFields
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.EnrolledService
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import com.obvovan.mfc.ralvirex.util.RegionUtil
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.coroutines.CoroutineContext

class MessageConfigMigratorImpl : ObservableStore(), MigrationController,
    CoroutineScope {
    /**
     * Dependencies come from the global Koin container during construction, so Koin must already
     * be started when this class is instantiated.
     */
    private val preferenceStore: PreferenceStore = GlobalContext.get().get()
    private val logger: Logger = GlobalContext.get().get()
    /**
     * The device collection is fetched once, when the object is built. migrate and
     * isAnyPrintersBplusEnrolled both iterate this same reference.
     */
    private val devices = GlobalContext.get().get<DeviceRegistry>().getDevices()
    /** The printers' enrolled online services; resolved on first use. */
    private val remoteServiceChecker: EnrolledService by lazy { GlobalContext.get().get<EnrolledService>() }
    private val remoteInitializeService: RemoteInitializeService = GlobalContext.get().get()
    /**
     * The fair flag (true) hands the lock to waiting threads in arrival order. The lock wraps the
     * preference reads and writes of the state key.
     */
    private val migrationLock: ReentrantReadWriteLock = ReentrantReadWriteLock(true)
    
    /**
     * Initialised from preferences when the object is built. Only writeMigrationState assigns it
     * afterwards.
     */
    var messageConfigMigrationJudgement: MessageConfigMigrationState = readMigrationState()
        private set

    override fun getMigrationState(): MessageConfigMigrationState = messageConfigMigrationJudgement

    /**
     * Reads the migration state from preferences using read lock.
     */
    private fun readMigrationState(): MessageConfigMigrationState {
        return migrationLock.read {
            // A missing key yields UNDETERMINED's value, and any integer matching neither NEEDED
            // nor NOT_NEEDED also maps to UNDETERMINED.
            val stateValue = preferenceStore.getInteger(MESSAGE_CONFIG_MIGRATION_JUDGEMENT_STATE, MessageConfigMigrationState.UNDETERMINED.value)
            val state = when(stateValue) {
                MessageConfigMigrationState.NEEDED.value -> MessageConfigMigrationState.NEEDED
                MessageConfigMigrationState.NOT_NEEDED.value -> MessageConfigMigrationState.NOT_NEEDED
                else -> MessageConfigMigrationState.UNDETERMINED
            }
            logger.debug("MessageConfigMigratorImpl::readMigrationState() - Read migration state: $state", null)
            state
        }
    }

    /**
     * Updates the in-memory state and writes it to preferences under the write lock.
     */
    private fun writeMigrationState(state: MessageConfigMigrationState) {
        // Writing the same state twice causes no log line and no preference write. The in-memory
        // field is updated before the write lock is taken.
        if (messageConfigMigrationJudgement != state) {
            messageConfigMigrationJudgement = state
            migrationLock.write {
                logger.debug("MessageConfigMigratorImpl::writeMigrationState() - Writing migration state: $state", null)
                // The state's integer value is stored here, and readMigrationState maps it back on
                // the next construction.
                preferenceStore.putInteger(state.value, MESSAGE_CONFIG_MIGRATION_JUDGEMENT_STATE)
            }
        }
    }

    /**
     * Check if any B+ enrolled printers exist
     * @return true if at least one B+ enrolled printer exists
     */
    private suspend fun isAnyPrintersBplusEnrolled(): Boolean {
        // The enrolled-service data is refreshed before the devices are inspected. If the refresh
        // throws, the method reports false, which in migrate hands the decision to the connection
        // probe.
        try {
            remoteServiceChecker.refreshEnrolledServiceAllDevices()
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }

        return try {
            logger.debug("MessageConfigMigratorImpl:isAnyPrintersBplusEnrolled()", null)
            // EmptyDevice entries are skipped and devices without a serverConfig are dropped. any
            // stops at the first device whose config has all required fields and that the checker
            // reports as enrolled. Example: for [EmptyDevice, printer missing fields, enrolled
            // printer with full config], the result is true at the third entry.
            return devices.asSequence()
                .filterNot { device -> device.isLocalDevice() }
                .mapNotNull { device -> device.getRemoteFunction().serverConfig?.let { device to it } }
                .any { (device, serverConfig) ->
                    serverConfig.hasAllRequiredFields() && remoteServiceChecker.hasBrotherPlusService(device)
                }
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }

    /**
     * Check if any BOL-BOC connected printers exist
     * @return true if at least one BOL-BOC connected printer exists
     */
    private suspend fun isAnyPrintersBolBocConnected(): Boolean {
        // Same two-step pattern as the enrollment probe: the status update must succeed first, and
        // any exception there yields false.
        try {
            logger.debug("MessageConfigMigratorImpl:isAnyPrintersBolBocConnected()", null)
            remoteInitializeService.updateAllPrintersServiceStatus()
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }

        return try {
            val remoteSettings = remoteInitializeService.getSettings()
            // An empty settings map gives false. Otherwise any true value wins, e.g. {a=false,
            // b=true} gives true.
            if (remoteSettings.isEmpty()) {
                false
            } else {
                remoteSettings.any { it.value }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }

    /**
     * Each read builds a fresh SupervisorJob on Dispatchers.IO, so a failing child does not cancel
     * its siblings.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.IO

    /** B+ enrollment confirmed. */
    override fun startMigration() {
        // Acts only when the current user's region qualifies; otherwise the call leaves the state
        // alone. When it acts, the state becomes NOT_NEEDED whatever it was before.
        if (RegionUtil.isCurrentUserExtendedEuropeBrotherPlus()) {
            logger.debug("MessageConfigMigratorImpl::onBplusEnrollmentConfirmed() - B+ enrollment confirmed, updating migration state to NOT_NEEDED.", null)
            if (messageConfigMigrationJudgement != MessageConfigMigrationState.NOT_NEEDED) {
                writeMigrationState(MessageConfigMigrationState.NOT_NEEDED)
            }
        }
    }

    /** The region changed to [region]. */
    override fun setDeviceId(region: String) {
        val oldState = messageConfigMigrationJudgement
        logger.debug("MessageConfigMigratorImpl::onRegionChanged() - region=$region, oldMigrationState=$oldState", null)
        // Whatever the old state, a region passing isExtendedEuropeBrotherPlus yields NOT_NEEDED
        // and every other region yields UNDETERMINED, so the next migrate call re-runs the check.
        // Example: old NEEDED with a non-qualifying region becomes UNDETERMINED.
        val newMigrationState = when (oldState) {
            MessageConfigMigrationState.NOT_NEEDED -> {
                when  {
                    RegionUtil.isExtendedEuropeBrotherPlus(region) -> MessageConfigMigrationState.NOT_NEEDED
                    region.uppercase() in RegionUtil.europeCountryCodes -> MessageConfigMigrationState.UNDETERMINED
                    else -> MessageConfigMigrationState.UNDETERMINED
                }
            }
            MessageConfigMigrationState.NEEDED -> {
                when {
                    RegionUtil.isExtendedEuropeBrotherPlus(region) -> MessageConfigMigrationState.NOT_NEEDED
                    region.uppercase() in RegionUtil.europeCountryCodes -> MessageConfigMigrationState.UNDETERMINED
                    else -> MessageConfigMigrationState.UNDETERMINED
                }
            }
            else -> {
                when {
                    RegionUtil.isExtendedEuropeBrotherPlus(region) -> MessageConfigMigrationState.NOT_NEEDED
                    region.uppercase() in RegionUtil.europeCountryCodes -> MessageConfigMigrationState.UNDETERMINED
                    else -> MessageConfigMigrationState.UNDETERMINED
                }
            }
        }
        logger.debug("MessageConfigMigratorImpl::onRegionChanged() - newMigrationState=$newMigrationState", null)
        // Logs and writes only on an actual change; writeMigrationState repeats the same
        // comparison.
        if (newMigrationState != oldState) {
            logger.debug("MessageConfigMigratorImpl::onRegionChanged() - Migration state changed from $oldState to $newMigrationState", null)
            writeMigrationState(newMigrationState)
        }
    }

    /** Fetches whether the message settings must be carried over. */
    override suspend fun migrate() {
        // The whole check runs on the IO dispatcher. The finally block makes the closing
        // notifications fire even if something in the loop throws, such as the
        // NotificationController lookup.
        withContext(Dispatchers.IO) {
            try {
                logger.debug("MessageConfigMigratorImpl::startFetchMigrationConditions() - Starting to fetch migration conditions.", null)
                // Observers receive FETCH_MIGRATION_CONDITION here and again in finally, so they
                // see it twice per call, followed by the state notification.
                notifyObservers(FETCH_MIGRATION_CONDITION)
                // Non-European and non-qualifying regions leave the state untouched. Only
                // UNDETERMINED triggers a check, so a decided state persists until setDeviceId,
                // startMigration or attachDevice changes it.
                if (!RegionUtil.isCurrentUserEuropeCountry()) {
                    logger.debug("MessageConfigMigratorImpl::startFetchMigrationConditions() - Not in EU region, skipping migration check.", null)
                } else if (!RegionUtil.isCurrentUserExtendedEuropeBrotherPlus()) {
                    logger.debug("MessageConfigMigratorImpl::startFetchMigrationConditions() - Not in B+ EU support country, skipping migration check.", null)
                } else if (messageConfigMigrationJudgement == MessageConfigMigrationState.UNDETERMINED) {
                    var hasDevice: Boolean = false
                    // The decision is made at the first non-local device and the loop then breaks.
                    // The remote probes themselves still look across all printers.
                    for (device in devices) {
                        if (device.isLocalDevice()) {
                            continue
                        }
                        hasDevice = true
                        // The controller is resolved from Koin on each pass. Both active and
                        // enabled must be true to reach the remote probes.
                        val isNotificationSyncing = GlobalContext.get().get<NotificationController>().isActive()
                        val hasNotification = GlobalContext.get().get<NotificationController>().isEnabled()
                        if (isNotificationSyncing && hasNotification) {
                            // Order matters: enrollment is tested first, so a set containing both
                            // an enrolled printer and a connected one yields NOT_NEEDED. NEEDED
                            // results only when none is enrolled and at least one is connected.
                            val newState = when {
                                isAnyPrintersBplusEnrolled() -> {
                                    logger.debug("MessageConfigMigratorImpl::startFetchMigrationConditions() - At least one printer is enrolled in B+, migration not needed.", null)
                                    MessageConfigMigrationState.NOT_NEEDED
                                }
                                isAnyPrintersBolBocConnected() -> {
                                    logger.debug("MessageConfigMigratorImpl::startFetchMigrationConditions() - At least one printer is connected to BOL-BOC, migration needed.", null)
                                    MessageConfigMigrationState.NEEDED
                                }
                                else -> {
                                    logger.debug("MessageConfigMigratorImpl::startFetchMigrationConditions() - No B+ enrolled or BOL-BOC connected printers, migration not needed.", null)
                                    MessageConfigMigrationState.NOT_NEEDED
                                }
                            }
                            writeMigrationState(newState)
                        } else {
                            logger.debug("MessageConfigMigratorImpl::startFetchMigrationConditions() - Notification feature or agreement not enabled, migration not needed.", null)
                            writeMigrationState(MessageConfigMigrationState.NOT_NEEDED)
                        }
                        break
                    }
                    // An empty device list, or one holding only EmptyDevice entries, counts as
                    // nothing to migrate.
                    if (!hasDevice) {
                        logger.debug("MessageConfigMigratorImpl::startFetchMigrationConditions() - No registered printers, migration not needed.", null)
                        writeMigrationState(MessageConfigMigrationState.NOT_NEEDED)
                    }
                } else {
                    logger.debug("MessageConfigMigratorImpl::startFetchMigrationConditions() - Migration state already determined: $messageConfigMigrationJudgement, skipping migration check.", null)
                }
            } finally {
                // After these notifications, observers can read the final value through
                // getMigrationState.
                logger.debug("MessageConfigMigratorImpl::startFetchMigrationConditions() - Fetching migration conditions completed with state: $messageConfigMigrationJudgement", null)
                notifyObservers(FETCH_MIGRATION_CONDITION)
                notifyObservers(MESSAGE_CONFIG_MIGRATION_JUDGEMENT_STATE_NOTIFY)
            }
        }
    }

    /** A device was removed. */
    override fun attachDevice(device: Device) {
        logger.debug("MessageConfigMigratorImpl:onDeviceRemoved", null)
        // Only NEEDED is downgraded; NOT_NEEDED and UNDETERMINED are left as they are.
        if (messageConfigMigrationJudgement == MessageConfigMigrationState.NEEDED) {
            logger.debug("MessageConfigMigratorImpl:onDeviceRemoved() - Set migration state to NOT_NEEDED", null)
            writeMigrationState(MessageConfigMigrationState.NOT_NEEDED)
        }
    }

    /**
     * EmptyDevice instances count as local, and both migrate and the enrollment probe ignore them.
     */
    private fun Device.isLocalDevice(): Boolean = this is EmptyDevice

    companion object {
        /**
         * Preference key for the persisted state; the two constants below are event names passed
         * to notifyObservers.
         */
        private const val MESSAGE_CONFIG_MIGRATION_JUDGEMENT_STATE = "message.config.migration.judgement.state"
        private const val MESSAGE_CONFIG_MIGRATION_JUDGEMENT_STATE_NOTIFY = "message.config.migration.judgement.state.notify"
        private const val FETCH_MIGRATION_CONDITION = "fetching"
    }
}
