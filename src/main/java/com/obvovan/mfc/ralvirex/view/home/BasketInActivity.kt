/*
 * Shows the basket-in screen and, from its action button, checks the buy-supplies service version
 * before sending the user on to the basket URL. onCreate wires the data binding and fills the view
 * model from intent extras. checkVersionAndBuy runs on the activity's own main-thread scope, which
 * onDestroy cancels. The update dialog it may open reports back through onUpdateAction.
 */
package com.obvovan.mfc.ralvirex.view.home

import analytics.AnalyticsTracker
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.PurchaseType
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.util.VersionUtil
import com.obvovan.mfc.ralvirex.util.VersionUtil.ServiceType
import com.obvovan.mfc.ralvirex.util.VersionUtil.VersionCheckResult
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInType
import com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInViewModel
import com.google.gson.Gson
import app.databinding.BasketInBinding
import app.dialog.MessageDialogFragment
import app.dialog.UpdateDialogFragment
import app.observers.ActivityObserver
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.logging2.SettingsListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.util2.CommonUtils.Companion.addPurchaseParam

class BasketInActivity : BaseActivity(), CoroutineScope, UpdateDialogFragment.OnUpdateActionListener {
  lateinit var binding: BasketInBinding
  internal val viewModel: BasketInViewModel by viewModel()

  /**
   * Main-dispatcher scope behind coroutineContext, so launch in checkVersionAndBuy updates the
   * view model and shows dialogs on the main thread.
   */
  private val job = MainScope()

  override val coroutineContext: CoroutineContext
    get() = job.coroutineContext

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_basket_in)
    binding.lifecycleOwner = this
    binding.setViewModel(viewModel)
    binding.actionButton.setOnClickListener { checkVersionAndBuy() }
    binding.icon.setOnClickListener { onBackPressed() }

    // The extra is JSON for a BasketInType, under the same key as PARAM_BASKET_IN_TYPE. A missing
    // extra and a null parse result both fall back to SPECIFIC_BIE.
    val type = intent.getStringExtra("BasketInType")
    if (type != null) {
      viewModel.basketInType = Gson().fromJson(type, BasketInType::class.java) ?: BasketInType.SPECIFIC_BIE
    } else {
      viewModel.basketInType = BasketInType.SPECIFIC_BIE
    }

    intent.getBooleanExtra(EXTRA_FROM_OFFER, false)

    val showServiceLink = intent.getBooleanExtra(EXTRA_SHOW_SERVICE_LINK, false)
    // Stays false when the caller did not set EXTRA_SHOW_SERVICE_LINK.
    viewModel.wasRefreshed = showServiceLink

    // deviceName holds the service banner's image URL.
    viewModel.deviceName.observe(this, ActivityObserver(this, 4))
  }

  override fun onDestroy() {
    // Cancelling stops a running version check at its next suspension point, so its later steps do
    // not run against a destroyed activity.
    job.cancel()
    super.onDestroy()
  }

  /**
   * The screen closes unless the user chose to read more, in which case it stays open.
   */
  override fun onUpdateAction(from: String, readMore: Boolean) {
    if (!readMore) {
      finish()
    }
  }

  /**
   * Returning false from both callbacks lets Glide go on to put the drawable, or its error
   * handling, on the target itself.
   */
  class ImageLoadListener(private val activity: BasketInActivity) : RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
      activity.viewModel.isLoading.value = true

      return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
      activity.viewModel.isLoading.value = false

      return false
    }
  }

  private fun checkVersionAndBuy() {
    launch {
      // isSupported is true only while the check runs and is reset after every outcome.
      viewModel.isSupported.value = true
      val versionCheck = VersionUtil.checkVersion(ServiceType.BUY_SUPPLIES)
      when (versionCheck) {
        VersionCheckResult.VALID -> {
          // getBasketInUrl may return null, and that null is passed to the intent as its data
          // instead of a parsed Uri.
          val url = viewModel.getBasketInUrl()
          startActivity(Intent(Intent.ACTION_VIEW, url?.let { Uri.parse(it) }))

          // The when is exhaustive over BasketInType, so any new type value needs its own
          // PurchaseType here.
          val purchaseType = when (viewModel.basketInType) {
            BasketInType.SPECIFIC_BIE -> PurchaseType.BASKET_IN
            BasketInType.WW_GENUINE -> PurchaseType.BASKET_IN_WW
          }
          // Purchase parameters use the settings and the selected device taken from Koin's global
          // container.
          val settings = GlobalContext.get().get<SettingsListener>()
          val catalog = GlobalContext.get().get<DeviceRegistry>().selected
          addPurchaseParam(settings, catalog, purchaseType)

          GlobalContext.get().get<AnalyticsTracker>().logEvent("add_to_cart", null)
          finish()
        }
        // The service version is outdated, so the user is offered an update; their choice comes
        // back through onUpdateAction.
        VersionCheckResult.INVALID -> {
          UpdateDialogFragment(ServiceType.BUY_SUPPLIES.raw).show(supportFragmentManager, null)
        }
        // The check itself failed, so only a message is shown and the screen stays open.
        VersionCheckResult.FAILED -> {
          MessageDialogFragment(R.string.service_update_title, R.string.service_update_message, positiveTitleId = R.string.service_update_ok).show(supportFragmentManager, null)
        }
      }
      viewModel.isSupported.value = false
    }
  }

  companion object {
    const val EXTRA_FROM_OFFER = "BasketInActivity.extra_from_offer"
    const val EXTRA_SHOW_SERVICE_LINK = "BasketInActivity.extra_show_service_link"
    const val PARAM_BASKET_IN_TYPE = "BasketInType"
  }
}
