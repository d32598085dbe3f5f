/*
 * Concrete binding that shows or hides its ConstraintLayout root from one Boolean variable.
 * setVisible stores the value, marks bit 1 dirty and requests a rebind. executeBindings then takes
 * and clears the dirty bits under the object's lock and applies the visibility. invalidateAll sets
 * bit 2, so the first pass runs even before any variable is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class LayoutUserConfirmOldledBindingImpl extends VisibilityBindingBase {
    /**
     * Maps three view ids to slots 1 to 3 of the array that mapBindings fills; the constructor
     * reads slot 0 as the root layout.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    /**
     * Holds -1 (all bits set) until the constructor's invalidateAll replaces it with 2. Bit 1
     * means visible changed and bit 2 means a full rebind.
     */
    public long dirtyFlags = -1L;

    static {
        idToIndex.put(2131230838, 1);
        idToIndex.put(2131230807, 2);
        idToIndex.put(2131230850, 3);
    }

    public LayoutUserConfirmOldledBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, idToIndex));
    }

    private LayoutUserConfirmOldledBindingImpl(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0);
        LottieAnimationView animationView = (LottieAnimationView) views[2];
        AppCompatTextView headerText = (AppCompatTextView) views[1];
        AppCompatTextView bodyText = (AppCompatTextView) views[3];
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough to reapply visibility, because executeBindings tests flags &
            // 3.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            long flags = this.dirtyFlags;
            flags |= 1L;
            this.dirtyFlags = flags;
        }
        // Observers are notified under variable id 49, the same id that setVariable routes to this
        // method.
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean visibleFlag = this.visible;
        int visibility = View.VISIBLE;
        // Example: after setVisible(false) flags is 1, and 1 & 3 is nonzero. safeUnbox gives
        // false, so visibility becomes INVISIBLE. A null visible also unboxes to false.
        if ((flags & 3) != 0) {
            boolean flag = ViewDataBinding.safeUnbox(visibleFlag);
            if ((flags & 3) != 0) {
                if (flag) {
                    flags |= 8L;
                } else {
                    flags |= 4L;
                }
            }
            // INVISIBLE rather than GONE, so the root keeps its space in the parent while hidden.
            if (!flag) {
                visibility = View.INVISIBLE;
            }
        }
        if ((flags & 3) != 0) {
            this.rootLayout.setVisibility(visibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (49 == variableId) {
            // A non-Boolean value throws ClassCastException here; null is accepted and bound as
            // false.
            setVisible((Boolean) variable);
            return true;
        }
        return false;
    }
}
