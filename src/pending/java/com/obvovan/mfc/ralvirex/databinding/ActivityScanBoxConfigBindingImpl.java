/*
 * Keeps the screen in step with the ScanBoxConfigViewModel's option LiveData, showing or hiding
 * one view and the date and size panels according to the current AutoCleanTrigger. The constructor
 * maps the inflated tree into an 18-slot array, hands the typed views to the superclass and marks
 * everything dirty. setVm and changes of the observed LiveData set bits in mDirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits, re-registers the LiveData observer
 * and applies the three visibilities. All flag reads and writes happen under synchronized(this).
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.model.scan.AutoCleanTrigger;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxConfigViewModel;

public class ActivityScanBoxConfigBindingImpl extends ActivityScanBoxConfigBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with ids take array slots 4 to 17; slots 0 to 3 have no entry here and are the four
    // views whose tags the constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.optionGroup, 4);
    sViewsWithIds.put(R.id.option_disable, 5);
    sViewsWithIds.put(R.id.option_date, 6);
    sViewsWithIds.put(R.id.option_size, 7);
    sViewsWithIds.put(R.id.dateGroup, 8);
    sViewsWithIds.put(R.id.date30, 9);
    sViewsWithIds.put(R.id.date60, 10);
    sViewsWithIds.put(R.id.date120, 11);
    sViewsWithIds.put(R.id.date360, 12);
    sViewsWithIds.put(R.id.sizeGroup, 13);
    sViewsWithIds.put(R.id.size100, 14);
    sViewsWithIds.put(R.id.size200, 15);
    sViewsWithIds.put(R.id.size500, 16);
    sViewsWithIds.put(R.id.size1000, 17);
  }
  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
  @NonNull
  private final android.view.View mboundView1;

  public ActivityScanBoxConfigBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 is the array size, covering indexes 0 to 17 as used by the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityScanBoxConfigBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the count of observed fields, matching the single localFieldId 0 in onFieldChange.
    // The casts reorder slots into the superclass parameter order: for example, date120 comes from
    // slot 11 and date30 from slot 9.
    super(bindingComponent, root, 1
        , (RadioButton) bindings[11]
        , (RadioButton) bindings[9]
        , (RadioButton) bindings[12]
        , (RadioButton) bindings[10]
        , (RadioGroup) bindings[8]
        , (RadioButton) bindings[6]
        , (RadioButton) bindings[5]
        , (RadioGroup) bindings[4]
        , (RadioButton) bindings[7]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
        , (RadioButton) bindings[14]
        , (RadioButton) bindings[17]
        , (RadioButton) bindings[15]
        , (RadioButton) bindings[16]
        , (RadioGroup) bindings[13]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.view.View) bindings[1];
    this.mboundView1.setTag(null);
    this.selectionDate.setTag(null);
    this.selectionSize.setTag(null);
    // Tags the root with this binding, so a later lookup on the same view can find it.
    setRootTag(root);
    // Sets bit 0x4, so the first executeBindings takes the full path even with no model yet; with
    // mVm null, the panels end up as in the null-option case.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR: bit 0x4 alone passes the 0x7 mask in executeBindings, so bits
        // already pending add nothing.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any dirty bit is set, from invalidateAll or a change until executeBindings clears
    // them.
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
    // Accepts only id 45, the same id setVm reports through notifyPropertyChanged. Any other id
    // returns false and changes nothing; a value of the wrong type throws ClassCastException in
    // the cast.
    if (45 == variableId) {
        setVm((com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxConfigViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxConfigViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
        // Bit 0x2 makes executeBindings re-read getOption(), so the LiveData registration moves to
        // the new model's field.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is the slot under which executeBindings registers vm.option; other ids are
    // not watched and return false.
    switch (localFieldId) {
        case 0 :
            return onChangeVmOption((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.scan.AutoCleanTrigger>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmOption(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.scan.AutoCleanTrigger> VmOption, int fieldId) {
    // 0 is BR._all
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        // Returning true tells the base class a rebind is needed; bit 0x1 alone passes the 0x7
        // mask.
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under the lock means a change during the rest of this method sets
        // fresh bits for another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ScanBoxConfigViewModel vm = mVm;
    AutoCleanTrigger vmOptionGetValue = null;
    boolean vmOptionGetValueNONE = false;
    boolean vmOptionGetValueSIZE = false;
    boolean vmOptionGetValueDATE = false;
    MutableLiveData<AutoCleanTrigger> vmOption = null;

    int vmOptionNoneVisibility = 0;
    int vmOptionSizeVisibility = 0;
    int vmOptionDateVisibility = 0;

    // Bits 0x1, 0x2 and 0x4 (option, model, full invalidation) all lead to the same recomputation,
    // so one mask covers them.
    long dirtyFlagsAndOrbrdirtyFlags = dirtyFlags & 0x7L;
      if (dirtyFlagsAndOrbrdirtyFlags != 0) {
          if (vm != null) {
            // read vm.option
            vmOption = vm.getOption();
          }
          // Runs even when vmOption is null, so switching to a null model, or to one with a null
          // option, drops the observer on the previous LiveData.
          updateLiveDataRegistration(0, vmOption);

          // read vm.option != null ? vm.option.getValue() : null
          if (vmOption != null) {
            vmOptionGetValue = vmOption.getValue();
          }

          // Compared by identity, so a null vm, null option or null value leaves all three false.
          // mboundView1 then stays VISIBLE and both selection panels GONE.
          vmOptionGetValueNONE = vmOptionGetValue == AutoCleanTrigger.NONE;
          vmOptionGetValueSIZE = vmOptionGetValue == AutoCleanTrigger.SIZE;
          vmOptionGetValueDATE = vmOptionGetValue == AutoCleanTrigger.DATE;

          if(dirtyFlagsAndOrbrdirtyFlags != 0) {
            // Bits 0x8 to 0x100 record which branch of each comparison was taken; the view updates
            // below test only the 0x7 mask.
            if(vmOptionGetValueNONE) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
          }
          if((dirtyFlags & 0x7L) != 0) {
            if(vmOptionGetValueSIZE) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
          }
          if((dirtyFlags & 0x7L) != 0) {
            if(vmOptionGetValueDATE) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
          }

          // read (vm.option.getValue() == NONE) ? View.INVISIBLE : View.VISIBLE
          vmOptionNoneVisibility = vmOptionGetValueNONE ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
          // read (vm.option.getValue() == SIZE) ? View.VISIBLE : View.GONE
          vmOptionSizeVisibility = vmOptionGetValueSIZE ? android.view.View.VISIBLE : android.view.View.GONE;
          // read (vm.option.getValue() == DATE) ? View.VISIBLE : View.GONE
          vmOptionDateVisibility = vmOptionGetValueDATE ? android.view.View.VISIBLE : android.view.View.GONE;
      }
    // Example: option DATE gives mboundView1 VISIBLE, selectionDate VISIBLE and selectionSize
    // GONE. NONE makes mboundView1 INVISIBLE, which keeps its space, and sets both panels to GONE.
    if ((dirtyFlags & 0x7L) != 0) {
        this.mboundView1.setVisibility(vmOptionNoneVisibility);
        this.selectionDate.setVisibility(vmOptionDateVisibility);
        this.selectionSize.setVisibility(vmOptionSizeVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.option
      flag 1 (0x2L): vm
      flag 2 (0x4L): null
  flag mapping end*/
}
