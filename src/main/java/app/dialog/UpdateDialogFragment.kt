/*
 * Warns that the app version needs an update and lets the user update now or later, reporting the
 * choice to the host activity through OnUpdateActionListener. On first creation it sends a
 * forced-update log that carries fromValue. logSent and fromValue are saved, so recreation does
 * not send the log again. Update-now logs, opens the store page and reports now = true;
 * update-later logs and reports now = false. The SettingsListener used for logging is fetched from
 * Koin's root scope on each use.
 */
package app.dialog

import android.content.Intent
import android.app.Dialog
import android.os.Bundle
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.util.marketUriFor
import com.obvovan.mfc.ralvirex.util.VersionUtil
import app.analytics.RemoteInitLog
import app.logging2.SettingsListener
import org.koin.core.context.GlobalContext

/**
 * For BASIC_FUNCTIONS the update message is used and no update-later button is shown (0 as the
 * positive title); any other value gets the recheck message and an update-later button. Update-now
 * is the neutral button (handleNeutral opens the store), update-later the positive one.
 */
class UpdateDialogFragment(

    fromValue: String = ""

) : MessageDialogFragment(

    R.string.remote_init_version_recheck_warning_title,

    fromValue.let { if (it == VersionUtil.ServiceType.BASIC_FUNCTIONS.raw) R.string.remote_init_version_recheck_warning_message_to_update else R.string.remote_init_version_recheck_warning_message },

    neutralTitleId = R.string.remote_init_version_recheck_warning_update_now,
    positiveTitleId = if (fromValue == VersionUtil.ServiceType.BASIC_FUNCTIONS.raw) 0 else R.string.remote_init_version_recheck_warning_update_later

) {

    interface OnUpdateActionListener {
        fun onUpdateAction(from: String, now: Boolean)
    }

    // Restored from "from_value" in onCreateDialog, so the value survives recreation through the
    // default constructor.
    var fromValue: String = fromValue

    var logSent = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState?.let {
            fromValue = it.getString("from_value") ?: fromValue
            logSent = it.getBoolean("log_sent", false)
        }

        // The forced-update log is sent only once per dialog instance.
        if (!logSent) {
            // Needs Koin started with a SettingsListener in the root scope. This lookup sits
            // outside the try, so a failure here is not caught.
            val logger: SettingsListener = GlobalContext.get().scopeRegistry.rootScope.get()

            try {
                val from = fromValue

                logger.onSettingsUpdated(mapOf("update.force.from" to from))
                logger.onReset()
            } catch (e: Exception) {

            }
            // Set even when logging threw, so a failed log is not retried on recreation.
            logSent = true
        }

        return super.onCreateDialog(savedInstanceState)
    }

    override fun handlePositive() {
        val listener: SettingsListener =
            GlobalContext.get().scopeRegistry.rootScope.get()
        RemoteInitLog.logForceUpdate(listener, "later")

        (activity as? OnUpdateActionListener)?.also {
            // A host that does not implement OnUpdateActionListener is skipped without notice.
            it.onUpdateAction(fromValue, false)
        }
    }

    override fun handleNeutral() {
        try {
            RemoteInitLog.logForceUpdate(
                GlobalContext.get().scopeRegistry.rootScope.get<SettingsListener>(),
                "update"
            )
            // Opens the market URI with ACTION_VIEW. If nothing can handle it, startActivity
            // throws ActivityNotFoundException, which the catch below prints. The host is then not
            // told, because the callback comes after this call.
            startActivity(Intent(Intent.ACTION_VIEW, marketUriFor("com.obvovan.mfc.ralvirex")))

            (activity as? OnUpdateActionListener)?.also {
                it.onUpdateAction(fromValue, true)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("from_value", fromValue)
        outState.putBoolean("log_sent", logSent)
        super.onSaveInstanceState(outState)
    }
}
