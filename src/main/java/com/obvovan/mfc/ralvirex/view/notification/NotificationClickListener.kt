package com.obvovan.mfc.ralvirex.view.notification

import analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import org.koin.core.context.GlobalContext

/** OnClickListener of the message settings screen; [kind] selects the action:
 *  - 0: open the notification settings of the app
 *  - else: log the enabled notifications
 */
class NotificationClickListener(
    val activity: MessageConfigActivity,
    val kind: Int,
) : View.OnClickListener {

    /**
     * kind is fixed when the listener is created, so one instance always performs the same action
     * on every click.
     */
    override fun onClick(view: View?) {
        when (kind) {

            0 -> {

                // Show the notification settings screen of the app (app details before Android P)
                activity.startActivity(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, "com.obvovan.mfc.ralvirex")
                    } else {
                        // The data URI uses the package: scheme with the app's package name, the
                        // form the app details screen expects.
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                            Uri.parse("package:com.obvovan.mfc.ralvirex")
                        )
                    }
                )

            }

            else -> {

                // Only a checked box is logged; an unchecked box logs nothing, and no other
                // checkbox is read here.
                if (activity.binding.firstCheckBox.isChecked) {
                    // Log that supply offer notifications are enabled
                    GlobalContext.get().get<AnalyticsTracker>()
                        .logEvent("set_available_notifications", mapOf("notification_name" to "Supply Offers"))
                }

            }
        }
    }

}
