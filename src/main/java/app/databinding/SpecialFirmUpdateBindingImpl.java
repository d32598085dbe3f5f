/*
 * Shows or hides the update button and the action area from two Boolean flags, and sets the status
 * text from the update step. Each setter stores its value, sets one dirty bit (0x1 status, 0x2
 * step, 0x8 action) and requests a rebind. invalidateAll sets 0x10, which every mask in
 * executeBindings includes, so a full pass rewrites all three views. No LiveData is observed, so
 * onFieldChange never marks anything dirty.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.view.binding.TextViewBindings;
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class SpecialFirmUpdateBindingImpl extends SpecialFirmUpdateBinding
{
  public final AppCompatTextView statusText;
  public long dirtyFlags = -1L;
  /**
   * @param bindingComponent The binding component.
   * @param view The view.
   */
  public SpecialFirmUpdateBindingImpl(final DataBindingComponent bindingComponent, final View view) {
    // Four tagged slots: 0 is the root, 1 the action area, 2 the status text and 3 the update
    // button.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
  }
  private SpecialFirmUpdateBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] map) {
    super(bindingComponent, view, (AppCompatButton)map[3], (LinearLayoutCompat)map[1]);
    this.updateButton.setTag((Object)null);
    this.actionLayout.setTag((Object)null);
    ((ConstraintLayout)map[0]).setTag((Object)null);
    (this.statusText = (AppCompatTextView)map[2]).setTag((Object)null);
    this.setRootTag(view);
    this.invalidateAll();
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // The flags are taken and cleared under the lock, so a setter called during this pass
    // schedules a new one.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final Boolean showStatus = this.mShowStatus;
    final SpecialFirmUpdatableViewModel.FirmwareUpdateStep updateStep = this.mUpdateStep;
    final Boolean showAction = this.mShowAction;
    // Zero is View.VISIBLE; these defaults are used only when a mask is clear, and then the
    // matching setter below does not run either.
    int visibility = 0;
    int visibility2 = 0;
    if ((dirtyFlags & 0x11L) != 0x0L) {
      final boolean isStatusShown = ViewDataBinding.safeUnbox(showStatus);
      if ((dirtyFlags & 0x11L) != 0x0L) {
        if (isStatusShown) {
          dirtyFlags |= 0x100L;
        }
        else {
          dirtyFlags |= 0x80L;
        }
      }
      // Example: a null or false showStatus gives GONE and true gives VISIBLE; 0x11 means
      // setShowStatus was called or a full invalidation happened.
      visibility = (isStatusShown ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x18L) != 0x0L) {
      final boolean isActionShown = ViewDataBinding.safeUnbox(showAction);
      if ((dirtyFlags & 0x18L) != 0x0L) {
        if (isActionShown) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
      visibility2 = (isActionShown ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x11L) != 0x0L) {
      this.updateButton.setVisibility(visibility);
    }
    if ((dirtyFlags & 0x18L) != 0x0L) {
      this.actionLayout.setVisibility(visibility2);
    }
    if ((dirtyFlags & 0x12L) != 0x0L) {
      // Runs after setUpdateStep (0x2) or invalidateAll; the adapter receives the step even when
      // it is null.
      TextViewBindings.bindFirmwareUpdateStep(this.statusText, updateStep);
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
      this.dirtyFlags = 16L;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Returns false for every slot because this binding registers no observed fields.
    return false;
  }
  @Override
  public final void setShowStatus(final Boolean mShowStatus) {
    this.mShowStatus = mShowStatus;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    this.notifyPropertyChanged(29);
    requestRebind();
  }
  @Override
  public final void setUpdateStep(final SpecialFirmUpdatableViewModel.FirmwareUpdateStep mUpdateStep) {
    this.mUpdateStep = mUpdateStep;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    }
    this.notifyPropertyChanged(14);
    requestRebind();
  }
  @Override
  public final void setShowAction(final Boolean mShowAction) {
    this.mShowAction = mShowAction;
    synchronized (this) {
      this.dirtyFlags |= 0x8L;
    }
    this.notifyPropertyChanged(49);
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
