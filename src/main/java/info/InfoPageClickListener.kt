package info

import android.content.Intent
import android.view.View
import com.obvovan.mfc.ralvirex.view.info.InfoFeedbackActivity
import com.obvovan.mfc.ralvirex.view.info.InformationActivity
import com.obvovan.mfc.ralvirex.view.scan.ScanBoxConfigActivity

/**
 * Information menu rows, by kind: 0 the scan storage settings, 1 the CD-label app, 2 the print
 * service app, 3 the supported-models FAQ for the region, any other the feedback form.
 */
class InfoPageClickListener(val activity: InformationActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.startActivity(Intent(activity, ScanBoxConfigActivity::class.java))
            1 -> activity.openApp(activity.viewModel.cdLabelPackage)
            2 -> activity.openApp(activity.viewModel.printServicePackage)
            3 -> activity.startActivity(Intent(Intent.ACTION_VIEW, activity.viewModel.faqUri))
            else -> activity.startActivity(Intent(activity, InfoFeedbackActivity::class.java))
        }
    }
}
