/*
 * Shows a timeout message whose positive button is titled cancel and whose negative button is
 * titled retry. Both the positive and neutral actions log through the analytics logger from the
 * global Koin container. The negative action only runs retryAction, which lives in a constructor
 * field rather than in the arguments bundle. The neutral action also launches an ACTION_VIEW
 * intent for marketUriForApp.
 */
package app.dialog

import android.content.Intent
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.putNoSupportDevice
import com.obvovan.mfc.ralvirex.util.marketUriForApp
import org.koin.core.context.GlobalContext

/**
 * Message dialog that logs the user's choice. The negative action runs [retryAction] and the
 * neutral action opens the URI from [marketUriForApp].
 */
class RetryLinkDialogFragment(
    private val retryAction: (() -> Unit)? = null
) : MessageDialogFragment(
    titleId = R.string.connection_timeout_title,
    messageId = R.string.connection_timeout_message,
    positiveTitleId = R.string.common_cancel,
    negativeTitleId = R.string.common_retry,
) {
    /**
     * The base call notifies a MessageDialogListener host before the flag false is logged.
     */
    override fun handlePositive() {
        super.handlePositive()

        val logger = GlobalContext.get().get<AnalyticsLogger>()
        logger.putNoSupportDevice(tag ?: "unknown",false)
    }

    override fun handleNegative() {
        // This replaces the base behaviour, so the host gets no onNegativeClicked. With a null
        // retryAction, the press only closes the dialog.
        retryAction?.invoke()
    }

    override fun handleNeutral() {
        with(GlobalContext.get()) {
            val logger = get<AnalyticsLogger>()
            logger.putNoSupportDevice(tag ?: "unknown",true)
        }

        val uri = marketUriForApp
        // Failures such as no app handling the intent are only printed, and the dialog still
        // closes.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
