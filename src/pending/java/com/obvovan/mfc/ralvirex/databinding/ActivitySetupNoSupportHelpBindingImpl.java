/*
 * Keeps one text view of the setup help layout showing the name of the value held in the view
 * model's model LiveData. Setting vm, a change posted to that LiveData, or a full invalidation
 * each set a bit in mDirtyFlags and ask for a rebind. executeBindings then takes and clears those
 * bits under the instance lock, re-reads vm.model, moves the LiveData observation onto it and
 * writes the name. The two buttons are only located and passed to the base class, and nothing is
 * bound to them.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public class ActivitySetupNoSupportHelpBindingImpl extends ActivitySetupNoSupportHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions, mapped from resource id to their slot in the
     * array that mapBindings fills; slots 0 and 1 are the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buttonSupport, 2);
        sViewsWithIds.put(R.id.buttonConnected, 3);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public ActivitySetupNoSupportHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root scroll view, 1 the name text view, and 2 and 3 the two buttons
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySetupNoSupportHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the model LiveData registered
        // during executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the invalidation bit so the first pass writes the text even if vm is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x4 alone falls inside the 0x7 mask that
                // executeBindings tests.
                mDirtyFlags = 0x4L;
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
        // 45 is the generated id of the "vm" variable
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.setup.SetupNoSupportHelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.setup.SetupNoSupportHelpViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData passed to updateLiveDataRegistration(0, ...);
                // returning true makes the base class request a rebind.
                return onChangeVmModel((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.Model>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.Model> VmModel, int fieldId) {
        // LiveData reports its changes with field id 0, meaning the whole value changed; any other
        // id leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change that lands during the
        // rest of this pass sets fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmModelName = null;
        com.obvovan.mfc.ralvirex.viewmodel.setup.SetupNoSupportHelpViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.Model> vmModel = null;
        com.galbeza.bloomsdk.wlansetup.Model value = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.model
                    vmModel = vm.getModel();
                }
                // Switches observation to the current LiveData, or drops it when vm or its model
                // is null, so postings to a replaced instance stop causing rebinds.
                updateLiveDataRegistration(0, vmModel);


                if (vmModel != null) {
                    // read vm.model.value
                    value = vmModel.getValue();
                }


                if (value != null) {
                    // read vm.model.value.name
                    vmModelName = value.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // If vm, its model or the model's value is null, the name stays null and the text view
            // is emptied.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
