/*
 * Wraps one of three deferred calls as a no-argument function chosen by kind. Kind 0 passes a
 * factory and a resolution context to SingleInstanceFactory.a. Kind 1 selects a device on a P2P
 * search screen's view model. Any other kind selects a device state on a search screen and
 * attaches an error handler to the resulting job.
 */
package app.device

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.view.device.DeviceP2pSearchActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceSearchActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceSearchErrorHandler
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceState
import org.koin.core.instance.ResolutionContext
import org.koin.core.instance.SingleInstanceFactory

/**
 * 按 kind 分派的无参函数。
 */
class DeviceAction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : kotlin.jvm.functions.Function0<Any?> {

    /**
     * target and argument are cast to the types this kind expects, so a mismatch throws
     * ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> SingleInstanceFactory.a(target as SingleInstanceFactory<*>, argument as ResolutionContext)
        1 -> {
            (target as DeviceP2pSearchActivity).viewModel.select(argument as Device)
            Unit
        }
        else -> {
            val activity = target as DeviceSearchActivity
            val state = argument as DeviceState
            // The handler runs once the selection job finishes, whether it succeeded or failed.
            activity.viewModel.select(state).invokeOnCompletion(DeviceSearchErrorHandler(activity, state, 0))
            Unit
        }
    }
}
