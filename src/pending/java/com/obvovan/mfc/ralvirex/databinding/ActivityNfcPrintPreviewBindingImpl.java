/*
 * Binds an NFC print preview screen's views to a view model and a list adapter. The constructor
 * finds the views once through mapBindings. Each of twelve LiveData values read from the view
 * model is then observed under its own local field index, 0 to 11. A LiveData change, a new view
 * model or adapter, or invalidateAll sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, rereads only the marked values and writes
 * only the views that depend on them, with every access to mDirtyFlags made under the object's
 * lock.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter;
import com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcPrintPreviewViewModel;

public class ActivityNfcPrintPreviewBindingImpl extends ActivityNfcPrintPreviewBinding  {

    /**
     * No layouts are pulled in through include tags, so mapBindings gets no included-layout table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to their slots 13 to 17 in the bindings
     * array. Slots 0 to 12 are found through the layout's binding tags, so together they fill the
     * 18 slots passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 13);
        sViewsWithIds.put(R.id.buttonSelectPage, 14);
        sViewsWithIds.put(R.id.guideline, 15);
        sViewsWithIds.put(R.id.executeButton, 16);
        sViewsWithIds.put(R.id.print_device_status, 17);
    }
    /**
     * The views at slots 0, 4 and 6 are kept here rather than passed to the base constructor;
     * slots 4 and 6 take their visibility from canShowNoPhoto and canShowNoPage.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView4;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView6;

    /**
     * mapBindings walks the root's view tree and returns an array of 18 views, indexed by binding
     * tag or by sViewsWithIds, which the private constructor then unpacks.
     */
    public ActivityNfcPrintPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the mapped array; each slot index used below must match the position mapBindings
     * gave that view.
     */
    private ActivityNfcPrintPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of local observable fields, one per LiveData registered in
        // executeBindings; each cast hands a slot to the matching view field of the base class.
        super(bindingComponent, root, 12
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.obvovan.mint.ProgressButton) bindings[16]
            , (android.view.View) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[13]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.buttonAddPhotoAbnormal.setTag(null);
        this.buttonAddPhotoNormal.setTag(null);
        this.buttonSettings.setTag(null);
        this.buttonZoomIn.setTag(null);
        this.buttonZoomOut.setTag(null);
        this.deviceState.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[6];
        this.mboundView6.setTag(null);
        this.modelName.setTag(null);
        this.netState.setTag(null);
        this.preview.setTag(null);
        this.printParameter.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full bind, so the views show view-model values after the next pending-binding
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 14 rather than ORing it in. Every update mask in executeBindings
     * includes 0x4000, so this one bit makes each section reread its value and rewrite its views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still set, that is, between a change notification and
     * the next executeBindings, which clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a variable by its numeric id: 45 goes to setVm and 1 to setAdapter. Any other id is
     * ignored and returns false, and a value of the wrong type for either id fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcPrintPreviewViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A new view model sets bit 12, which is part of every view-model mask (0x5001 to 0x5800).
     * executeBindings therefore rereads all twelve LiveData and moves each observer registration
     * to the new instance. Passing null leaves every flag false and every value null on the next
     * bind.
     */
    @Override
    public void setVm(@Nullable NfcPrintPreviewViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Notifies listeners of this binding under id 45, the same id setVariable maps to the view
        // model, and then asks for a rebind.
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    /**
     * The adapter marks bit 13 only. That bit is tested only by the 0x6000 mask, so a new adapter
     * is attached to the recycler without rereading any view-model value.
     */
    @Override
    public void setAdapter(@Nullable NfcPrintPreviewListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called with the local field index used at registration when an observed LiveData emits. Each
     * case casts to the type registered at that index, and a true result makes the base class
     * schedule a rebind. Indexes outside 0 to 11 are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmCanShowNoPage((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmCanZoomOut((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmCanShowAddPhoto((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmStatusInfo((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.status.StatusInfo>) object, fieldId);
            case 4 :
                return onChangeVmCanChangeSetting((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmCanShowNoPhoto((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmPrintParameter((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.print.caps.PrintParameter>) object, fieldId);
            case 7 :
                return onChangeVmCanZoomIn((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmPreviews((androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem>>) object, fieldId);
            case 9 :
                return onChangeVmCanAddPhoto((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeVmCanShowPreview((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeVmDevice((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below marks only its own bit, index n setting 1 << n (index 3 sets 0x8), and
     * only for fieldId 0, the whole-value change that LiveData reports. Any other field id returns
     * false and schedules nothing.
     */
    private boolean onChangeVmCanShowNoPage(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanShowNoPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanZoomOut(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanZoomOut, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanShowAddPhoto(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanShowAddPhoto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Status info feeds two views: its machine and communication statuses together choose both the
     * device-state icon and the network icon.
     */
    private boolean onChangeVmStatusInfo(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.status.StatusInfo> VmStatusInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanChangeSetting(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanChangeSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanShowNoPhoto(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanShowNoPhoto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPrintParameter(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.print.caps.PrintParameter> VmPrintParameter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanZoomIn(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanZoomIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * A previews change sets 0x100, which refreshes only the item list handed to the preview
     * recycler.
     */
    private boolean onChangeVmPreviews(androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem>> VmPreviews, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanAddPhoto(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanAddPhoto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanShowPreview(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanShowPreview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDevice(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device> VmDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs a rebind pass. The local dirtyFlags is a snapshot, so bits 15 to 22 set below record
     * the chosen visibility branch for this pass only and never reach mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock means that a change arriving while views are
        // being written sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcPrintPreviewViewModel vm = mVm;
        com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewListAdapter adapter = mAdapter;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanShowNoPage = null;
        java.lang.Boolean vmCanShowNoPageGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCanShowNoPageGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmCanShowNoPageGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanZoomOut = null;
        java.lang.Boolean vmCanZoomOutGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCanZoomOutGetValue = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanShowAddPhoto = null;
        java.lang.Boolean vmCanShowAddPhotoGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCanShowAddPhotoGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmCanShowAddPhotoGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.status.StatusInfo> vmStatusInfo = null;
        com.obvovan.mfc.ralvirex.model.status.StatusInfo vmStatusInfoGetValue = null;
        com.galbeza.bloomsdk.status.MachineStatus vmStatusInfoGetValueMachineStatus = null;
        com.obvovan.mfc.ralvirex.model.status.CommunicationStatus vmStatusInfoGetValueCommunicationStatus = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanChangeSetting = null;
        java.lang.Boolean vmCanChangeSettingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCanChangeSettingGetValue = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanShowNoPhoto = null;
        java.lang.Boolean vmCanShowNoPhotoGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCanShowNoPhotoGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmCanShowNoPhotoGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.print.caps.PrintParameter> vmPrintParameter = null;
        com.galbeza.bloomsdk.print.caps.PrintParameter vmPrintParameterGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanZoomIn = null;
        java.lang.Boolean vmCanZoomInGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCanZoomInGetValue = false;
        androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem>> vmPreviews = null;
        java.util.List<com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem> vmPreviewsGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanAddPhoto = null;
        java.lang.Boolean vmCanAddPhotoGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCanAddPhotoGetValue = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanShowPreview = null;
        java.lang.Boolean vmCanShowPreviewGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCanShowPreviewGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmCanShowPreviewGetValueViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device> vmDevice = null;
        com.galbeza.bloomsdk.device.Device vmDeviceGetValue = null;

        // 0x5fff covers bits 0 to 12 and bit 14 but not bit 13, so a pass triggered only by
        // setAdapter skips every view-model read.
        if ((dirtyFlags & 0x5fffL) != 0) {


            // Each section runs when its own LiveData changed, when the view model was replaced
            // (0x1000) or when everything was invalidated (0x4000). Its view writes further down
            // use the same mask, so the defaults left in a skipped section's locals are never
            // applied.
            if ((dirtyFlags & 0x5001L) != 0) {

                    if (vm != null) {
                        // read vm.canShowNoPage
                        vmCanShowNoPage = vm.getCanShowNoPage();
                    }
                    // Registration runs even with null. Switching to a null view model or to a
                    // different LiveData therefore drops the observer on the old one, and it can
                    // no longer mark index 0.
                    updateLiveDataRegistration(0, vmCanShowNoPage);


                    if (vmCanShowNoPage != null) {
                        // read vm.canShowNoPage.getValue()
                        vmCanShowNoPageGetValue = vmCanShowNoPage.getValue();
                    }

                    // safeUnbox turns a null Boolean into false, so a missing view model, LiveData
                    // or value makes the no-page panel GONE. Example: canShowNoPage emits true,
                    // bit 0x1 is set, this section yields VISIBLE and mboundView6 is shown.
                    androidxDatabindingViewDataBindingSafeUnboxVmCanShowNoPageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanShowNoPageGetValue);
                if((dirtyFlags & 0x5001L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmCanShowNoPageGetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canShowNoPage.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxVmCanShowNoPageGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmCanShowNoPageGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The zoom flags only set whether their buttons are enabled, so a null or false value
            // disables a button but leaves it visible.
            if ((dirtyFlags & 0x5002L) != 0) {

                    if (vm != null) {
                        // read vm.canZoomOut
                        vmCanZoomOut = vm.getCanZoomOut();
                    }
                    updateLiveDataRegistration(1, vmCanZoomOut);


                    if (vmCanZoomOut != null) {
                        // read vm.canZoomOut.getValue()
                        vmCanZoomOutGetValue = vmCanZoomOut.getValue();
                    }

                    androidxDatabindingViewDataBindingSafeUnboxVmCanZoomOutGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanZoomOutGetValue);
            }
            // A true canShowAddPhoto gives VISIBLE; false or null gives GONE, which is applied to
            // buttonAddPhotoNormal only.
            if ((dirtyFlags & 0x5004L) != 0) {

                    if (vm != null) {
                        // read vm.canShowAddPhoto
                        vmCanShowAddPhoto = vm.getCanShowAddPhoto();
                    }
                    updateLiveDataRegistration(2, vmCanShowAddPhoto);


                    if (vmCanShowAddPhoto != null) {
                        // read vm.canShowAddPhoto.getValue()
                        vmCanShowAddPhotoGetValue = vmCanShowAddPhoto.getValue();
                    }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canShowAddPhoto.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxVmCanShowAddPhotoGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanShowAddPhotoGetValue);
                if((dirtyFlags & 0x5004L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmCanShowAddPhotoGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canShowAddPhoto.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxVmCanShowAddPhotoGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmCanShowAddPhotoGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // This section does no unboxing. A null view model, LiveData or StatusInfo leaves both
            // statuses null, and the icon adapters receive those nulls.
            if ((dirtyFlags & 0x5008L) != 0) {

                    if (vm != null) {
                        // read vm.statusInfo
                        vmStatusInfo = vm.getStatusInfo();
                    }
                    updateLiveDataRegistration(3, vmStatusInfo);


                    if (vmStatusInfo != null) {
                        // read vm.statusInfo.getValue()
                        vmStatusInfoGetValue = vmStatusInfo.getValue();
                    }


                    // Both statuses are read from the same StatusInfo value, so the two icons
                    // reflect one snapshot.
                    if (vmStatusInfoGetValue != null) {
                        // read vm.statusInfo.getValue().machineStatus
                        vmStatusInfoGetValueMachineStatus = vmStatusInfoGetValue.getMachineStatus();
                        // read vm.statusInfo.getValue().communicationStatus
                        vmStatusInfoGetValueCommunicationStatus = vmStatusInfoGetValue.getCommunicationStatus();
                    }
            }
            if ((dirtyFlags & 0x5010L) != 0) {

                    if (vm != null) {
                        // read vm.canChangeSetting
                        vmCanChangeSetting = vm.getCanChangeSetting();
                    }
                    updateLiveDataRegistration(4, vmCanChangeSetting);


                    if (vmCanChangeSetting != null) {
                        // read vm.canChangeSetting.getValue()
                        vmCanChangeSettingGetValue = vmCanChangeSetting.getValue();
                    }

                    androidxDatabindingViewDataBindingSafeUnboxVmCanChangeSettingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanChangeSettingGetValue);
            }
            if ((dirtyFlags & 0x5020L) != 0) {

                    if (vm != null) {
                        // read vm.canShowNoPhoto
                        vmCanShowNoPhoto = vm.getCanShowNoPhoto();
                    }
                    updateLiveDataRegistration(5, vmCanShowNoPhoto);


                    if (vmCanShowNoPhoto != null) {
                        // read vm.canShowNoPhoto.getValue()
                        vmCanShowNoPhotoGetValue = vmCanShowNoPhoto.getValue();
                    }

                    androidxDatabindingViewDataBindingSafeUnboxVmCanShowNoPhotoGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanShowNoPhotoGetValue);
                if((dirtyFlags & 0x5020L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmCanShowNoPhotoGetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canShowNoPhoto.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxVmCanShowNoPhotoGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmCanShowNoPhotoGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The PrintParameter value, possibly null, is passed unchanged to the text adapter.
            if ((dirtyFlags & 0x5040L) != 0) {

                    if (vm != null) {
                        // read vm.printParameter
                        vmPrintParameter = vm.getPrintParameter();
                    }
                    updateLiveDataRegistration(6, vmPrintParameter);


                    if (vmPrintParameter != null) {
                        // read vm.printParameter.getValue()
                        vmPrintParameterGetValue = vmPrintParameter.getValue();
                    }
            }
            if ((dirtyFlags & 0x5080L) != 0) {

                    if (vm != null) {
                        // read vm.canZoomIn
                        vmCanZoomIn = vm.getCanZoomIn();
                    }
                    updateLiveDataRegistration(7, vmCanZoomIn);


                    if (vmCanZoomIn != null) {
                        // read vm.canZoomIn.getValue()
                        vmCanZoomInGetValue = vmCanZoomIn.getValue();
                    }

                    androidxDatabindingViewDataBindingSafeUnboxVmCanZoomInGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanZoomInGetValue);
            }
            if ((dirtyFlags & 0x5100L) != 0) {

                    if (vm != null) {
                        // read vm.previews
                        vmPreviews = vm.getPreviews();
                    }
                    updateLiveDataRegistration(8, vmPreviews);


                    if (vmPreviews != null) {
                        // read vm.previews.getValue()
                        vmPreviewsGetValue = vmPreviews.getValue();
                    }
            }
            if ((dirtyFlags & 0x5200L) != 0) {

                    if (vm != null) {
                        // read vm.canAddPhoto
                        vmCanAddPhoto = vm.getCanAddPhoto();
                    }
                    updateLiveDataRegistration(9, vmCanAddPhoto);


                    if (vmCanAddPhoto != null) {
                        // read vm.canAddPhoto.getValue()
                        vmCanAddPhotoGetValue = vmCanAddPhoto.getValue();
                    }

                    androidxDatabindingViewDataBindingSafeUnboxVmCanAddPhotoGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanAddPhotoGetValue);
            }
            // Unlike the GONE choices above, a false or null canShowPreview makes the recycler
            // INVISIBLE, so it keeps its space in the layout.
            if ((dirtyFlags & 0x5400L) != 0) {

                    if (vm != null) {
                        // read vm.canShowPreview
                        vmCanShowPreview = vm.getCanShowPreview();
                    }
                    updateLiveDataRegistration(10, vmCanShowPreview);


                    if (vmCanShowPreview != null) {
                        // read vm.canShowPreview.getValue()
                        vmCanShowPreviewGetValue = vmCanShowPreview.getValue();
                    }

                    androidxDatabindingViewDataBindingSafeUnboxVmCanShowPreviewGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanShowPreviewGetValue);
                if((dirtyFlags & 0x5400L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmCanShowPreviewGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canShowPreview.getValue()) ? View.VISIBLE : View.INVISIBLE
                androidxDatabindingViewDataBindingSafeUnboxVmCanShowPreviewGetValueViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmCanShowPreviewGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x5800L) != 0) {

                    if (vm != null) {
                        // read vm.device
                        vmDevice = vm.getDevice();
                    }
                    updateLiveDataRegistration(11, vmDevice);


                    if (vmDevice != null) {
                        // read vm.device.getValue()
                        vmDeviceGetValue = vmDevice.getValue();
                    }
            }
        }
        // The view writes follow; each block is gated by the same mask as the section that
        // computed its value.
        if ((dirtyFlags & 0x5008L) != 0) {

                ImageViewBindingAdapter.setLocalMachineIcon(this.deviceState, vmStatusInfoGetValueCommunicationStatus, vmStatusInfoGetValueMachineStatus);
                ImageViewBindingAdapter.setLocalOnlineIcon(this.netState, vmStatusInfoGetValueCommunicationStatus, vmStatusInfoGetValueMachineStatus);
        }
        // canAddPhoto enables both add-photo buttons, while only buttonAddPhotoNormal also takes
        // its visibility from canShowAddPhoto.
        if ((dirtyFlags & 0x5200L) != 0) {

                this.buttonAddPhotoAbnormal.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmCanAddPhotoGetValue);
                this.buttonAddPhotoNormal.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmCanAddPhotoGetValue);
        }
        if ((dirtyFlags & 0x5004L) != 0) {

                this.buttonAddPhotoNormal.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmCanShowAddPhotoGetValueViewVISIBLEViewGONE);
        }
        // canChangeSetting controls both the settings button and whether the preview recycler is
        // enabled.
        if ((dirtyFlags & 0x5010L) != 0) {

                this.buttonSettings.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmCanChangeSettingGetValue);
                this.preview.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmCanChangeSettingGetValue);
        }
        if ((dirtyFlags & 0x5080L) != 0) {

                this.buttonZoomIn.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmCanZoomInGetValue);
        }
        if ((dirtyFlags & 0x5002L) != 0) {

                this.buttonZoomOut.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmCanZoomOutGetValue);
        }
        // mboundView4 is shown when canShowNoPhoto is true, and mboundView6 when canShowNoPage is
        // true; each is GONE otherwise.
        if ((dirtyFlags & 0x5020L) != 0) {

                this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmCanShowNoPhotoGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

                this.mboundView6.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmCanShowNoPageGetValueViewVISIBLEViewGONE);
        }
        // A null device value is passed straight to setFriendlyName.
        if ((dirtyFlags & 0x5800L) != 0) {

                com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setFriendlyName(this.modelName, vmDeviceGetValue);
        }
        // Runs on bit 13 or 14 and does not depend on the view model. Because this block comes
        // before the items block, a full bind attaches the new adapter before
        // setNfcPrintPreviewItems runs.
        if ((dirtyFlags & 0x6000L) != 0) {

                this.preview.setAdapter(adapter);
        }
        // Visibility is applied after the adapter and before the items, in the same pass when both
        // are dirty.
        if ((dirtyFlags & 0x5400L) != 0) {

                this.preview.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmCanShowPreviewGetValueViewVISIBLEViewINVISIBLE);
        }
        // Receives null when the view model, the LiveData or its value is missing.
        if ((dirtyFlags & 0x5100L) != 0) {

                com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewListAdapter.setNfcPrintPreviewItems(this.preview, vmPreviewsGetValue);
        }
        // The print parameter text is rewritten on a vm.printParameter change (0x40), a new view
        // model or a full invalidate.
        if ((dirtyFlags & 0x5040L) != 0) {

                com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setPrintParameter(this.printParameter, vmPrintParameterGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.canShowNoPage
        flag 1 (0x2L): vm.canZoomOut
        flag 2 (0x4L): vm.canShowAddPhoto
        flag 3 (0x8L): vm.statusInfo
        flag 4 (0x10L): vm.canChangeSetting
        flag 5 (0x20L): vm.canShowNoPhoto
        flag 6 (0x40L): vm.printParameter
        flag 7 (0x80L): vm.canZoomIn
        flag 8 (0x100L): vm.previews
        flag 9 (0x200L): vm.canAddPhoto
        flag 10 (0x400L): vm.canShowPreview
        flag 11 (0x800L): vm.device
        flag 12 (0x1000L): vm
        flag 13 (0x2000L): adapter
        flag 14 (0x4000L): invalidate all
        flag 15 (0x8000L): vm.canShowAddPhoto is false
        flag 16 (0x10000L): vm.canShowAddPhoto is true
        flag 17 (0x20000L): vm.canShowPreview is false
        flag 18 (0x40000L): vm.canShowPreview is true
        flag 19 (0x80000L): vm.canShowNoPage is false
        flag 20 (0x100000L): vm.canShowNoPage is true
        flag 21 (0x200000L): vm.canShowNoPhoto is false
        flag 22 (0x400000L): vm.canShowNoPhoto is true
    flag mapping end*/
}
