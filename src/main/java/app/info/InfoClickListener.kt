package app.info

import android.content.Intent
import android.view.View
import com.obvovan.mfc.ralvirex.view.info.InfoAppLogActivity
import com.obvovan.mfc.ralvirex.view.info.InfoChinaOverseaActivity
import com.obvovan.mfc.ralvirex.view.info.InfoPersonalizeActivity

/**
 * The app-log page's remaining information rows, by kind: 0 the personal information page, any
 * other the overseas transfer page (its other rows open the child and third-party pages through
 * DispatchClickListener 3 and OnClickDispatcher 1).
 */
class InfoClickListener(val activity: InfoAppLogActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.startActivity(Intent(activity, InfoPersonalizeActivity::class.java))
            else -> activity.startActivity(Intent(activity, InfoChinaOverseaActivity::class.java))
        }
    }
}
