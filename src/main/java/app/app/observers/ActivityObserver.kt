package app.observers

import android.content.Intent
import android.widget.Button
import androidx.lifecycle.Observer
import app.dialog.MessageDialogFragment
import app.support.AppHelpers
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.copy.CopyActivity
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.SendTimeActivity
import com.obvovan.mfc.ralvirex.view.setup.SelectApActivity
import com.obvovan.mfc.ralvirex.view.setup.SelectSetupModelActivity
import com.obvovan.mfc.ralvirex.R

// Observer shared by several activities; branch selects which activity's handler runs.
class ActivityObserver(val activity: BaseActivity, val branch: Int): Observer < Any? > {
  override fun onChanged(value: Any?)
  {
    when (branch) {
    0 -> {
    val activity = activity as ChangePasswordActivity
    if (value as Boolean) {
      activity.launcher.launch(Intent(activity, SendTimeActivity::class.java))
      // The PASS result is reported after SendTimeActivity is launched and before this screen
      // finishes.
      activity.viewModel.logSetupResult(HwSetupResultType.PASS)
      activity.finish()
    }
  }
    1 -> {
      val activity = activity as SendTimeActivity
      val exception = value as RalviRexException?
      if (exception != null && activity.isResumed) {
        val info = AppHelpers.resolveService(exception)
        MessageDialogFragment(title = info.title, message = info.message, negativeTitleId = R.string.strOK)
          .show(activity.supportFragmentManager, "SendTimeActivity.error")
        activity.viewModel.sendTimeError.value = null
      }
    }
    3 -> {
      val activity = activity as CopyActivity
      activity.binding.progressButton.findViewById<Button>(R.id.progress_cancel_button).isEnabled = value as Boolean
    }
    5 -> {
    val activity = activity as MainActivity
    if (value as Boolean && activity.isResumed) {
      activity.resultLauncher.launch(Intent(activity, SelectSetupModelActivity::class.java))
    }
  }
    12 -> {
      val activity = activity as SelectApActivity
      activity.binding.refreshLayout.isRefreshing = value as Boolean
    }
  }
  }
}
