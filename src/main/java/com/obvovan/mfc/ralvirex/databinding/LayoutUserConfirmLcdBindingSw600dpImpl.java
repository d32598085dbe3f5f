/*
 * Binds the layout variant whose root is a ScrollView and whose views are the e set. It behaves
 * like the ConstraintLayout-rooted binding except for which three views it keeps. setVisible
 * stores the flag, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings acts when either bit is set, clears mDirtyFlags and sets the ScrollView's
 * visibility.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvovan.mfc.ralvirex.R;

public class LayoutUserConfirmLcdBindingSw600dpImpl extends LayoutUserConfirmLcdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Registers the e-set ids, so mapBindings puts those views in slots 1 to 3 and the
        // ScrollView root fills slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appCompatTextView13e, 1);
        sViewsWithIds.put(R.id.appCompatImageView9e, 2);
        sViewsWithIds.put(R.id.appCompatTextView15e, 3);
    }
    // views
    @Nullable
    private final android.widget.ScrollView mboundView0;

    public LayoutUserConfirmLcdBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutUserConfirmLcdBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which is why onFieldChange
        // always returns false. The f views are passed as null.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , null
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root tag that mapBindings read.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first bind runs with visible unset. safeUnbox yields false, so the ScrollView starts
        // INVISIBLE until setVisible(true) is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces any pending bits and still falls inside the 0x3 mask tested in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only variable id 44 is handled, and the return value reports whether it was.
        if (44 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVisible(@Nullable java.lang.Boolean Visible) {
        this.mVisible = Visible;
        // The lock keeps this OR from racing with the read-and-clear at the start of
        // executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and the field is zeroed together, so bits set by a later setVisible
        // wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = mVisible;
        boolean visibleBoolean = false;
        int visibleBooleanViewVISIBLEViewINVISIBLE = View.VISIBLE;

        if ((dirtyFlags & 0x3L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(visible)
                visibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0x3L) != 0) {
                if(visibleBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(visible) ? View.VISIBLE : View.INVISIBLE
                visibleBooleanViewVISIBLEViewINVISIBLE = ((visibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // INVISIBLE keeps the ScrollView's space in its parent. For example, setVisible(false)
            // and setVisible(null) both reach this line with INVISIBLE.
            this.mboundView0.setVisibility(visibleBooleanViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
