/*
 * Keeps the scan screen's views in step with a ScanViewModel and two list adapters. The setters
 * and the LiveData change callbacks never touch views. They only set bits in the shared
 * mDirtyFlags word and request a rebind. executeBindings later takes and clears that word under
 * the lock and re-reads only the LiveData whose bits are set. It re-registers observers on those
 * LiveData, derives enabled and visibility states from the values, and pushes the results to the
 * views. Bits 0x1 to 0x1000 follow LiveData slots 0 to 12, bits 0x2000, 0x4000 and 0x8000 follow
 * vm, adapter and optionAdapter, bit 0x10000 forces a full refresh, and higher bits live only in
 * one pass's local copy.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.galbeza.bloomsdk.device.Device;
import com.galbeza.bloomsdk.scan.ScanParameter;
import com.galbeza.bloomsdk.status.MachineStatus;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.model.scan.ScanImage;
import com.obvovan.mfc.ralvirex.model.scan.ScanType;
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus;
import com.obvovan.mfc.ralvirex.model.status.StatusInfo;
import com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter;
import com.obvovan.mfc.ralvirex.view.binding.Res;
import com.obvovan.mfc.ralvirex.view.scan.ScanOptionListAdapter;
import com.obvovan.mfc.ralvirex.view.scan.ScanPreviewListAdapter;
import com.obvovan.mfc.ralvirex.view.scan.ScanResultPreviewListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionViewModel;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanViewModel;

import java.util.List;

/**
 * Every read or write of mDirtyFlags happens inside synchronized(this), so a setter or change
 * callback can add bits while the read-and-clear in executeBindings stays consistent.
 */
public class ActivityScanBindingImpl extends ActivityScanBinding  {

    /**
     * Null because this layout maps no included layouts, so no child bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id are placed at slots 18, 19 and 20 of the array that mapBindings
        // returns; the constructor's casts rely on these slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 18);
        sViewsWithIds.put(R.id.executeButton, 19);
        sViewsWithIds.put(R.id.bottonclose, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView10 and mboundView11 take the machine and online icons from statusInfo, while
     * mboundView12 and mboundView9 drop to GONE whenever p2pDevice is true.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    /**
     * mboundView2 is shown only while hasImage is false, which is the opposite of preview.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView2;
    /**
     * mboundView3 and mboundView4 show the guidance image and title, switched on whether scanType
     * equals PLUGIN_LABEL_COPY.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    /**
     * mboundView6 and mboundView7 are visible only while isNoDevice is true, the reverse of
     * scanDeviceStatus.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView6;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView7;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView9;

    /**
     * mapBindings walks the root and collects 21 views into one array, and the private constructor
     * picks views out of it by slot.
     */
    public ActivityScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * 13 is the number of LiveData slots, 0 through 12, that onFieldChange handles. The casts must
     * follow the base constructor's parameter order, so moving a slot here hands the wrong view to
     * a base field.
     */
    private ActivityScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[15]
            , (com.obvovan.mint.ProgressButton) bindings[19]
            , (android.view.View) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Each bound view has its tag cleared once it has been mapped, and setRootTag then marks
        // the root with this binding.
        this.buttonOption.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (androidx.core.widget.NestedScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[9];
        this.mboundView9.setTag(null);
        this.messageview.setTag(null);
        this.options.setTag(null);
        this.preview.setTag(null);
        this.progressBar.setTag(null);
        this.scanDeviceStatus.setTag(null);
        this.textView49.setTag(null);
        this.textView50.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first executeBindings refreshes every
        // bound view.
        invalidateAll();
    }

    /**
     * Assigns 0x10000 instead of OR-ing it in, because every mask checked in executeBindings
     * contains 0x10000. As a result every section runs and the other pending bits are not needed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * Reports only this binding's own flags, because sIncludes is null and there are no child
     * bindings to ask.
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
     * Sends the variable to the typed setter that matches its id and returns false for any other
     * id. A value of the wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.scan.ScanViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.obvovan.mfc.ralvirex.view.scan.ScanResultPreviewListAdapter) variable);
        }
        else if (26 == variableId) {
            setOptionAdapter((com.obvovan.mfc.ralvirex.view.scan.ScanOptionListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2000 is part of every LiveData mask in executeBindings. Swapping the vm therefore
     * re-reads all thirteen LiveData and moves each observer to the new vm's objects, or drops it
     * when Vm is null.
     */
    @Override
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.scan.ScanViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 reaches only the preview.setAdapter step, because it appears only in mask
     * 0x14000. The items are pushed again only when scannedImages or vm is also dirty.
     */
    @Override
    public void setAdapter(@Nullable com.obvovan.mfc.ralvirex.view.scan.ScanResultPreviewListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 reaches only options.setAdapter, through mask 0x18000. The option list itself is
     * re-sent only when options or vm is dirty.
     */
    @Override
    public void setOptionAdapter(@Nullable com.obvovan.mfc.ralvirex.view.scan.ScanOptionListAdapter OptionAdapter) {
        this.mOptionAdapter = OptionAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings, so
     * slot and handler must stay paired. Returning false for an unknown slot means no rebind is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmScannedImages((androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.model.scan.ScanImage>>) object, fieldId);
            case 1 :
                return onChangeVmStatusInfo((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.status.StatusInfo>) object, fieldId);
            case 2 :
                return onChangeVmCanChangeSetting((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmIsNoDevice((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmSaving((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmHasImage((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmP2pDevice((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmShowNonSeparableMessage((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmScanParameter((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.scan.ScanParameter>) object, fieldId);
            case 9 :
                return onChangeVmDevice((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device>) object, fieldId);
            case 10 :
                return onChangeVmScanType((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.scan.ScanType>) object, fieldId);
            case 11 :
                return onChangeVmConnecting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeVmOptions((androidx.lifecycle.MediatorLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionViewModel>>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 signals that the LiveData value changed. The handler sets the slot's bit, here 1
     * << 0, and returns true so the base class schedules executeBindings. The twelve handlers
     * below follow the same pattern for slots 1 to 12.
     */
    private boolean onChangeVmScannedImages(androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.model.scan.ScanImage>> VmScannedImages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStatusInfo(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.status.StatusInfo> VmStatusInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanChangeSetting(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanChangeSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 appears in masks 0x12008 and 0x12028, so a change refreshes both the no-device
     * panels and textView49's visibility.
     */
    private boolean onChangeVmIsNoDevice(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmIsNoDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 appears only in mask 0x12810, the progress bar's mask. The saving value itself is
     * re-read only in a pass where connecting turned out false.
     */
    private boolean onChangeVmSaving(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSaving, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 appears in masks 0x12020 and 0x12028, so a change updates the preview toggles and
     * also textView49's visibility.
     */
    private boolean onChangeVmHasImage(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmHasImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmP2pDevice(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmP2pDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowNonSeparableMessage(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmShowNonSeparableMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmScanParameter(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.scan.ScanParameter> VmScanParameter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDevice(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device> VmDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmScanType(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.scan.ScanType> VmScanType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmConnecting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmConnecting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOptions(androidx.lifecycle.MediatorLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionViewModel>> VmOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads every dirty LiveData and derives plain values, recording
     * which branches were taken as extra bits in the local copy. Then it pushes values only to
     * views whose input bits are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a bit set during this pass
        // is kept for a new pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once, so the whole pass uses the same vm and adapters even if a setter
        // runs midway.
        ScanViewModel vm = mVm;
        ScanResultPreviewListAdapter adapterValue = mAdapter;
        ScanOptionListAdapter optionAdapterValue = mOptionAdapter;
        // These defaults are what views get when vm or a LiveData value is null. Booleans default
        // to false, and int visibilities default to 0, which is View.VISIBLE.
        List<ScanImage> vmScannedImagesGetValue = null;
        CommunicationStatus vmStatusInfoCommunicationStatus = null;
        MachineStatus vmStatusInfoMachineStatus = null;
        boolean vmCanChangeSettingGetValue = false;
        boolean vmIsNoDeviceGetValue = false;
        int vmIsNoDeviceGetValueViewINVISIBLEViewVISIBLE = 0;
        int vmIsNoDeviceGetValueViewVISIBLEViewINVISIBLE = 0;
        MediatorLiveData<Boolean> vmHasImage = null;
        int vmHasImageGetValueViewVISIBLEViewINVISIBLE = 0;
        int vmHasImageGetValueViewINVISIBLEViewVISIBLE = 0;
        int vmP2pDeviceGetValueViewGONEViewVISIBLE = 0;
        int vmShowNonSeparableMessageGetValueViewVISIBLEViewGONE = 0;
        ScanParameter vmScanParameterValue = null;
        Device vmDeviceValue = null;
        Drawable vmScanTypeGuidanceDrawable = null;
        String vmGuideText = null;
        boolean vmConnectingGetValue = false;
        List<ScanOptionViewModel> vmOptionsGetValue = null;
        boolean vmSavingGetValue = false;
        boolean vmHasImageGetValueNot = false;
        int vmConnectingOrSavingViewVISIBLEViewINVISIBLE = 0;
        int vmIsNoDeviceOrNoImageViewINVISIBLEViewVISIBLE = 0;

        // Mask 0x13fff covers the thirteen LiveData bits plus vm and full refresh. A pass caused
        // only by adapter changes skips this whole read phase.
        if ((dirtyFlags & 0x13fffL) != 0) {
            // Each section's mask is 0x12000 plus its own slot bit, so it runs on a full refresh,
            // on a vm change or when its own LiveData fires.
            if ((dirtyFlags & 0x12001L) != 0) {
                MutableLiveData<List<ScanImage>> vmScannedImages = null;
                if (vm != null) {
                    // read vm.scannedImages
                    vmScannedImages = vm.getScannedImages();
                }
                // Points observer slot 0 at the current LiveData, or clears it when that LiveData
                // is null, so later changes arrive at onFieldChange as localFieldId 0.
                updateLiveDataRegistration(0, vmScannedImages);

                if (vmScannedImages != null) {
                    vmScannedImagesGetValue = vmScannedImages.getValue();
                }
            }
            if ((dirtyFlags & 0x12002L) != 0) {
                MutableLiveData<StatusInfo> vmStatusInfo = null;
                if (vm != null) {
                    // read vm.statusInfo
                    vmStatusInfo = vm.getStatusInfo();
                }
                updateLiveDataRegistration(1, vmStatusInfo);

                StatusInfo vmStatusInfoValue = null;
                if (vmStatusInfo != null) {
                    vmStatusInfoValue = vmStatusInfo.getValue();
                }
                // A null StatusInfo leaves both statuses null, and the null values are passed on
                // to the icon adapters.
                if (vmStatusInfoValue != null) {
                    vmStatusInfoMachineStatus = vmStatusInfoValue.getMachineStatus();
                    vmStatusInfoCommunicationStatus = vmStatusInfoValue.getCommunicationStatus();
                }
            }
            if ((dirtyFlags & 0x12004L) != 0) {
                MediatorLiveData<Boolean> vmCanChangeSetting = null;
                if (vm != null) {
                    // read vm.canChangeSetting
                    vmCanChangeSetting = vm.getCanChangeSetting();
                }
                updateLiveDataRegistration(2, vmCanChangeSetting);

                // safeUnbox turns a null Boolean into false, so with no vm or no value both
                // buttonOption and preview end up disabled.
                vmCanChangeSettingGetValue = ViewDataBinding.safeUnbox(vmCanChangeSetting != null ? vmCanChangeSetting.getValue() : null);
            }
            // Mask 0x12028 also includes the hasImage bit, because the combined test near the end
            // needs the current isNoDevice value whenever hasImage changes.
            if((dirtyFlags & 0x12028L) != 0) {
                MediatorLiveData<Boolean> vmIsNoDevice = null;
                if (vm != null) {
                    // read vm.isNoDevice
                    vmIsNoDevice = vm.isNoDevice();
                }
                updateLiveDataRegistration(3, vmIsNoDevice);


                // read vm.isNoDevice.getValue()
                vmIsNoDeviceGetValue = ViewDataBinding.safeUnbox(vmIsNoDevice != null ? vmIsNoDevice.getValue() : null);
                // A false isNoDevice sets 0x800000, which later enables the hasImage read used by
                // the combined no-device-or-no-image test.
                if((dirtyFlags & 0x12028L) != 0) {
                    if(vmIsNoDeviceGetValue) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x12008L) != 0) {
                    if(vmIsNoDeviceGetValue) {
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }
                // The two opposite visibilities are computed only when isNoDevice itself, vm or
                // the full-refresh bit is dirty. For example, true gives VISIBLE for mboundView6
                // and mboundView7 and INVISIBLE for scanDeviceStatus.
                if((dirtyFlags & 0x12008L) != 0) {
                    // read vm.isNoDevice.getValue() ? View.INVISIBLE : View.VISIBLE
                    vmIsNoDeviceGetValueViewINVISIBLEViewVISIBLE = ((vmIsNoDeviceGetValue) ? (View.INVISIBLE) : (View.VISIBLE));
                    // read vm.isNoDevice.getValue() ? View.VISIBLE : View.INVISIBLE
                    vmIsNoDeviceGetValueViewVISIBLEViewINVISIBLE = ((vmIsNoDeviceGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
                }
            }
            // vmHasImage is kept in the outer variable so the later hasImage section can use it
            // when vm is null.
            if((dirtyFlags & 0x12020L) != 0) {

                if (vm != null) {
                    // read vm.hasImage
                    vmHasImage = vm.getHasImage();
                }
                updateLiveDataRegistration(5, vmHasImage);


                // read vm.hasImage.getValue()
                boolean vmHasImageGetValue = ViewDataBinding.safeUnbox(vmHasImage != null ? vmHasImage.getValue() : null);
                if((dirtyFlags & 0x12020L) != 0) {
                    if(vmHasImageGetValue) {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }


                // read vm.hasImage.getValue() ? View.VISIBLE : View.INVISIBLE
                vmHasImageGetValueViewVISIBLEViewINVISIBLE = ((vmHasImageGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
                // read vm.hasImage.getValue() ? View.INVISIBLE : View.VISIBLE
                vmHasImageGetValueViewINVISIBLEViewVISIBLE = ((vmHasImageGetValue) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            if((dirtyFlags & 0x12040L) != 0) {
                MediatorLiveData<Boolean> vmP2pDevice = null;
                if (vm != null) {
                    // read vm.p2pDevice
                    vmP2pDevice = vm.getP2pDevice();
                }
                updateLiveDataRegistration(6, vmP2pDevice);


                // read vm.p2pDevice.getValue()
                boolean vmP2pDeviceGetValue = ViewDataBinding.safeUnbox(vmP2pDevice != null ? vmP2pDevice.getValue() : null);
                // The branch bits 0x40000 and 0x20000 exist only in the local dirtyFlags and are
                // thrown away when the method returns.
                if((dirtyFlags & 0x12040L) != 0) {
                    if(vmP2pDeviceGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read vm.p2pDevice.getValue() ? View.GONE : View.VISIBLE
                vmP2pDeviceGetValueViewGONEViewVISIBLE = ((vmP2pDeviceGetValue) ? (View.GONE) : (View.VISIBLE));
            }
            if((dirtyFlags & 0x12080L) != 0) {
                MediatorLiveData<Boolean> vmShowNonSeparableMessage = null;
                if (vm != null) {
                    // read vm.showNonSeparableMessage
                    vmShowNonSeparableMessage = vm.getShowNonSeparableMessage();
                }
                updateLiveDataRegistration(7, vmShowNonSeparableMessage);


                // read vm.showNonSeparableMessage.getValue()
                boolean vmShowNonSeparableMessageGetValue = ViewDataBinding.safeUnbox(vmShowNonSeparableMessage != null ? vmShowNonSeparableMessage.getValue() : null);
                if((dirtyFlags & 0x12080L) != 0) {
                    if(vmShowNonSeparableMessageGetValue) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }


                // read vm.showNonSeparableMessage.getValue() ? View.VISIBLE : View.GONE
                vmShowNonSeparableMessageGetValueViewVISIBLEViewGONE = ((vmShowNonSeparableMessageGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if((dirtyFlags & 0x12100L) != 0) {
                MutableLiveData<ScanParameter> vmScanParameter = null;
                if (vm != null) {
                    // read vm.scanParameter
                    vmScanParameter = vm.getScanParameter();
                }
                updateLiveDataRegistration(8, vmScanParameter);


                // read vm.scanParameter.getValue()
                vmScanParameterValue = vmScanParameter != null ? vmScanParameter.getValue() : null;
            }
            if((dirtyFlags & 0x12200L) != 0) {
                MutableLiveData<Device> vmDevice = null;
                if (vm != null) {
                    // read vm.device
                    vmDevice = vm.getDevice();
                }
                updateLiveDataRegistration(9, vmDevice);


                // read vm.device.getValue()
                vmDeviceValue = vmDevice != null ? vmDevice.getValue() : null;
            }
            if((dirtyFlags & 0x12400L) != 0) {
                MutableLiveData<ScanType> vmScanType = null;
                if (vm != null) {
                    // read vm.scanType
                    vmScanType = vm.getScanType();
                }
                updateLiveDataRegistration(10, vmScanType);


                // read vm.scanType.getValue()
                ScanType vmScanTypeValue = vmScanType != null ? vmScanType.getValue() : null;

                // read vm.scanType.getValue() == ScanType.PLUGIN_LABEL_COPY
                boolean vmScanTypeIsCdLabel = vmScanTypeValue == ScanType.PLUGIN_LABEL_COPY;

                // The flag and both resource ids go to the Res helpers, which resolve them against
                // the root view's Context.
                vmScanTypeGuidanceDrawable = Res.toggleImage(getRoot().getContext(), vmScanTypeIsCdLabel, R.drawable.ic_scan_guidance_cd, R.drawable.ic_copy_guidance);
                vmGuideText = Res.toggleText(getRoot().getContext(), Boolean.valueOf(vmScanTypeIsCdLabel), R.string.scan_cdlabel_guidance_title, R.string.scan_guidance_title);
            }
            if((dirtyFlags & 0x12810L) != 0) {
                MutableLiveData<Boolean> vmConnecting = null;
                if (vm != null) {
                    // read vm.connecting
                    vmConnecting = vm.getConnecting();
                }
                updateLiveDataRegistration(11, vmConnecting);


                // read vm.connecting.getValue()
                vmConnectingGetValue = ViewDataBinding.safeUnbox(vmConnecting != null ? vmConnecting.getValue() : null);
                // A false connecting value sets 0x200000, which is the only way the saving value
                // gets read. When connecting is true the combined result is already true, so
                // saving is not needed.
                if((dirtyFlags & 0x12810L) != 0) {
                    if(vmConnectingGetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
            // Mask 0x13000 means only the options bit, a vm change or a full refresh re-reads the
            // option list.
            if((dirtyFlags & 0x13000L) != 0) {
                MediatorLiveData<List<ScanOptionViewModel>> vmOptions = null;
                if (vm != null) {
                    // read vm.options
                    vmOptions = vm.getOptions();
                }
                updateLiveDataRegistration(12, vmOptions);


                // read vm.options.getValue()
                vmOptionsGetValue = vmOptions != null ? vmOptions.getValue() : null;
            }
        }
        // vm.saving is only read while not connecting
        if ((dirtyFlags & 0x200000L) != 0) {
            MutableLiveData<Boolean> vmSaving = null;
            if (vm != null) {
                // read vm.saving
                vmSaving = vm.getSaving();
            }
            // Slot 4 must match the case that sends changes to onChangeVmSaving.
            updateLiveDataRegistration(4, vmSaving);

            vmSavingGetValue = ViewDataBinding.safeUnbox(vmSaving != null ? vmSaving.getValue() : null);
        }
        // vm.hasImage is only needed here while a device is present
        if ((dirtyFlags & 0x800000L) != 0) {
            // hasImage is re-read here because the earlier hasImage section may not have run. For
            // example, if only isNoDevice flipped to false, dirtyFlags holds 0x8, which misses
            // 0x12020 but sets 0x800000 above.
            if (vm != null) {
                // read vm.hasImage
                vmHasImage = vm.getHasImage();
            }
            updateLiveDataRegistration(5, vmHasImage);

            boolean vmHasImageGetValue = ViewDataBinding.safeUnbox(vmHasImage != null ? vmHasImage.getValue() : null);
            // The hasImage branch bits are recorded again only when the hasImage masks are dirty.
            // Like the other branch bits, they stay in the local copy.
            if ((dirtyFlags & 0x12020L) != 0) {
                if (vmHasImageGetValue) {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                }
            }
            // The negated value feeds the combined no-device-or-no-image test below.
            vmHasImageGetValueNot = !vmHasImageGetValue;
        }
        // Worked case: connecting false and saving true make the result true, so the progress bar
        // is VISIBLE. When both are false it becomes INVISIBLE.
        if ((dirtyFlags & 0x12810L) != 0) {
            // read vm.connecting.getValue() ? true : vm.saving.getValue()
            boolean vmConnectingOrSaving = vmConnectingGetValue ? true : vmSavingGetValue;
            if ((dirtyFlags & 0x12810L) != 0) {
                if (vmConnectingOrSaving) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
            vmConnectingOrSavingViewVISIBLEViewINVISIBLE = ((vmConnectingOrSaving) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // When isNoDevice is true the result is true no matter what hasImage holds. With
        // isNoDevice false and hasImage true the result is false, so textView49 is VISIBLE.
        if ((dirtyFlags & 0x12028L) != 0) {
            // read vm.isNoDevice.getValue() ? true : !vm.hasImage.getValue()
            boolean vmIsNoDeviceOrNoImage = vmIsNoDeviceGetValue ? true : vmHasImageGetValueNot;
            if ((dirtyFlags & 0x12028L) != 0) {
                if (vmIsNoDeviceOrNoImage) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            vmIsNoDeviceOrNoImageViewINVISIBLEViewVISIBLE = ((vmIsNoDeviceOrNoImage) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // From here on, each view is written only when the bits for its own inputs are set, so
        // unchanged views are left alone.
        if ((dirtyFlags & 0x12004L) != 0) {
            this.buttonOption.setEnabled(vmCanChangeSettingGetValue);
            this.preview.setEnabled(vmCanChangeSettingGetValue);
        }
        // buttonOption and mboundView2 share one value, and preview gets the opposite one, so
        // exactly one side is visible at a time.
        if ((dirtyFlags & 0x12020L) != 0) {
            this.buttonOption.setVisibility(vmHasImageGetValueViewINVISIBLEViewVISIBLE);
            this.mboundView2.setVisibility(vmHasImageGetValueViewINVISIBLEViewVISIBLE);
            this.preview.setVisibility(vmHasImageGetValueViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x12002L) != 0) {
            ImageViewBindingAdapter.setLocalMachineIcon(this.mboundView10, vmStatusInfoCommunicationStatus, vmStatusInfoMachineStatus);
            ImageViewBindingAdapter.setLocalOnlineIcon(this.mboundView11, vmStatusInfoCommunicationStatus, vmStatusInfoMachineStatus);
        }
        if ((dirtyFlags & 0x12040L) != 0) {
            this.mboundView12.setVisibility(vmP2pDeviceGetValueViewGONEViewVISIBLE);
            this.mboundView9.setVisibility(vmP2pDeviceGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x12400L) != 0) {
            // The library's image adapter is written with its full name because the imported
            // ImageViewBindingAdapter is the app's own. The text adapter further down is likewise
            // the app's own class, written with its full name, while the imported one is the
            // library's.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, vmScanTypeGuidanceDrawable);
            TextViewBindingAdapter.setText(this.mboundView4, vmGuideText);
        }
        if ((dirtyFlags & 0x12008L) != 0) {
            this.mboundView6.setVisibility(vmIsNoDeviceGetValueViewVISIBLEViewINVISIBLE);
            this.mboundView7.setVisibility(vmIsNoDeviceGetValueViewVISIBLEViewINVISIBLE);
            this.scanDeviceStatus.setVisibility(vmIsNoDeviceGetValueViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x12080L) != 0) {
            this.messageview.setVisibility(vmShowNonSeparableMessageGetValueViewVISIBLEViewGONE);
        }
        // This runs before setOptions, so when both are dirty in one pass the new adapter is
        // attached before the list is handed over.
        if ((dirtyFlags & 0x18000L) != 0) {
            this.options.setAdapter(optionAdapterValue);
        }
        if ((dirtyFlags & 0x13000L) != 0) {
            ScanOptionListAdapter.setOptions(this.options, vmOptionsGetValue);
        }
        // Likewise, this runs before setItems, so a new preview adapter is in place before the
        // images are handed over.
        if ((dirtyFlags & 0x14000L) != 0) {
            this.preview.setAdapter(adapterValue);
        }
        if ((dirtyFlags & 0x12001L) != 0) {
            ScanPreviewListAdapter.setItems(this.preview, vmScannedImagesGetValue);
        }
        if ((dirtyFlags & 0x12810L) != 0) {
            this.progressBar.setVisibility(vmConnectingOrSavingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x12100L) != 0) {
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setScanParameter(this.textView49, vmScanParameterValue);
        }
        // textView49's text and its visibility use separate masks. The text follows scanParameter,
        // while the visibility follows isNoDevice and hasImage.
        if ((dirtyFlags & 0x12028L) != 0) {
            this.textView49.setVisibility(vmIsNoDeviceOrNoImageViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x12200L) != 0) {
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setFriendlyName(this.textView50, vmDeviceValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
