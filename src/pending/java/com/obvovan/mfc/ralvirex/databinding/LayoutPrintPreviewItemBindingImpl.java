/*
 * Binds one print-preview list row: a thumbnail, two page-counter texts (only one visible, chosen
 * by the large flag) and edit/delete buttons. The buttons' enabled state, alpha and visibility
 * follow LiveData flags read from the SelectCallback. Setters store a variable, set its bit in
 * mDirtyFlags and request a rebind, and a LiveData change arrives through onFieldChange and sets
 * the bit for its slot. executeBindings takes and clears the bits under the lock, recomputes only
 * the values whose masks match, and pushes them to the views. Clicks on the thumbnail, edit and
 * delete buttons reach _internalCallbackOnClick through numbered listener stubs, which forward the
 * current item to the callback.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener;
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class LayoutPrintPreviewItemBindingImpl extends LayoutPrintPreviewItemBinding implements OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no views mapped by id
     * alone, so mapBindings finds all six views by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Source ids are fixed: 1 is the thumbnail (select), 2 the edit button and 3 the delete
     * button. The listeners are built once and attached only on a full invalidate.
     */
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback10;

    /**
     * Sets only bit 0x200, and every mask tested in executeBindings includes 0x200. A full
     * invalidate therefore recomputes every view property, re-registers all five LiveData slots
     * and reattaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 512L;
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


    /**
     * The 6 is the number of view slots: 0 root ConstraintLayout, 1 thumbnail, 2 edit button, 3
     * delete button, 4 and 5 the two page texts, matching the casts below.
     */
    public LayoutPrintPreviewItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutPrintPreviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local slots, matching LiveData slots 0 to 4 handled in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (FloatingActionButton) bindings[3]
            , (FloatingActionButton) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatImageView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate each view.
        this.deleteButton.setTag(null);
        this.editButton.setTag(null);
        this.previewItem.setTag(null);
        this.textView42.setTag(null);
        this.textView43.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 2);
        mCallback8 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 3);
        // The field initializer runs before this body, so this call replaces the all-ones starting
        // value with just 0x200. The first executeBindings pass then runs every section.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setItem((PrintPreviewItem) variable);
        }
        else if (3 == variableId) {
            setCallback((PrintPreviewListAdapter.SelectCallback) variable);
        }
        else if (22 == variableId) {
            setLarge((Boolean) variable);
        }
        else if (13 == variableId) {
            setHasEditButton((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(PrintPreviewItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setCallback(PrintPreviewListAdapter.SelectCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setLarge(Boolean Large) {
        this.mLarge = Large;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setHasEditButton(Boolean HasEditButton) {
        this.mHasEditButton = HasEditButton;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCallbackCanSelect((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeCallbackCanDelete((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeCallbackCanShowEdit((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeCallbackCanShowDelete((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeCallbackCanEdit((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change a LiveData reports, marks the bit. For example,
     * CanSelect emitting sets 0x1, which matches mask 0x241 and re-applies thumbnail.setEnabled.
     */
    private boolean onChangeCallbackCanSelect(LiveData<Boolean> CallbackCanSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallbackCanDelete(LiveData<Boolean> CallbackCanDelete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallbackCanShowEdit(LiveData<Boolean> CallbackCanShowEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallbackCanShowDelete(LiveData<Boolean> CallbackCanShowDelete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallbackCanEdit(LiveData<Boolean> CallbackCanEdit, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so one pass uses one consistent item, callback and
        // large value.
        PrintPreviewItem item = mItem;
        PrintPreviewListAdapter.SelectCallback callback = mCallback;
        Boolean large = mLarge;
        LiveData<Boolean> callbackCanSelect = null;
        LiveData<Boolean> callbackCanDelete = null;
        LiveData<Boolean> callbackCanShowEdit = null;
        LiveData<Boolean> callbackCanShowDelete = null;
        LiveData<Boolean> callbackCanEdit = null;
        String itemPath = null;
        String pageText = null;
        int itemTotal = 0;
        int itemIndex = 0;
        boolean canSelect = false;
        boolean canDelete = false;
        float deleteAlpha = 0;
        int editVisibility = 0;
        int deleteVisibility = 0;
        boolean canEdit = false;
        float editAlpha = 0;
        int smallPageVisibility = 0;
        int largePageVisibility = 0;

        // Mask 0x220 is the item bit or a full invalidate. With index 2 and total 5 the text is
        // "3/5". A null item leaves index and total at 0, giving "1/0", and leaves the path null.
        if ((dirtyFlags & 0x220L) != 0) {

                if (item != null) {
                    // read item.total
                    itemTotal = item.getTotal();
                    // read item.index
                    itemIndex = item.getIndex();
                    // read item.path
                    itemPath = item.getPath();
                }

                // read ((item.index) + (1)) + ("/") + (item.total)
                pageText = (itemIndex + 1) + "/" + itemTotal;
        }
        // 0x25f is 0x200, 0x40 and the five LiveData bits 0x1f, so this block runs only if the
        // callback, a flag or everything changed.
        if ((dirtyFlags & 0x25fL) != 0) {


            if ((dirtyFlags & 0x241L) != 0) {

                    if (callback != null) {
                        // read callback.CanSelect
                        callbackCanSelect = callback.getCanSelect();
                    }
                    // Registering the current LiveData (or null when there is no callback) in slot
                    // 0 replaces whatever that slot observed before, so later changes come back
                    // through onFieldChange case 0.
                    updateLiveDataRegistration(0, callbackCanSelect);


                // read ViewDataBinding.safeUnbox(callback.CanSelect.getValue())
                canSelect = ViewDataBinding.safeUnbox(callbackCanSelect != null ? callbackCanSelect.getValue() : null);
            }
            if ((dirtyFlags & 0x242L) != 0) {

                    if (callback != null) {
                        // read callback.CanDelete
                        callbackCanDelete = callback.getCanDelete();
                    }
                    // The same pattern for slot 1: a changed CanDelete value sets bit 0x2 and
                    // re-enters here through mask 0x242.
                    updateLiveDataRegistration(1, callbackCanDelete);


                // read ViewDataBinding.safeUnbox(callback.CanDelete.getValue())
                canDelete = ViewDataBinding.safeUnbox(callbackCanDelete != null ? callbackCanDelete.getValue() : null);
                if((dirtyFlags & 0x242L) != 0) {
                    if(canDelete) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read ViewDataBinding.safeUnbox(callback.CanDelete.getValue()) ? (1.0f) : (0.3f)
                deleteAlpha = (canDelete) ? (1.0f) : (0.3f);
            }
            if ((dirtyFlags & 0x244L) != 0) {

                    if (callback != null) {
                        // read callback.CanShowEdit
                        callbackCanShowEdit = callback.getCanShowEdit();
                    }
                    // Slot 2 tracks CanShowEdit, so only its change or the callback or full bits
                    // re-evaluate edit visibility.
                    updateLiveDataRegistration(2, callbackCanShowEdit);


                // read ViewDataBinding.safeUnbox(callback.CanShowEdit.getValue())
                boolean canShowEdit = ViewDataBinding.safeUnbox(callbackCanShowEdit != null ? callbackCanShowEdit.getValue() : null);
                if((dirtyFlags & 0x244L) != 0) {
                    if(canShowEdit) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read ViewDataBinding.safeUnbox(callback.CanShowEdit.getValue()) ? View.VISIBLE : View.GONE
                editVisibility = ((canShowEdit) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x248L) != 0) {

                    if (callback != null) {
                        // read callback.CanShowDelete
                        callbackCanShowDelete = callback.getCanShowDelete();
                    }
                    // Slot 3 tracks CanShowDelete; visibility of the delete button is computed
                    // separately from its enabled state in slot 1.
                    updateLiveDataRegistration(3, callbackCanShowDelete);


                // read ViewDataBinding.safeUnbox(callback.CanShowDelete.getValue())
                boolean canShowDelete = ViewDataBinding.safeUnbox(callbackCanShowDelete != null ? callbackCanShowDelete.getValue() : null);
                if((dirtyFlags & 0x248L) != 0) {
                    if(canShowDelete) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                // read ViewDataBinding.safeUnbox(callback.CanShowDelete.getValue()) ? View.VISIBLE : View.GONE
                deleteVisibility = ((canShowDelete) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x250L) != 0) {

                    if (callback != null) {
                        // read callback.CanEdit
                        callbackCanEdit = callback.getCanEdit();
                    }
                    // Slot 4 tracks CanEdit, the enabled and alpha state of the edit button,
                    // independent of its visibility in slot 2.
                    updateLiveDataRegistration(4, callbackCanEdit);


                // read ViewDataBinding.safeUnbox(callback.CanEdit.getValue())
                canEdit = ViewDataBinding.safeUnbox(callbackCanEdit != null ? callbackCanEdit.getValue() : null);
                if((dirtyFlags & 0x250L) != 0) {
                    if(canEdit) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                // read ViewDataBinding.safeUnbox(callback.CanEdit.getValue()) ? (1.0f) : (0.3f)
                editAlpha = (canEdit) ? (1.0f) : (0.3f);
            }
        }
        // A null large value unboxes to false, giving the small text VISIBLE and the large one
        // INVISIBLE. INVISIBLE keeps both texts' layout space while one is hidden.
        if ((dirtyFlags & 0x280L) != 0) {


            // read ViewDataBinding.safeUnbox(large)
            boolean largeValue = ViewDataBinding.safeUnbox(large);
            if((dirtyFlags & 0x280L) != 0) {
                if(largeValue) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                }
            }


            // read ViewDataBinding.safeUnbox(large) ? View.INVISIBLE : View.VISIBLE
            smallPageVisibility = ((largeValue) ? (View.INVISIBLE) : (View.VISIBLE));


            // read ViewDataBinding.safeUnbox(large) ? View.VISIBLE : View.INVISIBLE
            largePageVisibility = ((largeValue) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x242L) != 0) {

            // The button's enabled state and alpha are applied together here, so a disabled delete
            // button is always drawn faded.
            this.deleteButton.setEnabled(canDelete);
            // setAlpha on a view needs API level 11, so older builds only get the enabled state.
            if(getBuildSdkInt() >= 11) {

                this.deleteButton.setAlpha(deleteAlpha);
            }
        }
        // Listeners never change, so they are set only on a full invalidate. They read mItem and
        // mCallback at click time, so later setItem or setCallback calls need no reattachment.
        if ((dirtyFlags & 0x200L) != 0) {

            this.deleteButton.setOnClickListener(mCallback10);
            this.editButton.setOnClickListener(mCallback9);
            this.thumbnail.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x248L) != 0) {

            this.deleteButton.setVisibility(deleteVisibility);
        }
        if ((dirtyFlags & 0x250L) != 0) {

            this.editButton.setEnabled(canEdit);
            if(getBuildSdkInt() >= 11) {

                this.editButton.setAlpha(editAlpha);
            }
        }
        if ((dirtyFlags & 0x244L) != 0) {

            this.editButton.setVisibility(editVisibility);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            this.textView42.setVisibility(smallPageVisibility);
            this.textView43.setVisibility(largePageVisibility);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            // Both texts always carry the same string; only their visibility differs.
            TextViewBindingAdapter.setText(this.textView42, pageText);
            TextViewBindingAdapter.setText(this.textView43, pageText);
            // The static adapter on PrintPreviewListAdapter receives the thumbnail view and the
            // item path, which is null when there is no item.
            PrintPreviewListAdapter.srcPath(this.thumbnail, itemPath);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // A disabled view does not deliver clicks, so when CanSelect is false the thumbnail's
            // select callback (source 1) is not reached.
            this.thumbnail.setEnabled(canSelect);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId comes from the OnClickListener stubs built in the constructor. Each case
        // forwards the current item, possibly null, and does nothing when no callback is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                PrintPreviewItem item = mItem;
                PrintPreviewListAdapter.SelectCallback callback = mCallback;

                if (callback != null) {

                    callback.selected(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                PrintPreviewItem item = mItem;
                PrintPreviewListAdapter.SelectCallback callback = mCallback;

                if (callback != null) {

                    callback.edit(item);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                PrintPreviewItem item = mItem;
                PrintPreviewListAdapter.SelectCallback callback = mCallback;

                if (callback != null) {

                    callback.delete(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
