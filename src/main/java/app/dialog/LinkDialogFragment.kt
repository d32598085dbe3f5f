/*
 * Shows a fixed message dialog whose buttons, inherited from MessageDialogFragment, are titled
 * retry and cancel, and records a choice through an analytics logger taken from the global Koin
 * container. The neutral action also launches an ACTION_VIEW intent for marketUriForApp.
 */
package app.dialog

import android.content.Intent
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.putNoSupportDevice
import com.obvovan.mfc.ralvirex.util.marketUriForApp
import org.koin.core.context.GlobalContext

/**
 * Message dialog that logs the user's choice. The neutral action opens the URI from
 * [marketUriForApp]; the negative action does nothing.
 */
class LinkDialogFragment(
    @Suppress("UNUSED_PARAMETER") ignored: Any? = null
) : MessageDialogFragment(
    titleId = R.string.find_your_printer,
    messageId = R.string.connect_to_wireless_lan,
    positiveTitleId = R.string.common_retry,
    negativeTitleId = R.string.common_cancel,
) {
    /**
     * The super call notifies a MessageDialogListener host first. The logging happens afterwards,
     * with false as the flag.
     */
    override fun handlePositive() {
        super.handlePositive()

        // GlobalContext.get() throws if Koin has not been started, so the analytics call needs the
        // app's Koin setup.
        val logger = GlobalContext.get().get<AnalyticsLogger>()
        logger.putNoSupportDevice(tag ?: "unknown", false)
    }

    /**
     * Overriding with an empty body also skips the base class's onNegativeClicked notification to
     * the host.
     */
    override fun handleNegative() {}

    override fun handleNeutral() {
        with(GlobalContext.get()) {
            val logger = get<AnalyticsLogger>()
            logger.putNoSupportDevice(tag ?: "unknown", true)
        }

        val uri = marketUriForApp
        // Failures such as no installed app handling the intent are only printed, so the dialog
        // closes without an error shown.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
