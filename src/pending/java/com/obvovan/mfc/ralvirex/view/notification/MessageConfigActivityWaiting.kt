package com.obvovan.mfc.ralvirex.view.notification

import android.content.Intent
import com.obvovan.mfc.ralvirex.view.home.MainActivity

/**
 * The branches of [MessageConfigActivity.onNeutralClicked] that start MainActivity, which is not yet
 * in the build (the dialogs with these tags are shown only by showTurnOnHintDialog, which nothing in
 * the build calls). They wait here unchanged and move back to their places in that `when` (the first
 * before "TurnOffWarningDialog_notification", the second after it) as MainActivity lands; this file
 * then goes.
 */
private fun MessageConfigActivity.onNeutralClickedWaiting(name: String?) {
        when (name) {
            "TurnOnHintDialog_agreement" -> {
                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward, removing
                // screens above it instead of stacking a new one.
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            }
            "TurnOnHintDialog_notification" -> {
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            }
        }
}
