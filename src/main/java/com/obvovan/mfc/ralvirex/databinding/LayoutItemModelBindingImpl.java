/*
 * Links a wlansetup Model and a ModelSelectListener to a ConstraintLayout item: the text view
 * shows the model's name, and a click on the root reports the model to the listener. The setters
 * record dirty bits and request a rebind. executeBindings turns those bits into view writes, and
 * _internalCallbackOnClick reads the current fields when a click arrives. The click listener is
 * installed only on a full rebind, and the listener variable itself never touches any view.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutItemModelBindingImpl extends LayoutItemModelBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public LayoutItemModelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root and index 1 is textView45. Both static tables
        // are null because nothing is included and no view is kept only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutItemModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView45.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the rebind-all bit. Assigning it replaces any pending bits, but the masks
                // in executeBindings both include 0x4, so every view is refreshed.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the callback and id 7 is the data. Any other id changes nothing and
        // returns false.
        if (3 == variableId) {
            setCallback((com.obvovan.mfc.ralvirex.view.setup.SetupModelAdapter.ModelSelectListener) variable);
        }
        else if (7 == variableId) {
            setData((com.galbeza.bloomsdk.wlansetup.Model) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.obvovan.mfc.ralvirex.view.setup.SetupModelAdapter.ModelSelectListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // The callback bit 0x1 lies outside both masks in executeBindings, so setting only the
            // callback causes no view writes. The listener is read when a click happens instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.galbeza.bloomsdk.wlansetup.Model Data) {
        this.mData = Data;
        synchronized(this) {
            // The data bit 0x2 is inside the 0x6 mask, so the pass that follows rewrites the name
            // text. It stays outside 0x4, so the click listener is not set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means setter calls made during the pass
            // schedule a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvovan.mfc.ralvirex.view.setup.SetupModelAdapter.ModelSelectListener callback = mCallback;
        com.galbeza.bloomsdk.wlansetup.Model data = mData;
        java.lang.String dataName = null;

        // 0x6 is data (0x2) plus rebind all (0x4). For example, flags 0x2 give 0x2 & 0x6 = 0x2, so
        // getName is read. A null model leaves the name null and the view is cleared.
        if ((dirtyFlags & 0x6L) != 0) {



                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                }
        }
        // This runs only on a full rebind. The listener object never changes, so it is not set
        // again on later passes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView45, dataName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.obvovan.mfc.ralvirex.view.setup.SetupModelAdapter.ModelSelectListener callback = mCallback;
        // data
        com.galbeza.bloomsdk.wlansetup.Model data = mData;



        // Both fields are read at click time, so the most recent callback and data are used. With
        // no callback the click is ignored, while a null data is still passed on.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onModelSelected(data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): data
        flag 2 (0x4L): rebind all
    flag mapping end*/
}
