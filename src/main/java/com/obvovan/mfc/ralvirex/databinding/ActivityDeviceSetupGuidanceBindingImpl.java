/*
 * Binds the ConstraintLayout form of the layout to DeviceSetupGuidanceViewModel. The constructor
 * receives four mapped views: the root at slot 0, button35 at slot 1, and the image and text views
 * at slots 2 and 3, which are found by id through sViewsWithIds. Dirty bits record pending work,
 * with 0x1 set by setVm and 0x2 set by invalidateAll. executeBindings clears them under the lock
 * and installs mCallback26 on button35 only when 0x2 was set. A click reaches
 * _internalCallbackOnClick, which reads mVm at that moment and calls checkWiFiStatus if it is
 * non-null.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener;
import com.obvovan.mfc.ralvirex.viewmodel.setup.DeviceSetupGuidanceViewModel;
import com.google.android.material.button.MaterialButton;

public class ActivityDeviceSetupGuidanceBindingImpl extends ActivityDeviceSetupGuidanceBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Keys are view ids and values are slots in the array that mapBindings fills. button35 is
    // absent here, and its tag is cleared after mapping.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appCompatImageView, 2);
    sViewsWithIds.put(R.id.textView10, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  @Nullable
  private final View.OnClickListener mCallback26;

  /**
   * Starts with all bits set, but the constructor's invalidateAll replaces that value with 0x2
   * before any binding pass runs.
   */
  private long mDirtyFlags = -1L;

  public ActivityDeviceSetupGuidanceBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 4 covers slots 0 through 3, the highest slot in use being 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityDeviceSetupGuidanceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[2]
        , (MaterialButton) bindings[1]
        , (AppCompatTextView) bindings[3]
        );
    this.button35.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback26 = new OnClickListener(this, 1);
    // Runs last, so that the first executeBindings attaches mCallback26 after every field is
    // assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing drops a pending 0x1; nothing is lost, because only the 0x2
        // path changes views.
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
    // Only id 45 is accepted; any other id returns false and leaves the binding unchanged.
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
      // Right after construction the flags are 0x2, and a setVm at that point makes them 0x3, so
      // 0x3 & 0x2 is 2 and the listener is still installed. A later setVm alone gives 0x1 & 0x2 =
      // 0, which changes no view; the new vm is read when a click arrives.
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
      // The snapshot and reset share the lock used by setVm and invalidateAll, so bits set during
      // a pass stay for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DeviceSetupGuidanceViewModel vm = mVm;
    if ((dirtyFlags & 0x2L) != 0) {
      this.button35.setOnClickListener(mCallback26);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
      DeviceSetupGuidanceViewModel vm = mVm;
      boolean vmJavaLangObjectNull = false;
      boolean vmJavaLangObjectNull1 = false;



      // When vm is null the click is ignored and nothing is called.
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
