/*
 * Binds the ScrollView-rooted form of the same layout to DeviceSetupGuidanceViewModel, using the
 * same slots as the ConstraintLayout form. After the views are mapped, invalidateAll sets bit 0x2,
 * setVm adds bit 0x1, and executeBindings takes and clears both bits under the lock. The only view
 * work is attaching mCallback46 to button35 when 0x2 was pending. A press then calls back into
 * _internalCallbackOnClick, which reads the view model current at that moment and calls
 * checkWiFiStatus on it if it is present.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener;
import com.obvovan.mfc.ralvirex.viewmodel.setup.DeviceSetupGuidanceViewModel;
import com.google.android.material.button.MaterialButton;

public class ActivityDeviceSetupGuidanceBindingSw600dpImpl extends ActivityDeviceSetupGuidanceBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The image view goes to slot 2 and the text view to slot 3. Slot 0 is the root and slot 1 is
    // button35.
    sViewsWithIds.put(R.id.appCompatImageView, 2);
    sViewsWithIds.put(R.id.textView10, 3);
  }

  @NonNull
  private final ScrollView mboundView0;

  @Nullable
  private final View.OnClickListener mCallback46;

  /**
   * The initial all-ones value never reaches executeBindings, because the constructor overwrites
   * it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityDeviceSetupGuidanceBindingSw600dpImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityDeviceSetupGuidanceBindingSw600dpImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[2]
        , (MaterialButton) bindings[1]
        , (AppCompatTextView) bindings[3]
        );
    this.button35.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    // Ties the root view to this binding; as a result, bind on the same root finds this instance.
    setRootTag(root);
    // listeners
    mCallback46 = new OnClickListener(this, 1);
    // Queues the first pass, which installs the click listener on button35.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags with 0x2, so the next pass reattaches mCallback46 whatever was
        // pending before.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than 45 returns false, so the caller can tell that this binding lacks that
    // variable.
    if (45 == variableId) {
      setVm((DeviceSetupGuidanceViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable DeviceSetupGuidanceViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // If setVm runs alone after the first pass, the flags are 0x1, and 0x1 & 0x2 is 0. The pass
      // changes no view, and the click handler reads the new mVm when a press arrives.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags together means a concurrent setVm either lands in this pass
      // or in the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DeviceSetupGuidanceViewModel vm = mVm;
    if ((dirtyFlags & 0x2L) != 0) {
      this.button35.setOnClickListener(mCallback46);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
      DeviceSetupGuidanceViewModel vm = mVm;
      boolean vmJavaLangObjectNull = false;
      boolean vmJavaLangObjectNull1 = false;



      // When no view model is set, a press on button35 does nothing.
      vmJavaLangObjectNull = (vm) != (null);
      if (vmJavaLangObjectNull) {




          vmJavaLangObjectNull1 = true;
      }
      if (vmJavaLangObjectNull1) {

          // vm.checkWiFiStatus()
          vm.checkWiFiStatus();
      }
  }
}
