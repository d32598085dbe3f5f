/*
 * Binds a print-preview screen's views to a PrintPreviewViewModel and a PrintPreviewListAdapter,
 * turning fifteen observed LiveData values into enabled states, visibilities, status icons, text
 * and the RecyclerView's adapter and items. Setters and LiveData change callbacks only set bits in
 * one shared dirty-flag word, under the instance lock, and ask for a rebind. executeBindings later
 * copies that word, clears it, and reapplies only the view properties whose bits are set. Bits 0
 * to 14 stand for the view model's LiveData, bit 15 for the view model, bit 16 for the adapter and
 * bit 17 for a full invalidation. The constructor finds the views, clears their tags and calls
 * invalidateAll, so the first pass writes every property.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

/**
 * Layout views arrive in one array from mapBindings. Most go to the parent constructor, and the
 * five that only this class updates are kept in the mboundView fields, each named after its slot
 * in that array.
 */
public class ActivityPrintPreviewBindingImpl extends ActivityPrintPreviewBinding {

    /**
     * No included layouts are declared, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that no binding expression touches to slots 19 to 26 of the
        // bindings array, so mapBindings can still place them. None of these slots is read in
        // executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 19);
        sViewsWithIds.put(R.id.buttonSelectPage, 20);
        sViewsWithIds.put(R.id.noDeviceTitle, 21);
        sViewsWithIds.put(R.id.noDeviceIcon, 22);
        sViewsWithIds.put(R.id.noDeviceHintTitle, 23);
        sViewsWithIds.put(R.id.noDeviceHintMessage, 24);
        sViewsWithIds.put(R.id.guideline, 25);
        sViewsWithIds.put(R.id.executeButton, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shown or hidden from the inverted p2pDevice value, always with the same visibility as
     * mboundView13.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView10;
    /**
     * Shares mboundView10's visibility: VISIBLE when p2pDevice is false or null, GONE when it is
     * true.
     */
    @NonNull
    private final android.view.View mboundView13;
    /**
     * Its visibility follows canShowNoPhoto: VISIBLE only for true, GONE for false or null.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView4;
    /**
     * Its visibility follows canShowNoPage: VISIBLE only for true, GONE for false or null.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView6;

    /**
     * Asks mapBindings for an array of 27 slots, indices 0 to 26, which covers the highest slot
     * used (26, executeButton).
     */
    public ActivityPrintPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * The 15 passed to the parent is the number of LiveData registration slots, 0 to 14, the same
     * ids that updateLiveDataRegistration uses and onFieldChange switches on.
     */
    private ActivityPrintPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the widget type the parent expects. A layout whose view at a slot
        // has another type would fail here with a ClassCastException, before any binding runs.
        super(bindingComponent, root, 15
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.obvovan.mint.ProgressButton) bindings[26]
            , (android.view.View) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[19]
            );
        // Clears the tags of the views that carry binding expressions, after mapBindings has used
        // them to find each view's slot. Views found through sViewsWithIds keep their tags.
        this.buttonAddPhotoAbnormal.setTag(null);
        this.buttonAddPhotoNormal.setTag(null);
        this.buttonOption.setTag(null);
        this.buttonSettings.setTag(null);
        this.buttonZoomIn.setTag(null);
        this.buttonZoomOut.setTag(null);
        this.deviceState.setTag(null);
        // Slot 0 is the layout's root ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[6];
        this.mboundView6.setTag(null);
        this.modelName.setTag(null);
        this.netState.setTag(null);
        this.noDeviceHint.setTag(null);
        this.noDeviceRoot.setTag(null);
        this.preview.setTag(null);
        this.printDeviceStatus.setTag(null);
        this.printParameter.setTag(null);
        // Stores this binding on the root view, so the root can be mapped back to its binding.
        setRootTag(root);
        // Runs last, once every view field is assigned, so the first executeBindings pass finds no
        // null view.
        invalidateAll();
    }

    /**
     * Replaces the dirty word with bit 17 alone instead of OR-ing it in. Every mask tested in
     * executeBindings contains bit 17 (0x2ffff, each 0x28xxx, 0x29000, 0x2a000, 0x2c000 and
     * 0x30000), so the next pass rereads and rewrites everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        // The rebind request is made after the lock is released, so the lock is only held while
        // the flag word changes.
        requestRebind();
    }

    /**
     * True while any bit is set, including the all-ones starting value and bit 17 after
     * invalidateAll. It becomes false only after executeBindings has cleared the word.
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
     * Sets the view model for id 45 and the adapter for id 1. Any other id leaves state untouched
     * and returns false, telling the caller that this binding has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewViewModel) variable);
        }
        else if (1 == variableId) {
            // The cast throws if a non-adapter object is passed under id 1. A null value passes
            // the cast and clears the adapter.
            setAdapter((com.obvovan.mfc.ralvirex.view.print.PrintPreviewListAdapter) variable);
        }
        else {
            // An unknown id is reported, not ignored silently.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model before setting bit 15, so the pass that the flag triggers reads the
     * new object. Bit 15 is in 0x2ffff and in every per-property mask except 0x30000, so all
     * fifteen LiveData are re-read and re-registered. A null view model makes every read null, so
     * booleans become false.
     */
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    /**
     * Bit 16 is tested only by mask 0x30000, so a new adapter is attached to preview without
     * rereading any view-model value. For example, a dirty word of 0x10000 gives 0 against
     * 0x2ffff, so all LiveData reads are skipped.
     */
    public void setAdapter(@Nullable com.obvovan.mfc.ralvirex.view.print.PrintPreviewListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, and case n maps to dirty bit 1
     * << n. Returning true reports the change as one needing a rebind. An id outside 0 to 14 falls
     * through to false.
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
                return onChangeVmP2pDevice((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmCanZoomIn((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmPreviews((androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem>>) object, fieldId);
            case 10 :
                return onChangeVmCanAddPhoto((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeVmCanChangeOption((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeVmCanShowPreview((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeVmHasNoDevice((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeVmDevice((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows this pattern: only fieldId 0, a change of the whole value, sets
     * the bit; any other fieldId returns false and marks nothing. Here bit 0x1 drives
     * mboundView6's visibility.
     */
    private boolean onChangeVmCanShowNoPage(androidx.lifecycle.MediatorLiveData<Boolean> VmCanShowNoPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives only buttonZoomOut's enabled state.
     */
    private boolean onChangeVmCanZoomOut(androidx.lifecycle.MediatorLiveData<Boolean> VmCanZoomOut, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives buttonAddPhotoNormal's visibility but not its enabled state, which comes from
     * canAddPhoto.
     */
    private boolean onChangeVmCanShowAddPhoto(androidx.lifecycle.MediatorLiveData<Boolean> VmCanShowAddPhoto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 makes both status icons, deviceState and netState, refresh from the new StatusInfo.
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
    /**
     * Bit 0x10 drives the enabled state of both buttonSettings and preview.
     */
    private boolean onChangeVmCanChangeSetting(androidx.lifecycle.MediatorLiveData<Boolean> VmCanChangeSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives mboundView4's visibility.
     */
    private boolean onChangeVmCanShowNoPhoto(androidx.lifecycle.MediatorLiveData<Boolean> VmCanShowNoPhoto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 makes the print-parameter text refresh.
     */
    private boolean onChangeVmPrintParameter(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.print.caps.PrintParameter> VmPrintParameter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the shared visibility of mboundView10 and mboundView13.
     */
    private boolean onChangeVmP2pDevice(androidx.lifecycle.MediatorLiveData<Boolean> VmP2pDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives only buttonZoomIn's enabled state.
     */
    private boolean onChangeVmCanZoomIn(androidx.lifecycle.MediatorLiveData<Boolean> VmCanZoomIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 makes the preview list receive the new item list.
     */
    private boolean onChangeVmPreviews(androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem>> VmPreviews, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 enables or disables both add-photo buttons together.
     */
    private boolean onChangeVmCanAddPhoto(androidx.lifecycle.MediatorLiveData<Boolean> VmCanAddPhoto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives only buttonOption's enabled state.
     */
    private boolean onChangeVmCanChangeOption(androidx.lifecycle.MediatorLiveData<Boolean> VmCanChangeOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 drives the preview's visibility.
     */
    private boolean onChangeVmCanShowPreview(androidx.lifecycle.MediatorLiveData<Boolean> VmCanShowPreview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 switches five views between the no-device and device layouts.
     */
    private boolean onChangeVmHasNoDevice(androidx.lifecycle.MediatorLiveData<Boolean> VmHasNoDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 makes the model-name text refresh from the new Device.
     */
    private boolean onChangeVmDevice(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device> VmDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first it reads and unboxes every view-model value whose mask matches,
     * then it writes those values to views. Each write block tests the same mask as its read
     * block, so a view never gets a local that this pass left at its default. For example, when
     * canZoomIn emits, the word is 0x100. Only mask 0x28100 matches, so canZoomIn is re-read and
     * only buttonZoomIn is updated.
     */
    @Override
    protected void executeBindings() {
        // Copies the flags and zeroes them inside one lock. A change that arrives while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once into locals, so one pass uses a single view model and adapter even
        // if a setter runs at the same time.
        com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewViewModel vm = mVm;
        com.obvovan.mfc.ralvirex.view.print.PrintPreviewListAdapter adapter = mAdapter;
        // Defaults are null, false and 0. With no view model, every boolean stays false after
        // safeUnbox, and visibilities come only from the ternaries below.
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanShowNoPage = null;
        java.lang.Boolean vmCanShowNoPageGetValue = null;
        boolean safeUnboxVmCanShowNoPage = false;
        int mboundView6Visibility = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanZoomOut = null;
        java.lang.Boolean vmCanZoomOutGetValue = null;
        boolean safeUnboxVmCanZoomOut = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanShowAddPhoto = null;
        java.lang.Boolean vmCanShowAddPhotoGetValue = null;
        boolean safeUnboxVmCanShowAddPhoto = false;
        int buttonAddPhotoNormalVisibility = 0;
        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.status.StatusInfo> vmStatusInfo = null;
        com.obvovan.mfc.ralvirex.model.status.StatusInfo vmStatusInfoGetValue = null;
        com.galbeza.bloomsdk.status.MachineStatus vmStatusInfoMachineStatus = null;
        com.obvovan.mfc.ralvirex.model.status.CommunicationStatus vmStatusInfoCommunicationStatus = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanChangeSetting = null;
        java.lang.Boolean vmCanChangeSettingGetValue = null;
        boolean safeUnboxVmCanChangeSetting = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanShowNoPhoto = null;
        java.lang.Boolean vmCanShowNoPhotoGetValue = null;
        boolean safeUnboxVmCanShowNoPhoto = false;
        int mboundView4Visibility = 0;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.print.caps.PrintParameter> vmPrintParameter1 = null;
        com.galbeza.bloomsdk.print.caps.PrintParameter vmPrintParameter = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmP2pDevice = null;
        java.lang.Boolean vmP2pDeviceGetValue = null;
        boolean safeUnboxVmP2pDevice = false;
        int mboundView10Visibility = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanZoomIn = null;
        java.lang.Boolean vmCanZoomInGetValue = null;
        boolean safeUnboxVmCanZoomIn = false;
        androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem>> vmPreviews = null;
        java.util.List<com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem> vmPreviewsGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanAddPhoto = null;
        java.lang.Boolean vmCanAddPhotoGetValue = null;
        boolean safeUnboxVmCanAddPhoto = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanChangeOption = null;
        java.lang.Boolean vmCanChangeOptionGetValue = null;
        boolean safeUnboxVmCanChangeOption = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanShowPreview = null;
        java.lang.Boolean vmCanShowPreviewGetValue = null;
        boolean safeUnboxVmCanShowPreview = false;
        int previewVisibility = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmHasNoDevice = null;
        java.lang.Boolean vmHasNoDeviceGetValue = null;
        boolean safeUnboxVmHasNoDevice = false;
        int vmHasNoDeviceViewVisibleViewGone = 0;
        int vmHasNoDeviceViewGoneViewVisible = 0;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device> vmDevice = null;
        com.galbeza.bloomsdk.device.Device vmDeviceGetValue = null;

        // 0x2ffff covers bits 0 to 15 and bit 17, meaning anything tied to the view model. An
        // adapter-only change (0x10000) skips the whole read phase.
        if ((dirtyFlags & 0x2ffffL) != 0) {


            // 0x28001 is bit 17, bit 15 and bit 0, so this value is reread on invalidation, on a
            // new view model, or when canShowNoPage itself changes.
            if ((dirtyFlags & 0x28001L) != 0) {
                if (vm != null) {
                    // read vm.canShowNoPage
                    vmCanShowNoPage = vm.getCanShowNoPage();
                }
                // Points slot 0 at the LiveData the view model holds now, so a swapped view model
                // or LiveData is observed and its changes reach onFieldChange case 0. When vm is
                // null, null is passed for the slot.
                updateLiveDataRegistration(0, vmCanShowNoPage);


                // A null LiveData or a null value leaves the Boolean null, which safeUnbox turns
                // into false, so mboundView6 ends up GONE.
                if (vmCanShowNoPage != null) {
                    // read vm.canShowNoPage.getValue()
                    vmCanShowNoPageGetValue = vmCanShowNoPage.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canShowNoPage.getValue())
                safeUnboxVmCanShowNoPage = ViewDataBinding.safeUnbox(vmCanShowNoPageGetValue);
            // Records which branch was taken in bits 28 and 29 of the local copy only. mDirtyFlags
            // is not touched here.
            if((dirtyFlags & 0x28001L) != 0) {
                if(safeUnboxVmCanShowNoPage) {
                        dirtyFlags |= 0x20000000L;
                } else {
                        dirtyFlags |= 0x10000000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canShowNoPage.getValue()) ? View.VISIBLE : View.GONE
                mboundView6Visibility = ((safeUnboxVmCanShowNoPage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Only the unboxed flag is kept, because buttonZoomOut's enabled state needs no view
            // constant.
            if ((dirtyFlags & 0x28002L) != 0) {
                if (vm != null) {
                    // read vm.canZoomOut
                    vmCanZoomOut = vm.getCanZoomOut();
                }
                updateLiveDataRegistration(1, vmCanZoomOut);


                if (vmCanZoomOut != null) {
                    // read vm.canZoomOut.getValue()
                    vmCanZoomOutGetValue = vmCanZoomOut.getValue();
                }
                safeUnboxVmCanZoomOut = ViewDataBinding.safeUnbox(vmCanZoomOutGetValue);
            }
            // Same steps for slot 2. True gives VISIBLE and anything else gives GONE for
            // buttonAddPhotoNormal.
            if ((dirtyFlags & 0x28004L) != 0) {
                if (vm != null) {
                    // read vm.canShowAddPhoto
                    vmCanShowAddPhoto = vm.getCanShowAddPhoto();
                }
                updateLiveDataRegistration(2, vmCanShowAddPhoto);


                if (vmCanShowAddPhoto != null) {
                    // read vm.canShowAddPhoto.getValue()
                    vmCanShowAddPhotoGetValue = vmCanShowAddPhoto.getValue();
                }
                safeUnboxVmCanShowAddPhoto = ViewDataBinding.safeUnbox(vmCanShowAddPhotoGetValue);
            if((dirtyFlags & 0x28004L) != 0) {
                if(safeUnboxVmCanShowAddPhoto) {
                        dirtyFlags |= 0x80000L;
                } else {
                        dirtyFlags |= 0x40000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canShowAddPhoto.getValue()) ? View.VISIBLE : View.GONE
                buttonAddPhotoNormalVisibility = ((safeUnboxVmCanShowAddPhoto) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // When the StatusInfo value is null, both machine and communication status stay null
            // and are still passed to the icon adapters.
            if ((dirtyFlags & 0x28008L) != 0) {
                if (vm != null) {
                    // read vm.statusInfo
                    vmStatusInfo = vm.getStatusInfo();
                }
                updateLiveDataRegistration(3, vmStatusInfo);


                if (vmStatusInfo != null) {
                    // read vm.statusInfo.getValue()
                    vmStatusInfoGetValue = vmStatusInfo.getValue();
                }


                if (vmStatusInfoGetValue != null) {
                    // read vm.statusInfo.getValue().getMachineStatus()
                    vmStatusInfoMachineStatus = vmStatusInfoGetValue.getMachineStatus();
                    // read vm.statusInfo.getValue().getCommunicationStatus()
                    vmStatusInfoCommunicationStatus = vmStatusInfoGetValue.getCommunicationStatus();
                }
            }
            // The single unboxed value feeds two views, buttonSettings and preview.
            if ((dirtyFlags & 0x28010L) != 0) {
                if (vm != null) {
                    // read vm.canChangeSetting
                    vmCanChangeSetting = vm.getCanChangeSetting();
                }
                updateLiveDataRegistration(4, vmCanChangeSetting);


                if (vmCanChangeSetting != null) {
                    // read vm.canChangeSetting.getValue()
                    vmCanChangeSettingGetValue = vmCanChangeSetting.getValue();
                }
                safeUnboxVmCanChangeSetting = ViewDataBinding.safeUnbox(vmCanChangeSettingGetValue);
            }
            // Slot 5, with the same true-to-VISIBLE, else-to-GONE rule, applied to mboundView4.
            if ((dirtyFlags & 0x28020L) != 0) {
                if (vm != null) {
                    // read vm.canShowNoPhoto
                    vmCanShowNoPhoto = vm.getCanShowNoPhoto();
                }
                updateLiveDataRegistration(5, vmCanShowNoPhoto);


                if (vmCanShowNoPhoto != null) {
                    // read vm.canShowNoPhoto.getValue()
                    vmCanShowNoPhotoGetValue = vmCanShowNoPhoto.getValue();
                }
                safeUnboxVmCanShowNoPhoto = ViewDataBinding.safeUnbox(vmCanShowNoPhotoGetValue);
            if((dirtyFlags & 0x28020L) != 0) {
                if(safeUnboxVmCanShowNoPhoto) {
                        dirtyFlags |= 0x80000000L;
                } else {
                        dirtyFlags |= 0x40000000L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canShowNoPhoto.getValue()) ? View.VISIBLE : View.GONE
                mboundView4Visibility = ((safeUnboxVmCanShowNoPhoto) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // vmPrintParameter1 holds the LiveData and vmPrintParameter its current value. The
            // value may be null, and it is passed on unchanged.
            if ((dirtyFlags & 0x28040L) != 0) {
                if (vm != null) {
                    // read vm.printParameter
                    vmPrintParameter1 = vm.getPrintParameter();
                }
                updateLiveDataRegistration(6, vmPrintParameter1);


                if (vmPrintParameter1 != null) {
                    // read vm.printParameter.getValue()
                    vmPrintParameter = vmPrintParameter1.getValue();
                }
            }
            // The mapping is inverted here: true gives GONE and false or null gives VISIBLE.
            if ((dirtyFlags & 0x28080L) != 0) {
                if (vm != null) {
                    // read vm.p2pDevice
                    vmP2pDevice = vm.getP2pDevice();
                }
                updateLiveDataRegistration(7, vmP2pDevice);


                if (vmP2pDevice != null) {
                    // read vm.p2pDevice.getValue()
                    vmP2pDeviceGetValue = vmP2pDevice.getValue();
                }
                safeUnboxVmP2pDevice = ViewDataBinding.safeUnbox(vmP2pDeviceGetValue);
            if((dirtyFlags & 0x28080L) != 0) {
                if(safeUnboxVmP2pDevice) {
                        dirtyFlags |= 0x200000L;
                } else {
                        dirtyFlags |= 0x100000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.p2pDevice.getValue()) ? View.GONE : View.VISIBLE
                mboundView10Visibility = ((safeUnboxVmP2pDevice) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Slot 8, feeding only buttonZoomIn's enabled state.
            if ((dirtyFlags & 0x28100L) != 0) {
                if (vm != null) {
                    // read vm.canZoomIn
                    vmCanZoomIn = vm.getCanZoomIn();
                }
                updateLiveDataRegistration(8, vmCanZoomIn);


                if (vmCanZoomIn != null) {
                    // read vm.canZoomIn.getValue()
                    vmCanZoomInGetValue = vmCanZoomIn.getValue();
                }
                safeUnboxVmCanZoomIn = ViewDataBinding.safeUnbox(vmCanZoomInGetValue);
            }
            // The list value is passed on without a null check, so a null list reaches
            // setPrintPreviewItems as null.
            if ((dirtyFlags & 0x28200L) != 0) {
                if (vm != null) {
                    // read vm.previews
                    vmPreviews = vm.getPreviews();
                }
                updateLiveDataRegistration(9, vmPreviews);


                if (vmPreviews != null) {
                    // read vm.previews.getValue()
                    vmPreviewsGetValue = vmPreviews.getValue();
                }
            }
            // Slot 10. The result enables both add-photo buttons.
            if ((dirtyFlags & 0x28400L) != 0) {
                if (vm != null) {
                    // read vm.canAddPhoto
                    vmCanAddPhoto = vm.getCanAddPhoto();
                }
                updateLiveDataRegistration(10, vmCanAddPhoto);


                if (vmCanAddPhoto != null) {
                    // read vm.canAddPhoto.getValue()
                    vmCanAddPhotoGetValue = vmCanAddPhoto.getValue();
                }
                safeUnboxVmCanAddPhoto = ViewDataBinding.safeUnbox(vmCanAddPhotoGetValue);
            }
            // Slot 11. The result enables buttonOption.
            if ((dirtyFlags & 0x28800L) != 0) {
                if (vm != null) {
                    // read vm.canChangeOption
                    vmCanChangeOption = vm.getCanChangeOption();
                }
                updateLiveDataRegistration(11, vmCanChangeOption);


                if (vmCanChangeOption != null) {
                    // read vm.canChangeOption.getValue()
                    vmCanChangeOptionGetValue = vmCanChangeOption.getValue();
                }
                safeUnboxVmCanChangeOption = ViewDataBinding.safeUnbox(vmCanChangeOptionGetValue);
            }
            // 0x29000 is bit 17, bit 15 and bit 12. False gives INVISIBLE rather than GONE, so the
            // RecyclerView keeps its place in the layout while hidden.
            if ((dirtyFlags & 0x29000L) != 0) {
                if (vm != null) {
                    // read vm.canShowPreview
                    vmCanShowPreview = vm.getCanShowPreview();
                }
                updateLiveDataRegistration(12, vmCanShowPreview);


                if (vmCanShowPreview != null) {
                    // read vm.canShowPreview.getValue()
                    vmCanShowPreviewGetValue = vmCanShowPreview.getValue();
                }
                safeUnboxVmCanShowPreview = ViewDataBinding.safeUnbox(vmCanShowPreviewGetValue);
            if((dirtyFlags & 0x29000L) != 0) {
                if(safeUnboxVmCanShowPreview) {
                        dirtyFlags |= 0x8000000L;
                } else {
                        dirtyFlags |= 0x4000000L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canShowPreview.getValue()) ? View.VISIBLE : View.INVISIBLE
                previewVisibility = ((safeUnboxVmCanShowPreview) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // One value yields two opposite visibilities. True gives VISIBLE for the no-device
            // views and GONE for the device views; false or null gives the reverse, so no-device
            // and device views are never shown together.
            if ((dirtyFlags & 0x2a000L) != 0) {
                if (vm != null) {
                    // read vm.hasNoDevice
                    vmHasNoDevice = vm.getHasNoDevice();
                }
                updateLiveDataRegistration(13, vmHasNoDevice);


                if (vmHasNoDevice != null) {
                    // read vm.hasNoDevice.getValue()
                    vmHasNoDeviceGetValue = vmHasNoDevice.getValue();
                }
                safeUnboxVmHasNoDevice = ViewDataBinding.safeUnbox(vmHasNoDeviceGetValue);
            if((dirtyFlags & 0x2a000L) != 0) {
                if(safeUnboxVmHasNoDevice) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                } else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasNoDevice.getValue()) ? View.VISIBLE : View.GONE
                vmHasNoDeviceViewVisibleViewGone = ((safeUnboxVmHasNoDevice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasNoDevice.getValue()) ? View.GONE : View.VISIBLE
                vmHasNoDeviceViewGoneViewVisible = ((safeUnboxVmHasNoDevice) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The Device value may be null, and it is handed to setFriendlyName as is.
            if ((dirtyFlags & 0x2c000L) != 0) {
                if (vm != null) {
                    // read vm.device
                    vmDevice = vm.getDevice();
                }
                updateLiveDataRegistration(14, vmDevice);


                if (vmDevice != null) {
                    // read vm.device.getValue()
                    vmDeviceGetValue = vmDevice.getValue();
                }
            }
        }
        // Write phase. Both add-photo buttons share canAddPhoto's enabled state.
        if ((dirtyFlags & 0x28400L) != 0) {

            this.buttonAddPhotoAbnormal.setEnabled(safeUnboxVmCanAddPhoto);
            this.buttonAddPhotoNormal.setEnabled(safeUnboxVmCanAddPhoto);
        }
        // Only the normal add-photo button's visibility is bound; the abnormal one keeps its
        // layout visibility.
        if ((dirtyFlags & 0x28004L) != 0) {

            this.buttonAddPhotoNormal.setVisibility(buttonAddPhotoNormalVisibility);
        }
        if ((dirtyFlags & 0x28800L) != 0) {

            this.buttonOption.setEnabled(safeUnboxVmCanChangeOption);
        }
        // canChangeSetting enables the settings button and the preview list together.
        if ((dirtyFlags & 0x28010L) != 0) {

            this.buttonSettings.setEnabled(safeUnboxVmCanChangeSetting);
            this.preview.setEnabled(safeUnboxVmCanChangeSetting);
        }
        // With hasNoDevice true, noDeviceHint and noDeviceRoot become VISIBLE, while
        // buttonSettings, printDeviceStatus and printParameter become GONE.
        if ((dirtyFlags & 0x2a000L) != 0) {

            this.buttonSettings.setVisibility(vmHasNoDeviceViewGoneViewVisible);
            this.noDeviceHint.setVisibility(vmHasNoDeviceViewVisibleViewGone);
            this.noDeviceRoot.setVisibility(vmHasNoDeviceViewVisibleViewGone);
            this.printDeviceStatus.setVisibility(vmHasNoDeviceViewGoneViewVisible);
            this.printParameter.setVisibility(vmHasNoDeviceViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x28100L) != 0) {

            this.buttonZoomIn.setEnabled(safeUnboxVmCanZoomIn);
        }
        if ((dirtyFlags & 0x28002L) != 0) {

            this.buttonZoomOut.setEnabled(safeUnboxVmCanZoomOut);
        }
        // Both icon adapters receive the same status pair, read from one StatusInfo value in this
        // pass.
        if ((dirtyFlags & 0x28008L) != 0) {

            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setMachineStatusIcon(this.deviceState, vmStatusInfoCommunicationStatus, vmStatusInfoMachineStatus);
            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setStatusIcon(this.netState, vmStatusInfoCommunicationStatus, vmStatusInfoMachineStatus);
        }
        // Both views take the single visibility computed from p2pDevice.
        if ((dirtyFlags & 0x28080L) != 0) {

            this.mboundView10.setVisibility(mboundView10Visibility);
            this.mboundView13.setVisibility(mboundView10Visibility);
        }
        if ((dirtyFlags & 0x28020L) != 0) {

            this.mboundView4.setVisibility(mboundView4Visibility);
        }
        if ((dirtyFlags & 0x28001L) != 0) {

            this.mboundView6.setVisibility(mboundView6Visibility);
        }
        // A device-only change (0x4000) reaches this text without touching any other view.
        if ((dirtyFlags & 0x2c000L) != 0) {

            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setFriendlyName(this.modelName, vmDeviceGetValue);
        }
        // 0x30000 is bit 17 and bit 16, so the adapter is set on invalidation or when setAdapter
        // is called, not when the view model changes.
        if ((dirtyFlags & 0x30000L) != 0) {

            this.preview.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x29000L) != 0) {

            this.preview.setVisibility(previewVisibility);
        }
        // In a full pass, this runs after the adapter was attached above.
        if ((dirtyFlags & 0x28200L) != 0) {

            com.obvovan.mfc.ralvirex.view.print.PrintPreviewListAdapter.setPrintPreviewItems(this.preview, vmPreviewsGetValue);
        }
        // Triggered by bit 17, bit 15 or bit 6. The parameter may be null.
        if ((dirtyFlags & 0x28040L) != 0) {

            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setPrintParameter(this.printParameter, vmPrintParameter);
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
        flag 7 (0x80L): vm.p2pDevice
        flag 8 (0x100L): vm.canZoomIn
        flag 9 (0x200L): vm.previews
        flag 10 (0x400L): vm.canAddPhoto
        flag 11 (0x800L): vm.canChangeOption
        flag 12 (0x1000L): vm.canShowPreview
        flag 13 (0x2000L): vm.hasNoDevice
        flag 14 (0x4000L): vm.device
        flag 15 (0x8000L): vm
        flag 16 (0x10000L): adapter
        flag 17 (0x20000L): null
        flag 18 (0x40000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.canShowAddPhoto.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
        flag 19 (0x80000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.canShowAddPhoto.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
        flag 20 (0x100000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.p2pDevice.getValue()) ? android.view.View.GONE : android.view.View.VISIBLE
        flag 21 (0x200000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.p2pDevice.getValue()) ? android.view.View.GONE : android.view.View.VISIBLE
        flag 22 (0x400000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.hasNoDevice.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
        flag 23 (0x800000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.hasNoDevice.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
        flag 24 (0x1000000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.hasNoDevice.getValue()) ? android.view.View.GONE : android.view.View.VISIBLE
        flag 25 (0x2000000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.hasNoDevice.getValue()) ? android.view.View.GONE : android.view.View.VISIBLE
        flag 26 (0x4000000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.canShowPreview.getValue()) ? android.view.View.VISIBLE : android.view.View.INVISIBLE
        flag 27 (0x8000000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.canShowPreview.getValue()) ? android.view.View.VISIBLE : android.view.View.INVISIBLE
        flag 28 (0x10000000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.canShowNoPage.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
        flag 29 (0x20000000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.canShowNoPage.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
        flag 30 (0x40000000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.canShowNoPhoto.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
        flag 31 (0x80000000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.canShowNoPhoto.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
    flag mapping end*/
}
