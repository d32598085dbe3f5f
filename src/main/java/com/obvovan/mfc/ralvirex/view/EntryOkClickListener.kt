/*
 * Routes a click in EntryActivity by the action fixed at construction. 0 shows the secondary part,
 * 1 and 2 open info screens, and any other value toggles extraChecked, where a null value becomes
 * true.
 */
package com.obvovan.mfc.ralvirex.view

import android.content.Intent
import android.view.View
import com.obvovan.mfc.ralvirex.view.info.InfoChinaOverseaActivity
import com.obvovan.mfc.ralvirex.view.info.InfoPersonalizeActivity

class EntryOkClickListener(val activity: EntryActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // postValue only queues the update, so observers have not yet seen it when
                // onOKClicked runs.
                activity.viewModel.secondaryVisible.postValue(true)
                activity.onOKClicked()
            }
            1 -> {
                activity.startActivity(Intent(activity, InfoPersonalizeActivity::class.java))
            }
            2 -> {
                activity.startActivity(Intent(activity, InfoChinaOverseaActivity::class.java))
            }
            else -> {
                // Flips the checked state
                activity.viewModel.extraChecked.run { value = value != true }
            }
        }
    }
}
