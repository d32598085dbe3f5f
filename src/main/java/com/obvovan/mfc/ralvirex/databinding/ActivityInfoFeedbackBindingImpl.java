/*
 * Connects the feedback screen's view model and list adapter to its views. The send button's
 * enabled state follows the model's submit flag, and the progress bar's visibility follows its
 * sending flag. The list receives both the adapter and the model's option list. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views whose bits are set. Three
 * LiveData slots are registered again on each pass (0 submit flag, 1 options, 2 sending), so the
 * binding follows whichever model is current.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public class ActivityInfoFeedbackBindingImpl extends ActivityInfoFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // textView15 is placed at index 4 through its id and gets no binding; the bound views fill
        // indexes 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView15, 4);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Bits: 0x1 submit flag changed, 0x2 options changed, 0x4 sending changed, 0x8 new view model,
     * 0x10 new adapter, 0x20 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityInfoFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityInfoFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match the three LiveData slots. The bindings array holds the root
        // NestedScrollView at 0, the progress bar at 1, the list at 2, the button at 3 and the
        // text view at 4.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.buttonSend.setTag(null);
        this.listFeedbackItem.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar3.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets every bound view even before any variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of all four masks tested in executeBindings, so every bound view is
                // refreshed.
                mDirtyFlags = 0x20L;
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
        // The ids 45 and 1 are the ones the setters pass to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.info.InfoFeedbackViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.obvovan.mfc.ralvirex.view.info.FeedbackListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.info.InfoFeedbackViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 appears in the submit, options and sending masks but not in the adapter
            // mask. A new model therefore rereads all three LiveData values and leaves the
            // installed adapter alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.obvovan.mfc.ralvirex.view.info.FeedbackListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x10 reaches only the 0x30 mask, so a new adapter is installed without rereading
            // the model or resending the options.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used in updateLiveDataRegistration. Returning true tells
        // the base class that a dirty bit was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCanSend((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmOptions((androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.info.FeedbackItemViewModel>>) object, fieldId);
            case 2 :
                return onChangeVmSending((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCanSend(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanSend, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id returns false.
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
    private boolean onChangeVmOptions(androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.info.FeedbackItemViewModel>> VmOptions, int fieldId) {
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
    private boolean onChangeVmSending(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSending, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmSendingViewVISIBLEViewINVISIBLE = View.VISIBLE;
        androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.info.FeedbackItemViewModel>> vmOptions = null;
        boolean vmCanSendSafeUnbox = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanSend = null;
        com.obvovan.mfc.ralvirex.viewmodel.info.InfoFeedbackViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSending = null;
        java.util.List<com.obvovan.mfc.ralvirex.viewmodel.info.FeedbackItemViewModel> vmOptionsGetValue = null;
        com.obvovan.mfc.ralvirex.view.info.FeedbackListAdapter adapter = mAdapter;
        java.lang.Boolean vmSendingGetValue = null;
        java.lang.Boolean vmCanSendGetValue = null;
        boolean vmSendingSafeUnbox = false;

        // Mask 0x29 runs on a submit flag change, a new model or a full rebind.
        if ((dirtyFlags & 0x29L) != 0) {



                if (vm != null) {
                    // read vm.canSend
                    vmCanSend = vm.getCanSubmit();
                }
                // With no model this passes null, dropping the old registration in slot 0, so an
                // old model's LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, vmCanSend);


                // A missing model or unset value leaves the value null; safeUnbox maps that to
                // false, so the send button is disabled.
                if (vmCanSend != null) {
                    // read vm.canSend.getValue()
                    vmCanSendGetValue = vmCanSend.getValue();
                }


                // read safeUnbox(vm.canSend.getValue())
                vmCanSendSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmCanSendGetValue);
        }
        // Mask 0x2a runs on an options change, a new model or a full rebind.
        if ((dirtyFlags & 0x2aL) != 0) {



                if (vm != null) {
                    // read vm.options
                    vmOptions = vm.getOptions();
                }
                updateLiveDataRegistration(1, vmOptions);


                if (vmOptions != null) {
                    // read vm.options.getValue()
                    vmOptionsGetValue = vmOptions.getValue();
                }
        }
        // Mask 0x2c runs on a sending change, a new model or a full rebind. Example: sending true
        // gives VISIBLE, and false or null gives INVISIBLE, which hides the bar but keeps its
        // space.
        if ((dirtyFlags & 0x2cL) != 0) {



                if (vm != null) {
                    // read vm.sending
                    vmSending = vm.getSending();
                }
                updateLiveDataRegistration(2, vmSending);


                if (vmSending != null) {
                    // read vm.sending.getValue()
                    vmSendingGetValue = vmSending.getValue();
                }


                // read safeUnbox(vm.sending.getValue())
                vmSendingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmSendingGetValue);
            if((dirtyFlags & 0x2cL) != 0) {
                if(vmSendingSafeUnbox) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read (safeUnbox(vm.sending.getValue())) ? (View.VISIBLE) : (View.INVISIBLE)
                vmSendingViewVISIBLEViewINVISIBLE = ((vmSendingSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.progressBar3.setVisibility(vmSendingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.buttonSend.setEnabled(vmCanSendSafeUnbox);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Only a new adapter or a full rebind reaches this, so a model change never swaps the
            // adapter.
            this.listFeedbackItem.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Passes the current option list, which may be null, to the adapter class's static
            // helper together with the list view.
            com.obvovan.mfc.ralvirex.view.info.FeedbackListAdapter.setFeedbackOptions(this.listFeedbackItem, vmOptionsGetValue);
        }
    }
}
