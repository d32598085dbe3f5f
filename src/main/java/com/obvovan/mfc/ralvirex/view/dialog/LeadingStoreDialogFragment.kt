/*
 * Shows an alert offering to open a store page and logs through AnalyticsLogger whether the user
 * accepted or cancelled. An optional callback given at construction runs only from the neutral
 * click.
 */
package com.obvovan.mfc.ralvirex.view.dialog

import android.content.Intent

import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.model.bflog.logs.putNoSupportDevice
import com.obvovan.mfc.ralvirex.util.StoreUtil

import org.koin.core.context.GlobalContext

class LeadingStoreDialogFragment(private val cont:(()->Unit)? = null): GeneralAlertDialogFragment(
    R.string.search_ips_transit_title,
    R.string.search_ips_transit_message,
    positiveTitleId = R.string.search_ips_transit_button,
    negativeTitleId = R.string.general_button_cancel,
    neutralTitleId = 0) {

    override fun clickPositive() {
        // Logs true for acceptance under the fragment's tag, or "unknown" when the fragment has no
        // tag.
        GlobalContext.get().get<AnalyticsLogger>().putNoSupportDevice(tag?:"unknown", true)
        val uri = StoreUtil.storeForiPrintScan
        // Any failure to start the viewer, such as no app handling the URI, is printed and
        // swallowed.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun clickNeutral() {
        cont?.invoke()
    }

    override fun clickNegative() {
        super.clickNegative()
        GlobalContext.get().get<AnalyticsLogger>().putNoSupportDevice(tag?:"unknown", false)
    }
}
