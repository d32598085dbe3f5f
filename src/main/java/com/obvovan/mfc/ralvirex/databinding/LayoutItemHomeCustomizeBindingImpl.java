/*
 * Binds a HomeItemViewModel to a customize row: its title LiveData becomes the checkbox label, its
 * visible LiveData sets the checked state, and a click on the row's frame hands the vm to an
 * ItemClickListener. Setters and observers only mark bits in mDirtyFlags and request a rebind.
 * executeBindings consumes those bits and updates only the affected views.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvovan.mfc.ralvirex.R;

public class LayoutItemHomeCustomizeBindingImpl extends LayoutItemHomeCustomizeBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // handleView is registered by resource id for slot 3, so mapBindings finds it by id
        // instead of by binding tag, and the constructor clears no tag on it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.handleView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    // 0x1 vm.titleId, 0x2 vm.visible, 0x4 vm, 0x8 callback, 0x10 initial binding
    private long mDirtyFlags = -1L;

    public LayoutItemHomeCustomizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root, 1 the clickable frame, 2 the checkbox, 3 the handle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutItemHomeCustomizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 for vm.titleId and 1 for vm.visible.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.appCompatCheckBox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback44 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        // Only the initial-binding bit is set, so the first pass reads both LiveData values and
        // attaches the frame's click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel) variable);
        }
        else if (3 == variableId) {
            // Id 3 expects the customize adapter's ItemClickListener, and a value of another type
            // fails the cast.
            setCallback((com.obvovan.mfc.ralvirex.view.home.HomeItemCustomizeListAdapter.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        // The rebind is scheduled, not run, so several setter calls before the next frame collapse
        // into one pass.
        super.requestRebind();
    }
    public void setCallback(@Nullable com.obvovan.mfc.ralvirex.view.home.HomeItemCustomizeListAdapter.ItemClickListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // No view reads the callback bit; the click handler reads mCallback when the click
            // happens.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title LiveData and slot 1 the visible LiveData; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitleId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitleId(androidx.lifecycle.MutableLiveData<java.lang.String> VmTitleId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmVisible, int fieldId) {
        switch (fieldId) {
            // A visible emission arrives as field id 0, sets bit 0x2 and returns true so a rebind
            // follows.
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
            // Flags are snapshotted and cleared together, so bits set during this pass trigger
            // another pass.
            mDirtyFlags = 0;
        }
        com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel vm = mVm;
        boolean vmVisibleBoxingSafeUnboxGetValueFalse = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmVisible = null;
        com.obvovan.mfc.ralvirex.view.home.HomeItemCustomizeListAdapter.ItemClickListener callback = mCallback;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTitleId = null;
        java.lang.String vmTitleIdGetValue = null;
        java.lang.Boolean vmVisibleGetValue = null;

        // Example: visible changes to false, so dirtyFlags is 0x2. It passes 0x17 and 0x16 but not
        // 0x15 or 0x10, so only the checked state is updated.
        if ((dirtyFlags & 0x17L) != 0) {


            if((dirtyFlags & 0x15L) != 0) {
                    if (vm != null) {
                        // read vm.titleId
                        vmTitleId = vm.getTitleId();
                    }
                    updateLiveDataRegistration(0, vmTitleId);


                    if (vmTitleId != null) {
                        // read vm.titleId.getValue()
                        vmTitleIdGetValue = vmTitleId.getValue();
                    }
            }
            if((dirtyFlags & 0x16L) != 0) {
                    if (vm != null) {
                        // read vm.visible
                        vmVisible = vm.getVisible();
                    }
                    // Points observer slot 1 at the current vm's visible LiveData; with no vm,
                    // null is registered and nothing is observed.
                    updateLiveDataRegistration(1, vmVisible);


                    // A null vm, null LiveData or null value leaves vmVisibleGetValue null, and
                    // safeUnbox turns that into false, so the box shows unchecked.
                    if (vmVisible != null) {
                        // read vm.visible.getValue()
                        vmVisibleGetValue = vmVisible.getValue();
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.visible.getValue())
                        vmVisibleBoxingSafeUnboxGetValueFalse = androidx.databinding.ViewDataBinding.safeUnbox(vmVisibleGetValue);
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appCompatCheckBox, vmVisibleBoxingSafeUnboxGetValueFalse);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The title is applied to the checkbox itself, making it the checkbox's label text.
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setTextResource(this.appCompatCheckBox, vmTitleIdGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The click target is the frame in slot 1, not the checkbox, and the listener is
            // attached only on the first pass.
            this.mboundView1.setOnClickListener(mCallback44);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel vm = mVm;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.obvovan.mfc.ralvirex.view.home.HomeItemCustomizeListAdapter.ItemClickListener callback = mCallback;



        // Local copies keep the null check and the call on the same callback; with no callback the
        // click is ignored, a null vm is still passed on, and sourceId is not examined because
        // only listener id 1 exists.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {


            callback.onItemClicked(vm);
        }
    }
}
