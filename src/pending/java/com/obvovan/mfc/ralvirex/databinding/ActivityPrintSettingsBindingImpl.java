/*
 * Pushes the view model's device and settings LiveData values, and the list adapter, into the
 * print settings views. Each setter or LiveData change ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then copies and clears those bits under the lock, re-reads only the
 * sources whose bits are set, and applies the results through setFriendlyName, setAdapter and
 * setSettings. The two LiveData objects sit in observer slots 0 and 1, and onFieldChange turns
 * changes from those slots back into dirty bits.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public class ActivityPrintSettingsBindingImpl extends ActivityPrintSettingsBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // modelNameRoot has an id but no binding expression, so it is listed here to get slot 3 in the
    // array that mapBindings fills.
    sViewsWithIds.put(R.id.modelNameRoot, 3);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ActivityPrintSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The bindings array has 4 slots: root 0, modelName 1, settings 2 and modelNameRoot 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityPrintSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 2 observed fields, the device and settings LiveData, which executeBindings
    // registers in slots 0 and 1.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the tags removes the markers the layout used to find these views, and setRootTag
    // then ties the root view to this binding.
    this.rootLayout.setTag(null);
    this.modelName.setTag(null);
    this.settings.setTag(null);
    setRootTag(root);
    // Sets only the invalidateAll bit, so the first executeBindings applies every expression.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, because 0x10 alone already falls in every mask tested
        // in executeBindings.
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
    // 45 and 31 are the same property ids that setVm and setSettingsAdapter pass to
    // notifyPropertyChanged. Any other id returns false to tell the caller the variable is not
    // part of this layout.
    if (45 == variableId) {
      setVm((com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsViewModel) variable);
    }
    else if (31 == variableId) {
      setSettingsAdapter((com.obvovan.mfc.ralvirex.view.print.PrintSettingsListAdapter) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x4 falls in masks 0x15 and 0x16, so a new model re-reads both device and settings but
      // leaves the adapter as it is.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }
  @Override
  public void setSettingsAdapter(@Nullable com.obvovan.mfc.ralvirex.view.print.PrintSettingsListAdapter SettingsAdapter) {
    this.mSettingsAdapter = SettingsAdapter;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot index given to updateLiveDataRegistration, and any other slot is
    // ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeVmDevice((androidx.lifecycle.MediatorLiveData<com.galbeza.bloomsdk.device.Device>) object, fieldId);
      case 1 :
        return onChangeVmSettings((androidx.lifecycle.MediatorLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettings>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmDevice(androidx.lifecycle.MediatorLiveData<com.galbeza.bloomsdk.device.Device> VmDevice, int fieldId) {
    switch (fieldId) {
      // fieldId 0 means the LiveData value itself changed, and returning true tells the framework
      // a rebind is needed.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeVmSettings(androidx.lifecycle.MediatorLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettings>> VmSettings, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsViewModel vm = mVm;
    com.obvovan.mfc.ralvirex.view.print.PrintSettingsListAdapter settingsAdapter = mSettingsAdapter;
    androidx.lifecycle.MediatorLiveData<com.galbeza.bloomsdk.device.Device> vmDevice = null;
    com.galbeza.bloomsdk.device.Device vmDeviceGetValue = null;
    androidx.lifecycle.MediatorLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettings>> vmSettings = null;
    java.util.List<com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettings> vmSettingsGetValue = null;

    // 0x17 covers the device, settings, vm and invalidateAll bits, so a change to the adapter
    // alone (0x8) skips every read.
    if ((dirtyFlags & 0x17L) != 0) {



      if ((dirtyFlags & 0x15L) != 0) {

        if (vm != null) {
          // read vm.device
          vmDevice = vm.getDevice();
        }
        // This runs even when vmDevice is null, so slot 0 always follows whichever LiveData the
        // current model exposes, or none at all.
        updateLiveDataRegistration(0, vmDevice);


        if (vmDevice != null) {
          // read vm.device.getValue()
          vmDeviceGetValue = vmDevice.getValue();
        }
      }
      if ((dirtyFlags & 0x16L) != 0) {

        if (vm != null) {
          // read vm.settings
          vmSettings = vm.getSettings();
        }
        updateLiveDataRegistration(1, vmSettings);


        if (vmSettings != null) {
          // read vm.settings.getValue()
          vmSettingsGetValue = vmSettings.getValue();
        }
      }
    }
    // 0x18 is the settingsAdapter bit or the invalidateAll bit.
    if ((dirtyFlags & 0x18L) != 0) {

      this.settings.setAdapter(settingsAdapter);
    }
    if ((dirtyFlags & 0x15L) != 0) {

      // After setVm(null), bit 0x4 still reaches this line, and it passes a null device.
      com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setFriendlyName(this.modelName, vmDeviceGetValue);
    }
    if ((dirtyFlags & 0x16L) != 0) {

      com.obvovan.mfc.ralvirex.view.print.PrintSettingsListAdapter.setSettings(this.settings, vmSettingsGetValue);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.device
      flag 1 (0x2L): vm.settings
      flag 2 (0x4L): vm
      flag 3 (0x8L): settingsAdapter
      flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
