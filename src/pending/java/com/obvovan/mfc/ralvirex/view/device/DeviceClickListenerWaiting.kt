// Branches of the R8-merged DeviceClickListener that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into DeviceClickListener
// (/work/notes/tools/dmoveback.py) as their classes land. The imports are DeviceClickListener's own, kept whole.
package com.obvovan.mfc.ralvirex.view.device

import app.analytics.DeviceAnalytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.network.WebPageUrls
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceOptInResultHandler
import com.galbeza.bloomsdk.status.StatusFlags
import app.dialog.WeekDaySelectDialogFragment
import app.logging2.SettingsListener
import org.koin.core.context.GlobalContext

// waiting branches of the `when` in DeviceClickListener.onClick
private fun waitingDeviceClickListenerWhen1() {
        when (kind) {
            1 -> {
                val self = target as ConfirmPasswordActivity
                // The product id comes from the device currently selected in the registry resolved
                // through Koin.
                val product = WebPageUrls.productId(GlobalContext.get().get<DeviceRegistry>().selected)
                val url = "https://update.vendor.example/device/redirect.aspx?redirecttype=6&country=" +
                    WebPageUrls.countryCode() + "&lang=" + WebPageUrls.languageCode() +
                    "&device=" + product + "&alias=cs6f27"
                self.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                )
                DeviceAnalytics.logFaqOpen(
                    GlobalContext.get().get<SettingsListener>(),
                    "device_cs6f27"
                )
            }
        }
}
