// Branches of the R8-merged RadioCheckedListener that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into RadioCheckedListener
// as their classes land. The imports are RadioCheckedListener's own, kept whole.
package com.obvovan.mfc.ralvirex.view.remote

import android.widget.RadioGroup
import com.galbeza.bloomsdk.print.maintenance.PurgeColor
import com.galbeza.bloomsdk.scan.Resolution
import com.galbeza.bloomsdk.scan.ScanDuplex
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.device.maintenance.HeadCleaningActivity
import app.support.AppHelpers
import android.widget.RadioButton as TaggedRadioButton

// waiting branches of the `when` in RadioCheckedListener
private fun waitingRadioCheckedListenerWhen1() {
        when (Kind.entries.getOrElse(kind) { Kind.COLOR }) {
            Kind.COLOR ->
                (owner as HeadCleaningActivity)
                    .also {
                        it.viewModel.color.postValue(
                            when (id) {
                                R.id.maintenance_black -> PurgeColor.BLACK
                                R.id.maintenance_color -> PurgeColor.COLOR
                                R.id.maintenance_all -> PurgeColor.ALL
                                else -> PurgeColor.ALL
                            }
                        )
                    }
        }
}
