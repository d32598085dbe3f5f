/*
 * Binds a HomeItemViewModel and a HomeItemClickListener to the item layout's views: the title from
 * the titleId LiveData, the icon from the iconId LiveData, two badges whose visibility follows
 * getIconBadge and getIconRedBadge, and a click handler on the inner container. Every setter and
 * LiveData notification only records bits in mDirtyFlags and asks for a rebind. executeBindings
 * later consumes those bits and updates just the views whose masks match.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener;
import com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter;
import com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter;
import com.obvovan.mfc.ralvirex.view.home.HomeItemClickListener;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel;

public class LayoutItemLargeHomeBindingSw600dpImpl extends LayoutItemLargeHomeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final FrameLayout mboundView0;
    private final ConstraintLayout mboundView1;
    private final AppCompatImageView mboundView3;
    private final AppCompatImageView mboundView4;

    // listeners and dirty state
    private final View.OnClickListener mCallback35;
    /**
     * Bit meanings: 0x1 titleId value changed, 0x2 iconId value changed, 0x4 new model, 0x8 new
     * callback, 0x10 everything. invalidateAll in the constructor replaces the initial value with
     * 0x10; reads and writes happen under the lock on this.
     */
    private long mDirtyFlags = -1L;

    /**
     * Overwrites the pending bits with 0x10; since each mask in executeBindings contains 0x10, the
     * following pass rebinds every view and sets the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Variable id 45 is routed to setVm and id 3 to setCallback; an unknown id returns false so
     * the caller learns the layout lacks that variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 45 :
                setVm((HomeItemViewModel) variable);
                return true;

            case 3 :
                setCallback((HomeItemClickListener) variable);
                return true;
        }
        return false;
    }

    /**
     * Marks 0x4, which all three masks contain, so title, icon and both badges are read again from
     * the new model.
     */
    @Override
    public void setVm(@Nullable HomeItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Marks 0x8, which no mask in executeBindings tests, so the views stay as they are; clicks
     * read mCallback at the moment they happen, so the new listener still takes effect.
     */
    @Override
    public void setCallback(@Nullable HomeItemClickListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * The slot number matches the one passed to updateLiveDataRegistration: 0 is titleId, 1 is
     * iconId.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitleId((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeVmIconId((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Marks 0x1; only the 0x15 mask includes it, so only the title text is refreshed.
     */
    private boolean onChangeVmTitleId(MutableLiveData<String> VmTitleId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Marks 0x2; only the 0x16 mask includes it, so only imageView3 gets a new icon.
     */
    private boolean onChangeVmIconId(MutableLiveData<String> VmIconId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public LayoutItemLargeHomeBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Views at indices 2 and 5 are stored by the superclass and indices 0, 1, 3 and 4 here; the 2
     * handed to super is the count of LiveData slots.
     */
    private LayoutItemLargeHomeBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[5]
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
        mCallback35 = new OnClickListener(this, 1);
        // Placed after all assignments because the first pass it schedules reads each of these
        // fields.
        invalidateAll();
    }

    /**
     * Example: only a titleId change gives 0x1; 0x1 & 0x15 is nonzero, but 0x1 & 0x14 and 0x1 &
     * 0x16 are zero, so only the title block runs. A new model gives 0x4, which matches all three
     * masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Consuming the bits under the lock lets a change that arrives mid-pass set new bits for
        // the next pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTitleIdGetValue = null;
        boolean vmIconBadge = false;
        java.lang.String vmIconIdGetValue = null;
        com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel vm = mVm;
        com.obvovan.mfc.ralvirex.view.home.HomeItemClickListener callback = mCallback;
        boolean vmIconRedBadge = false;
        int vmIconBadgeViewVISIBLEViewINVISIBLE = View.VISIBLE;
        int vmIconRedBadgeViewVISIBLEViewINVISIBLE = View.VISIBLE;

        // Registers slot 0 on the current model's titleId so later value changes reach
        // onFieldChange; without a model the title value remains null.
        if ((dirtyFlags & 0x15L) != 0) {

                androidx.lifecycle.MutableLiveData<java.lang.String> vmTitleId = null;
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
        // If the model is null both flags remain false, so both badges become INVISIBLE rather
        // than keeping the VISIBLE default.
        if ((dirtyFlags & 0x14L) != 0) {

                if (vm != null) {
                    // read vm.getIconBadge()
                    vmIconBadge = vm.getIconBadge();
                    // read vm.getIconRedBadge()
                    vmIconRedBadge = vm.getIconRedBadge();
                }
            if((dirtyFlags & 0x14L) != 0) {
                if(vmIconBadge) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(vmIconRedBadge) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
            }

                // read vm.getIconBadge()? View.VISIBLE : View.INVISIBLE
                vmIconBadgeViewVISIBLEViewINVISIBLE = ((vmIconBadge) ? (View.VISIBLE) : (View.INVISIBLE));
                // read vm.getIconRedBadge()? View.VISIBLE : View.INVISIBLE
                vmIconRedBadgeViewVISIBLEViewINVISIBLE = ((vmIconRedBadge) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x16L) != 0) {

                androidx.lifecycle.MutableLiveData<java.lang.String> vmIconId = null;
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
        if ((dirtyFlags & 0x16L) != 0) {

            ImageViewBindingAdapter.setServiceIconByName(this.imageView3, vmIconIdGetValue);
        }
        // mCallback35 is attached only on a full invalidation and is left in place afterwards.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView3.setVisibility(vmIconBadgeViewVISIBLEViewINVISIBLE);
            this.mboundView4.setVisibility(vmIconRedBadgeViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setTextResource(this.textView7, vmTitleIdGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel vm = mVm;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.obvovan.mfc.ralvirex.view.home.HomeItemClickListener callback = mCallback;



        // With no callback the click is ignored; otherwise the callback receives the model as it
        // is at click time, possibly null.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onItemClicked(vm);
        }
    }
}
