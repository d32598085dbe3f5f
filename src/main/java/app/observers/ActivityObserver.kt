/*
 * Turns LiveData emissions from several screens into UI actions, choosing the handler by the
 * integer branch fixed at construction. Each branch casts both the host activity and the emitted
 * value to the types it expects, so pairing a branch with the wrong activity or value type throws
 * a ClassCastException on the first emission. Handlers navigate onward, show error dialogs, toggle
 * a cancel button or refresh indicator, or load an image unless a service is already enrolled.
 */
package app.observers

import android.content.Intent
import android.widget.Button
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galbeza.bloomsdk.remote.RemoteServiceTypes
import com.obvovan.mfc.ralvirex.model.remote.EnrolledService
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.view.home.BasketInActivity
import org.koin.core.context.GlobalContext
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
    // Branch values other than 0, 1, 3, 4, 5 and 12 match no case, and the emission is ignored.
    when (branch) {
    0 -> {
    val activity = activity as ChangePasswordActivity
    // A false value does nothing, and a null value fails the cast to non-null Boolean.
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
        // An error that arrives while the screen is not resumed is not shown, and sendTimeError is
        // left unchanged.
        val info = AppHelpers.resolveService(exception)
        MessageDialogFragment(title = info.title, message = info.message, negativeTitleId = R.string.strOK)
          .show(activity.supportFragmentManager, "SendTimeActivity.error")
        // This is reset only after the dialog is shown, and a null emission reaching this branch
        // is skipped by the null check.
        activity.viewModel.sendTimeError.value = null
      }
    }
    3 -> {
      val activity = activity as CopyActivity
      // The button is looked up inside progressButton on every emission; true enables it and false
      // disables it.
      activity.binding.progressButton.findViewById<Button>(R.id.progress_cancel_button).isEnabled = value as Boolean
    }
    4 -> {
      val activity = activity as BasketInActivity
      val url = value as String?
      if (url == null || url.length == 0 || !activity.viewModel.wasRefreshed) {
        // A null or empty URL, or a view model that has not been refreshed, only clears the
        // loading flag. For example, an empty URL returns here with no image request.
        activity.viewModel.isLoading.value = false
        return
      }
      with(activity.viewModel) {
        val logger = tracker
        // EnrolledService is taken from the Koin global container on each emission.
        val checker = GlobalContext.get().get<EnrolledService>()

        // Outside the Refresh AF regions only Cloud MPS enrollment skips the image; inside them
        // only Refresh AF enrollment does.
        if (!RegionUtil.isCurrentUserUsBrotherPlus() && !RegionUtil.isCurrentUserCanadaBrotherPlus()) {
          // A European user enrolled in CLOUD_MPS stops here. Any other user outside both the US
          // and Canada region checks falls through to the image load.
          if (RegionUtil.isCurrentUserEuropeCountry() && checker.isServiceEnrolled(device.value, RemoteServiceTypes.CLOUD_MPS)) {
            logger.debug("checkAlreadyEnrollService()_enrolled MPS", null)
            activity.viewModel.isLoading.value = false
            return
          }
        } else if (checker.isServiceEnrolled(device.value, RemoteServiceTypes.REFRESH_AF)) {
          logger.debug("checkAlreadyEnrollService()_enrolled AF", null)
          activity.viewModel.isLoading.value = false
          return
        }
      }
      // With disk and memory caching both off, every emitted URL is fetched again.
      Glide.with(activity)
        .load(url)
        .listener(BasketInActivity.ImageLoadListener(activity))
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(true)
        .let {
          it.optionalFitCenter()
        }
        .into(activity.binding.icon)
    }
    5 -> {
    val activity = activity as MainActivity
    // The launch happens only for true while the screen is resumed, so an emission in the
    // background starts nothing.
    if (value as Boolean && activity.isResumed) {
      activity.resultLauncher.launch(Intent(activity, SelectSetupModelActivity::class.java))
    }
  }
    12 -> {
      val activity = activity as SelectApActivity
      // True shows the refresh indicator and false hides it.
      activity.binding.refreshLayout.isRefreshing = value as Boolean
    }
  }
  }
}
