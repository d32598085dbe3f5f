/*
 * Binds a single Boolean to the visibility of a layout's root ConstraintLayout. setVisible and
 * invalidateAll set bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings then swaps the flags to zero and applies only the work those bits select, and
 * setVariable lets generic callers reach setVisible by variable id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class BooleanBindingImpl extends BooleanBinding {
    /**
     * Maps view ids from the layout to slots 1 to 3 of the array built by mapBindings; slot 0
     * holds the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 marks a new visible value and bit 2 a full invalidation; the constructor starts it at
     * -1 before invalidateAll resets it to 2.
     */
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(2131230837, 1);
        sViewsWithIds.put(2131230807, 2);
        sViewsWithIds.put(2131230849, 3);
    }

    public BooleanBindingImpl(DataBindingComponent _bindingComponent, View view) {
        this(_bindingComponent, view, ViewDataBinding.mapBindings(_bindingComponent, view, 4, null, sViewsWithIds));
    }

    private BooleanBindingImpl(DataBindingComponent _bindingComponent, View view, Object[] bindings) {
        // Passes 0 as the local field count because no observable value is tracked, which is why
        // onFieldChange always returns false.
        super(_bindingComponent, view, 0);
        LottieAnimationView animationView = (LottieAnimationView) bindings[2];
        AppCompatTextView firstText = (AppCompatTextView) bindings[1];
        AppCompatTextView secondText = (AppCompatTextView) bindings[3];
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setVisible(Boolean Boolean) {
        this.visible = Boolean;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 1;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean Boolean = this.visible;
        int visibleVisibility = View.VISIBLE;
        // Mask 3 covers both setVisible and invalidateAll, so either one reapplies the visibility.
        if ((dirtyFlags & 3) != 0) {
            // safeUnbox turns null into false, so a null visible hides the root; for example
            // setVisible(false) sets bit 1, and the root becomes INVISIBLE while keeping its
            // layout space.
            boolean isVisible = ViewDataBinding.safeUnbox(Boolean);
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= isVisible ? 8L : 4L;
            }
            if (!isVisible) {
                visibleVisibility = View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.mboundView0.setVisibility(visibleVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (49 == variableId) {
            setVisible((Boolean) variable);
            return true;
        }
        return false;
    }
}
