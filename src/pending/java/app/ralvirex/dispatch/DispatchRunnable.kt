/*
 * Runs one deferred action on a target object, with an integer type choosing both the action and
 * the cast applied to target; a mismatched target makes run throw ClassCastException.
 */
package app.ralvirex.dispatch

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.parser.moshi.JsonReader
import com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewActivity
import com.google.android.material.carousel.CarouselLayoutManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.b0
import org.apache.qpid.proton.engine.impl.a_2
import scheduler.Dispatcher
import tasks.PendingAction

class DispatchRunnable(
    @JvmField val target: Any,
    @JvmField val type: Int,
) : Runnable {

    override fun run() {
        // Any type other than 0 through 8 takes the else branch and casts target to
        // CarouselLayoutManager.
        when (type) {
            0 -> (target as ErrorTitleFactory).showError(true)
            1 -> Dispatcher.completeUnconfined(target as Dispatcher)
            // The holder's element is read only when run executes; a null element skips the call.
            2 -> (target as Ref.ObjectRef<Function0<Unit?>?>).element?.invoke()
            3 -> LottieCompositionFactory.m(target as JsonReader)
            4 -> (target as NfcPrintPreviewActivity).binding.progressIndicator.visibility = View.INVISIBLE
            5 -> (target as b0).b(null)
            6 -> (target as a_2).p0.f = true
            7 -> (target as Toolbar).n()
            8 -> (target as PendingAction).disableUnconfined()
            else -> (target as CarouselLayoutManager).e1()
        }
    }
}
