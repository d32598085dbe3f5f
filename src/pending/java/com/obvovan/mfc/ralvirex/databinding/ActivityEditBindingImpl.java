/*
 * Keeps the edit screen's reset button and the view at layout index 2 in step with three LiveData
 * booleans of EditViewModel (created, editing and loading), observed as local fields 0, 1 and 2.
 * Setters and change callbacks OR bits into mDirtyFlags and request a rebind, and executeBindings
 * reads the values lazily: editing only when created is true, and loading only when created is
 * true and editing false. Bits 0x1 to 0x4 mark the LiveData, 0x8 the view model and 0x10 a full
 * invalidation; higher bits are branch markers set locally during a pass.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.edit.EditViewModel;

public class ActivityEditBindingImpl extends ActivityEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only these five views are located by id; the reset button, the root and the index-2
    // container come from layout tags.
    sViewsWithIds.put(R.id.image_editor, 3);
    sViewsWithIds.put(R.id.edit_tab_layout, 4);
    sViewsWithIds.put(R.id.tabLeft, 5);
    sViewsWithIds.put(R.id.tabCenter, 6);
    sViewsWithIds.put(R.id.tabRight, 7);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView2;

  // Invalidate Flag
  private long mDirtyFlags = -1L;

  public ActivityEditBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityEditBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 observed local fields, matching the three onFieldChange cases; tabCenter comes from index
    // 6 and tabLeft from index 5, following the id map above.
    super(bindingComponent, root, 3
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[4]
        , (com.obvovan.mfc.ralvirex.view.edit.ImageEditor) bindings[3]
        , (com.google.android.material.tabs.TabItem) bindings[6]
        , (com.google.android.material.tabs.TabItem) bindings[5]
        , (com.google.android.material.tabs.TabItem) bindings[7]
        );
    this.buttonReset.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 lies inside the 0x1f mask, so it forces created to be re-read and both views to be
        // updated.
        mDirtyFlags = 0x10L;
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
    // Only id 45 is accepted; any other id returns false.
    if (45 == variableId) {
      setVm((com.obvovan.mfc.ralvirex.viewmodel.edit.EditViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.edit.EditViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // 0x8 falls inside 0x1f, so a new view model triggers a full recompute starting from
      // created.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns true only for a known slot with fieldId 0, which the base class treats as needing a
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeVmCreated((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeVmEditing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeVmLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmCreated(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCreated, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmEditing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEditing, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock lets changes made during this pass schedule a
      // new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EditViewModel vm = mVm;
    MutableLiveData<Boolean> vmCreated = null;
    boolean vmCreatedGetValue = false;
    MutableLiveData<Boolean> vmEditing = null;
    boolean vmEditingGetValue = false;
    boolean vmEditingGetValueNot = false;
    boolean vmCreatedGetValueAndNotVmEditingGetValue = false;
    MutableLiveData<Boolean> vmLoading = null;
    boolean vmLoadingGetValue = false;
    boolean buttonResetEnabled = false;
    boolean vmEditingGetValueOrVmLoadingGetValue = false;
    int vmEditingOrLoadingViewVISIBLEViewINVISIBLE = 0;
    int mboundView2Visibility = 0;

    if ((dirtyFlags & 0x1fL) != 0) {

                if (vm != null) {
                    // read vm.created
                    vmCreated = vm.getCreated();
                }
                updateLiveDataRegistration(0, vmCreated);


                // read vm.created.getValue()
                vmCreatedGetValue = ViewDataBinding.safeUnbox(vmCreated != null ? vmCreated.getValue() : null);
            if((dirtyFlags & 0x1fL) != 0) {
                // Example: created true sets 0x100 and 0x400, enabling the editing read below;
                // created false sets only 0x80 and 0x200, so the editing and loading groups are
                // skipped and both keep their false defaults.
                if(vmCreatedGetValue) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
    }
    // vm.editing is only read while vm.created is true
    if ((dirtyFlags & 0x500L) != 0) {

                if (vm != null) {
                    // read vm.editing
                    vmEditing = vm.getEditing();
                }
                // Because this is skipped while created is false, the editing observer then keeps
                // its previous registration rather than being moved.
                updateLiveDataRegistration(1, vmEditing);


                // read vm.editing.getValue()
                vmEditingGetValue = ViewDataBinding.safeUnbox(vmEditing != null ? vmEditing.getValue() : null);
            if((dirtyFlags & 0x400L) != 0) {
                if(vmEditingGetValue) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x100L) != 0) {
                // read !vm.editing.getValue()
                vmEditingGetValueNot = !vmEditingGetValue;
            }
    }
    if ((dirtyFlags & 0x1fL) != 0) {

                // read vm.created.getValue() && !vm.editing.getValue()
                vmCreatedGetValueAndNotVmEditingGetValue = vmCreatedGetValue && vmEditingGetValueNot;
                // 0x1000 means created and not editing, the only case where loading decides the
                // reset button; otherwise 0x800 is set and the button stays disabled.
                if(vmCreatedGetValueAndNotVmEditingGetValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
    }
    // vm.loading is only read while vm.created is true and vm.editing is false
    if ((dirtyFlags & 0x3000L) != 0) {

                if (vm != null) {
                    // read vm.loading
                    vmLoading = vm.getLoading();
                }
                updateLiveDataRegistration(2, vmLoading);


                // read vm.loading.getValue()
                vmLoadingGetValue = ViewDataBinding.safeUnbox(vmLoading != null ? vmLoading.getValue() : null);
            // Example: created true, editing false and loading true give buttonResetEnabled false,
            // while loading false gives true.
            if((dirtyFlags & 0x1000L) != 0) {
                // read vm.created.getValue() && !vm.editing.getValue() && !vm.loading.getValue()
                buttonResetEnabled = !vmLoadingGetValue;
            }
    }
    // Ensures a reset is possible only when created is true and editing false; for example,
    // created true with editing true disables it whatever loading holds.
    if ((dirtyFlags & 0x1fL) == 0 || !vmCreatedGetValueAndNotVmEditingGetValue) {
        buttonResetEnabled = false;
    }
    // Loading was read here only if editing is false, but the OR needs it only then, since editing
    // true alone already yields VISIBLE.
    if ((dirtyFlags & 0x400L) != 0) {

                // read vm.editing.getValue() || vm.loading.getValue()
                vmEditingGetValueOrVmLoadingGetValue = vmEditingGetValue || vmLoadingGetValue;
                if(vmEditingGetValueOrVmLoadingGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }


                // read vm.editing.getValue() || vm.loading.getValue() ? View.VISIBLE : View.INVISIBLE
                vmEditingOrLoadingViewVISIBLEViewINVISIBLE = ((vmEditingGetValueOrVmLoadingGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
    }
    // When created is false, mboundView2Visibility keeps its initial 0, which equals View.VISIBLE,
    // so the container is shown rather than hidden.
    if ((dirtyFlags & 0x1fL) != 0 && vmCreatedGetValue) {
        mboundView2Visibility = vmEditingOrLoadingViewVISIBLEViewINVISIBLE;
    }
    if ((dirtyFlags & 0x1fL) != 0) {

        // Both views are updated together whenever any of the five low bits is dirty, even if only
        // one input changed.
        this.buttonReset.setEnabled(buttonResetEnabled);
        this.mboundView2.setVisibility(mboundView2Visibility);
    }
}
}
