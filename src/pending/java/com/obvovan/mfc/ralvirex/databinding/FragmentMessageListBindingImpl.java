/*
 * Binds the message-list layout to a MessageListViewModel and a MessageListAdapter through a
 * dirty-bit scheme. setVm, setAdapter and the three LiveData callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits under the lock,
 * re-reads only the dirty view-model values, and re-registers the observed LiveData. It then
 * updates the empty-state container, the adapter and list, and the switch. Bits 0x1, 0x2 and 0x4
 * stand for showNoMessages, messages and hasNotificationAgreement, 0x8 for the view model, 0x10
 * for the adapter and 0x20 for a full refresh.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMessageListBindingImpl extends FragmentMessageListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, all four bound views are found by their binding tags alone.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView2;

    public FragmentMessageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array with the root, the RecyclerView, the LinearLayoutCompat
        // and the switch at indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMessageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching onFieldChange cases 0 to 2.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The LinearLayoutCompat at index 2 has no public field. It is held here because
        // executeBindings sets its visibility from showNoMessages.
        this.mboundView2 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        this.switchNotificationAgreement.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so this one bit forces every read
                // and every view update on the next pass.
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
        // Unknown ids return false without touching any state. A value of the wrong type fails the
        // cast.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.notification.MessageListViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.obvovan.mfc.ralvirex.view.notification.MessageListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.notification.MessageListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is in the read masks of all three LiveData groups, so a new view model
            // re-reads and re-registers all of them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.obvovan.mfc.ralvirex.view.notification.MessageListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x10 appears only in the 0x30 mask, so a new adapter is attached to the
            // RecyclerView without re-reading any LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateLiveDataRegistration: 0 for
        // showNoMessages, 1 for messages and 2 for hasNotificationAgreement. A true result makes
        // the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowNoMessages((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmMessages((androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.model.notification.Message>>) object, fieldId);
            case 2 :
                return onChangeVmHasNotificationAgreement((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowNoMessages(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmShowNoMessages, int fieldId) {
        // Only field id 0 marks the bit. Any other id returns false and causes no rebind, and the
        // same rule holds in the two handlers below.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeVmMessages(androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.model.notification.Message>> VmMessages, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeVmHasNotificationAgreement(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmHasNotificationAgreement, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing it under one lock means a change that arrives during the
        // view updates sets fresh bits for another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxVmShowNoMessages = false;
        java.util.List<com.obvovan.mfc.ralvirex.model.notification.Message> vmMessagesGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmHasNotificationAgreement = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmShowNoMessages = null;
        com.obvovan.mfc.ralvirex.view.notification.MessageListAdapter adapter = mAdapter;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmHasNotificationAgreement = null;
        java.util.List<com.obvovan.mfc.ralvirex.model.notification.Message> vmMessagesGetValue2 = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.model.notification.Message>> vmMessages = null;
        com.obvovan.mfc.ralvirex.viewmodel.notification.MessageListViewModel vm = mVm;
        java.lang.Boolean vmShowNoMessagesGetValue = null;
        java.lang.Boolean vmHasNotificationAgreementGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmShowNoMessagesViewVISIBLEViewGONE = 0;

        // 0x2f covers the three LiveData bits, the view-model bit and the full-refresh bit. An
        // adapter-only change (0x10) skips every view-model read.
        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    // A null vm leaves the LiveData local null. Registering null in slot 0 then
                    // stops observing the previous view model's LiveData.
                    if (vm != null) {
                        // read vm.showNoMessages
                        vmShowNoMessages = vm.getShowNoMessages();
                    }
                    updateLiveDataRegistration(0, vmShowNoMessages);

                    // safeUnbox maps a null Boolean to false. For example, a value of true makes
                    // the container VISIBLE, while false or null makes it GONE.
                    if (vmShowNoMessages != null) {
                        // read vm.showNoMessages.getValue()
                        vmShowNoMessagesGetValue = vmShowNoMessages.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showNoMessages.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmShowNoMessages = androidx.databinding.ViewDataBinding.safeUnbox(vmShowNoMessagesGetValue);
                if((dirtyFlags & 0x29L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmShowNoMessages) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showNoMessages.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxVmShowNoMessagesViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmShowNoMessages) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            if ((dirtyFlags & 0x2aL) != 0) {

                    // A null vm, LiveData or value all end with null being passed to
                    // MessageListAdapter.setMessages.
                    if (vm != null) {
                        // read vm.messages
                        vmMessages = vm.getMessages();
                    }
                    updateLiveDataRegistration(1, vmMessages);

                    if (vmMessages != null) {
                        // read vm.messages.getValue()
                        vmMessagesGetValue = vmMessages.getValue();
                    }


                    // read message
                    vmMessagesGetValue2 = vmMessagesGetValue;
            }


            if ((dirtyFlags & 0x2cL) != 0) {

                    if (vm != null) {
                        // read vm.hasNotificationAgreement
                        vmHasNotificationAgreement = vm.getHasNotificationAgreement();
                    }
                    updateLiveDataRegistration(2, vmHasNotificationAgreement);

                    // A null agreement value unboxes to false, so the switch is shown unchecked.
                    if (vmHasNotificationAgreement != null) {
                        // read vm.hasNotificationAgreement.getValue()
                        vmHasNotificationAgreementGetValue = vmHasNotificationAgreement.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasNotificationAgreement.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmHasNotificationAgreement = androidx.databinding.ViewDataBinding.safeUnbox(vmHasNotificationAgreementGetValue);
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmShowNoMessagesViewVISIBLEViewGONE);
        }
        // When the adapter and the messages are both dirty, as on the first full pass, the adapter
        // is attached before setMessages receives the list.
        if ((dirtyFlags & 0x30L) != 0) {

            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            com.obvovan.mfc.ralvirex.view.notification.MessageListAdapter.setMessages(this.recyclerView, vmMessagesGetValue2);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
            // differs, so an unchanged value does not fire the switch's checked listener again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchNotificationAgreement, androidxDatabindingViewDataBindingSafeUnboxVmHasNotificationAgreement);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
