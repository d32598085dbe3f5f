/*
 * Maps the cartridge count setting layout's five views into the base class and keeps a view model
 * reference, but observes nothing and writes nothing to the views. setVm only stores the model,
 * and executeBindings only clears the dirty flags. After the first pass, hasPendingBindings
 * returns false until invalidateAll is called again.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public class ActivityCartridgeCountSettingBindingImpl extends ActivityCartridgeCountSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four views are found by id in slots 1 to 4; slot 0 is the root LinearLayoutCompat.
        sViewsWithIds.put(R.id.radio_group_page_count, 1);
        sViewsWithIds.put(R.id.radio_page_count_iso, 2);
        sViewsWithIds.put(R.id.radio_page_count_usage, 3);
        sViewsWithIds.put(R.id.cartridge_count_mode_info, 4);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityCartridgeCountSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCartridgeCountSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no LiveData is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit.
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
        // Only variable id 45 is accepted; any other id returns false.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.device.CartridgeCountSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.device.CartridgeCountSettingViewModel Vm) {
        // Only stores the model: it sets no dirty bit and requests no rebind, so the views are not
        // touched by the change.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No values are applied; clearing the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
