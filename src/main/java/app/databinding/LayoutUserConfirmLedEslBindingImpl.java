/*
 * Shows or hides a whole confirmation layout from one nullable Boolean variable.
 * setBooleanValue(), or setVariable() with id 49, stores the value and sets bit 0x1.
 * executeBindings() then takes the bits and sets the root layout's visibility when 0x1 or the
 * full-rebind bit 0x2 is present. Nothing is observed, so a new value takes effect only when the
 * setter is called again.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutUserConfirmLedEslBindingImpl extends BooleanValueBinding   {

    /**
     * mapBindings() uses this map to place three id-only views in slots 1 to 3, next to the tagged
     * root in slot 0, which makes four slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131230838, 1);
        sViewsWithIds.put(2131230807, 2);
        sViewsWithIds.put(2131230850, 3);
    }
    // 0x1L: booleanValue, 0x2L: full rebind
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;

    public LayoutUserConfirmLedEslBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private LayoutUserConfirmLedEslBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of observed fields is zero, which matches onFieldChange() returning false for
        // every change.
        super(bindingComponent, root, 0
            );
        // the views without bindings are only type-checked
        LottieAnimationView animationView = (LottieAnimationView) bindings[2];
        AppCompatTextView titleView = (AppCompatTextView) bindings[1];
        AppCompatTextView messageView = (AppCompatTextView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag that mapBindings() read is cleared, and setRootTag() then ties this binding to
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces the first pass to apply a visibility even if setBooleanValue() is never called,
        // which gives INVISIBLE for the null value.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void setBooleanValue(Boolean booleanValue) {
        this.mBooleanValue = booleanValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean booleanValue = mBooleanValue;
        int booleanValueViewVISIBLEViewINVISIBLE = View.VISIBLE;

        if ((dirtyFlags & 0x3L) != 0L) {
            // A null or false value unboxes to false and gives INVISIBLE, which keeps the layout's
            // space; true gives VISIBLE. Example: setBooleanValue(null) sets 0x1, the 0x3 mask
            // passes, and the root becomes INVISIBLE.
            boolean safeUnboxBooleanValue = ViewDataBinding.safeUnbox(booleanValue);
            if ((dirtyFlags & 0x3L) != 0L) {
                if (safeUnboxBooleanValue) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            booleanValueViewVISIBLEViewINVISIBLE = safeUnboxBooleanValue ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            this.rootLayout.setVisibility(booleanValueViewVISIBLEViewINVISIBLE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (49 == variableId) {
            setBooleanValue((Boolean) variable);
            return true;
        }
        return false;
    }
}
