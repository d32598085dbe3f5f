/*
 * Warns that the device's NFC is incompatible, offers the same store link and logs the user's
 * choice through AnalyticsLogger. An optional callback runs only from the neutral click.
 */
package com.obvovan.mfc.ralvirex.view.dialog

import android.content.Intent

import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.model.bflog.logs.putNoSupportDevice
import com.obvovan.mfc.ralvirex.util.StoreUtil

import org.koin.core.context.GlobalContext

class NfcIncompatibleDialogFragment(private val cont:(()->Unit)? = null): GeneralAlertDialogFragment(
    R.string.nfc_dialog_nfc_incompatible_title,
    R.string.nfc_dialog_nfc_incompatible_message,
    positiveTitleId = R.string.search_ips_transit_button,
    negativeTitleId = R.string.general_button_cancel,
    neutralTitleId = 0) {

    override fun clickPositive() {
        GlobalContext.get().get<AnalyticsLogger>().putNoSupportDevice(tag?:"unknown", true)
        val uri = StoreUtil.storeForiPrintScan
        // Opening the store is best effort: if no activity takes the VIEW intent, the exception is
        // printed and nothing else happens.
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
        // Cancel runs the base handling first, then logs false under the tag.
        super.clickNegative()
        GlobalContext.get().get<AnalyticsLogger>().putNoSupportDevice(tag?:"unknown", false)
    }
}
