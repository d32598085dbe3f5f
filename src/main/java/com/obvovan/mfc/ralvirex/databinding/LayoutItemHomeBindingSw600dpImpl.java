/*
 * Binds a HomeItemViewModel and a HomeItemClickListener to a six-view item layout: a title text, a
 * service icon, two badge images and a clickable container. Setters and LiveData observers only
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the lock, re-reads only the values whose bits are set, and pushes them into the views.
 * Clicks on the container go through one listener object that calls back into
 * _internalCallbackOnClick, which reads the vm and callback as they are at click time.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutItemHomeBindingSw600dpImpl extends LayoutItemHomeBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    // 0x1 vm.titleId, 0x2 vm.iconId, 0x4 vm, 0x8 callback, 0x10 initial binding
    private long mDirtyFlags = -1L;

    public LayoutItemHomeBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a six-slot array, indexes 0 to 5, which
        // the private constructor then splits into typed views; with both static tables null,
        // every view is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutItemHomeBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: id 0 for vm.titleId and id 1 for
        // vm.iconId, the same ids that onFieldChange switches on.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Binding tags are cleared once each view has been taken from the array.
        this.imageView3.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.textView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        // invalidateAll sets only the initial-binding bit, so the first executeBindings reads
        // every value and attaches the click listener once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending bits, and 0x10 on its own passes
                // every mask tested in executeBindings.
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
        // Ids 45 and 3 route to the two typed setters, and a value of the wrong type fails the
        // cast with ClassCastException; any other id leaves the binding untouched and returns
        // false.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel) variable);
        }
        else if (3 == variableId) {
            setCallback((com.obvovan.mfc.ralvirex.view.home.HomeItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel Vm) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new view model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged tells listeners on this binding that its vm variable changed;
        // requestRebind schedules executeBindings instead of running it here.
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.obvovan.mfc.ralvirex.view.home.HomeItemClickListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // The callback bit forces a rebind pass, but no view reads it; clicks read mCallback
            // directly when they happen.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateLiveDataRegistration calls in executeBindings: 0 for
        // the title LiveData and 1 for the icon LiveData. Any other id is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitleId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmIconId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitleId(androidx.lifecycle.MutableLiveData<java.lang.String> VmTitleId, int fieldId) {
        // LiveData changes arrive with field id 0; returning true makes the base class schedule a
        // rebind, and other ids are ignored.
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
    private boolean onChangeVmIconId(androidx.lifecycle.MutableLiveData<java.lang.String> VmIconId, int fieldId) {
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
            // Flags are copied and cleared in one locked step, so a change that lands during this
            // pass sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmIconIdGetValue = null;
        com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTitleId = null;
        int vmIconGetVisibilityViewGONEViewVISIBLE = View.VISIBLE;
        com.obvovan.mfc.ralvirex.view.home.HomeItemClickListener callback = mCallback;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmIconId = null;
        int vmIconRedGetVisibilityViewGONEViewVISIBLE = View.VISIBLE;
        java.lang.String vmTitleIdGetValue = null;
        boolean vmIconGet = false;
        boolean vmIconRedGet = false;

        // Example: the title LiveData emits, so onChangeVmTitleId sets 0x1 and dirtyFlags is 0x1.
        // It passes 0x17 and 0x15 but fails 0x14 and 0x16, so only the title text is rewritten.
        if ((dirtyFlags & 0x17L) != 0) {


            // The title is re-read when its LiveData changed, when the vm was replaced, or on the
            // first pass.
            if((dirtyFlags & 0x15L) != 0) {
                    if (vm != null) {
                        // read vm.titleId
                        vmTitleId = vm.getTitleId();
                    }
                    // Re-registers the observer on the current title LiveData under id 0; a null
                    // vm passes null, so nothing is observed in that slot.
                    updateLiveDataRegistration(0, vmTitleId);


                    if (vmTitleId != null) {
                        // read vm.titleId.getValue()
                        vmTitleIdGetValue = vmTitleId.getValue();
                    }
            }
            // Both badge flags come from plain getters, not LiveData, so they are re-read only
            // when the vm is replaced or on the first pass.
            if((dirtyFlags & 0x14L) != 0) {
                    if (vm != null) {
                        // read vm.iconBadge
                        vmIconGet = vm.getIconBadge();
                        // read vm.iconRedBadge
                        vmIconRedGet = vm.getIconRedBadge();
                    }
                    if((dirtyFlags & 0x14L) != 0) {
                        if(vmIconGet) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    if((dirtyFlags & 0x14L) != 0) {
                        if(vmIconRedGet) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                // true gives VISIBLE and false gives INVISIBLE, so a hidden badge still keeps its
                // space; with a null vm both flags stay false and both badges are INVISIBLE.
                if(vmIconGet) {
                    vmIconGetVisibilityViewGONEViewVISIBLE = android.view.View.VISIBLE;
                }
                else {
                    vmIconGetVisibilityViewGONEViewVISIBLE = android.view.View.INVISIBLE;
                }
                if(vmIconRedGet) {
                    vmIconRedGetVisibilityViewGONEViewVISIBLE = android.view.View.VISIBLE;
                }
                else {
                    vmIconRedGetVisibilityViewGONEViewVISIBLE = android.view.View.INVISIBLE;
                }
            }
            // The icon name is re-read on its own LiveData change (0x2), on a new vm, or on the
            // first pass; a null vm or null LiveData leaves the name null.
            if((dirtyFlags & 0x16L) != 0) {
                    if (vm != null) {
                        // read vm.iconId
                        vmIconId = vm.getIconId();
                    }
                    updateLiveDataRegistration(1, vmIconId);


                    if (vmIconId != null) {
                        // read vm.iconId.getValue()
                        vmIconIdGetValue = vmIconId.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The adapter receives the icon name string, which may be null.
            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setServiceIconByName(this.imageView3, vmIconIdGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener is set only on the initial pass; later vm or callback changes need no
            // reattaching because the click handler reads the fields at click time.
            this.mboundView1.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView3.setVisibility(vmIconGetVisibilityViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(vmIconRedGetVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The title string, possibly null, goes to a custom adapter rather than straight to
            // setText.
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setTextResource(this.textView7, vmTitleIdGetValue);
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
        com.obvovan.mfc.ralvirex.view.home.HomeItemClickListener callback = mCallback;



        // mVm and mCallback are copied to locals, so a concurrent setter cannot swap them between
        // the null check and the call. With no callback the click does nothing, while a null vm is
        // still passed on. sourceId is not checked because only one listener, with id 1, exists.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {


            callback.onItemClicked(vm);
        }
    }
}
