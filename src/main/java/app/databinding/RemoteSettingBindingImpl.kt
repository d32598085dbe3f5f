/*
 * Binds a RemoteSettingViewModel's LiveData fields to a screen with four buttons, a progress bar,
 * status views, a scan-details text and a push-scan container. Observer callbacks and setViewModel
 * set bits in dirtyFlags under the object lock. executeBindings takes and clears those bits,
 * re-reads and re-registers only the LiveData whose bits are set, and then writes only the views
 * those bits affect. The loading state controls the first three buttons and the progress bar. It
 * also decides whether remote availability is read at all, so the fourth button is enabled only
 * when the screen is not loading and the remote is available.
 */
package app.databinding

import androidx.databinding.ViewDataBinding

import android.view.View
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import com.galbeza.bloomsdk.pushscan.NamedParameter
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionLabels
import com.google.android.material.button.MaterialButton

/**
 * Extends RemoteSettingBinding, which holds the four buttons and the progress bar passed to its
 * constructor; the other bound views are kept as fields here.
 */
class RemoteSettingBindingImpl : RemoteSettingBinding {
  /**
   * Bit set of pending changes: 0x1 pushScanEnabledState, 0x2 pushScanSetting, 0x4
   * remoteAvailable, 0x8 loading, 0x10 pushScanSettingEnabled, 0x20 pushScanOn, 0x40 a new view
   * model and 0x80 invalidateAll. A start value of -1 has every bit set. The field is read and
   * written under synchronized(this).
   */
  @JvmField
  var dirtyFlags: Long = -1
  @JvmField
  val statusLabel: AppCompatTextView
  @JvmField
  val statusContainer: LinearLayoutCompat
  @JvmField
  val scanDetailsText: AppCompatTextView
  @JvmField
  val pushScanContainer: LinearLayoutCompat

  /**
   * Collects the 10 mapped views under root into an array by index and hands it to the private
   * constructor.
   */
  constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null))
  /**
   * Indexes 6, 8, 5 and 9 go to the four buttons and index 1 to the progress bar in the
   * superclass; index 0 is the root ScrollView, and indexes 2, 3, 4 and 7 fill the fields below.
   */
  private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root, bindings[6] as MaterialButton,
      bindings[8] as MaterialButton, bindings[5] as MaterialButton, bindings[9] as MaterialButton,
      bindings[1] as ProgressBar) {
    this.primaryButton.setTag(null)
    this.secondaryButton.setTag(null)
    this.tertiaryButton.setTag(null)
    this.quaternaryButton.setTag(null)
    (bindings[0] as ScrollView).setTag(null)
    this.statusLabel = bindings[2] as AppCompatTextView
    this.statusLabel.setTag(null)
    this.statusContainer = bindings[3] as LinearLayoutCompat
    this.statusContainer.setTag(null)
    this.scanDetailsText = bindings[4] as AppCompatTextView
    this.scanDetailsText.setTag(null)
    this.pushScanContainer = bindings[7] as LinearLayoutCompat
    this.pushScanContainer.setTag(null)
    this.progressBar.setTag(null)
    // setRootTag ties this binding to root, and invalidateAll marks a full rebind, so the first
    // executeBindings fills every view.
    setRootTag(root)
    invalidateAll()
  }

  override fun executeBindings() {
    var dirtyFlags: Long
    // Taking the snapshot and clearing it under the lock keeps any bits that observers set during
    // this pass for the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }

    val viewModelIsNull = viewModel == null

    var pushScanSetting: NamedParameter? = null
    var statusVisibility = 0
    var notLoading = false
    var buttonsEnabled = false
    var progressBarVisibility = 0
    var tertiaryButtonVisibility = 0
    var primaryButtonVisibility = 0
    var pushScanOnVisibility = 0
    // Each inner mask is one LiveData bit plus 0xc0, so a new view model or invalidateAll re-reads
    // every field; the bits ORed in below lie above 0xff.
    if (dirtyFlags and 0xffL != 0L) {
      if (dirtyFlags and 0xc1L != 0L) {

        val viewModelPushScanEnabled = if (viewModelIsNull)  null else viewModel!!.pushScanEnabledState
        // Registering under local id 0 makes onFieldChange receive id 0 when this LiveData
        // changes.
        updateLiveDataRegistration(0, viewModelPushScanEnabled)

        // safeUnbox turns a null value, which also results from a null view model, into false.
        val pushScanEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPushScanEnabled?.value)
        dirtyFlags = dirtyFlags or (if (pushScanEnabled) 32768L else 16384L)
        statusVisibility = if (pushScanEnabled) View.VISIBLE else View.GONE
      }

      if (dirtyFlags and 0xc2L != 0L) {

        val viewModelPushScanSetting = if (viewModelIsNull)  null else viewModel!!.pushScanSetting
        updateLiveDataRegistration(1, viewModelPushScanSetting)

        pushScanSetting = viewModelPushScanSetting?.value
      }

      if (dirtyFlags and 0xccL != 0L) {

        val viewModelLoading = if (viewModelIsNull)  null else viewModel!!.loading
        updateLiveDataRegistration(3, viewModelLoading)

        val loading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading?.value)
        if (dirtyFlags and 0xc8L != 0L) {
          dirtyFlags = dirtyFlags or (if (loading) 8192L else 4096L)
        }
        // Example: loading false with bit 0x8 set gives INVISIBLE, and loading true gives VISIBLE.
        // If only 0x4 triggered this block, the result is not written below, because that write
        // needs 0xc8.
        progressBarVisibility = if (dirtyFlags and 0xc8L != 0L && !loading) View.INVISIBLE else View.VISIBLE
        notLoading = !loading
        // 0x200 asks for the remote availability below
        dirtyFlags = dirtyFlags or (if (!loading) 0x200L else 0x100L)
        // A pass started only by the remote-availability bit computes false here but does not
        // apply it.
        buttonsEnabled = if (dirtyFlags and 0xc8L != 0L) notLoading else false
      }

      if (dirtyFlags and 0xd0L != 0L) {

        val viewModelPushScanSettingEnabled = if (viewModelIsNull)  null else viewModel!!.pushScanSettingEnabled
        updateLiveDataRegistration(4, viewModelPushScanSettingEnabled)

        val pushScanSettingEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPushScanSettingEnabled?.value)
        // Primary and tertiary visibility are opposite: an enabled setting shows the tertiary
        // button and hides the primary one.
        dirtyFlags = dirtyFlags or (if (pushScanSettingEnabled) 133120L else 66560L)
        tertiaryButtonVisibility = if (pushScanSettingEnabled) View.VISIBLE else View.GONE
        primaryButtonVisibility = if (pushScanSettingEnabled) View.GONE else View.VISIBLE
      }

      if (dirtyFlags and 0xe0L != 0L) {

        val viewModelPushScanOn = if (viewModelIsNull)  null else viewModel!!.pushScanOn
        updateLiveDataRegistration(5, viewModelPushScanOn)

        val pushScanOn = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPushScanOn?.value)
        dirtyFlags = dirtyFlags or (if (pushScanOn) 524288L else 262144L)
        pushScanOnVisibility = if (pushScanOn) View.VISIBLE else View.GONE
      }
    }

    var remoteAvailable = false
    // Remote availability is read and re-registered only when the loading block ran with loading
    // false. Its change bit 0x4 lies inside 0xcc, so a change in availability reruns the loading
    // block and reaches this point.
    if (dirtyFlags and 0x200L != 0L) {

      val viewModelRemoteAvailable = if (viewModelIsNull)  null else viewModel!!.remoteAvailable
      updateLiveDataRegistration(2, viewModelRemoteAvailable)

      remoteAvailable = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRemoteAvailable?.value)
    }
    // Forces the fourth button off unless the loading block ran and loading is false. Example:
    // loading false and remoteAvailable true enable it; loading true disables it whatever
    // remoteAvailable holds.
    val loadingFlags = dirtyFlags and 0xccL
    if (loadingFlags == 0L || !notLoading) {
      remoteAvailable = false
    }

    if (dirtyFlags and 0xd0L != 0L) {


      this.primaryButton.visibility = primaryButtonVisibility
      this.tertiaryButton.visibility = tertiaryButtonVisibility
    }
    if (dirtyFlags and 0xc8L != 0L) {


      this.primaryButton.isEnabled = buttonsEnabled
      this.secondaryButton.isEnabled = buttonsEnabled
      this.tertiaryButton.isEnabled = buttonsEnabled
      this.progressBar.visibility = progressBarVisibility
    }
    if (loadingFlags != 0L) {

      this.quaternaryButton.isEnabled = remoteAvailable
    }
    if (dirtyFlags and 0xc1L != 0L) {


      this.statusLabel.visibility = statusVisibility
      this.statusContainer.visibility = statusVisibility
    }
    if (dirtyFlags and 0xc2L != 0L) {

      val view = this.scanDetailsText
      // With no setting, the text is a single fixed string resource.
      if (pushScanSetting == null) {

        view.text = view.context.getString(2131821531)
      } else {

        val mediaSizeText: String
        // Auto media size has its own label; otherwise the size label is looked up in
        // ScanOptionLabels.mediaSizeLabels.
        if (pushScanSetting.parameter?.isAutoMediaSize == true) {

          mediaSizeText = view.context.getString(2131820814)
        } else {

          mediaSizeText = view.context.getString(ScanOptionLabels.mediaSizeLabels[pushScanSetting.parameter?.mediaSize] ?: 0)
        }
        // Five lines: label and name, then color mode, media size, duplex and resolution. For
        // example: "<label> Office\n<label>: <color>\n<label> <size>\n<label>: <duplex>\n<label>
        // <resolution>".
        val text = StringBuilder().append(view.context.getString(2131821530)).append(' ')
            .append(pushScanSetting.name).append('\n').append(view.context.getString(2131821780)).append(": ")
            .append(view.context.getString(ScanOptionLabels.colorModeLabels[pushScanSetting.parameter?.color] ?: 0))
            .append('\n').append(view.context.getString(2131821532)).append(' ').append(mediaSizeText)
            .append('\n').append(view.context.getString(2131821784)).append(": ")
            .append(view.context.getString(ScanOptionLabels.duplexLabels[pushScanSetting.parameter?.duplex] ?: 0))
            .append('\n').append(view.context.getString(2131821533)).append(' ')
            .append(view.context.getString(ScanOptionLabels.resolutionLabels[pushScanSetting.parameter?.resolution] ?: 0))
            .toString()
        view.text = text
      }
    }
    if (dirtyFlags and 0xe0L != 0L) {


      this.pushScanContainer.visibility = pushScanOnVisibility
    }
  }

  /**
   * Returns true while any bit is set, including changes that arrived after the last
   * executeBindings cleared its snapshot.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  /**
   * Replaces all pending bits with 0x80, which every block's mask includes, so the next pass
   * re-reads every LiveData and writes every view.
   */
  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x80L
    }
    requestRebind()
  }

  /**
   * Routes a change by the local id used in updateLiveDataRegistration: 0 pushScanEnabledState, 1
   * pushScanSetting, 2 remoteAvailable, 3 loading, 4 pushScanSettingEnabled, 5 pushScanOn. Any
   * other id returns false.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeViewModelPushScanEnabled(`object`, fieldId)
      }
      1 -> {
        return onChangeViewModelPushScanSetting(`object`, fieldId)
      }
      2 -> {
        return onChangeViewModelRemoteAvailable(`object`, fieldId)
      }
      3 -> {
        return onChangeViewModelLoading(`object`, fieldId)
      }
      4 -> {
        return onChangeViewModelPushScanSettingEnabled(`object`, fieldId)
      }
      5 -> {
        return onChangeViewModelPushScanOn(`object`, fieldId)
      }
    }
    return false
  }

  /**
   * Like each handler below, this acts only when fieldId is 0; it then sets its own dirty bit and
   * returns true.
   */
  private fun onChangeViewModelPushScanEnabled(Object: Any?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x1L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelPushScanSetting(Object: Any?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x2L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelRemoteAvailable(Object: Any?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x4L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelLoading(Object: Any?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x8L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelPushScanSettingEnabled(Object: Any?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x10L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelPushScanOn(Object: Any?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x20L
      }
      return true
    }
    return false
  }

  /**
   * Setting bit 0x40 makes the next pass re-read and re-register every LiveData against the new
   * model; listeners are notified before the rebind is scheduled.
   */
  override fun setViewModel(@androidx.annotation.Nullable viewModel: RemoteSettingViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x40L
    }
    notifyPropertyChanged(50)
    requestRebind()
  }

    /**
     * Always returns false, so no variable id is accepted here; setViewModel is the only way to
     * supply the model.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }
}
