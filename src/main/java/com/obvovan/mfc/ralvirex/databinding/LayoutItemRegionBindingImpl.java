/*
 * Shows a RegionInfo's name in a text view inside a ConstraintLayout item and reports the region
 * to a RegionSelectListener when the root is clicked. The setters OR dirty bits into mDirtyFlags
 * and request a rebind. executeBindings reads and clears those bits under the lock, then writes
 * the name and, on a full rebind only, the click listener. The listener variable never drives any
 * view; it is read at click time.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutItemRegionBindingImpl extends LayoutItemRegionBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    public LayoutItemRegionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root and index 1 is the private name view. Neither is passed to the base
        // constructor, which receives only the field count of 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutItemRegionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is rebind all. Assigning it drops other pending bits, but both masks include
                // 0x4, so nothing is skipped.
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
        // Variable id 27 is the region and id 3 is the callback. Unknown ids change nothing and
        // return false.
        if (27 == variableId) {
            setRegion((com.obvovan.mfc.ralvirex.model.data.RegionInfo) variable);
        }
        else if (3 == variableId) {
            setCallback((com.obvovan.mfc.ralvirex.view.info.RegionListAdapter.RegionSelectListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegion(@Nullable com.obvovan.mfc.ralvirex.model.data.RegionInfo Region) {
        this.mRegion = Region;
        synchronized(this) {
            // The region bit 0x1 falls inside the 0x5 mask, so the name is rewritten on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.obvovan.mfc.ralvirex.view.info.RegionListAdapter.RegionSelectListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // The callback bit 0x2 is outside both masks, so a pass with flags 0x2 writes nothing.
            // The new listener takes effect at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
            // The flags are copied and zeroed atomically, so setter calls during the pass set new
            // bits that schedule a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvovan.mfc.ralvirex.model.data.RegionInfo region = mRegion;
        com.obvovan.mfc.ralvirex.view.info.RegionListAdapter.RegionSelectListener callback = mCallback;
        java.lang.String textViewRegionName = null;

        // 0x5 is region (0x1) plus rebind all (0x4). For example, flags 0x1 give 0x1 & 0x5 = 0x1,
        // so getName is read. With flags 0x2 the result is 0 and nothing is read.
        if ((dirtyFlags & 0x5L) != 0) {



                if (region != null) {
                    // read region.name
                    textViewRegionName = region.getName();
                }
        }
        // The click listener never changes, so it is installed only when the rebind-all bit is
        // set.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null region, or one whose getName returns null, passes null here and clears any
            // earlier text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, textViewRegionName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // region
        com.obvovan.mfc.ralvirex.model.data.RegionInfo region = mRegion;
        // callback
        com.obvovan.mfc.ralvirex.view.info.RegionListAdapter.RegionSelectListener callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        // The fields are read when the click arrives, so the current region is reported. With no
        // callback the click is dropped, while a null region is still delivered.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onRegionSelected(region);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): region
        flag 1 (0x2L): callback
        flag 2 (0x4L): rebind all
    flag mapping end*/
}
