/*
 * Binds a home item to a HomeItemViewModel and a HomeItemClickListener: the title text, the
 * service icon, two badge images and a click on the inner ConstraintLayout. Observers on titleId
 * and iconId, setVm and invalidateAll set bits in mDirtyFlags, and executeBindings applies only
 * what those bits reach. The badge flags come from plain getters, so they refresh only on a new vm
 * or a full pass. A click comes back through mCallback6 into _internalCallbackOnClick, which hands
 * the current vm to the callback.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvovan.mfc.ralvirex.BR;

public class LayoutItemHomeBindingImpl extends LayoutItemHomeBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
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
    private final android.view.View.OnClickListener mCallback6;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Bit 0x10 sits in every mask executeBindings tests (0x17, 0x15, 0x14, 0x16 and 0x10). The
     * next pass therefore re-applies everything and installs the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 45 goes to setVm and id 3 to setCallback, each through an unchecked cast; any other id
     * returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel) variable);
        } else if (3 == variableId) {
            setCallback((com.obvovan.mfc.ralvirex.view.home.HomeItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is in masks 0x15, 0x14 and 0x16, so a new model re-reads title, badges and icon and
     * re-observes its LiveData.
     */
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in none of executeBindings' masks, so a new callback changes no view. The click
     * handler reads mCallback when a click happens, which is how the new value takes effect.
     */
    public void setCallback(@Nullable com.obvovan.mfc.ralvirex.view.home.HomeItemClickListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }


    /**
     * mapBindings fills six slots: 0 the root FrameLayout, 1 the clickable ConstraintLayout, 2
     * imageView3, 3 and 4 the badge images, and 5 textView7. The 2 passed on is the number of
     * observed LiveData.
     */
    public LayoutItemHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutItemHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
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
        mCallback6 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        // mCallback6, made just above with source id 1, has to exist before the full pass
        // requested here sets it on mboundView1.
        invalidateAll();
    }

    /**
     * Local id 0 is titleId and id 1 is iconId, as registered in executeBindings. Each handler
     * reacts only to BR._all and sets 0x1 or 0x2; true asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitleId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmIconId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitleId(androidx.lifecycle.MutableLiveData<java.lang.String> VmTitleId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIconId(androidx.lifecycle.MutableLiveData<java.lang.String> VmIconId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits are copied and cleared under the lock, so changes made during the pass schedule another
     * one. Values are gathered first and applied to views after the batch.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String vmIconIdGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTitleId = null;
        // vm
        com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel vm = mVm;
        int vmIconBadgeVisibility = View.VISIBLE;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmIconId = null;
        com.obvovan.mfc.ralvirex.view.home.HomeItemClickListener callback = mCallback;
        java.lang.String vmTitleIdGetValue = null;
        int vmIconRedBadgeVisibility = View.VISIBLE;
        boolean vmIconRedBadge = false;
        boolean vmIconBadge = false;

        // 0x17 covers titleId, iconId, vm and the full bit. A callback-only change (0x8) gives 0x8
        // & 0x17 = 0 and reads nothing.
        if ((dirtyFlags & 0x17L) != 0) {


                // 0x15 joins titleId, vm and the full bit; the title LiveData is observed under id
                // 0.
                if ((dirtyFlags & 0x15L) != 0) {
                        // read vm.titleId
                        vmTitleId = (vm != null) ? vm.getTitleId() : null;
                        updateLiveDataRegistration(0, vmTitleId);


                        if (vmTitleId != null) {
                            // read vm.titleId.getValue()
                            vmTitleIdGetValue = vmTitleId.getValue();
                        }
                }
                // 0x14 is only vm and the full bit, since the badge flags are not LiveData. A
                // titleId change (0x1) gives 0x1 & 0x14 = 0, so the badges keep their visibility.
                // A null vm makes both flags false and both badges INVISIBLE.
                if ((dirtyFlags & 0x14L) != 0) {
                        // read vm.iconBadge
                        vmIconBadge = ((vm != null) ? vm.getIconBadge() : false);
                        // read vm.iconRedBadge
                        vmIconRedBadge = ((vm != null) ? vm.getIconRedBadge() : false);

                    if(vmIconBadge) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                    if(vmIconRedBadge) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }


                    // read vm.iconBadge ? View.VISIBLE : View.INVISIBLE
                    vmIconBadgeVisibility = ((vmIconBadge) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read vm.iconRedBadge ? View.VISIBLE : View.INVISIBLE
                    vmIconRedBadgeVisibility = ((vmIconRedBadge) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                // 0x16 joins iconId, vm and the full bit; the icon LiveData is observed under id
                // 1.
                if ((dirtyFlags & 0x16L) != 0) {
                        // read vm.iconId
                        vmIconId = (vm != null) ? vm.getIconId() : null;
                        updateLiveDataRegistration(1, vmIconId);


                        if (vmIconId != null) {
                            // read vm.iconId.getValue()
                            vmIconIdGetValue = vmIconId.getValue();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x16L) != 0) {

            // The icon name goes to ImageViewBindingAdapter.setServiceIconByName as is, and is
            // null when the model or its LiveData is missing.
            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setServiceIconByName(this.imageView3, vmIconIdGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The click listener is set only on a full pass. Because it resolves vm and callback
            // at click time, it needs no reinstalling when they change.
            this.mboundView1.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView3.setVisibility(vmIconBadgeVisibility);
            this.mboundView4.setVisibility(vmIconRedBadgeVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The title text goes through setTextResource with the title id, which is null when
            // unavailable.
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



        // sourceId is not consulted, since only one wrapper (id 1) leads here. A null callback
        // makes the click a no-op, while a null vm is passed on unchanged.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onItemClicked(vm);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.titleId
        flag 1 (0x2L): vm.iconId
        flag 2 (0x4L): vm
        flag 3 (0x8L): callback
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.iconBadge ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): vm.iconBadge ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): vm.iconRedBadge ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): vm.iconRedBadge ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
