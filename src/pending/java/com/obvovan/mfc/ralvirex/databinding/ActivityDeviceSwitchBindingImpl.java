/*
 * Keeps the device-switch screen in step with its view model and adapter: setters and LiveData
 * change callbacks OR bits into mDirtyFlags under a lock and request a rebind, and executeBindings
 * later consumes those bits to re-read only the affected values and push them into views. Four
 * LiveData sources are observed as local fields 0 to 3 (no-devices, can-modify, loading, device
 * list) and are re-registered whenever their group is recomputed. Bits 0x1 to 0x8 mark those
 * LiveData, 0x10 the view model, 0x20 the adapter and 0x40 a full invalidation.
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
import com.obvovan.mfc.ralvirex.view.binding.SwipeRefreshLayoutBindingAdapter;
import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchItemViewModel;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchViewModel;

import java.util.List;

public class ActivityDeviceSwitchBindingImpl extends ActivityDeviceSwitchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.textView18, 7);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView2;

  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView5;

  // Invalidate Flag
  private long mDirtyFlags = -1L;

  public ActivityDeviceSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityDeviceSwitchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 4 is the number of observed local fields, matching the four onFieldChange cases; the
    // array indices come from the layout, for example index 1 is the SwipeRefreshLayout and index
    // 3 the RecyclerView.
    super(bindingComponent, root, 4
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
    this.buttonAddMachine.setTag(null);
    this.buttonAddMachine2.setTag(null);
    this.listDevice.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (androidx.core.widget.NestedScrollView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView5 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[5];
    this.mboundView5.setTag(null);
    this.swipeLayout.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass, so views get initial values even before setVm or
    // setAdapter is called; with a null view model every boolean unboxes to false.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x40 alone matches every group mask in executeBindings (0x51,
        // 0x52, 0x54, 0x58, 0x60), so all values are recomputed.
        mDirtyFlags = 0x40L;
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
    // Id 45 routes to setVm and id 1 to setAdapter; any other id returns false so the caller knows
    // the variable does not belong to this layout, and a value of the wrong type fails the cast
    // with ClassCastException.
    if (45 == variableId) {
      setVm((com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchViewModel) variable);
    }
    else if (1 == variableId) {
      setAdapter((com.obvovan.mfc.ralvirex.view.device.DeviceSwitchListAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // 0x10 matches the four view-model masks but not 0x60, so the adapter is not reassigned to
      // the RecyclerView when only the view model changes.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }
  public void setAdapter(@Nullable com.obvovan.mfc.ralvirex.view.device.DeviceSwitchListAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      // 0x20 matches only the 0x60 mask, so replacing the adapter calls listDevice.setAdapter
      // without re-reading any LiveData.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration; returning true tells the base
    // class a rebind is needed, and an unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeVmDeviceEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeVmCanModify((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeVmRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeVmDevices((androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchItemViewModel>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmDeviceEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmDeviceEmpty, int fieldId) {
    // fieldId 0 signals a change of the LiveData value itself, and only then is bit 0x1 set.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmCanModify(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanModify, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmRefreshing, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmDevices(androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchItemViewModel>> VmDevices, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change arriving during this pass sets fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DeviceSwitchViewModel vm = mVm;
    DeviceSwitchListAdapter adapter = mAdapter;
    MutableLiveData<List<DeviceSwitchItemViewModel>> vmDevices = null;
    List<DeviceSwitchItemViewModel> vmDevicesGetValue = null;
    MutableLiveData<Boolean> vmDeviceEmpty = null;
    boolean vmDeviceEmptyGetValue = false;
    boolean vmDeviceEmptyGetValueBooleanTrueBooleanFalse = false;
    int vmDeviceEmptyViewINVISIBLEViewVISIBLE = 0;
    int vmDeviceEmptyViewVISIBLEViewINVISIBLE = 0;
    MutableLiveData<Boolean> vmCanModify = null;
    boolean vmCanModifyGetValue = false;
    int vmCanModifyViewVISIBLEViewGONE = 0;
    int vmCanModifyViewVISIBLEViewINVISIBLE = 0;
    MutableLiveData<Boolean> vmRefreshing = null;
    Boolean vmRefreshingGetValue = null;

    // 0x5f covers the view model, full invalidation and the four LiveData bits, so the adapter bit
    // alone skips all reads.
    if ((dirtyFlags & 0x5fL) != 0) {


        if ((dirtyFlags & 0x51L) != 0) {

                if (vm != null) {
                    // read vm.deviceEmpty
                    vmDeviceEmpty = vm.getNoDevices();
                }
                // Re-registering on each recompute moves the observer to the current view model's
                // LiveData, or drops it when vmDeviceEmpty is null.
                updateLiveDataRegistration(0, vmDeviceEmpty);


                // read vm.deviceEmpty.getValue()
                vmDeviceEmptyGetValue = ViewDataBinding.safeUnbox(vmDeviceEmpty != null ? vmDeviceEmpty.getValue() : null);
            if((dirtyFlags & 0x51L) != 0) {
                if(vmDeviceEmptyGetValue) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }


                // read vm.deviceEmpty.getValue() ? View.INVISIBLE : View.VISIBLE
                vmDeviceEmptyViewINVISIBLEViewVISIBLE = ((vmDeviceEmptyGetValue) ? (View.INVISIBLE) : (View.VISIBLE));
                // read vm.deviceEmpty.getValue() ? View.VISIBLE : View.INVISIBLE
                vmDeviceEmptyViewVISIBLEViewINVISIBLE = ((vmDeviceEmptyGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
                // read !vm.deviceEmpty.getValue()
                vmDeviceEmptyGetValueBooleanTrueBooleanFalse = !vmDeviceEmptyGetValue;
        }
        if ((dirtyFlags & 0x52L) != 0) {

                if (vm != null) {
                    // read vm.canModify
                    vmCanModify = vm.getCanModify();
                }
                updateLiveDataRegistration(1, vmCanModify);


                // read vm.canModify.getValue()
                vmCanModifyGetValue = ViewDataBinding.safeUnbox(vmCanModify != null ? vmCanModify.getValue() : null);
            if((dirtyFlags & 0x52L) != 0) {
                if(vmCanModifyGetValue) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read vm.canModify.getValue() ? View.VISIBLE : View.INVISIBLE
                vmCanModifyViewVISIBLEViewINVISIBLE = ((vmCanModifyGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
                // read vm.canModify.getValue() ? View.VISIBLE : View.GONE
                vmCanModifyViewVISIBLEViewGONE = ((vmCanModifyGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x54L) != 0) {

                if (vm != null) {
                    // read vm.refreshing
                    vmRefreshing = vm.getLoading();
                }
                updateLiveDataRegistration(2, vmRefreshing);


                // Unlike the boolean groups, the refreshing value stays a nullable Boolean, so a
                // null value reaches setSwipeRefreshLayoutIsRefreshing as null.
                if (vmRefreshing != null) {
                    // read vm.refreshing.getValue()
                    vmRefreshingGetValue = vmRefreshing.getValue();
                }
        }
        if ((dirtyFlags & 0x58L) != 0) {

                if (vm != null) {
                    // read vm.devices
                    vmDevices = vm.getDevices();
                }
                updateLiveDataRegistration(3, vmDevices);


                // The device list stays null when there is no view model or no value yet, and
                // setDeviceViewModels receives that null as it is.
                if (vmDevices != null) {
                    // read vm.devices.getValue()
                    vmDevicesGetValue = vmDevices.getValue();
                }
        }
    }
    if ((dirtyFlags & 0x52L) != 0) {

        // Example: canModify false hides buttonAddMachine with GONE, freeing its space, but makes
        // buttonAddMachine2 INVISIBLE, which keeps its space.
        this.buttonAddMachine.setVisibility(vmCanModifyViewVISIBLEViewGONE);
        this.buttonAddMachine2.setVisibility(vmCanModifyViewVISIBLEViewINVISIBLE);
    }
    if ((dirtyFlags & 0x60L) != 0) {

        this.listDevice.setAdapter(adapter);
    }
    if ((dirtyFlags & 0x58L) != 0) {

        DeviceSwitchListAdapter.setDeviceViewModels(this.listDevice, vmDevicesGetValue);
    }
    if ((dirtyFlags & 0x51L) != 0) {

        // When no devices are reported, the view at index 2 is hidden, the view at index 5 shown
        // and pull-to-refresh disabled; a null view model or null value unboxes to false and gives
        // the opposite.
        this.mboundView2.setVisibility(vmDeviceEmptyViewINVISIBLEViewVISIBLE);
        this.mboundView5.setVisibility(vmDeviceEmptyViewVISIBLEViewINVISIBLE);
        this.swipeLayout.setEnabled(vmDeviceEmptyGetValueBooleanTrueBooleanFalse);
    }
    if ((dirtyFlags & 0x54L) != 0) {

        SwipeRefreshLayoutBindingAdapter.setSwipeRefreshLayoutIsRefreshing(this.swipeLayout, vmRefreshingGetValue);
    }
}
}
