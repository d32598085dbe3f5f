/*
 * Binds a HomeItemViewModel and a HomeItemClickListener to the six views of a home item: the title
 * text, the service icon, two badge images and a clickable container. Changes never touch views
 * directly: setVm, setCallback and the two LiveData observers OR bits into mDirtyFlags and request
 * a rebind. executeBindings then swaps the flags for zero and updates only the views those bits
 * cover. A single click listener routes back into _internalCallbackOnClick, which forwards the
 * current vm to the current callback.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutItemHomeBindingSw600dpLandImpl extends LayoutItemHomeBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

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
    private final android.view.View.OnClickListener mCallback25;

    // 0x1 vm.titleId, 0x2 vm.iconId, 0x4 vm, 0x8 callback, 0x10 initial binding
    private long mDirtyFlags = -1L;

    public LayoutItemHomeBindingSw600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexes 0 to 5, are filled from binding tags because no include table or id
        // table is given; the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutItemHomeBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields are declared: slot 0 holds vm.titleId and slot 1 holds
        // vm.iconId.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // The binding tags have served their purpose once the views are captured, so they are
        // reset to null.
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
        mCallback25 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        // The constructor ends by marking the initial-binding bit, which makes the first pass read
        // everything and wire the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any earlier bits are overwritten; 0x10 by itself satisfies every mask checked in
                // executeBindings.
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
        // Variable id 45 maps to setVm and id 3 to setCallback, each cast to its type; unknown ids
        // return false and change nothing.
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
        // The new vm is stored before its bit is raised, so the scheduled pass sees it.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Listeners of this binding are told that variable 45 changed; the actual view update
        // waits for the scheduled executeBindings.
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.obvovan.mfc.ralvirex.view.home.HomeItemClickListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // No binding expression depends on 0x8, so a new callback causes a pass that updates
            // no views; the click handler picks it up on its own.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title LiveData and slot 1 the icon LiveData, matching the registrations
        // made in executeBindings; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitleId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmIconId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitleId(androidx.lifecycle.MutableLiveData<java.lang.String> VmTitleId, int fieldId) {
        // A LiveData emission reports field id 0; this marks the title bit and returns true so the
        // base class requests a rebind.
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
            // Taking and zeroing the flags together under the lock means an update arriving
            // mid-pass is kept for the next pass rather than lost.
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

        // Example: a new vm is set, giving 0x4. It passes 0x17, 0x15, 0x14 and 0x16, so title,
        // badges and icon are all re-read, but the click listener (0x10) is not set again.
        if ((dirtyFlags & 0x17L) != 0) {


            // The title path runs on a title LiveData change, a vm change or the first pass.
            if((dirtyFlags & 0x15L) != 0) {
                    if (vm != null) {
                        // read vm.titleId
                        vmTitleId = vm.getTitleId();
                    }
                    // The observer moves to whatever title LiveData the current vm holds; with no
                    // vm, null is registered and slot 0 observes nothing.
                    updateLiveDataRegistration(0, vmTitleId);


                    if (vmTitleId != null) {
                        // read vm.titleId.getValue()
                        vmTitleIdGetValue = vmTitleId.getValue();
                    }
            }
            // Badge state is not observed, so only a vm change or the first pass re-reads it.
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
                // Each badge flag picks VISIBLE when true and INVISIBLE when false; with no vm
                // both read false, so both badges are INVISIBLE but still take up layout space.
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
            // The icon path runs on an icon LiveData change (0x2), a vm change or the first pass,
            // and yields null when the vm or its LiveData is absent.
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

            // The icon name is passed as a string, possibly null, to the custom image adapter.
            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setServiceIconByName(this.imageView3, vmIconIdGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on the first pass; the same listener object stays in place for the
            // life of the binding.
            this.mboundView1.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView3.setVisibility(vmIconGetVisibilityViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(vmIconRedGetVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The possibly null title string is handed to the custom text adapter.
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



        // The fields are read once into locals, so the check and the call use the same callback. A
        // null callback makes the click a no-op, a null vm is forwarded as is, and sourceId is
        // ignored since only listener id 1 exists.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {


            callback.onItemClicked(vm);
        }
    }
}
