/*
 * Runs one of two callbacks chosen by kind, casting the Any? fields first, second and third to
 * whatever that kind needs. If a field does not match its kind, the cast throws
 * ClassCastException. Kind 0 touches only the error reference and the lock; every other kind
 * writes to the supplies manager's record list.
 */
package com.obvovan.mfc.ralvirex.model.remote

import functional.BinaryFunction
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.onlineconfig.OnlineConfigException
import com.galbeza.bloomsdk.remote.initialization.InitializationExceptionConverter
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.remote.suppliesservice.SuppliesRemindManager
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import logging.Logger
import org.koin.core.context.GlobalContext

/**
 * Callback shared by two uses, chosen by [kind]:
 * 0 records the user-confirming error of registerService and releases the lock,
 * any other value records the subscription mode of a device and adds a supplies record.
 */
class RegisterServiceCallback(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : BinaryFunction<Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // For kind 0, first is the error reference, second the logger and third the lock;
                // p1 is ignored and p2 must be an Exception.
                val errorRef = first as Ref.ObjectRef<Exception?>
                val logger = second as Logger
                val lock = third as Mutex
                val error = p2 as Exception
                // An OnlineConfigException becomes an initialization exception; any other
                // exception is stored unchanged.
                errorRef.element = if (error is OnlineConfigException) {
                    InitializationExceptionConverter.toInitializationException(error)
                } else {
                    error
                }
                logger.debug("RemoteInitializeServiceImpl::registerService() user confirming error=${errorRef.element}", null)
                // Unlocking after the store lets the coroutine waiting on the lock read the error.
                // The lock must be held here, or Mutex.unlock throws IllegalStateException.
                lock.unlock(null)
            }
            else -> {
                val manager = first as SuppliesRemindManager
                val device = second as Device
                val subscribedRef = third as Ref.BooleanRef
                // A missing snapshot, supplies status or mode entry leaves the flag false, because
                // the comparison with true treats null as false.
                val snapshot = manager.statusRepository.getDeviceStatuses()[device.id] as DeviceStatusSnapshot?
                val status = snapshot?.getSuppliesStatus()
                subscribedRef.element =
                    status?.getSubscriptionModes()?.get(SuppliesStatus.SubscriptionModeID.IS_SUBSCRIPTION_MODE) == true
                // Each record holds the device id, the constant 1, the current time in whole
                // seconds (5250 ms gives 5), 1 or 0 for the subscription flag, and the current
                // item selection taken from Koin.
                manager.records.add(
                    SuppliesRemindManager.UsageRecord(
                        device.id,
                        1,
                        System.currentTimeMillis() / 1000,
                        if (subscribedRef.element) 1 else 0,
                        GlobalContext.get().get<ItemSelection>().getSelection().value
                    )
                )
                // flush is called after every single add, not in batches.
                manager.flush()
            }
        }
    }
}
