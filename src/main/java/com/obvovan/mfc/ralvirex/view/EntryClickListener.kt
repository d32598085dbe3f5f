package com.obvovan.mfc.ralvirex.view

import android.content.Intent
import android.view.View
import app.logging2.SettingsListener
import app.support.AppHelpers
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.view.info.InfoChinaChildActivity
import com.obvovan.mfc.ralvirex.view.info.InfoPrivacyPolicyActivity
import org.koin.core.context.GlobalContext

/**
 * The action value selects the behaviour. 0 works on optionChecked, 1 opens the privacy
 * policy, 2 opens the child information page, and any other value locks the region and updates
 * notification sound.
 */
class EntryClickListener(private val activity: EntryActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val checking = activity.viewModel.optionChecked
                // Passes true unless the current value is true, so null yields true.
                checking.value = checking.value != true
            }
            1 -> {
                val intent = Intent(activity, InfoPrivacyPolicyActivity::class.java)
                activity.startActivity(intent)
            }
            2 -> {
                val intent = Intent(activity, InfoChinaChildActivity::class.java)
                activity.startActivity(intent)
            }
            else -> {
                val viewModel = activity.viewModel
                viewModel.regionLocked = true

                // The box turns on when it was off (or unset), and the sound follows it.
                GlobalContext.get().get<NotificationController>().setSoundEnabled(viewModel.masterChecked.value != true)
                viewModel.masterChecked.value = viewModel.masterChecked.value != true
                AppHelpers.sendNotificationChange(GlobalContext.get().get<SettingsListener>(), "eula")
            }
        }
    }

}
