/*
 * Decides whether to ask for feedback from function usage counts and a stored version marker. It
 * observes the FunctionCounter, and after a change to a counted function or a call to proposed()
 * it recomputes canPropose and notifies "canPropose". Once proposed() saves version in Config,
 * canPropose stays false until the stored value differs from version.
 */
package com.obvovan.mfc.ralvirex.model.feedback

import com.obvovan.mfc.ralvirex.BuildConfig
import com.obvovan.mfc.ralvirex.model.data.Config
import com.obvovan.mfc.ralvirex.model.data.FunctionCounter
import com.obvovan.mfc.ralvirex.model.observable.BaseObservable
import com.obvovan.mfc.ralvirex.model.observable.ValueObservable
import com.obvovan.mfc.ralvirex.model.observable.ValueObserver

class FeedbackProposerImpl(
    private val counter: FunctionCounter,
    private val config: Config
) : BaseObservable(), FeedbackProposer, ValueObserver {

    override val version = 2

    /**
     * False in builds where BuildConfig.REGION_CN is set, which forces canPropose to false.
     */
    override val available = !BuildConfig.REGION_CN

    override var canPropose = false
        private set

    //target function names
    private val targetFunction = listOf("print", "scan_share", "copy")

    // target function counts
    private val targetCount = 2

    private val keyConfig = "${FeedbackProposerImpl::class.java.simpleName}.version"

    init {
        counter.addValueObserver(this)
        updateCanPropose()
    }

    override fun valueChanged(sender: ValueObservable, value: Any, name: String) {
        if (!targetFunction.contains(name)) return

        updateCanPropose()
    }

    override fun proposed() {
        config.write(keyConfig, version)
        updateCanPropose()
    }

    private fun isProposed(): Boolean {
        val proposedVer = config.readInt(keyConfig)
        return proposedVer != null && proposedVer == version
    }

    private fun updateCanPropose() {
        val before = canPropose

        if (available && !isProposed()) {
            // Counts are summed across all three functions, so print once plus copy once gives 2
            // and meets targetCount; a sum below 2 leaves canPropose as it was.
            val sum = targetFunction.map { counter.get(it) }.sum()
            if (sum >= targetCount) {
                canPropose = true
            }
        } else {
            canPropose = false
        }

        // Notifies on every recompute except when canPropose stays false, so observers hear again
        // each time it remains true.
        if (before != canPropose) {
            notifyChanged("canPropose")
        } else if (before && canPropose) {
            notifyChanged("canPropose")
        }
    }
}
