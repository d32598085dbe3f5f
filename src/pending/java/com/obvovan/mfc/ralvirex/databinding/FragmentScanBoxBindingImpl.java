/*
 * Keeps the scan box screen in step with a ScanBoxViewModel. It observes eight LiveData values and
 * turns them into enabled state, text, visibility and checked state on the views, feeds the list
 * and adapter to the RecyclerView, and sends two clicks and the favorite toggle back to the model.
 * Setters and change callbacks only OR bits into mDirtyFlags under the object lock and request a
 * rebind. executeBindings then snapshots and clears the bits and redoes only the affected views.
 * Bits 0x1 to 0x80 stand for local fields 0 to 7, 0x100 for a new model, 0x200 for a new adapter
 * and 0x800 for a full invalidate.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentScanBoxBindingImpl extends FragmentScanBoxBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because the layout has no included layouts and no views that must
        // be found by id. mapBindings therefore fills its slots only from tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Each mboundViewN is taken from bindings[N]. These views are driven here but are not exposed
     * on the parent class.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatToggleButton mboundView7;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView7androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the toggle mboundView7 changes its checked state. It writes isChecked() into
        // vm.getFilterFavorite() with setValue, so it has to run on the main thread, as
        // LiveData.setValue requires. When mVm or its filterFavorite is null, the change stays on
        // the toggle and the model is not updated.
        @Override
        public void onChange() {
            // Inverse of vm.filterFavorite()
            //         is vm.getFilterFavorite().setValue(mboundView7.isChecked())
            boolean vmFilterFavoriteGetMboundView7Value = mboundView7.isChecked();
            // vm.getFilterFavorite()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmFilterFavorite = null;
            // vm
            com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = ((vm) != (null))? true: false;
            // if vm != null
            if (vmJavaLangObjectNull) {




                vmFilterFavorite = vm.getFilterFavorite();
                // if (vm.getFilterFavorite()) != null
                if ((vmFilterFavorite) != (null)) {
                    // vm.getFilterFavorite().setValue(mboundView7.isChecked())
                    vmFilterFavorite.setValue(vmFilterFavoriteGetMboundView7Value);
                }
            }
        }
    };

    public FragmentScanBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is sized for 12 slots: the root at 0 and views 1 through 11, cast in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentScanBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of LiveData slots. Local ids 0 to 7 are the ones used by
        // updateLiveDataRegistration and by onFieldChange.
        super(bindingComponent, root, 8
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // The tags used to find each view are cleared once the view is captured. setRootTag then
        // ties this binding to the root view.
        this.buttonDelete.setTag(null);
        this.buttonSort.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatToggleButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.google.android.material.button.MaterialButton) bindings[9];
        this.mboundView9.setTag(null);
        this.progressBar3.setTag(null);
        this.recyclerView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 2);
        // Each listener carries a source id that _internalCallbackOnClick switches on. mCallback23
        // carries 2 and is set on mboundView9; mCallback22 carries 1 and is set on mboundView3.
        mCallback22 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        // invalidateAll must come last. It replaces the all-ones start value of mDirtyFlags with
        // 0x800 and requests the first pass, which needs the views and callbacks above to exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 alone triggers a full pass because every mask tested in executeBindings
                // includes it, for example 0x901, 0x9ff and 0xa00.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due. The lock matches the one the writers take, so a bit
            // set from another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 45, 1 and 43 route to setVm, setAdapter and setView. An unknown id returns false and
        // changes nothing, and a value of the wrong type throws in the cast.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.obvovan.mfc.ralvirex.view.scan.ScanResultListAdapter) variable);
        }
        else if (43 == variableId) {
            setView((com.obvovan.mfc.ralvirex.view.scan.ScanBoxFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxViewModel Vm) {
        // 0x100 is part of every model block's mask, so the next pass re-reads all eight LiveData
        // values from the new model and moves each slot's registration onto it. With a null model,
        // every slot is registered with null and each boolean reads as false.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.obvovan.mfc.ralvirex.view.scan.ScanResultListAdapter Adapter) {
        // 0x200 reaches only the adapter block (mask 0xa00). A new adapter is therefore attached
        // without re-reading any model value.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setView(@Nullable com.obvovan.mfc.ralvirex.view.scan.ScanBoxFragment View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings,
        // so each case casts to that slot's LiveData type. Returning true tells the base class a
        // rebind is needed. Ids outside 0 to 7 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmFilterFavorite((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmCanRemoveSelection((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmDeleting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmShowPushScanHint((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmItems((androidx.lifecycle.MediatorLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultViewModel>>) object, fieldId);
            case 5 :
                return onChangeVmOrderType((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultOrderType>) object, fieldId);
            case 6 :
                return onChangeVmEditing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmHasImage((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmFilterFavorite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmFilterFavorite, int fieldId) {
        // fieldId 0 is the only value treated as a change here, and it sets bit 0x1, which the
        // 0x901 mask picks up. The other seven handlers follow the same pattern with bits 0x2
        // through 0x80 in slot order.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanRemoveSelection(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanRemoveSelection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDeleting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmDeleting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowPushScanHint(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowPushScanHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmItems(androidx.lifecycle.MediatorLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultViewModel>> VmItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOrderType(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultOrderType> VmOrderType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEditing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEditing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasImage(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmHasImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change arriving during this
        // pass sets a fresh bit. That bit schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultOrderType vmOrderTypeGetValue = null;
        java.lang.Boolean vmCanRemoveSelectionGetValue = null;
        boolean vmHasImageValueSafeUnboxVmHasImageValue = false;
        java.lang.String vmSortGetContextStringVmOrderTypeGetValue = null;
        boolean vmFilterFavoriteGetValueSafeUnboxVmFilterFavoriteGetValue = false;
        java.lang.Boolean vmHasImageValue = null;
        java.util.List<com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultViewModel> vmItemsValue = null;
        // The visibility ints start at 0, which equals View.VISIBLE. Each one is applied to a view
        // only in a pass where its block has just computed it, so the default is never shown.
        int mboundView1VmHasImageViewINVISIBLEViewVISIBLE = 0;
        java.lang.Boolean vmDeletingGetValue = null;
        java.lang.Boolean vmShowPushScanHintGetValue = null;
        boolean vmDeletingGetValueSafeUnboxVmDeletingGetValue = false;
        int vmDeletingGetValueSafeUnboxViewWidenViewINVISIBLE = 0;
        boolean vmShowPushScanHintGetValueSafeUnboxVmShowPushScanHintGetValue = false;
        int vmShowPushScanHintGetValueViewVISIBLEViewGONE = 0;
        boolean vmEditingValueSafeUnboxVmEditingValue = false;
        // adapter and vm are read once from the fields, so the whole pass works with one pair even
        // if a setter runs meanwhile.
        com.obvovan.mfc.ralvirex.view.scan.ScanResultListAdapter adapter = mAdapter;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmHasImage = null;
        int mboundView4VmHasImageViewVISIBLEViewINVISIBLE = 0;
        com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCanRemoveSelection = null;
        androidx.lifecycle.MediatorLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultViewModel>> vmItems = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmEditing = null;
        int vmEditingValueViewVisibleViewGone = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmFilterFavorite = null;
        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultOrderType> vmOrderType = null;
        java.lang.Boolean vmFilterFavoriteGetValue1 = null;
        java.lang.Boolean vmEditingValue1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmDeleting = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowPushScanHint = null;
        boolean vmCanRemoveSelectionValue = false;

        // 0x9ff covers the eight LiveData bits, a new model and a full invalidate. A pass caused
        // only by a new adapter (0x200) skips every model read.
        if ((dirtyFlags & 0x9ffL) != 0) {


            // Each block below has the same shape: fetch the LiveData from vm, register it in its
            // slot so the old one stops notifying, read its value and safeUnbox it, which turns
            // null into false. Mask 0x901 runs this block on a full invalidate, a new model or a
            // favorite change.
            if ((dirtyFlags & 0x901L) != 0) {

                    if (vm != null) {
                        // read vm.filterFavorite()
                        vmFilterFavorite = vm.getFilterFavorite();
                    }
                    updateLiveDataRegistration(0, vmFilterFavorite);


                    if (vmFilterFavorite != null) {
                        // read vm.filterFavorite().getValue()
                        vmFilterFavoriteGetValue1 = vmFilterFavorite.getValue();
                    }


                    // read safeUnbox(vm.filterFavorite().getValue())
                    vmFilterFavoriteGetValueSafeUnboxVmFilterFavoriteGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmFilterFavoriteGetValue1);
            }
            // With a false or null canRemoveSelection, buttonDelete ends up disabled.
            if ((dirtyFlags & 0x902L) != 0) {

                    if (vm != null) {
                        // read vm.canRemoveSelection()
                        vmCanRemoveSelection = vm.getCanRemoveSelection();
                    }
                    updateLiveDataRegistration(1, vmCanRemoveSelection);


                    if (vmCanRemoveSelection != null) {
                        // read vm.canRemoveSelection().getValue()
                        vmCanRemoveSelectionGetValue = vmCanRemoveSelection.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canRemoveSelection().getValue())
                    vmCanRemoveSelectionValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanRemoveSelectionGetValue);
            }
            if ((dirtyFlags & 0x904L) != 0) {

                    if (vm != null) {
                        // read vm.deleting()
                        vmDeleting = vm.getDeleting();
                    }
                    updateLiveDataRegistration(2, vmDeleting);


                    if (vmDeleting != null) {
                        // read vm.deleting().getValue()
                        vmDeletingGetValue = vmDeleting.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.deleting().getValue())
                    vmDeletingGetValueSafeUnboxVmDeletingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmDeletingGetValue);
                // This records which branch of the visibility choice was taken in high bits of the
                // local copy: 0x8000 for true and 0x4000 for false. mDirtyFlags itself is not
                // touched.
                if((dirtyFlags & 0x904L) != 0) {
                    if(vmDeletingGetValueSafeUnboxVmDeletingGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.deleting().getValue()) ? View.VISIBLE : View.INVISIBLE
                vmDeletingGetValueSafeUnboxViewWidenViewINVISIBLE = ((vmDeletingGetValueSafeUnboxVmDeletingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // A false or null hint gives GONE, so mboundView2 takes no space. Compare deleting,
            // which maps to INVISIBLE and keeps the space.
            if ((dirtyFlags & 0x908L) != 0) {

                    if (vm != null) {
                        // read vm.showPushScanHint()
                        vmShowPushScanHint = vm.getShowPushScanHint();
                    }
                    updateLiveDataRegistration(3, vmShowPushScanHint);


                    if (vmShowPushScanHint != null) {
                        // read vm.showPushScanHint().getValue()
                        vmShowPushScanHintGetValue = vmShowPushScanHint.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showPushScanHint().getValue())
                    vmShowPushScanHintGetValueSafeUnboxVmShowPushScanHintGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowPushScanHintGetValue);
                if((dirtyFlags & 0x908L) != 0) {
                    if(vmShowPushScanHintGetValueSafeUnboxVmShowPushScanHintGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showPushScanHint().getValue()) ? View.VISIBLE : View.GONE
                vmShowPushScanHintGetValueViewVISIBLEViewGONE = ((vmShowPushScanHintGetValueSafeUnboxVmShowPushScanHintGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The list is not unboxed or copied. It is passed as is, and may be null when vm or
            // items is null.
            if ((dirtyFlags & 0x910L) != 0) {

                    if (vm != null) {
                        // read vm.items()
                        vmItems = vm.getItems();
                    }
                    updateLiveDataRegistration(4, vmItems);


                    if (vmItems != null) {
                        // read vm.items().getValue()
                        vmItemsValue = vmItems.getValue();
                    }
            }
            // The sort label is built from getRoot().getContext() and the current order value.
            // That value is null when vm or orderType is null.
            if ((dirtyFlags & 0x920L) != 0) {

                    if (vm != null) {
                        // read vm.orderType()
                        vmOrderType = vm.getOrderType();
                    }
                    updateLiveDataRegistration(5, vmOrderType);


                    if (vmOrderType != null) {
                        // read vm.orderType().getValue()
                        vmOrderTypeGetValue = vmOrderType.getValue();
                    }


                    // read ScanBoxFragment.getSortOptionString(getRoot().getContext(), vm.orderType().getValue())
                    vmSortGetContextStringVmOrderTypeGetValue = com.obvovan.mfc.ralvirex.view.scan.ScanBoxFragment.getSortOptionString(getRoot().getContext(), vmOrderTypeGetValue);
            }
            // editing true makes mboundView8 VISIBLE; false or null gives GONE.
            if ((dirtyFlags & 0x940L) != 0) {

                    if (vm != null) {
                        // read vm.editing()
                        vmEditing = vm.getEditing();
                    }
                    updateLiveDataRegistration(6, vmEditing);


                    if (vmEditing != null) {
                        // read vm.editing().getValue()
                        vmEditingValue1 = vmEditing.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.editing().getValue())
                    vmEditingValueSafeUnboxVmEditingValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEditingValue1);
                if((dirtyFlags & 0x940L) != 0) {
                    if(vmEditingValueSafeUnboxVmEditingValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.editing().getValue()) ? View.VISIBLE : View.GONE
                vmEditingValueViewVisibleViewGone = ((vmEditingValueSafeUnboxVmEditingValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // One boolean drives two opposite visibilities. With hasImage true, mboundView1 is
            // INVISIBLE and mboundView4 is VISIBLE; with false or null, the reverse. Each branch
            // sets two high bits, one per derived value.
            if ((dirtyFlags & 0x980L) != 0) {

                    if (vm != null) {
                        // read vm.hasImage()
                        vmHasImage = vm.getHasImage();
                    }
                    updateLiveDataRegistration(7, vmHasImage);


                    if (vmHasImage != null) {
                        // read vm.hasImage().getValue()
                        vmHasImageValue = vmHasImage.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasImage().getValue())
                    vmHasImageValueSafeUnboxVmHasImageValue = androidx.databinding.ViewDataBinding.safeUnbox(vmHasImageValue);
                if((dirtyFlags & 0x980L) != 0) {
                    if(vmHasImageValueSafeUnboxVmHasImageValue) {
                            dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasImage().getValue()) ? View.INVISIBLE : View.VISIBLE
                mboundView1VmHasImageViewINVISIBLEViewVISIBLE = ((vmHasImageValueSafeUnboxVmHasImageValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasImage().getValue()) ? View.VISIBLE : View.INVISIBLE
                mboundView4VmHasImageViewVISIBLEViewINVISIBLE = ((vmHasImageValueSafeUnboxVmHasImageValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Each view write is guarded by the mask of the block that computed its value, so a view
        // is touched only when its input may have changed. For example, a change to
        // canRemoveSelection alone sets 0x2, and only buttonDelete.setEnabled runs.
        if ((dirtyFlags & 0x902L) != 0) {

            this.buttonDelete.setEnabled(vmCanRemoveSelectionValue);
        }
        if ((dirtyFlags & 0x920L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSort, vmSortGetContextStringVmOrderTypeGetValue);
        }
        if ((dirtyFlags & 0x980L) != 0) {

            this.mboundView1.setVisibility(mboundView1VmHasImageViewINVISIBLEViewVISIBLE);
            this.mboundView4.setVisibility(mboundView4VmHasImageViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x908L) != 0) {

            this.mboundView2.setVisibility(vmShowPushScanHintGetValueViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full invalidate. The click handlers read mVm at click
        // time, so replacing the model needs no reattachment. The toggle gets the inverse-binding
        // listener and no OnCheckedChangeListener.
        if ((dirtyFlags & 0x800L) != 0) {

            this.mboundView3.setOnClickListener(mCallback22);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView7, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView7androidCheckedAttrChanged);
            this.mboundView9.setOnClickListener(mCallback23);
        }
        // With vm or filterFavorite null, the toggle is set unchecked.
        if ((dirtyFlags & 0x901L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView7, vmFilterFavoriteGetValueSafeUnboxVmFilterFavoriteGetValue);
        }
        if ((dirtyFlags & 0x940L) != 0) {

            this.mboundView8.setVisibility(vmEditingValueViewVisibleViewGone);
        }
        // deleting true shows progressBar3. False or null makes it INVISIBLE, so the layout keeps
        // its space.
        if ((dirtyFlags & 0x904L) != 0) {

            this.progressBar3.setVisibility(vmDeletingGetValueSafeUnboxViewWidenViewINVISIBLE);
        }
        // Mask 0xa00 means a new adapter or a full invalidate. Replacing the model alone does not
        // reset the adapter.
        if ((dirtyFlags & 0xa00L) != 0) {

            this.recyclerView2.setAdapter(adapter);
        }
        // This write comes after setAdapter, so on a full pass the RecyclerView already holds the
        // current adapter when the list is handed to setScanResultViewModels.
        if ((dirtyFlags & 0x910L) != 0) {

            com.obvovan.mfc.ralvirex.view.scan.ScanResultListAdapter.setScanResultViewModels(this.recyclerView2, vmItemsValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm
        com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // sourceId is the id given to each listener in the constructor: 2 comes from mboundView9
        // and calls selectAll, and 1 comes from mboundView3 and calls closePushScanHint. With no
        // model, a click does nothing, and any other id falls through unhandled.
        switch(sourceId) {
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.selectAll();
                }
                break;
            }
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.closePushScanHint();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
