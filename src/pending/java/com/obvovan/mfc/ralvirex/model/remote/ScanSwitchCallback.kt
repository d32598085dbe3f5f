/*
 * Dispatches one of two callbacks on kind, casting the Any? fields first, second and third to the
 * types that kind needs. Kind 0 stores a registerService error in the shared reference, logs it,
 * and resumes the waiter with null. Any other kind reads the device's subscription mode from the
 * view model's status repository, keeps it in a BooleanRef and pushes it to the view model.
 */
package com.obvovan.mfc.ralvirex.model.remote

import functional.BinaryFunction
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.onlineconfig.OnlineConfigException
import com.galbeza.bloomsdk.remote.initialization.InitializationExceptionConverter
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot
import com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice.BenefitOfSuppliesServiceViewModel
import app.coroutines.Resumable
import kotlin.jvm.internal.Ref
import logging.Logger

/**
 * Callback shared by two uses, chosen by [kind]:
 * 0 records the scan-switch error of registerService and resumes the waiter,
 * any other value publishes the subscription mode of a device to the view model.
 */
class ScanSwitchCallback(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : BinaryFunction<Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val errorRef = first as Ref.ObjectRef<Exception?>
                val logger = second as Logger
                val cont = third as Resumable
                // p2 must be an Exception or the cast throws; p1 is unused in this branch.
                val error = p2 as Exception
                errorRef.element = if (error is OnlineConfigException) {
                    InitializationExceptionConverter.toInitializationException(error)
                } else {
                    error
                }
                logger.debug("RemoteInitializeServiceImpl::registerService() scan switch error=${errorRef.element}", null)
                // Resumes only after errorRef is set, so the resumed code sees the converted
                // error.
                cont.deliver(null)
            }
            else -> {
                val viewModel = first as BenefitOfSuppliesServiceViewModel
                val device = second as Device
                val subscribedRef = third as Ref.BooleanRef
                // No snapshot, no supplies status or no mode entry all give false.
                val snapshot = viewModel.statusRepository.getDeviceStatuses()[device.id] as DeviceStatusSnapshot?
                val status = snapshot?.getSuppliesStatus()
                val subscribed =
                    status?.getSubscriptionModes()?.get(SuppliesStatus.SubscriptionModeID.IS_SUBSCRIPTION_MODE) == true
                subscribedRef.element = subscribed
                // Sends the same value stored in the BooleanRef, so the reference and the view
                // model agree.
                viewModel.subscriptionMode.update(subscribed)
            }
        }
    }
}
