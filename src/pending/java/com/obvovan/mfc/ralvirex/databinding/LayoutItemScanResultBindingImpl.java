/*
 * Binds one scan-result list row to a ScanResultViewModel and four row inputs: the enable, sort
 * and editing LiveData and a SelectCallback. Each setter or observed LiveData change sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, recomputes
 * only the values whose inputs are marked, and writes them to the matching views. The view model's
 * selected, scanResult and favorite LiveData are re-observed in each pass, so swapping the view
 * model moves those observers to the new one. Input also flows back: ticking the checkbox writes
 * vm.selected through the inverse listener, and the two click listeners reach the SelectCallback
 * through _internalCallbackOnClick.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.model.error.ErrorCode;
import com.obvovan.mfc.ralvirex.model.scan.ScanResult;
import com.obvovan.mfc.ralvirex.model.scan.ScanResultState;
import com.obvovan.mfc.ralvirex.view.scan.ScanBoxFragment;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultOrderType;

import java.io.File;

/**
 * Implements the callback Listener so that the two click listener objects created in the
 * constructor can call back into _internalCallbackOnClick with their source id.
 */
public class LayoutItemScanResultBindingImpl extends LayoutItemScanResultBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Holds views that have an id but no binding expression, keyed to the slot mapBindings
        // should fill for them.
        sViewsWithIds = new android.util.SparseIntArray();
        // checkboxHolder lands in bindings[14], which the constructor hands to the superclass as
        // its first view.
        sViewsWithIds.put(R.id.checkboxHolder, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @NonNull
    private final com.google.android.material.checkbox.MaterialCheckBox mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Carries checkbox changes made by the user back into vm.selected; attached in executeBindings
     * only on a full rebind.
     */
    @NonNull
    private final androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged;

    /**
     * Bit per input: 0x1 enable, 0x2 vm.selected, 0x4 sort, 0x8 vm.scanResult, 0x10 editing, 0x20
     * vm.favorite, 0x40 vm, 0x80 click, 0x100 full rebind. It starts at -1, but the constructor's
     * invalidateAll overwrites it with 0x100.
     */
    private long mDirtyFlags = -1L;

    public LayoutItemScanResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the number of view slots in the layout, so bindings holds indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutItemScanResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed slots, matching ids 0 to 5 in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        // Clears the view tags that mapBindings used to locate each view.
        this.deviceName.setTag(null);
        this.favoriteButton.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (com.google.android.material.checkbox.MaterialCheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.optionButton.setTag(null);
        this.scannedDate.setTag(null);
        this.thumbnail.setTag(null);
        // Stores this binding on the root view so the root can be mapped back to it later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        // Reads the checkbox state and writes it into vm.selected. If there is no view model, or
        // it has no selected LiveData, the user's change is silently dropped.
        mboundView2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of vm.selected
                boolean checked = mboundView2.isChecked();
                com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultViewModel viewModel = mVm;
                boolean viewModelSelectedNotEmpty = (viewModel) != (null);
                if (viewModelSelectedNotEmpty) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSelected = viewModel.getSelected();
                    boolean viewModelSelectedNotEmpty1 = (viewModelSelected) != (null);
                    if (viewModelSelectedNotEmpty1) {
                        viewModelSelected.setValue(checked);
                    }
                }
            }
        };
        // Marks everything dirty so the first executeBindings pass fills every view, including the
        // one-time listener wiring.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, is enough because every mask tested in executeBindings
                // includes 0x100, so this one bit forces every value to be recomputed and written.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a setter or LiveData change has not yet been applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps the layout's variable ids to setters: 45 vm, 11 enable, 41 sort, 10 editing, 5
        // click. Any other id is left alone and reported as not set.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultViewModel) variable);
        }
        else if (11 == variableId) {
            setEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (41 == variableId) {
            setSort((androidx.lifecycle.LiveData<com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultOrderType>) variable);
        }
        else if (10 == variableId) {
            setEditing((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (5 == variableId) {
            setClick((com.obvovan.mfc.ralvirex.view.scan.ScanResultListAdapter.SelectCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * vm is not itself observed; bit 0x40 makes executeBindings re-read its selected, scanResult
     * and favorite LiveData and re-register slots 1, 3 and 5 on them.
     */
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setEnable(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> Enable) {
        // Moves the slot 0 observer from the old LiveData to the new one before the field is
        // replaced, so a later change to Enable reaches onChangeEnable.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) Enable);
        this.mEnable = Enable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setSort(@Nullable androidx.lifecycle.LiveData<com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultOrderType> Sort) {
        // Slot 2 now observes Sort, so later sort changes set bit 0x4 and refresh the date text.
        updateLiveDataRegistration(2, (androidx.lifecycle.LiveData<?>) Sort);
        this.mSort = Sort;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setEditing(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> Editing) {
        // Slot 4 now observes Editing, which drives the checkbox visibility and the overlay.
        updateLiveDataRegistration(4, (androidx.lifecycle.LiveData<?>) Editing);
        this.mEditing = Editing;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setClick(@Nullable com.obvovan.mfc.ralvirex.view.scan.ScanResultListAdapter.SelectCallback Click) {
        // Only the click handlers read mClick. They read it at click time, so bit 0x80 appears in
        // no mask and changes no view.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Routes a change from observed slot localFieldId to the handler for that input. Returning
     * true lets the base class schedule a rebind, while an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSort((androidx.lifecycle.LiveData<com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultOrderType>) object, fieldId);
            case 3 :
                return onChangeVmScanResult((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.scan.ScanResult>) object, fieldId);
            case 4 :
                return onChangeEditing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmFavorite((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnable(androidx.lifecycle.LiveData<java.lang.Boolean> Enable, int fieldId) {
        // LiveData changes arrive with fieldId 0. Any other fieldId is ignored, so no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSelected, int fieldId) {
        // Slot 1 is vm.selected, registered in executeBindings rather than in a setter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSort(androidx.lifecycle.LiveData<com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultOrderType> Sort, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmScanResult(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.scan.ScanResult> VmScanResult, int fieldId) {
        // Slot 3 is vm.scanResult. Bit 0x8 refreshes the text, alpha, state visibilities,
        // thumbnail, item enablement and overlay.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditing(androidx.lifecycle.LiveData<java.lang.Boolean> Editing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFavorite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmFavorite, int fieldId) {
        // Slot 5 is vm.favorite. Bit 0x20 affects only favoriteButton's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Turns the pending bits into view updates. Each mask lists the input bits a value depends on
     * plus 0x100, and values are computed first and written to the views at the end.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change made during this pass
            // sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.lang.Boolean> enable = mEnable;
        androidx.lifecycle.LiveData<com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultOrderType> sort = mSort;
        androidx.lifecycle.LiveData<java.lang.Boolean> editing = mEditing;
        com.obvovan.mfc.ralvirex.view.scan.ScanResultListAdapter.SelectCallback click = mClick;
        java.lang.String vmScanResultErrorString = null;
        java.lang.String vmModelName = null;
        java.lang.String vmLabel = null;
        File vmScanResultThumbnail = null;
        MutableLiveData<ScanResult> vmScanResult = null;
        ScanResult vmScanResult1 = null;
        ScanResultState vmScanResultState = null;
        String expireDateString = null;
        String dateString = null;
        Boolean editingValue = null;
        boolean vmSelectedValue = false;
        boolean notDownloaded = false;
        boolean enableValue = false;
        boolean itemEnabled = false;
        boolean notEditing = false;
        float alpha = 0f;
        int labelVisibility = 0;
        int progressVisibility = 0;
        int errorVisibility = 0;
        int expiredVisibility = 0;
        int expireDateVisibility = 0;
        int favoriteVisibility = 0;
        int checkboxVisibility = 0;
        int overlayVisibility = 0;

        // Bits above 0x100 record which branch of each condition was evaluated.
        if ((dirtyFlags & 0x17eL) != 0) {

            // 0x142 is vm.selected, vm or a full rebind.
            if ((dirtyFlags & 0x142L) != 0) {
                    MutableLiveData<Boolean> vmSelected = (vm != null) ? vm.getSelected() : null;
                    // Re-registers slot 1 on the current view model's selected LiveData. A null vm
                    // gives a null LiveData here.
                    updateLiveDataRegistration(1, vmSelected);

                    // safeUnbox turns a missing value into false, so with no view model the
                    // checkbox is unchecked.
                    vmSelectedValue = ViewDataBinding.safeUnbox(vmSelected != null ? vmSelected.getValue() : null);
            }
            // 0x158 also includes editing because the overlay below depends on both scan state and
            // editing.
            if ((dirtyFlags & 0x158L) != 0) {
                    vmScanResult = (vm != null) ? vm.getScanResult() : null;
                    updateLiveDataRegistration(3, vmScanResult);

                    vmScanResult1 = vmScanResult != null ? vmScanResult.getValue() : null;
                // Text, error, thumbnail and state visibilities need only 0x148, not the editing
                // bit.
                if((dirtyFlags & 0x148L) != 0) {
                        ErrorCode vmScanResultError = null;
                        if(vmScanResult1 != null) {
                            vmLabel = vmScanResult1.getLabel();
                            vmScanResultError = vmScanResult1.getError();
                            vmModelName = vmScanResult1.getModelName();
                            vmScanResultThumbnail = vmScanResult1.getThumbnail();
                        }

                        // Called even when there is no ScanResult, in which case it receives a
                        // null error code.
                        vmScanResultErrorString = ScanBoxFragment.getErrorString(vmScanResultError);
                }

                    vmScanResultState = (vmScanResult1 != null) ? vmScanResult1.getState() : null;
                if((dirtyFlags & 0x148L) != 0) {

                    // A null ScanResult gives a null state, so all four comparisons are false:
                    // label, progress, error and expired views go INVISIBLE and alpha stays 1.0.
                    boolean vmScanResultStateDownloadedDOWNLOADED = (vmScanResultState) == (ScanResultState.DOWNLOADED);
                    boolean vmScanResultStateDownloadingDOWNLOADING = (vmScanResultState) == (ScanResultState.DOWNLOADING);
                    boolean vmScanResultStateErrorERROR = (vmScanResultState) == (ScanResultState.ERROR);
                    boolean vmScanResultStateExpiredEXPIRED = (vmScanResultState) == (ScanResultState.EXPIRED);
                    if((dirtyFlags & 0x148L) != 0) {
                        if(vmScanResultStateDownloadedDOWNLOADED) {
                                // These high bits exist only in the local copy. Most are recorded
                                // and never read, but 0x400000 and 0x10000000 below gate later
                                // work.
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    if((dirtyFlags & 0x148L) != 0) {
                        if(vmScanResultStateDownloadingDOWNLOADING) {
                                dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                        }
                    }
                    if((dirtyFlags & 0x148L) != 0) {
                        if(vmScanResultStateErrorERROR) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    if((dirtyFlags & 0x148L) != 0) {
                        if(vmScanResultStateExpiredEXPIRED) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }

                    // Example: state DOWNLOADING gives progress VISIBLE, alpha 0.3, and label,
                    // error and expired INVISIBLE; state DOWNLOADED shows only the label, at full
                    // alpha.
                    labelVisibility = vmScanResultStateDownloadedDOWNLOADED ? View.VISIBLE : View.INVISIBLE;
                    progressVisibility = vmScanResultStateDownloadingDOWNLOADING ? View.VISIBLE : View.INVISIBLE;
                    alpha = vmScanResultStateDownloadingDOWNLOADING ? 0.3f : 1.0f;
                    errorVisibility = vmScanResultStateErrorERROR ? View.VISIBLE : View.INVISIBLE;
                    expiredVisibility = vmScanResultStateExpiredEXPIRED ? View.VISIBLE : View.INVISIBLE;
                }

                    // notDownloaded is false when there is no ScanResult, since a null state
                    // equals no enum constant.
                    notDownloaded = (vmScanResultState) == (ScanResultState.NOT_DOWNLOADED);
                if((dirtyFlags & 0x148L) != 0) {
                    if(notDownloaded) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x158L) != 0) {
                    if(notDownloaded) {
                            // Bit 0x10000000 tells the later block to compute notEditing; only a
                            // NOT_DOWNLOADED result can show the overlay.
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // NOT_DOWNLOADED shows the expire date and any other state hides it. The VISIBLE
                // result when 0x148 is clear is never written, because the view is updated only
                // under 0x148.
                expireDateVisibility = ((dirtyFlags & 0x148L) != 0 && !notDownloaded) ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x140L) != 0) {
                    // Depends only on vm, so the expire date text is recomputed when the view
                    // model is set or on a full rebind, not on a scanResult change alone.
                    expireDateString = ScanBoxFragment.getExpireDateString(getRoot().getContext(), vm);
            }
            if ((dirtyFlags & 0x160L) != 0) {

                    MutableLiveData<Boolean> vmFavorite = (vm != null) ? vm.getFavorite() : null;
                    // Re-registers slot 5 on the current view model's favorite LiveData.
                    updateLiveDataRegistration(5, vmFavorite);

                    boolean vmFavoriteValue = ViewDataBinding.safeUnbox(vmFavorite != null ? vmFavorite.getValue() : null);
                if((dirtyFlags & 0x160L) != 0) {
                    if(vmFavoriteValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // A true favorite shows favoriteButton, and false or missing hides it
                    // (INVISIBLE keeps its space).
                    favoriteVisibility = vmFavoriteValue ? View.VISIBLE : View.INVISIBLE;
            }
        }

        if ((dirtyFlags & 0x149L) != 0) {

                // A missing enable LiveData or value unboxes to false, which disables the root and
                // the row below.
                enableValue = ViewDataBinding.safeUnbox(enable != null ? enable.getValue() : null);
            if((dirtyFlags & 0x149L) != 0) {
                if(enableValue) {
                        // 0x400000 marks that enable is true, so the download state must also be
                        // checked before the row is enabled.
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }
        if ((dirtyFlags & 0x144L) != 0) {
                // With no sort LiveData the sort value passed on is null.
                ScanResultOrderType sortValue = sort != null ? sort.getValue() : null;
                dateString = ScanBoxFragment.getDateString(getRoot().getContext(), sortValue, vm);
        }
        // Editing alone decides checkbox visibility: true gives VISIBLE and false or missing gives
        // GONE.
        if ((dirtyFlags & 0x110L) != 0) {

                editingValue = editing != null ? editing.getValue() : null;
                boolean editingUnboxed = ViewDataBinding.safeUnbox(editingValue);
            if((dirtyFlags & 0x110L) != 0) {
                if(editingUnboxed) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }

                checkboxVisibility = editingUnboxed ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x400000L) != 0) {
                if (vm != null) {
                    // The scanResult LiveData is fetched again here because, when only enable
                    // changed, the 0x158 block above was skipped and vmScanResult is still null.
                    vmScanResult = vm.getScanResult();
                }
                updateLiveDataRegistration(3, vmScanResult);
                if (vmScanResult != null) {
                    vmScanResult1 = vmScanResult.getValue();
                }
                // If there is no ScanResult the fallback state is null, which is not DOWNLOADING,
                // so the row counts as enabled as long as enable is true.
                itemEnabled = (vmScanResult1 != null ? vmScanResult1.getState() : vmScanResultState) != (ScanResultState.DOWNLOADING);
        }
            if((dirtyFlags & 0x10000000L) != 0) {
                    // Falls back to the editingValue read earlier only when editing itself is
                    // null, in which case that value is null too and unboxes to false.
                    boolean editingUnboxed = ViewDataBinding.safeUnbox(editing != null ? editing.getValue() : editingValue);
                if((dirtyFlags & 0x110L) != 0) {
                    if(editingUnboxed) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // Example: NOT_DOWNLOADED with editing false gives notEditing true, so the
                    // overlay stays visible.
                    notEditing = !editingUnboxed;
            }
        // enabled only while enable is true and the result is not downloading
        if ((dirtyFlags & 0x149L) == 0 || !enableValue) {
            // Example: enable true and state DOWNLOADING gives itemEnabled false from the check
            // above, and enable false forces false here whatever the state.
            itemEnabled = false;
        }
        if ((dirtyFlags & 0x158L) != 0) {
            if (!notDownloaded) {
                // Overlay rule: visible only when the result is NOT_DOWNLOADED and editing is off.
                // Any other state resets notEditing even if it was set above.
                notEditing = false;
            }
            if((dirtyFlags & 0x158L) != 0) {
                if(notEditing) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if (!notEditing) {
                // overlayVisibility starts at 0, which is View.VISIBLE, so only the hiding case
                // needs an assignment.
                overlayVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x142L) != 0) {
            // Writes the selected value into the checkbox. A user tap reaches vm.selected through
            // the inverse listener, which triggers this path again with the new value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, vmSelectedValue);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.mboundView2.setVisibility(checkboxVisibility);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            this.favoriteButton.setVisibility(favoriteVisibility);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // The outer FrameLayout follows enable alone, while the inner row, checkbox and option
            // button below also need the result not to be downloading.
            this.mboundView0.setEnabled(enableValue);
        }
        if ((dirtyFlags & 0x149L) != 0) {
            this.mboundView1.setEnabled(itemEnabled);
            this.mboundView2.setEnabled(itemEnabled);
            this.optionButton.setEnabled(itemEnabled);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // The expire date text is written on the same 0x140 condition under which it was
            // computed, so a stale value is never written.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, expireDateString);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Listeners never change, so they are attached only on a full rebind. Setting vm or
            // click does not re-attach them, because the handlers read both fields when a click
            // happens.
            this.mboundView1.setOnClickListener(mCallback1);
            // No plain checked-change listener is installed; the inverse listener alone reports
            // user toggles.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
            this.optionButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x158L) != 0) {
            // mboundView3 is the overlay, toggled by the NOT_DOWNLOADED and not-editing rule
            // above.
            this.mboundView3.setVisibility(overlayVisibility);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // setAlpha needs API level 11, so older builds keep full opacity while downloading.
            if (getBuildSdkInt() >= 11) {
                this.deviceName.setAlpha(alpha);
                this.favoriteButton.setAlpha(alpha);
                this.label.setAlpha(alpha);
                this.optionButton.setAlpha(alpha);
                this.scannedDate.setAlpha(alpha);
                this.thumbnail.setAlpha(alpha);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceName, vmModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, vmLabel);
            this.label.setVisibility(labelVisibility);
            this.mboundView10.setVisibility(expireDateVisibility);
            this.mboundView5.setVisibility(progressVisibility);
            this.mboundView8.setVisibility(expiredVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, vmScanResultErrorString);
            this.mboundView9.setVisibility(errorVisibility);
            // A null thumbnail file is passed on as-is when there is no ScanResult.
            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setImageFromFile(this.thumbnail, vmScanResultThumbnail);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            // Written when either the sort order or the view model changes, since the date text
            // depends on both.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scannedDate, dateString);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each click listener object was built with in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultViewModel vm = mVm;
                com.obvovan.mfc.ralvirex.view.scan.ScanResultListAdapter.SelectCallback click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // Tapping the row container reports the current view model, which may be null,
                    // to the callback. With no callback the tap is ignored.
                    click.selected(vm);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultViewModel vm = mVm;
                com.obvovan.mfc.ralvirex.view.scan.ScanResultListAdapter.SelectCallback click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // Passes optionButton along with the view model so the callback has the tapped
                    // button for the menu.
                    click.menuSelected(vm, optionButton);
                }
                break;
            }
        }
    }
}
