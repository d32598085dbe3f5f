/*
 * Binds a LicenseInfo model to a list item whose root is a LinearLayoutCompat, putting the model's
 * title into textView70 and its text into textView71. setModel stores the model, sets a dirty bit
 * and asks for a rebind. executeBindings then takes and clears the bits under the instance lock
 * and writes both strings. invalidateAll marks everything dirty so the first pass fills the views
 * even with no model set.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutItemLicenseInfoBindingImpl extends LayoutItemLicenseInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public LayoutItemLicenseInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 3 views of the layout into an array that the private
        // constructor casts by index. Both static tables are null because the layout has no
        // included layouts and no views that are kept only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutItemLicenseInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Index 0 is the root and indexes 1 and 2 are the two text views handed to the base class.
        // setRootTag attaches this binding to the root view so a later bind on the same view can
        // find it.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.textView70.setTag(null);
        this.textView71.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned, not OR-ed, so a pending model bit is dropped. Because 0x2
                // lies inside the 0x3 mask, both views are still refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 24 is the model. Any other id changes nothing and returns false.
        if (24 == variableId) {
            setModel((com.obvovan.mfc.ralvirex.model.license.LicenseInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.obvovan.mfc.ralvirex.model.license.LicenseInfo Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is OR-ed in so other pending bits are kept. Listeners on this binding are
            // told of id 24 before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A setModel that runs during the pass
        // then sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvovan.mfc.ralvirex.model.license.LicenseInfo modelText = mModel;
        java.lang.String textViewModelT = null;
        java.lang.String textViewModelTitle = null;

        // 0x3 covers the model bit (0x1) and the rebind-all bit (0x2). For example, after setModel
        // the flags are 0x1, and 0x1 & 0x3 is non-zero, so both getters are read. A null model
        // leaves both strings null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (modelText != null) {
                    // read model.text
                    textViewModelT = modelText.getText();
                    // read model.title
                    textViewModelTitle = modelText.getTitle();
                }
        }
        // The same mask guards the writes, so a null model writes null into both text views rather
        // than leaving old text in place.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView70, textViewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView71, textViewModelT);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): rebind all
    flag mapping end*/
}
