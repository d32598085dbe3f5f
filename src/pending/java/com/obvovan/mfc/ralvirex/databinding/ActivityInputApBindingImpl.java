/*
 * Keeps an access-point entry screen in step with the InputApViewModel held in mVm. Four
 * observable values, canApply, ssid, enc and auth, drive the enabled state of buttonDone, an SSID
 * edit field and two text views. Text typed into the SSID field flows back into vm.ssid. Observers
 * for those four values sit in local slots 0 to 3, and a change in any slot sets one low bit in
 * mDirtyFlags; setVm and invalidateAll set the higher bits. executeBindings later takes and clears
 * the bits under the object lock and updates only the views whose mask overlaps them. The
 * constructor calls invalidateAll last, so the first pass reads every value and installs the text
 * watcher.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public class ActivityInputApBindingImpl extends ActivityInputApBinding {

    /**
     * No included layouts, so mapBindings gets null here and fills slots only from this layout's
     * own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 5 to 9 of the bindings array; these views carry no expressions
        // and are found by id, while slots 0 to 4 hold the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inputLayout, 5);
        sViewsWithIds.put(R.id.view2, 6);
        sViewsWithIds.put(R.id.appCompatTextView6, 7);
        sViewsWithIds.put(R.id.buttonAuth, 8);
        sViewsWithIds.put(R.id.buttonEnc, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The SSID edit field, bound both ways: executeBindings writes vm.ssid into it and
     * mboundView1androidTextAttrChanged copies edits back.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView1;
    /**
     * mboundView2 shows the text for vm.auth and mboundView3 below shows the text for vm.enc, each
     * produced by InputApActivity.toString.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever the SSID field's text changes, through the watcher installed in
        // executeBindings, and copies the current text into vm.ssid. If mVm or its ssid LiveData
        // is null, the typed text is dropped and the model is left as it was.
        @Override
        public void onChange() {
            // Inverse of vm.ssid.value.toString()
            //         is vm.ssid.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // vm
            com.obvovan.mfc.ralvirex.viewmodel.setup.InputApViewModel vm = mVm;
            // vm.ssid
            androidx.lifecycle.MutableLiveData<java.lang.String> vmSsid = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.ssid != null
            boolean vmSsidJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmSsid = vm.getSsid();

                vmSsidJavaLangObjectNull = (vmSsid) != (null);
                if (vmSsidJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, where text-change callbacks
                    // arrive. The new value fires slot 1, sets 0x2 and rebinds mboundView1 with
                    // the same text, which TextViewBindingAdapter.setText leaves in place when it
                    // already matches.
                    vmSsid.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills a 10-element array, indices 0 to 9, which the
     * private constructor then casts into fields.
     */
    public ActivityInputApBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityInputApBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observer slots, one each for canApply, ssid, enc and auth. Index
        // 4 is the done button, handed to the superclass. Each cast fails with ClassCastException
        // if the layout's view types differ.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Clearing the tags that mapBindings used to find the bound views leaves those views with
        // no binding tag.
        this.buttonDone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so later binding lookups on that view return this
        // instance.
        setRootTag(root);
        // This must come after every view field is assigned, because the pass it schedules reads
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any earlier bits with 0x20 alone. Every value mask below (0x31, 0x32,
            // 0x34, 0x38) contains 0x20, so this one bit rereads all four values. It is also the
            // only bit that reinstalls the text watcher.
            mDirtyFlags = 32L;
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
        // Only variable id 45 is accepted and sent to setVm. Any other id leaves the binding
        // unchanged and returns false.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.setup.InputApViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.setup.InputApViewModel Vm) {
        // Bit 0x10 is in every value mask but not in the watcher mask 0x20. A new model therefore
        // rereads all four values and moves their observers, while the existing text watcher stays
        // attached.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each handler below
        // sets bit 1 << slot. Returning true makes the base class schedule a rebind; an unknown
        // slot returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCanApply((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmSsid((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmEnc((androidx.lifecycle.MediatorLiveData<com.galbeza.bloomsdk.wlansetup.EncryptionType>) object, fieldId);
            case 3 :
                return onChangeVmAuth((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.AuthenticationMethod>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCanApply(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanApply, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other id returns false without touching
        // mDirtyFlags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSsid(androidx.lifecycle.MutableLiveData<java.lang.String> VmSsid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEnc(androidx.lifecycle.MediatorLiveData<com.galbeza.bloomsdk.wlansetup.EncryptionType> VmEnc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAuth(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.AuthenticationMethod> VmAuth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared in one locked step. A change that lands during this pass sets
        // its bit again and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmEncValueToStringMboundView3AndroidStringNull = null;
        boolean vmCanApplyValue = false;
        java.lang.String vmAuthValueToStringMboundView2AndroidStringNull = null;
        com.obvovan.mfc.ralvirex.viewmodel.setup.InputApViewModel vm = mVm;
        com.galbeza.bloomsdk.wlansetup.EncryptionType vmEncValue = null;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.AuthenticationMethod> vmAuth = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSsid = null;
        com.galbeza.bloomsdk.wlansetup.AuthenticationMethod vmAuthValue = null;
        androidx.lifecycle.MediatorLiveData<com.galbeza.bloomsdk.wlansetup.EncryptionType> vmEnc = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanApply = null;
        java.lang.String vmSsidValue = null;

        // 0x3f covers all six flag bits, so any pending bit enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a change in ssid alone gives dirtyFlags 0x2. Since 0x31 & 0x2, 0x34 & 0x2
            // and 0x38 & 0x2 are all 0, only the 0x32 block runs, and only mboundView1 is updated.
            if ((dirtyFlags & 0x31L) != 0) {

                if (vm != null) {
                    // read vm.canApply
                    vmCanApply = vm.getCanApply();
                }


                // Re-points slot 0 at the current canApply LiveData. With a null vm the slot gets
                // null, so the old model's LiveData no longer marks this binding dirty.
                updateLiveDataRegistration(0, vmCanApply);


                // safeUnbox turns a null value into false, so buttonDone stays disabled until
                // canApply holds true.
                if (vmCanApply != null) {
                    // read vm.canApply.value
                    vmCanApplyValue = ViewDataBinding.safeUnbox(vmCanApply.getValue());
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (vm != null) {
                    // read vm.ssid
                    vmSsid = vm.getSsid();
                }


                updateLiveDataRegistration(1, vmSsid);


                if (vmSsid != null) {
                    // read vm.ssid.value
                    vmSsidValue = vmSsid.getValue();
                }
            }
            // toString is called even when vm, enc or its value is null, and its result goes
            // straight to mboundView3.
            if ((dirtyFlags & 0x34L) != 0) {

                if (vm != null) {
                    // read vm.enc
                    vmEnc = vm.getEncryptionType();
                }


                updateLiveDataRegistration(2, vmEnc);


                if (vmEnc != null) {
                    // read vm.enc.value
                    vmEncValue = vmEnc.getValue();
                }


                // read InputApActivity.toString(vm.enc.value)
                vmEncValueToStringMboundView3AndroidStringNull = com.obvovan.mfc.ralvirex.view.setup.InputApActivity.toString(getRoot().getContext(), vmEncValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (vm != null) {
                    // read vm.auth
                    vmAuth = vm.getAuthMethod();
                }


                updateLiveDataRegistration(3, vmAuth);


                if (vmAuth != null) {
                    // read vm.auth.value
                    vmAuthValue = vmAuth.getValue();
                }


                // read InputApActivity.toString(vm.auth.value)
                vmAuthValueToStringMboundView2AndroidStringNull = com.obvovan.mfc.ralvirex.view.setup.InputApActivity.toString(getRoot().getContext(), vmAuthValue);
            }
        }
        // Views are written only after all reads, each under the same mask that decided whether
        // its value was read.
        if ((dirtyFlags & 0x31L) != 0) {

            this.buttonDone.setEnabled(vmCanApplyValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmSsidValue);
        }
        // Only bit 0x20 reaches this, so the watcher is attached once per invalidateAll, with null
        // before, on and after callbacks.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmAuthValueToStringMboundView2AndroidStringNull);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmEncValueToStringMboundView3AndroidStringNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.canApply
        flag 1 (0x2L): vm.ssid
        flag 2 (0x4L): vm.enc
        flag 3 (0x8L): vm.auth
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
