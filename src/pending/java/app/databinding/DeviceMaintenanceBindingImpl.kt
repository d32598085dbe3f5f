/*
 * Shows or hides two text views according to the maintenance capability of the device that a
 * DeviceMaintenanceViewModel exposes as LiveData. Observer callbacks and setViewModel set bits in
 * mDirtyFlags under the lock. executeBindings takes and clears those bits and re-registers the
 * device LiveData. When a device with a known capability is present, it sets the title view from
 * hasPurge and the subtitle view from hasPinCheckPrint.
 */
package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.BasePrintFunction
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.DeviceMaintenanceViewModel

class DeviceMaintenanceBindingImpl(
  bindingComponent: DataBindingComponent,
  root: View,
  @androidx.annotation.NonNull titleView: AppCompatTextView,
  @androidx.annotation.NonNull subtitleView: AppCompatTextView
) : DeviceMaintenanceBinding(bindingComponent, root, titleView, subtitleView) {
  /**
   * Pending bits: 0x1 the device LiveData changed, 0x2 a new view model, 0x4 invalidateAll; the
   * field starts at 0 and is guarded by synchronized(this).
   */
  @JvmField
  var mDirtyFlags: Long = 0
  override fun executeBindings() {
    var mDirtyFlags = 0L
    synchronized(this) {
      mDirtyFlags = this.mDirtyFlags
      this.mDirtyFlags = 0
    }

    val viewModelIsNull = viewModel == null

    var device: Device? = null
    // Any of the three bits makes the pass read the device again; with a null view model, device
    // stays null and no view changes.
    if (mDirtyFlags and 0x7L != 0L) {
      val viewModelDevice = if (!viewModelIsNull)  viewModel!!.device else null
      updateLiveDataRegistration(0, viewModelDevice)

      device = viewModelDevice?.value
    }

    if (mDirtyFlags and 0x7L != 0L) {
      // A view keeps its current visibility while the maintenance capability is unknown
      if (device != null) {
        // getPrintFunction is called once for each view; a null function or capability leaves that
        // view untouched.
        val function: BasePrintFunction? = getPrintFunction(device)
        val capability = function?.maintenanceCapability
        if (capability != null) {
          this.titleView.visibility = if (capability.hasPurge) View.VISIBLE else View.GONE
        }
      }
      if (device != null) {
        val function: BasePrintFunction? = getPrintFunction(device)
        val capability = function?.maintenanceCapability
        if (capability != null) {
          this.subtitleView.visibility = if (capability.hasPinCheckPrint) View.VISIBLE else View.GONE
        }
      }
    }
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  /**
   * Replaces the pending bits with 0x4, which falls within 0x7, so the next pass re-reads the
   * device.
   */
  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L
    }
    requestRebind()
  }

  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeViewModelDevice(`object`, fieldId)
      }
    }
    return false
  }

  /**
   * Only fieldId 0 sets bit 0x1 and reports a change; any other id returns false.
   */
  private fun onChangeViewModelDevice(Object: Any?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
      }
      return true
    }
    return false
  }

  /**
   * Setting bit 0x2 makes the next pass observe the new model's device LiveData; listeners are
   * then notified and a rebind is scheduled.
   */
  override fun setViewModel(@androidx.annotation.Nullable viewModel: DeviceMaintenanceViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(50)
    requestRebind()
  }

    /**
     * Always returns false; the view model can be supplied only through setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }
}
