/*
 * Concrete binding for the mini supplies level layout, which has no variables or expressions to
 * evaluate. The constructor maps six slots, the root ConstraintLayout at 0 and the five bars found
 * by id at 1 to 5, passes the bars to the base class and marks itself dirty. executeBindings then
 * only clears that flag, since there is nothing to write to any view.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.device.MiniSupplyLevelBarView;

public class LayoutMiniSuppliesLevelViewBindingImpl extends LayoutMiniSuppliesLevelViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each of these ids has to belong to a MiniSupplyLevelBarView, or the cast in the
        // constructor throws.
        sViewsWithIds.put(R.id.supply_level_bar_0, 1);
        sViewsWithIds.put(R.id.supply_level_bar_1, 2);
        sViewsWithIds.put(R.id.supply_level_bar_2, 3);
        sViewsWithIds.put(R.id.supply_level_bar_3, 4);
        sViewsWithIds.put(R.id.supply_level_bar_x, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutMiniSuppliesLevelViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutMiniSuppliesLevelViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MiniSupplyLevelBarView) bindings[1]
            , (MiniSupplyLevelBarView) bindings[2]
            , (MiniSupplyLevelBarView) bindings[3]
            , (MiniSupplyLevelBarView) bindings[4]
            , (MiniSupplyLevelBarView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; hasPendingBindings reports true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no bound values, a pass only resets the flag so that no further rebinds are reported.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
