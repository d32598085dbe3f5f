/*
 * Handles values observed for ShowAppQsgActivity, with branch choosing how each value is read.
 * Branch 0 takes it as a done flag: it records completion, opens ServicePrepareActivity, reports
 * PASS and closes the activity. Any other branch takes it as an error and shows a dialog.
 */
package app.observers

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.dialog.MessageDialogFragment
import errorhandling.ErrorResolver
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.view.initialInstallation.ShowAppQsgActivity
import com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity
import com.obvovan.mint.R
import org.koin.core.context.GlobalContext

class ShowAppQsgObserver(val activity: ShowAppQsgActivity, val branch: Int): Observer < Any? > {
  override fun onChanged(value: Any?)
  {
    when (branch) {
      0 -> {
        // Acts only on true while the activity is resumed; other updates do nothing.
        if (value as Boolean && activity.isResumed) {
          // The key ends with the device serial number, so each device gets its own flag.
          GlobalContext.get().get<PreferenceStore>().putBoolean("info.applog.initial_installation.finished" + activity.viewModel.device?.serialNumber, true)

          activity.startActivity(Intent(activity, ServicePrepareActivity::class.java))
          // The result is set before finish() so the caller receives RESULT_OK.
          activity.setResult(Activity.RESULT_OK)

          activity.viewModel.reportResult(HwSetupResultType.PASS)
          activity.finish()
        }
      }
      else -> {
        // A null value means no error and is ignored.
        val exception = value as RalviRexException?
        if (exception != null && activity.isResumed) {
          val info = ErrorResolver.resolveService(exception)
          MessageDialogFragment(title = info.title, message = info.message, noLabel = R.string.strOK)
            .show(activity.supportFragmentManager, activity.errorDialogTag)
          activity.viewModel.FunctionNameButtonBack.value = null
        }
      }
    }
  }
}
