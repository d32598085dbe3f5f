/*
 * Binds the check-firmware layout, whose root FrameLayout includes a progress layout and a result
 * layout, and forwards its single view model to both included bindings. setVm ORs in dirty bit
 * 0x1, while invalidateAll replaces the flags with 0x2 and also invalidates both children; both
 * then request a rebind. executeBindings takes and clears the flags under the object lock. When
 * either bit is set, it pushes vm into both children. It then runs each child's pending bindings
 * in the same pass.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityDeviceSelectionCheckFwBindingImpl extends ActivityDeviceSelectionCheckFwBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: slot 0 is the root, and the two included layouts fill slots 1 and 2
        // under root view 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_check_fw_progress", "layout_check_fw_result"},
            new int[] {1, 2},
            new int[] {com.obvovan.mfc.ralvirex.R.layout.layout_check_fw_progress,
                com.obvovan.mfc.ralvirex.R.layout.layout_check_fw_result});
        // There are no id-only views, so every reference comes through the include map.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LayoutCheckFwProgressBinding mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView01;
    @NonNull
    private final LayoutCheckFwResultBinding mboundView02;

    public ActivityDeviceSelectionCheckFwBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the three-element array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceSelectionCheckFwBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding observes no LiveData itself, so onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LayoutCheckFwProgressBinding) bindings[1];
        // Registering the child lets this binding propagate rebinds and the lifecycle owner to it.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (LayoutCheckFwResultBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes the initial vm, possibly
        // null, to both children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces pending bits with 0x2; the 0x3
                // mask in executeBindings still catches it.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are also checked, because they can be dirty while this binding's own flags are
        // zero.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45 is the only accepted id, and setVm sends the same id to notifyPropertyChanged; any
        // other id returns false.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSelectionCheckFWViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSelectionCheckFWViewModel Vm) {
        // The field is written before the flag is set, so the rebind that requestRebind schedules
        // reads the new value.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter running during this pass
        // sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSelectionCheckFWViewModel vm = mVm;

        // 0x3 covers both the vm bit and the invalidate-all bit, so either one re-pushes vm.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setVm(vm);
            this.mboundView02.setVm(vm);
        }
        // Child bindings run even when nothing changed here, since a child may carry its own dirty
        // state.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
