// Branches of the R8-merged OnClickDispatcher that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into OnClickDispatcher
// as their classes land. The imports are OnClickDispatcher's own, kept whole.
package app.dialog

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.analytics.HwSetupListener
import app.analytics.RemoteInitLog
import app.logging2.SettingsListener
import app.support.AppHelpers
import analytics.AnalyticsTracker
import logging.Logger2
import com.galbeza.bloomsdk.logging.LogLevel
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.data.SessionConfig
import com.obvovan.mfc.ralvirex.util.VersionUtil
import com.obvovan.mfc.ralvirex.view.device.DeviceOptionsBottomSheet
import com.obvovan.mfc.ralvirex.view.info.InfoAppLogActivity
import com.obvovan.mfc.ralvirex.view.info.InfoAppVersionActivity
import com.obvovan.mfc.ralvirex.view.info.InfoChinaThirdPartyActivity
import com.obvovan.mfc.ralvirex.view.info.InfoOpenSesameActivity
import com.obvovan.mfc.ralvirex.view.onBoarding.OnBoardingActivity
import com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
import com.obvovan.mfc.ralvirex.view.setup.InputPasswordActivity
import org.koin.core.context.GlobalContext
import com.obvovan.mfc.ralvirex.model.bflog.logs.saveApInfo
import com.obvovan.mfc.ralvirex.view.setup.InputApActivity
import wlan.AccessPoint

// waiting branches of the `when` in OnClickDispatcher.onClick
private fun waitingOnClickDispatcherWhen1() {
        when (action) {
            12 -> {
                val sheet = target as DeviceOptionsBottomSheet
                sheet.dismiss()
                var lastActivity: DeviceOptionsBottomSheet.BottomSheetCallback? = null
                val orbAct = sheet.activity
                // As with action 0, the selection goes only to a host activity that implements the
                // callback. The sheet's tag is passed as the selected value.
                if (orbAct is DeviceOptionsBottomSheet.BottomSheetCallback) {
                    lastActivity = orbAct
                }
                if (lastActivity != null) {
                    val originStr = sheet.tag
                    lastActivity.onSelected(originStr!!)
                }
            }
        }
}
