/*
 * Binds one scan-preview list item: a ScanImage, a SelectCallback, an index, a count and a large
 * flag are pushed into two floating action buttons, two text views and a thumbnail image view.
 * Each setter records its input as a bit in mDirtyFlags and requests a rebind, and executeBindings
 * later takes and clears those bits under the lock and updates only the views whose inputs
 * changed. The callback's canDelete, canSelect and canEdit LiveData are observed under local ids 0
 * to 2, so a value change sets bit 0x1, 0x2 or 0x4 and goes through the same path. Clicks on the
 * thumbnail, delete and edit buttons come back through _internalCallbackOnClick, which calls the
 * current callback with the current image.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Implements the click Listener so the three OnClickListener objects made in the constructor can
 * call back into _internalCallbackOnClick with their source id.
 */
public class LayoutScanPreviewItemBindingImpl extends LayoutScanPreviewItemBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null: the layout has no included layouts and no views that are mapped by id
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * One listener per clickable view; the id given at creation (1 thumbnail, 2 delete, 3 edit)
     * picks the branch in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;

    public LayoutScanPreviewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array, indexes 0 to 5, from the root's tagged views, and
        // the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutScanPreviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, matching the LiveData ids 0 to 2 used by
        // updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // The tags were only needed to find the views, so each view's tag is cleared once the
        // views are mapped.
        this.deleteButton.setTag(null);
        this.editButton.setTag(null);
        this.previewItem.setTag(null);
        this.textView42.setTag(null);
        this.textView43.setTag(null);
        this.thumbnail.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR-ing, because 0x200 alone is enough: every mask tested
                // in executeBindings includes it, so the next pass sets every view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining dirty bit means a pass is still owed; there are no included bindings to
        // ask as well.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the numeric variable id to the typed setter and returns false for ids it
        // does not know. A value of the wrong type for a known id fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (16 == variableId) {
            setImage((com.obvovan.mfc.ralvirex.model.scan.ScanImage) variable);
        }
        else if (3 == variableId) {
            setCallback((com.obvovan.mfc.ralvirex.view.scan.ScanPreviewListAdapter.SelectCallback) variable);
        }
        else if (6 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setIndex((java.lang.Integer) variable);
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
     * Setters follow one pattern: store the value, set its dirty bit under the lock, announce the
     * change by variable id, then ask for a rebind. For example, setImage sets 0x8, which the
     * 0x208 mask picks up to reload the thumbnail.
     */
    public void setImage(@Nullable com.obvovan.mfc.ralvirex.model.scan.ScanImage Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Bit 0x10 lies inside 0x211, 0x212 and 0x214, so a new callback makes the next pass re-read
     * and re-register all three LiveData.
     */
    public void setCallback(@Nullable com.obvovan.mfc.ralvirex.view.scan.ScanPreviewListAdapter.SelectCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Count (0x20) and index (0x40) both fall under mask 0x260, so changing either rebuilds the
     * shared label.
     */
    public void setCount(@Nullable java.lang.Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Bit 0x80 falls under mask 0x280, which switches which of the two text views is visible.
     */
    public void setLarge(@Nullable java.lang.Boolean Large) {
        this.mLarge = Large;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Only stores the value; it sets no dirty bit and sends no notification, and executeBindings
     * never reads mHasEditButton, so calling it changes nothing on screen.
     */
    public void setHasEditButton(@Nullable java.lang.Boolean HasEditButton) {
        this.mHasEditButton = HasEditButton;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCallbackCanDelete((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCallbackCanSelect((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeCallbackCanEdit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCallbackCanDelete(androidx.lifecycle.LiveData<java.lang.Boolean> CallbackCanDelete, int fieldId) {
        // A LiveData change arrives as field id 0, the whole-value change; only then is the bit
        // set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallbackCanSelect(androidx.lifecycle.LiveData<java.lang.Boolean> CallbackCanSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallbackCanEdit(androidx.lifecycle.LiveData<java.lang.Boolean> CallbackCanEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the bits under the lock, so a change that lands during this pass sets
        // fresh bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> callbackCanDelete = null;
        // Variables are copied into locals once, so the whole pass works from one set of values.
        com.obvovan.mfc.ralvirex.model.scan.ScanImage image = mImage;
        androidx.lifecycle.LiveData<java.lang.Boolean> callbackCanSelect = null;
        java.lang.Boolean callbackCanEditGetValue = null;
        java.lang.String countToString = null;
        boolean callbackCanDeleteGetValueBoolean = false;
        com.obvovan.mfc.ralvirex.view.scan.ScanPreviewListAdapter.SelectCallback callback = mCallback;
        java.lang.Integer count = mCount;
        int callbackCanDeleteGetValueBooleanIntViewVISIBLEViewINVISIBLE = 0;
        boolean callbackCanSelectGetValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> callbackCanEdit = null;
        java.lang.Integer index = mIndex;
        java.lang.Boolean callbackCanSelectGetValue = null;
        java.io.File imageGetImage = null;
        boolean large = false;
        java.lang.String indexToString = null;
        boolean callbackCanEditGetValueBoolean = false;
        java.lang.Boolean callbackCanDeleteGetValue = null;
        java.lang.String indexToStringAddStringCountToString2 = null;
        java.lang.Boolean largeBoolean = mLarge;
        int notLargeIntViewVISIBLEViewINVISIBLE = 0;
        int largeIntViewVISIBLEViewINVISIBLE = 0;
        int callbackCanEditGetValueBooleanIntViewVISIBLEViewINVISIBLE2 = 0;


        // Image bit 0x8 or a full rebind; a null image leaves imageGetImage null, and that null is
        // still handed to the thumbnail adapter below.
        if ((dirtyFlags & 0x208L) != 0) {



                if (image != null) {
                    // read image.image
                    imageGetImage = image.getImage();
                }
        }
        // 0x217 is the union of the three callback masks 0x211, 0x212 and 0x214, so the whole
        // block is skipped when neither the callback nor any of its LiveData changed.
        if ((dirtyFlags & 0x217L) != 0) {


            if ((dirtyFlags & 0x211L) != 0) {

                    if (callback != null) {
                        // read callback.canDelete
                        callbackCanDelete = callback.getCanDelete();
                    }
                    // Registration runs even when the LiveData is null, so an observer left from
                    // an earlier callback is replaced or dropped.
                    updateLiveDataRegistration(0, callbackCanDelete);


                    if (callbackCanDelete != null) {
                        // read callback.canDelete.getValue()
                        callbackCanDeleteGetValue = callbackCanDelete.getValue();
                    }


                    // safeUnbox turns a null value into false, so a missing callback or an unset
                    // LiveData leaves the delete button disabled and INVISIBLE.
                    callbackCanDeleteGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(callbackCanDeleteGetValue);
                if((dirtyFlags & 0x211L) != 0) {
                    if(callbackCanDeleteGetValueBoolean) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read callback.canDelete.getValue() ? View.VISIBLE : View.INVISIBLE
                    callbackCanDeleteGetValueBooleanIntViewVISIBLEViewINVISIBLE = ((callbackCanDeleteGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // canSelect only drives the thumbnail's enabled state, so no visibility value is
            // worked out here.
            if ((dirtyFlags & 0x212L) != 0) {

                    if (callback != null) {
                        // read callback.canSelect
                        callbackCanSelect = callback.getCanSelect();
                    }
                    updateLiveDataRegistration(1, callbackCanSelect);


                    if (callbackCanSelect != null) {
                        // read callback.canSelect.getValue()
                        callbackCanSelectGetValue = callbackCanSelect.getValue();
                    }


                    callbackCanSelectGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(callbackCanSelectGetValue);
            }
            if ((dirtyFlags & 0x214L) != 0) {

                    if (callback != null) {
                        // read callback.canEdit
                        callbackCanEdit = callback.getCanEdit();
                    }
                    updateLiveDataRegistration(2, callbackCanEdit);


                    if (callbackCanEdit != null) {
                        // read callback.canEdit.getValue()
                        callbackCanEditGetValue = callbackCanEdit.getValue();
                    }


                    // The same null-to-false rule applies: with no callback the edit button ends
                    // up disabled and INVISIBLE.
                    callbackCanEditGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(callbackCanEditGetValue);
                if((dirtyFlags & 0x214L) != 0) {
                    if(callbackCanEditGetValueBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read callback.canEdit.getValue() ? View.VISIBLE : View.INVISIBLE
                    callbackCanEditGetValueBooleanIntViewVISIBLEViewINVISIBLE2 = ((callbackCanEditGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Either part may be null and becomes the text "null" through string concatenation; for
        // example, index 2 with count unset gives "2/null".
        if ((dirtyFlags & 0x260L) != 0) {


                if (count != null) {
                    // read count.toString()
                    countToString = count.toString();
                }
                if (index != null) {
                    // read index.toString()
                    indexToString = index.toString();
                }


                // read index.toString() + "/" + count.toString()
                indexToStringAddStringCountToString2 = indexToString + "/" + countToString;
        }
        // A null large unboxes to false, which gives textView42 VISIBLE and textView43 INVISIBLE;
        // true swaps them, so exactly one label shows.
        if ((dirtyFlags & 0x280L) != 0) {


                // read large
                large = androidx.databinding.ViewDataBinding.safeUnbox(largeBoolean);
            if((dirtyFlags & 0x280L) != 0) {
                if(large) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }


                // read large ? View.VISIBLE : View.INVISIBLE
                largeIntViewVISIBLEViewINVISIBLE = ((large) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read !large ? View.VISIBLE : View.INVISIBLE
                notLargeIntViewVISIBLEViewINVISIBLE = ((!large) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));

        }

        if ((dirtyFlags & 0x260L) != 0) {

            // Both text views get the same index/count text; the large branch below decides which
            // one is shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView42, indexToStringAddStringCountToString2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView43, indexToStringAddStringCountToString2);
        }
        // The listeners are attached only on a full rebind. They never need replacing, because the
        // callback and image are read at click time.
        if ((dirtyFlags & 0x200L) != 0) {

            this.deleteButton.setOnClickListener(mCallback5);
            this.editButton.setOnClickListener(mCallback6);
            this.thumbnail.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // INVISIBLE rather than GONE keeps the button's space in the layout, so the item does
            // not shift when the permission flips.
            this.deleteButton.setEnabled(callbackCanDeleteGetValueBoolean);
            this.deleteButton.setVisibility(callbackCanDeleteGetValueBooleanIntViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x214L) != 0) {

            this.editButton.setEnabled(callbackCanEditGetValueBoolean);
            this.editButton.setVisibility(callbackCanEditGetValueBooleanIntViewVISIBLEViewINVISIBLE2);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            this.textView42.setVisibility(notLargeIntViewVISIBLEViewINVISIBLE);
            this.textView43.setVisibility(largeIntViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x212L) != 0) {

            // A disabled thumbnail delivers no click, so selected is not called while canSelect is
            // false or unset.
            this.thumbnail.setEnabled(callbackCanSelectGetValueBoolean);
        }
        if ((dirtyFlags & 0x208L) != 0) {

            // The file is passed through as read, null included, when the image or its file is
            // absent.
            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setImageFromFile(this.thumbnail, imageGetImage);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // image
        com.obvovan.mfc.ralvirex.model.scan.ScanImage image = mImage;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.obvovan.mfc.ralvirex.view.scan.ScanPreviewListAdapter.SelectCallback callback = mCallback;



        // sourceId is the id each listener was given in the constructor: 1 thumbnail calls
        // selected, 2 delete button calls delete, 3 edit button calls edit. A null callback makes
        // the click do nothing, while a null image is still passed on.
        switch(sourceId) {
            case 1: {
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    // callback.selected(image)
                    callback.selected(image);
                }
                break;
            }
            case 2: {
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    // callback.delete(image)
                    callback.delete(image);
                }
                break;
            }
            case 3: {
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    // callback.edit(image)
                    callback.edit(image);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback.canDelete
        flag 1 (0x2L): callback.canSelect
        flag 2 (0x4L): callback.canEdit
        flag 3 (0x8L): image
        flag 4 (0x10L): callback
        flag 5 (0x20L): count
        flag 6 (0x40L): index
        flag 7 (0x80L): large
        flag 9 (0x200L): full rebind
        flag 10 (0x400L): callback.canEdit.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): callback.canEdit.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 12 (0x1000L): callback.canDelete.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 13 (0x2000L): callback.canDelete.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 14 (0x4000L): large ? View.VISIBLE : View.INVISIBLE
        flag 15 (0x8000L): large ? View.VISIBLE : View.INVISIBLE
        flag 16 (0x10000L): !large ? View.VISIBLE : View.INVISIBLE
        flag 17 (0x20000L): !large ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
