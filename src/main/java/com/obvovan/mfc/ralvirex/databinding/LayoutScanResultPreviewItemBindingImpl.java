/*
 * Connects one scan preview item to its data. Each setter stores a value, sets its bit in
 * mDirtyFlags and requests a rebind, and executeBindings later copies only the values whose bits
 * are set into the views. Bits 0x1 and 0x2 come from the callback's canDelete and canSelect
 * LiveData, 0x4 from the image, 0x8 from the callback, 0x10 from the count and 0x20 from the
 * index, and 0x80 marks a full refresh. Thumbnail and close button clicks reach
 * _internalCallbackOnClick through two OnClickListener objects carrying ids 1 and 2, which forward
 * to the current callback's selected or delete with the current image.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutScanResultPreviewItemBindingImpl extends LayoutScanResultPreviewItemBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    /**
     * Both listeners are created once in the constructor and reused on every rebind. The id each
     * one carries picks the branch taken in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback50;

    /**
     * mapBindings fills four slots, which the private constructor reads as slot 0 for the root
     * ConstraintLayout, 1 for the thumbnail, 2 for the close button and 3 for textView42.
     */
    public LayoutScanResultPreviewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutScanResultPreviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved: slot 0 for canDelete and slot 1 for canSelect. These are
        // the same ids used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.closeButton.setTag(null);
        this.previewItem.setTag(null);
        this.textView42.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback51 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 2);
        // Id 2 routes close button clicks to delete and id 1 routes thumbnail clicks to selected.
        // Both are built before invalidateAll, so the first executeBindings can attach them.
        mCallback50 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags. Every block in executeBindings tests a mask
                // that includes 0x80, so this refreshes all views and attaches the click
                // listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any change has not yet been applied, because executeBindings zeroes
            // the flags when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps binding variable ids to setters. An id not listed here returns false and changes
        // nothing.
        if (16 == variableId) {
            setImage((com.obvovan.mfc.ralvirex.model.scan.ScanImage) variable);
        }
        else if (3 == variableId) {
            setCallback((com.obvovan.mfc.ralvirex.view.scan.ScanResultPreviewListAdapter.SelectCallback) variable);
        }
        else if (6 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (13 == variableId) {
            setHasEditButton((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImage(@Nullable com.obvovan.mfc.ralvirex.model.scan.ScanImage Image) {
        this.mImage = Image;
        // The lock stops a concurrent executeBindings from reading and zeroing mDirtyFlags in the
        // middle of this OR.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Property id 16 is the same id that setVariable accepts for the image.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.obvovan.mfc.ralvirex.view.scan.ScanResultPreviewListAdapter.SelectCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setCount(@Nullable java.lang.Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Index and count share one text view, so either bit alone rebuilds the whole "index/count"
     * string.
     */
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setHasEditButton(@Nullable java.lang.Boolean HasEditButton) {
        this.mHasEditButton = HasEditButton;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class calls this when a registered LiveData changes. localFieldId is the slot
        // that was passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeCallbackCanDelete((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCallbackCanSelect((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCallbackCanDelete(androidx.lifecycle.LiveData<java.lang.Boolean> CallbackCanDelete, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Returning true makes the base class
        // schedule a rebind.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setter that runs during this pass then
        // sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvovan.mfc.ralvirex.model.scan.ScanImage image = mImage;
        com.obvovan.mfc.ralvirex.view.scan.ScanResultPreviewListAdapter.SelectCallback callback = mCallback;
        java.lang.String callbackSelectedImageIndexCountMainTextView42AndroidStringBaseJavaLangInteger0 = null;
        java.lang.Integer count = mCount;
        java.lang.Integer index = mIndex;
        int callbackCanDeleteBooleanViewVISIBLEViewINVISIBLE = View.VISIBLE;
        androidx.lifecycle.LiveData<java.lang.Boolean> callbackCanDelete = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> callbackCanSelect = null;
        java.lang.Boolean callbackCanDeleteGetValue = null;
        java.lang.Boolean callbackCanSelectGetValue = null;
        boolean callbackCanDeleteBoolean = false;
        boolean callbackCanSelectBoolean = false;
        java.io.File imageGetImage = null;

        // The file is read only when the image bit or the full-refresh bit is set. A null image
        // leaves imageGetImage null, and that null is still passed to setImageFromFile.
        if ((dirtyFlags & 0x84L) != 0) {



                if (image != null) {
                    // read image.getImage()
                    imageGetImage = image.getImage();
                }
        }
        if ((dirtyFlags & 0x8bL) != 0) {


            // canDelete is re-read whenever the callback changes or its LiveData fires.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (callback != null) {
                        // read callback.getCanDelete()
                        callbackCanDelete = callback.getCanDelete();
                    }
                    // Switches slot 0 to the current callback's LiveData, or clears the slot when
                    // there is none, so a replaced callback's LiveData no longer triggers rebinds.
                    updateLiveDataRegistration(0, callbackCanDelete);


                    if (callbackCanDelete != null) {
                        // read callback.getCanDelete().getValue()
                        callbackCanDeleteGetValue = callbackCanDelete.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(callback.getCanDelete().getValue())
                    callbackCanDeleteBoolean = androidx.databinding.ViewDataBinding.safeUnbox(callbackCanDeleteGetValue);
                if((dirtyFlags & 0x89L) != 0) {
                    if(callbackCanDeleteBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(callback.getCanDelete().getValue()) ? View.VISIBLE : View.INVISIBLE
                    callbackCanDeleteBooleanViewVISIBLEViewINVISIBLE = ((callbackCanDeleteBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }

            if ((dirtyFlags & 0x8aL) != 0) {

                    if (callback != null) {
                        // read callback.getCanSelect()
                        callbackCanSelect = callback.getCanSelect();
                    }
                    // Slot 1 follows canSelect in the same way. Its value only enables or disables
                    // the thumbnail.
                    updateLiveDataRegistration(1, callbackCanSelect);


                    if (callbackCanSelect != null) {
                        // read callback.getCanSelect().getValue()
                        callbackCanSelectGetValue = callbackCanSelect.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(callback.getCanSelect().getValue())
                    callbackCanSelectBoolean = androidx.databinding.ViewDataBinding.safeUnbox(callbackCanSelectGetValue);
            }
        }
        // String.valueOf turns a null Integer into "null", so an index of 2 with no count shows
        // "2/null".
        if ((dirtyFlags & 0xb0L) != 0) {



                // read (((String.valueOf(index)) + ("/")) + (String.valueOf(count)))
                callbackSelectedImageIndexCountMainTextView42AndroidStringBaseJavaLangInteger0 = (((((java.lang.String.valueOf(index))) + ("/"))) + (java.lang.String.valueOf(count)));
        }
        // batch finished
        if ((dirtyFlags & 0x89L) != 0) {

            // A missing callback, a missing LiveData or a null or false value unboxes to false.
            // That leaves the button disabled and INVISIBLE, still taking up its space, while true
            // makes it enabled and VISIBLE.
            this.closeButton.setEnabled(callbackCanDeleteBoolean);
            this.closeButton.setVisibility(callbackCanDeleteBooleanViewVISIBLEViewINVISIBLE);
        }
        // Listeners are set only on a full refresh because they never change; they read mCallback
        // and mImage at click time.
        if ((dirtyFlags & 0x80L) != 0) {

            this.closeButton.setOnClickListener(mCallback51);
            this.thumbnail.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView42, callbackSelectedImageIndexCountMainTextView42AndroidStringBaseJavaLangInteger0);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            this.thumbnail.setEnabled(callbackCanSelectBoolean);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setImageFromFile(this.thumbnail, imageGetImage);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // image
        com.obvovan.mfc.ralvirex.model.scan.ScanImage image = mImage;
        // callback
        com.obvovan.mfc.ralvirex.view.scan.ScanResultPreviewListAdapter.SelectCallback callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        // The image passed on is whatever is bound at click time, and it can be null even when a
        // callback is set.
        switch(sourceId) {
            case 1: {
                // callback.selected
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.selected(image);
                }
                break;
            }
            case 2: {
                // callback.delete
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.delete(image);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
