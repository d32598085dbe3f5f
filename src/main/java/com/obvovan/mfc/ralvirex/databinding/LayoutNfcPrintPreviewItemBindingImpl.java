/*
 * Keeps an NFC print preview row in step with its item, its size flag and its select callback.
 * Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind. The five
 * LiveData flags read from the callback set their own bits through onFieldChange when they emit.
 * executeBindings later snapshots the bits, recomputes only the expressions whose masks intersect
 * them, and writes the results to the views. Clicks on the thumbnail and on the delete and edit
 * buttons all go through one listener method, which forwards the current item to the callback.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutNfcPrintPreviewItemBindingImpl extends LayoutNfcPrintPreviewItemBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, which tells mapBindings that there are no included layouts and no
     * extra views to look up by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    /**
     * mCallback36, this field and mCallback38 carry source ids 1, 2 and 3. They are attached to
     * the thumbnail, the delete button and the edit button respectively, and the constructor
     * creates each one once.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;

    /**
     * mapBindings walks the root and fills a six-slot array. The casts below read that array as: 0
     * root layout, 1 thumbnail, 2 delete, 3 edit, 4 textView42, 5 textView43.
     */
    public LayoutNfcPrintPreviewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutNfcPrintPreviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 5 reserves one observer slot per callback LiveData; these are slots 0 to 4
        // in onFieldChange.
        super(bindingComponent, root, 5
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Clears the tags used to locate the views. setRootTag then records this binding on the
        // root view.
        this.deleteButton.setTag(null);
        this.editButton.setTag(null);
        this.previewItem.setTag(null);
        this.textView42.setTag(null);
        this.textView43.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        mCallback37 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 2);
        mCallback38 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty, so the first executeBindings pass attaches the listeners and
        // writes every view even if no variable has been set yet.
        invalidateAll();
    }

    /**
     * Every block mask in executeBindings contains 0x200, so setting that bit alone makes every
     * block run. Assigning the flags instead of ORing them loses nothing, because every block runs
     * anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set. That is the window between a setter or a LiveData change
     * and the next executeBindings, which zeroes the flags.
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
     * Generic entry for code that knows only a variable id. Here id 20 is the item, 3 the
     * callback, 22 large and 13 hasEditButton. Any other id returns false so the caller can tell
     * the variable is not in this layout. A value of the wrong type fails its cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setItem((com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem) variable);
        }
        else if (3 == variableId) {
            setCallback((com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewListAdapter.SelectCallback) variable);
        }
        else if (22 == variableId) {
            setLarge((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setHasEditButton((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is tested only by the item mask 0x220. A new item therefore refreshes the counter
     * text and the thumbnail image, but not the button states.
     */
    @Override
    public void setItem(@Nullable com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x40 appears in all five callback masks (0x241, 0x242, 0x244, 0x248, 0x250). Replacing
     * the callback therefore rereads every LiveData and moves each observer slot to the new
     * object.
     */
    @Override
    public void setCallback(@Nullable com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewListAdapter.SelectCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x80 feeds only the text view visibility block, whose mask is 0x280.
     */
    @Override
    public void setLarge(@Nullable java.lang.Boolean Large) {
        this.mLarge = Large;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setHasEditButton(@Nullable java.lang.Boolean HasEditButton) {
        this.mHasEditButton = HasEditButton;
    }

    /**
     * Called when a LiveData observed in slot 0 to 4 emits. The slot numbers match the
     * updateLiveDataRegistration calls in executeBindings. Returning true makes the base class
     * schedule a rebind; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCallbackCanSelect((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCallbackCanDelete((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeCallbackCanShowEdit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeCallbackCanShowDelete((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeCallbackCanEdit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData updates arrive with fieldId 0. The four handlers below follow the same pattern for
     * slots 1 to 4, setting bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeCallbackCanSelect(androidx.lifecycle.LiveData<java.lang.Boolean> CallbackCanSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallbackCanDelete(androidx.lifecycle.LiveData<java.lang.Boolean> CallbackCanDelete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallbackCanShowEdit(androidx.lifecycle.LiveData<java.lang.Boolean> CallbackCanShowEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallbackCanShowDelete(androidx.lifecycle.LiveData<java.lang.Boolean> CallbackCanShowDelete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallbackCanEdit(androidx.lifecycle.LiveData<java.lang.Boolean> CallbackCanEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock. A setter that runs during this pass therefore
     * sets bits for the next pass instead of being lost. Each local starts at a default that
     * matches an absent item or callback.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float callbackCanDeleteViewDim30f = 0;
        float callbackCanEditViewDim30f = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> callbackCanDelete = null;
        boolean callbackCanEditAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanEdit = false;
        com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem item = mItem;
        androidx.lifecycle.LiveData<java.lang.Boolean> callbackCanEdit = null;
        java.lang.Boolean large = mLarge;
        androidx.lifecycle.LiveData<java.lang.Boolean> callbackCanSelect = null;
        com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewListAdapter.SelectCallback callback = mCallback;
        java.lang.String path = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> callbackCanShowDelete = null;
        int callbackCanShowEditViewVISIBLEViewINVISIBLE = View.VISIBLE;
        int total = 0;
        java.lang.String itemTotal = null;
        boolean callbackCanShowEditAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanShowEdit = false;
        boolean callbackCanShowDeleteAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanShowDelete = false;
        int index = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> callbackCanShowEdit = null;
        boolean callbackCanSelectAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanSelect = false;
        boolean largeAndroidxDatabindingViewDataBindingSafeUnboxLarge = false;
        boolean callbackCanDeleteAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanDelete = false;
        int callbackCanShowDeleteViewVISIBLEViewINVISIBLE = View.VISIBLE;
        int textView42Visibility = View.VISIBLE;
        int textView43Visibility = View.VISIBLE;

        // Worked example: an item with index 2 and total 5 gives "3/5". With no item, both counts
        // stay 0, so the text is "1/0" and path stays null.
        if ((dirtyFlags & 0x220L) != 0) {


                if (item != null) {
                    // read item.total
                    total = item.getTotal();
                    // read item.index
                    index = item.getIndex();
                    // read item.path
                    path = item.getPath();
                }


            // read ((item.index + 1) + "/") + (item.total)
            itemTotal = ((index) + (1)) + "/" + (total);
        }

        // 0x241 combines full invalidation (0x200), a new callback (0x40) and a canSelect emission
        // (0x1). With a null callback the slot is cleared and safeUnbox turns null into false,
        // which leaves the thumbnail disabled.
        if ((dirtyFlags & 0x241L) != 0) {

                // read CallbackCanSelect
                callbackCanSelect = callback != null ? callback.getCanSelect() : null;
                updateLiveDataRegistration(0, callbackCanSelect);


                // read CallbackCanSelect.getValue()
                callbackCanSelectAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanSelect = androidx.databinding.ViewDataBinding.safeUnbox(callbackCanSelect != null ? callbackCanSelect.getValue() : null);
        }

        // When canDelete is true the button gets alpha 1. When it is false or null, the button is
        // disabled and dimmed to 0.3.
        if ((dirtyFlags & 0x242L) != 0) {

                // read CallbackCanDelete
                callbackCanDelete = callback != null ? callback.getCanDelete() : null;
                updateLiveDataRegistration(1, callbackCanDelete);


                // read CallbackCanDelete.getValue()
                callbackCanDeleteAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanDelete = androidx.databinding.ViewDataBinding.safeUnbox(callbackCanDelete != null ? callbackCanDelete.getValue() : null);
                if(callbackCanDeleteAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanDelete) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }


                // read CallbackCanDelete.getValue() ? 1f : 0.3f
                callbackCanDeleteViewDim30f = (callbackCanDeleteAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanDelete) ? (1f) : (0.3f);
        }

        // A hidden edit button is INVISIBLE rather than GONE, so it keeps its space in the row.
        if ((dirtyFlags & 0x244L) != 0) {

                // read CallbackCanShowEdit
                callbackCanShowEdit = callback != null ? callback.getCanShowEdit() : null;
                updateLiveDataRegistration(2, callbackCanShowEdit);


                // read CallbackCanShowEdit.getValue()
                callbackCanShowEditAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanShowEdit = androidx.databinding.ViewDataBinding.safeUnbox(callbackCanShowEdit != null ? callbackCanShowEdit.getValue() : null);
                if(callbackCanShowEditAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanShowEdit) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }


                // read CallbackCanShowEdit.getValue() ? View.VISIBLE : View.INVISIBLE
                callbackCanShowEditViewVISIBLEViewINVISIBLE = ((callbackCanShowEditAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanShowEdit) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // Delete visibility and delete enablement come from separate LiveData, so the button can
        // be shown yet disabled.
        if ((dirtyFlags & 0x248L) != 0) {

                // read CallbackCanShowDelete
                callbackCanShowDelete = callback != null ? callback.getCanShowDelete() : null;
                updateLiveDataRegistration(3, callbackCanShowDelete);


                // read CallbackCanShowDelete.getValue()
                callbackCanShowDeleteAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanShowDelete = androidx.databinding.ViewDataBinding.safeUnbox(callbackCanShowDelete != null ? callbackCanShowDelete.getValue() : null);
                if(callbackCanShowDeleteAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanShowDelete) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }


                // read CallbackCanShowDelete.getValue() ? View.VISIBLE : View.INVISIBLE
                callbackCanShowDeleteViewVISIBLEViewINVISIBLE = ((callbackCanShowDeleteAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanShowDelete) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // Same 1 or 0.3 alpha rule as delete, driven by canEdit through slot 4.
        if ((dirtyFlags & 0x250L) != 0) {

                // read CallbackCanEdit
                callbackCanEdit = callback != null ? callback.getCanEdit() : null;
                updateLiveDataRegistration(4, callbackCanEdit);


                // read CallbackCanEdit.getValue()
                callbackCanEditAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanEdit = androidx.databinding.ViewDataBinding.safeUnbox(callbackCanEdit != null ? callbackCanEdit.getValue() : null);
                if(callbackCanEditAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanEdit) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }


                // read CallbackCanEdit.getValue() ? 1f : 0.3f
                callbackCanEditViewDim30f = (callbackCanEditAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanEdit) ? (1f) : (0.3f);
        }

        // When large is true, textView43 is shown and textView42 hidden. When it is false or null
        // the reverse applies, so exactly one counter view is visible after the block runs.
        if ((dirtyFlags & 0x280L) != 0) {

                // read large
                largeAndroidxDatabindingViewDataBindingSafeUnboxLarge = androidx.databinding.ViewDataBinding.safeUnbox(large);
                if(largeAndroidxDatabindingViewDataBindingSafeUnboxLarge) {
                        dirtyFlags |= 0x2000L | 0x20000L;
                }
                else {
                        dirtyFlags |= 0x1000L | 0x10000L;
                }


            // read large ? View.INVISIBLE : View.VISIBLE
            textView42Visibility = ((largeAndroidxDatabindingViewDataBindingSafeUnboxLarge) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            // read large ? View.VISIBLE : View.INVISIBLE
            textView43Visibility = ((largeAndroidxDatabindingViewDataBindingSafeUnboxLarge) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // Listeners are attached only on full invalidation, which happens in the constructor. They
        // read mItem and mCallback at click time, so later setters need not attach them again.
        if ((dirtyFlags & 0x200L) != 0) {
            this.deleteButton.setOnClickListener(mCallback37);
            this.editButton.setOnClickListener(mCallback38);
            this.thumbnail.setOnClickListener(mCallback36);
        }
        // The enabled state is always written, but alpha is applied only from SDK 11 on.
        if ((dirtyFlags & 0x242L) != 0) {
            this.deleteButton.setEnabled(callbackCanDeleteAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanDelete);
            if(getBuildSdkInt() >= 11) {
                this.deleteButton.setAlpha(callbackCanDeleteViewDim30f);
            }
        }
        if ((dirtyFlags & 0x248L) != 0) {
            this.deleteButton.setVisibility(callbackCanShowDeleteViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x250L) != 0) {
            this.editButton.setEnabled(callbackCanEditAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanEdit);
            if(getBuildSdkInt() >= 11) {
                this.editButton.setAlpha(callbackCanEditViewDim30f);
            }
        }
        if ((dirtyFlags & 0x244L) != 0) {
            this.editButton.setVisibility(callbackCanShowEditViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.textView42.setVisibility(textView42Visibility);
            this.textView43.setVisibility(textView43Visibility);
        }
        // Both counter views receive the same text and differ only in visibility.
        if ((dirtyFlags & 0x220L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView42, itemTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView43, itemTotal);
            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setImageFromFile(this.thumbnail, path);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            this.thumbnail.setEnabled(callbackCanSelectAndroidxDatabindingViewDataBindingSafeUnboxCallbackCanSelect);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener received in the constructor: 1 thumbnail to selected, 2
        // delete to delete, 3 edit to edit. The fields are read at click time. Nothing happens
        // when no callback is set, and the item passed on may be null.
        switch(sourceId) {
            case 1: {
                com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem item = mItem;
                com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewListAdapter.SelectCallback callback = mCallback;
                // callback != null
                boolean callbackNull = false;

                callbackNull = (callback) != (null);
                if (callbackNull) {


                    callback.selected(item);
                }
                break;
            }
            case 2: {
                com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem item = mItem;
                com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewListAdapter.SelectCallback callback = mCallback;
                // callback != null
                boolean callbackNull = false;

                callbackNull = (callback) != (null);
                if (callbackNull) {


                    callback.delete(item);
                }
                break;
            }
            case 3: {
                com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem item = mItem;
                com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewListAdapter.SelectCallback callback = mCallback;
                // callback != null
                boolean callbackNull = false;

                callbackNull = (callback) != (null);


                if (callbackNull) {


                    callback.edit(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback.canSelect
        flag 1 (0x2L): callback.canDelete
        flag 2 (0x4L): callback.canShowEdit
        flag 3 (0x8L): callback.canShowDelete
        flag 4 (0x10L): callback.canEdit
        flag 5 (0x20L): item
        flag 6 (0x40L): callback
        flag 7 (0x80L): large
        flag 9 (0x200L): null
        flag 10 (0x400L): CallbackCanShowEdit.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): CallbackCanShowEdit.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 12 (0x1000L): large ? View.VISIBLE : View.INVISIBLE
        flag 13 (0x2000L): large ? View.VISIBLE : View.INVISIBLE
        flag 14 (0x4000L): CallbackCanDelete.getValue() ? 1f : 0.3f
        flag 15 (0x8000L): CallbackCanDelete.getValue() ? 1f : 0.3f
        flag 16 (0x10000L): !large ? View.VISIBLE : View.INVISIBLE
        flag 17 (0x20000L): !large ? View.VISIBLE : View.INVISIBLE
        flag 18 (0x40000L): CallbackCanShowDelete.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 19 (0x80000L): CallbackCanShowDelete.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 20 (0x100000L): CallbackCanEdit.getValue() ? 1f : 0.3f
        flag 21 (0x200000L): CallbackCanEdit.getValue() ? 1f : 0.3f
    flag mapping end*/
}
