package info

import android.content.Intent
import android.view.View
import com.obvovan.mfc.ralvirex.view.home.HomeEULAActivity
import com.obvovan.mfc.ralvirex.view.info.InfoAppVersionActivity
import com.obvovan.mfc.ralvirex.view.info.InfoReleaseNoteActivity
import com.obvovan.mfc.ralvirex.view.info.InformationActivity

/**
 * Information menu rows, by kind: 0 release notes, 1 the card-print app, 2 the licence agreement,
 * 3 the support site, any other the app version.
 */
class InfoLinkClickListener(val activity: InformationActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.startActivity(Intent(activity, InfoReleaseNoteActivity::class.java))
            1 -> activity.openApp(activity.viewModel.cardPrintPackage)
            2 -> activity.startActivity(Intent(activity, HomeEULAActivity::class.java))
            3 -> activity.startActivity(Intent(Intent.ACTION_VIEW, activity.viewModel.supportUri))
            else -> activity.startActivity(Intent(activity, InfoAppVersionActivity::class.java))
        }
    }
}
