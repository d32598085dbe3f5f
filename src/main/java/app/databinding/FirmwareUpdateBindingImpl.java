/*
 * Shows or hides the progress row of a firmware update screen from the view model's isUpdating
 * LiveData. Setting the view model, a change in that LiveData, or invalidateAll each set a bit in
 * dirtyFlags and request a rebind. executeBindings then takes and clears the bits under the lock,
 * re-registers the observer on the current LiveData and writes the row's visibility. Bit 0x1 comes
 * from the LiveData, 0x2 from setViewModel and 0x4 from invalidateAll, so the 0x7 mask reacts to
 * any of them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareUpdateViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import com.obvovan.mfc.ralvirex.BR;

public final class FirmwareUpdateBindingImpl extends FirmwareUpdateBinding
{
  /**
   * Maps six layout view ids to slots 2 to 7 of the array that mapBindings builds, so those views
   * are found by id rather than by binding tag.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;
  public final LinearLayoutCompat progressLayout;
  static {
    viewIdMap.put(2131231077, 2);
    viewIdMap.put(2131231822, 3);
    viewIdMap.put(2131231828, 4);
    viewIdMap.put(2131231271, 5);
    viewIdMap.put(2131231832, 6);
    viewIdMap.put(2131231833, 7);
  }
  /**
   * @param bindingComponent The binding component.
   * @param view The view.
   */
  public FirmwareUpdateBindingImpl(final DataBindingComponent bindingComponent, final View view) {
    // mapBindings fills eight slots: slot 0 is the root, slot 1 the tagged progress row, and the
    // rest come through viewIdMap.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIdMap));
  }
  private FirmwareUpdateBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] map) {
    super(bindingComponent, view, 1);
    // the mapped views are only type-checked here
    final ConstraintLayout innerLayout = (ConstraintLayout)map[2];
    final AppCompatImageView statusImage = (AppCompatImageView)map[5];
    final AppCompatTextView firstText = (AppCompatTextView)map[3];
    final AppCompatTextView secondText = (AppCompatTextView)map[4];
    final AppCompatTextView thirdText = (AppCompatTextView)map[6];
    final AppCompatTextView fourthText = (AppCompatTextView)map[7];
    ((ConstraintLayout)map[0]).setTag(null);
    (this.progressLayout = (LinearLayoutCompat)map[1]).setTag(null);
    this.setRootTag(view);
    this.invalidateAll();
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and zeroing the flags under the lock means a change that arrives during this pass
      // sets fresh bits and schedules another pass rather than being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final FirmwareUpdateViewModel mViewModel = this.mViewModel;
    int visibility = View.VISIBLE;
    if ((dirtyFlags & 0x7L) != 0x0L) {
      LiveData<Boolean> isUpdating = null;
      if (mViewModel != null) {
        isUpdating = mViewModel.isUpdating;
      }
      this.updateLiveDataRegistration(0, isUpdating);
      // A null view model, LiveData or value unboxes to false, so the row becomes INVISIBLE rather
      // than GONE and keeps its space.
      final boolean m = ViewDataBinding.safeUnbox((isUpdating != null) ? ((Boolean)isUpdating.getValue()) : null);
      if ((dirtyFlags & 0x7L) != 0x0L) {
        if (m) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }
      if (!m) {
        visibility = View.INVISIBLE;
      }
    }
    if ((dirtyFlags & 0x7L) != 0x0L) {
      this.progressLayout.setVisibility(visibility);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Sets only bit 0x4, which lies inside the 0x7 mask, so the next pass re-reads the LiveData
      // and rewrites the visibility.
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      default: {
        return false;
      }
      case 0: {
        final androidx.lifecycle.MutableLiveData isUpdating = (androidx.lifecycle.MutableLiveData)object;
        // Only whole-object changes (BR._all) mark the binding dirty; returning true tells the
        // base class that a rebind is needed.
        if (fieldId != BR._all) {
          return false;
        }
        synchronized (this) {
          this.dirtyFlags |= 0x1L;
          return true;
        }
      }
    }
  }
  @Override
  public final void setViewModel(final FirmwareUpdateViewModel mViewModel) {
    this.mViewModel = mViewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    }
    this.notifyPropertyChanged(50);
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
