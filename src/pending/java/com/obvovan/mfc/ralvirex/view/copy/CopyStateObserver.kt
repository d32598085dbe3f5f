/*
 * Forwards LiveData changes to CopyActivity. Mode 0 reads the value as a Boolean and requests a
 * review while resumed, and any other mode reads a CopyState to drive the progress button.
 */
package com.obvovan.mfc.ralvirex.view.copy

import androidx.lifecycle.Observer
import com.galbeza.bloomsdk.copy.job.CopyState
import com.obvovan.mfc.ralvirex.util.requestAppReview

class CopyStateObserver(private val activity: CopyActivity, private val mode: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // A null or non-Boolean value fails this cast.
                val canShow = value as Boolean
                if (canShow && activity.isResumed) {
                    activity.requestAppReview()
                }
            }
            else -> {
                // A null state falls to the branch that does nothing.
                when (value as CopyState?) {
                    CopyState.PREPARING -> activity.binding.progressButton.start()
                    CopyState.READY -> activity.binding.progressButton.cancel()
                    else -> Unit
                }
            }
        }
    }

}
