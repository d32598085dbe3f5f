/*
 * Handles clicks on entry-screen items, choosing by the action fixed at construction: 0 flips
 * dependentChecked, 1 to 3 open the EULA, third-party and region screens, and any other value
 * flips additionalChecked.
 */
package com.obvovan.mfc.ralvirex.view

import android.content.Intent
import android.view.View
import com.obvovan.mfc.ralvirex.view.home.HomeEULAActivity
import com.obvovan.mfc.ralvirex.view.info.InfoChinaThirdPartyActivity
import com.obvovan.mfc.ralvirex.view.info.InfoRegionActivity

class EntryLinkClickListener(private val activity: EntryActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val checking = activity.viewModel.dependentChecked
                // A null value counts as unchecked, so null or false becomes true and true becomes
                // false.
                checking.value = checking.value != true
            }
            1 -> {
                val intent = Intent(activity, HomeEULAActivity::class.java)
                activity.startActivity(intent)
            }
            2 -> {
                val intent = Intent(activity, InfoChinaThirdPartyActivity::class.java)
                activity.startActivity(intent)
            }
            3 -> {
                val intent = Intent(activity, InfoRegionActivity::class.java)
                activity.startActivity(intent)
            }
            else -> {
                val checking = activity.viewModel.additionalChecked
                // Same rule for additionalChecked: null or false gives true.
                checking.value = checking.value != true
            }
        }
    }

}
