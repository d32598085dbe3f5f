package app.info

import android.content.Intent
import android.view.View
import com.obvovan.mfc.ralvirex.util.StoreUtil
import com.obvovan.mfc.ralvirex.view.info.InfoLicenseActivity
import com.obvovan.mfc.ralvirex.view.info.InfoPrivacyPolicyActivity
import com.obvovan.mfc.ralvirex.view.info.InfoRegionActivity
import com.obvovan.mfc.ralvirex.view.info.InformationActivity
import com.obvovan.mfc.ralvirex.view.notification.MessageConfigActivity

/**
 * Information menu rows, by kind: 0 the privacy policy, 1 the region (its result comes back through
 * the activity's launcher), 2 the new-year-card app, 3 the maker's other apps, 4 the notification
 * settings, any other the licences.
 */
class InfoMenuClickListener(val activity: InformationActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.startActivity(Intent(activity, InfoPrivacyPolicyActivity::class.java))
            1 -> activity.launcher.launch(Intent(activity, InfoRegionActivity::class.java))
            2 -> activity.openApp(activity.viewModel.nengaPackage)
            3 -> activity.startActivity(Intent(Intent.ACTION_VIEW, StoreUtil.storeForBrother))
            4 -> activity.startActivity(Intent(activity, MessageConfigActivity::class.java))
            else -> activity.startActivity(Intent(activity, InfoLicenseActivity::class.java))
        }
    }
}
