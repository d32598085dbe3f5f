/*
 * Binds one print preview list entry, in its large-screen landscape layout, to a PrintPreviewItem
 * and a SelectCallback. Setters and LiveData change notices set bits in mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits, recomputes only the expressions
 * whose masks overlap them, and pushes text, enabled state, alpha and visibility into the views.
 * Five LiveData flags read from the callback (delete, select, show edit, show delete, edit) are
 * observed in slots 0 to 4, so a change in one of them re-runs only its own part of the binding.
 * Clicks on the thumbnail, edit and delete buttons reach _internalCallbackOnClick through the
 * generated listeners, which forwards the current item to the callback.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutPrintPreviewItemBindingSw600dpLandImpl extends LayoutPrintPreviewItemBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts and no id-only views are declared, so mapBindings locates the views only
     * through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Click listeners built once in the constructor; each carries a source id (thumbnail 1, edit
     * 2, delete 3) that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutPrintPreviewItemBindingSw600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the five tagged views under root into an array, whose indexes the
        // private constructor casts to the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutPrintPreviewItemBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed here is the number of observer slots, matching the five cases in
        // onFieldChange and the slots 0 to 4 used with updateLiveDataRegistration.
        super(bindingComponent, root, 5
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            // view absent from this layout variant
            , null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Clears the binding tags on the mapped views now that the views are held in fields.
        this.deleteButton.setTag(null);
        this.editButton.setTag(null);
        this.previewItem.setTag(null);
        this.textView42.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 3);
        // Id 1 goes to the thumbnail and id 2 to the edit button, while id 3 (mCallback6 above)
        // goes to the delete button, as executeBindings attaches them.
        mCallback4 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The bit 0x200 alone is enough because every mask tested
                // in executeBindings includes it, so all expressions and the one-time listener
                // setup run.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including bits from LiveData changes not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the generated variable id; for an unknown id nothing is stored and false
        // is returned.
        if (20 == variableId) {
            setItem((com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem) variable);
        }
        else if (3 == variableId) {
            setCallback((com.obvovan.mfc.ralvirex.view.print.PrintPreviewListAdapter.SelectCallback) variable);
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
     * Bit 0x20 feeds only the position label and thumbnail path expressions, which test mask
     * 0x220.
     */
    public void setItem(@Nullable com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in every callback-derived mask (0x241, 0x242, 0x244, 0x248, 0x250), so a new
     * callback re-reads all five LiveData flags and re-registers their observers.
     */
    public void setCallback(@Nullable com.obvovan.mfc.ralvirex.view.print.PrintPreviewListAdapter.SelectCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit is set and no rebind is requested, and executeBindings
     * in this layout never reads it.
     */
    public void setLarge(@Nullable java.lang.Boolean Large) {
        this.mLarge = Large;
    }
    /**
     * Like setLarge, stored without marking anything dirty.
     */
    public void setHasEditButton(@Nullable java.lang.Boolean HasEditButton) {
        this.mHasEditButton = HasEditButton;
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration; a true return makes
     * ViewDataBinding schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCallbackCanDelete((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCallbackCanSelect((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeCallbackCanShowEdit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeCallbackCanShowDelete((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeCallbackCanEdit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCallbackCanDelete(androidx.lifecycle.LiveData<java.lang.Boolean> CallbackCanDelete, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, sets bit 0x1; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallbackCanSelect(androidx.lifecycle.LiveData<java.lang.Boolean> CallbackCanSelect, int fieldId) {
        // Same rule; bit 0x2 recomputes only the thumbnail's enabled state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallbackCanShowEdit(androidx.lifecycle.LiveData<java.lang.Boolean> CallbackCanShowEdit, int fieldId) {
        // Bit 0x4 drives only the edit button's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallbackCanShowDelete(androidx.lifecycle.LiveData<java.lang.Boolean> CallbackCanShowDelete, int fieldId) {
        // Bit 0x8 drives only the delete button's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallbackCanEdit(androidx.lifecycle.LiveData<java.lang.Boolean> CallbackCanEdit, int fieldId) {
        // Bit 0x10 drives the edit button's enabled state and alpha.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter or LiveData change that arrives while
        // binding runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float androidxDatabindingViewDataBindingSafeUnboxCallbackCanDeleteFloat00Float1Float3 = 0;
        java.lang.String itemIndexTextViewAndroidStringTotalItemGetTotal = null;
        java.lang.String textView42AndroidStringSlashItemGetIndex1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> callbackCanDelete = null;
        // Fields are read once into locals so the whole pass works on one item and one callback.
        com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem item = mItem;
        boolean callbackCanShowEditGetValue = false;
        java.lang.Boolean callbackCanEditBoolean0 = null;
        int callbackCanShowDeleteInt0Androi = 0;
        com.obvovan.mfc.ralvirex.view.print.PrintPreviewListAdapter.SelectCallback callback = mCallback;
        boolean callbackCanShowDeleteGetValue = false;
        boolean callbackCanDeleteGetValue = false;
        int callbackCanShowEditInt0Androi = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> callbackCanShowEdit = null;
        java.lang.String itemPath = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> callbackCanEdit = null;
        int itemTotal = 0;
        int itemIndex = 0;
        float androidxDatabindingViewDataBindingSafeUnboxCallbackCanEditFloat00Float1Float2 = 0;
        boolean callbackCanSelectGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> callbackCanSelect = null;
        boolean callbackCanEditGetValue = false;
        java.lang.Boolean callbackCanShowDeleteBoolean0 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> callbackCanShowDelete = null;
        java.lang.Boolean callbackCanShowEditBoolean0 = null;
        java.lang.Boolean callbackCanDeleteBoolean0 = null;

        // Runs on an item change (0x20) or a full invalidation (0x200).
        if ((dirtyFlags & 0x220L) != 0) {



                // A null item leaves index and total at 0 and the path null, so the label reads
                // 1/0. Otherwise the zero-based index is shown one higher: index 2 with total 5
                // gives 3, then "3/", then "3/5".
                if (item != null) {
                    // read item.total
                    itemTotal = item.getTotal();
                    // read item.index
                    itemIndex = item.getIndex();
                    // read item.path
                    itemPath = item.getPath();
                }


                // read (item.index + 1) + "/"
                textView42AndroidStringSlashItemGetIndex1 = ((itemIndex + 1) + ("/"));


                // read ((item.index + 1) + "/") + (item.total)
                itemIndexTextViewAndroidStringTotalItemGetTotal = ((textView42AndroidStringSlashItemGetIndex1) + (itemTotal));
        }
        // The outer guard covers the five LiveData bits 0x1 to 0x10, the callback bit 0x40 and
        // 0x200; each inner block then tests its own LiveData bit plus those last two.
        if ((dirtyFlags & 0x25fL) != 0) {


            if ((dirtyFlags & 0x241L) != 0) {

                    if (callback != null) {
                        // read callback.canDelete
                        callbackCanDelete = callback.getCanDelete();
                    }
                    // Points observer slot 0 at the current callback's LiveData; with null the
                    // earlier observation is dropped, so a replaced callback no longer triggers
                    // rebinds.
                    updateLiveDataRegistration(0, callbackCanDelete);


                    // A null LiveData or null value unboxes to false, leaving the delete button
                    // disabled at alpha 0.3.
                    if (callbackCanDelete != null) {
                        // read callback.canDelete.getValue()
                        callbackCanDeleteBoolean0 = callbackCanDelete.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(callback.canDelete.getValue())
                    callbackCanDeleteGetValue = androidx.databinding.ViewDataBinding.safeUnbox(callbackCanDeleteBoolean0);
                // These bits only record the branch taken in the local copy; mDirtyFlags is not
                // touched.
                if((dirtyFlags & 0x241L) != 0) {
                    if(callbackCanDeleteGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(callback.canDelete.getValue()) ? 1.0f : 0.3f
                    androidxDatabindingViewDataBindingSafeUnboxCallbackCanDeleteFloat00Float1Float3 = ((callbackCanDeleteGetValue) ? (1.0f) : (0.3f));
            }

            if ((dirtyFlags & 0x242L) != 0) {

                    if (callback != null) {
                        // read callback.canSelect
                        callbackCanSelect = callback.getCanSelect();
                    }
                    // Slot 1. When the LiveData is null, callbackCanSelectGetValue keeps its
                    // default false, so the thumbnail is disabled.
                    updateLiveDataRegistration(1, callbackCanSelect);


                    if (callbackCanSelect != null) {
                        // read callback.canSelect.getValue()
                        callbackCanSelectGetValue = androidx.databinding.ViewDataBinding.safeUnbox(callbackCanSelect.getValue());
                    }
            }

            if ((dirtyFlags & 0x244L) != 0) {

                    if (callback != null) {
                        // read callback.canShowEdit
                        callbackCanShowEdit = callback.getCanShowEdit();
                    }
                    // Slot 2; a false or null value gives GONE for the edit button.
                    updateLiveDataRegistration(2, callbackCanShowEdit);


                    if (callbackCanShowEdit != null) {
                        // read callback.canShowEdit.getValue()
                        callbackCanShowEditBoolean0 = callbackCanShowEdit.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(callback.canShowEdit.getValue())
                    callbackCanShowEditGetValue = androidx.databinding.ViewDataBinding.safeUnbox(callbackCanShowEditBoolean0);
                if((dirtyFlags & 0x244L) != 0) {
                    if(callbackCanShowEditGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(callback.canShowEdit.getValue()) ? View.GONE : View.VISIBLE
                    callbackCanShowEditInt0Androi = ((!callbackCanShowEditGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            if ((dirtyFlags & 0x248L) != 0) {

                    if (callback != null) {
                        // read callback.canShowDelete
                        callbackCanShowDelete = callback.getCanShowDelete();
                    }
                    // Slot 3, with the same mapping as canShowEdit: true gives VISIBLE, false or
                    // null gives GONE.
                    updateLiveDataRegistration(3, callbackCanShowDelete);


                    if (callbackCanShowDelete != null) {
                        // read callback.canShowDelete.getValue()
                        callbackCanShowDeleteBoolean0 = callbackCanShowDelete.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(callback.canShowDelete.getValue())
                    callbackCanShowDeleteGetValue = androidx.databinding.ViewDataBinding.safeUnbox(callbackCanShowDeleteBoolean0);
                if((dirtyFlags & 0x248L) != 0) {
                    if(callbackCanShowDeleteGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(callback.canShowDelete.getValue()) ? View.VISIBLE : View.GONE
                    callbackCanShowDeleteInt0Androi = ((callbackCanShowDeleteGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x250L) != 0) {

                    if (callback != null) {
                        // read callback.canEdit
                        callbackCanEdit = callback.getCanEdit();
                    }
                    // Slot 4; false or null gives a disabled edit button at alpha 0.3.
                    updateLiveDataRegistration(4, callbackCanEdit);


                    if (callbackCanEdit != null) {
                        // read callback.canEdit.getValue()
                        callbackCanEditBoolean0 = callbackCanEdit.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(callback.canEdit.getValue())
                    callbackCanEditGetValue = androidx.databinding.ViewDataBinding.safeUnbox(callbackCanEditBoolean0);
                if((dirtyFlags & 0x250L) != 0) {
                    if(callbackCanEditGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(callback.canEdit.getValue()) ? 1.0f : 0.3f
                    androidxDatabindingViewDataBindingSafeUnboxCallbackCanEditFloat00Float1Float2 = ((callbackCanEditGetValue) ? (1.0f) : (0.3f));
            }
        }
        // Views are written only after all values are computed, each under the same mask that
        // computed its value, so views whose inputs did not change are left alone.
        if ((dirtyFlags & 0x241L) != 0) {

            this.deleteButton.setEnabled(callbackCanDeleteGetValue);
            // setAlpha exists only from API level 11, hence the guard; the enabled state is still
            // applied on older levels.
            if(getBuildSdkInt() >= 11) {
                this.deleteButton.setAlpha(androidxDatabindingViewDataBindingSafeUnboxCallbackCanDeleteFloat00Float1Float3);
            }
        }
        // Listeners are attached only on full invalidation. They read mItem and mCallback at click
        // time, so later item or callback changes need no reattachment.
        if ((dirtyFlags & 0x200L) != 0) {

            this.deleteButton.setOnClickListener(mCallback6);
            this.editButton.setOnClickListener(mCallback5);
            this.thumbnail.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x248L) != 0) {

            this.deleteButton.setVisibility(callbackCanShowDeleteInt0Androi);
        }
        if ((dirtyFlags & 0x250L) != 0) {

            this.editButton.setEnabled(callbackCanEditGetValue);
            if(getBuildSdkInt() >= 11) {
                this.editButton.setAlpha(androidxDatabindingViewDataBindingSafeUnboxCallbackCanEditFloat00Float1Float2);
            }
        }
        if ((dirtyFlags & 0x244L) != 0) {

            this.editButton.setVisibility(callbackCanShowEditInt0Androi);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            // Label and thumbnail both come from the item and share mask 0x220.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView42, itemIndexTextViewAndroidStringTotalItemGetTotal);
            // Passes the item path to the adapter's static srcPath helper for the thumbnail view;
            // a null item passes a null path.
            com.obvovan.mfc.ralvirex.view.print.PrintPreviewListAdapter.srcPath(this.thumbnail, itemPath);
        }
        // The thumbnail's enabled state follows canSelect, and a disabled view does not deliver
        // the select click.
        if ((dirtyFlags & 0x242L) != 0) {

            this.thumbnail.setEnabled(callbackCanSelectGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem item = mItem;
        // callback
        com.obvovan.mfc.ralvirex.view.print.PrintPreviewListAdapter.SelectCallback callback = mCallback;
        // (callback) != (null)
        boolean callbackNull = (callback) != (null);




        // Source ids match those given to the listeners in the constructor. A null callback makes
        // every click do nothing, while a null item is still forwarded as null.
        switch(sourceId) {
            case 3: {

                if (callbackNull) {

                    // callback.delete(item)
                    callback.delete(item);
                }
                break;
            }
            case 1: {

                if (callbackNull) {

                    // callback.selected(item)
                    callback.selected(item);
                }
                break;
            }
            case 2: {

                if (callbackNull) {

                    // callback.edit(item)
                    callback.edit(item);
                }
                break;
            }
        }
    }
}
