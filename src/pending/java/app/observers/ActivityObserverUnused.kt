// Branches of the R8-merged ActivityObserver that no code in this tree selects (no ActivityObserver(activity, N)
// is built with these N): moved out of ActivityObserver unchanged, so that it does not need the screens they
// name. Leftovers nothing calls; they stay pending.
package app.observers

import android.content.Intent
import android.os.Build
import android.widget.Button
import androidx.lifecycle.Observer
import app.dialog.MessageDialogFragment
import errorhandling.ErrorResolver
import errors.ErrorDialogInfo
import logging.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galbeza.bloomsdk.remote.RemoteServiceTypes
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.remote.RemoteServiceChecker
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.copy.CopyActivity
import com.obvovan.mfc.ralvirex.view.home.BasketInActivity
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.SendTimeActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ShowAppQsgActivity
import com.obvovan.mfc.ralvirex.view.nfc.NfcMainActivity
import com.obvovan.mfc.ralvirex.view.notification.FullScreenMessageActivity
import com.obvovan.mfc.ralvirex.view.print.PrintPageRangeActivity
import com.obvovan.mfc.ralvirex.view.print.PrintPageRangeLayoutManager
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewScaling
import com.obvovan.mfc.ralvirex.view.remote.RemoteGuidanceActivity
import com.obvovan.mfc.ralvirex.view.remote.bplusservice.TeaserOfBplusServiceActivity
import com.obvovan.mfc.ralvirex.view.setup.FirstSetupActivity
import com.obvovan.mfc.ralvirex.view.setup.SelectApActivity
import com.obvovan.mfc.ralvirex.view.setup.SelectSetupModelActivity
import com.obvovan.mfc.ralvirex.view.setup.SetupHelpActivity
import com.obvovan.mfc.ralvirex.view.setup.SetupResultActivity
import com.obvovan.mfc.ralvirex.view.setup.StartSetupModeActivity
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel
import com.obvovan.mint.R
import kotlin.text.n_2
import org.koin.core.context.GlobalContext

/**
 * Applies one observed value to a single screen, chosen by the branch number. Each branch casts
 * the activity to that screen's type and the value to the type it expects. It then updates the
 * action bar, the lists or the web content, shows a MessageDialogFragment, or finishes the screen.
 * Several branches then reset the view-model flag or event they reacted to, so one change is acted
 * on once. A wrong activity type, or a null value where a non-null cast is used, throws at the
 * cast.
 */
private fun unusedActivityObserverBranches(activity: BaseActivity, branch: Int, value: Any?) {
    when (branch) {
    2 -> {
      val activity = activity as ShowAppQsgActivity
      // `value as Boolean` throws when value is null. The dialog is shown only for true while the
      // screen is resumed.
      if (value as Boolean && activity.isResumed) {
        MessageDialogFragment(titleId = R.string.strSetupFinished, messageId = R.string.strSetupFinishedDetail, noLabel = R.string.strOK)
          .show(activity.supportFragmentManager, null)
        // dialogShown is set back to false after showing, so the dialog does not open again for
        // the same event.
        activity.viewModel.dialogShown.value = false
      }
    }
    6 -> {
      val activity = activity as NfcMainActivity
      activity.supportActionBar?.apply {
        // The title switches on the flag, and the close menu item is hidden exactly when the flag
        // is true. A null action bar or menu item is skipped.
        title = activity.getString(if (value as Boolean) R.string.fgRalviRex else R.string.RalviRex)
      }
      activity.closeMenuItem?.apply {
        isVisible = !(value as Boolean)
      }
    }
    7 -> {
      val activity = activity as FullScreenMessageActivity
      val info = value as ErrorDialogInfo?
      if (info != null && activity.isResumed && activity.supportFragmentManager.findFragmentByTag("FullScreenMessageActivity.offline_message") == null) {
        try {
          MessageDialogFragment(title = info.title, message = info.message, noLabel = R.string.strOK)
            .show(activity.supportFragmentManager, "FullScreenMessageActivity.offline_message")
        } catch (e: Exception) {
        }
      }
    }
    8 -> {
      val activity = activity as PrintPageRangeActivity

      // The branch returns without doing anything when the list's layout manager is not a
      // PrintPageRangeLayoutManager.
      with(activity.binding.pagesList.layoutManager as? PrintPageRangeLayoutManager ?: return) {
        if (value as PrintPreviewScaling? == PrintPreviewScaling.PREVIEW) {
          // In PREVIEW mode the page at pageIndex is toggled. A null pageItems list returns early,
          // before any scaling is applied.
          activity.viewModel.pageItems.value?.get(activity.pageIndex)?.let {
            activity.onItemToggled(it)
          } ?: return
        }

        // Page snapping is used only for SLIDE on a phone. The listener is removed before it is
        // added, so repeated SLIDE values never register it twice.
        if (value as PrintPreviewScaling? == PrintPreviewScaling.SLIDE && !CommonUtils.isTablet()) {
          activity.binding.pagesList.removeOnScrollListener(activity.snapPagerScrollListener)
          activity.binding.pagesList.addOnScrollListener(activity.snapPagerScrollListener)
          activity.pagerSnapHelper.attachToRecyclerView(activity.binding.pagesList)
        } else {
          activity.binding.pagesList.removeOnScrollListener(activity.snapPagerScrollListener)
          // In every other mode, or on a tablet, the scroll listener is removed and the snap
          // helper is detached from the list.
          activity.pagerSnapHelper.attachToRecyclerView(null)
        }

        // This cast is non-null, so a null scaling value throws here, after the snapping setup has
        // already been changed.
        applyScaling(value as PrintPreviewScaling)

        activity.binding.pagesList.invalidate()
      }
    }
    9 -> {
      val activity = activity as RemoteGuidanceActivity
      // The finish dialog is shown for any step other than null or NONE. The step is then reset to
      // NONE, so each finished update shows the dialog once.
      if (!activity.isDestroyed && value as SpecialFirmUpdatableViewModel.FirmwareUpdateStep? != null && value as SpecialFirmUpdatableViewModel.FirmwareUpdateStep? != SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE) {
        MessageDialogFragment(messageId = R.string.MSG_818, noLabel = R.string.strOK)
          .show(activity.supportFragmentManager, activity.firmwareUpdateFinishTag)

        activity.viewModel.firmwareUpdateStep.value = SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE
      }
    }
    10 -> {
      val activity = activity as TeaserOfBplusServiceActivity
      if (!activity.isDestroyed && !activity.isFinishing) {
        GlobalContext.get().get<Logger>().debug("TeaserOfBplusServiceActivity::teaserPageUrl changed url=${value as String?}", null)
        // The value is logged first. The non-null cast then throws on a null URL, so a null value
        // is logged but never loaded.
        activity.binding.webView.loadUrl(value as String)
      }
    }
    11 -> {
      val activity = activity as FirstSetupActivity
      // The failure is shown for a true value when the screen is resumed. It is also shown when
      // the screen is not resumed and a check on Build.MANUFACTURER passes.
      if ((value as Boolean && activity.isResumed) || (value as Boolean && !activity.isResumed && n_2.d0(Build.MANUFACTURER, "vivo"))) {
        activity.showAutoDetectFailure()
        // autoDetectFailed is reset to false so the failure is shown once per detection.
        activity.viewModel.autoDetectFailed.value = false
      }
    }
    13 -> {
      val activity = activity as SetupHelpActivity
      if (value as Boolean && activity.isResumed) {
        // The caller receives the result code -10 before this screen finishes.
        activity.setResult(-10)
        activity.finish()
      }
    }
    14 -> {
      val activity = activity as SetupResultActivity
      if (value as Boolean) {
        // A true value starts the progress icon and sets the note text to its progress colour.
        // False changes nothing.
        activity.binding.progressIcon.start()
        activity.binding.noteText.setTextColor(activity.getColor(R.color.progressDialogNoteTextColor))
      }
    }
    else -> {
      val activity = activity as StartSetupModeActivity
      val info = value as ErrorDialogInfo?
      if (info != null && activity.viewModel.pendingItems.value == null) {
        MessageDialogFragment(title = info.title, message = info.message, noLabel = R.string.strOK).show(activity.supportFragmentManager, activity.failureTag)
        activity.viewModel.errorEvent.value = null
      }
    }
  }
}
