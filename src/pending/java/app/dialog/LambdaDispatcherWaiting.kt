// Branches of the R8-merged LambdaDispatcher that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into LambdaDispatcher
// (/work/notes/tools/dmoveback.py) as their classes land. The imports are LambdaDispatcher's own, kept whole.
package app.dialog

import com.galbeza.bloomsdk.capability.CodeMessage
import com.obvovan.mfc.ralvirex.view.device.maintenance.PrintHeadAction
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.HeadCleaningViewModel

// waiting branches of the `when` in LambdaDispatcher.invoke
private fun waitingLambdaDispatcherWhen1() {
        when (type) {
            // The result goes into the ObjectRef so the caller can read it after the callback
            // returns. Each listed code maps to NOT_REGISTERED, any other code maps to REGISTERED,
            // and a message that is not a CodeMessage maps to FAILED.
            17 -> {
                val headCleaningViewModel = first as HeadCleaningViewModel
                val callback = second as PrintHeadAction
                val result = value as Boolean
                // Purging is cleared before the callback runs. The same result is published as
                // isCancelled and passed to the callback.
                headCleaningViewModel.isPurging.postValue(false)
                headCleaningViewModel.isCancelled.postValue(result)
                callback.invoke(result)
            }
        }
}
