/*
 * Shows or hides a confirmation row's root layout from a nullable Boolean flag. setFlag records
 * the value, sets bit 1 and requests a rebind; executeBindings then applies the visibility from
 * the latest flag.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Bit 1 is a new flag and bit 2 is the initial bind. Nothing is observed, so onFieldChange has nothing to
 * handle.
 */
public final class LayoutUserConfirm1lineEllBindingImpl extends LayoutUserConfirm1lineEllBinding {

    /**
     * Puts three views found by id into slots 1 to 3; the constructor only checks their types.
     */
    public static final SparseIntArray viewIdMap;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131230837, 1);
        viewIdMap.put(2131230807, 2);
        viewIdMap.put(2131230849, 3);
    }

    public LayoutUserConfirm1lineEllBindingImpl(androidx.databinding.DataBindingComponent
            bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null,
                viewIdMap));
    }

    private LayoutUserConfirm1lineEllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, matching an onFieldChange that always returns false.
        super(bindingComponent, root, 0);
        // Type checks for the mapped views that this binding does not keep
        final LottieAnimationView lottieAnimationView = (LottieAnimationView) bindings[2];
        final AppCompatTextView firstTextView = (AppCompatTextView) bindings[1];
        final AppCompatTextView secondTextView = (AppCompatTextView) bindings[3];
        // All bits set until invalidateAll replaces them with the initial-bind bit.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags = 0L;
        java.lang.Boolean flagValue = null;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int visibility = View.VISIBLE;
        flagValue = this.mFlag;
        // Mask 3 covers a new flag and the initial bind; a pass with neither bit set leaves the
        // layout untouched.
        if ((flags & 3L) != 0) {
            boolean visible = false;
            // A null flag unboxes to false, so setFlag(null) hides the layout just as
            // setFlag(false) does.
            visible = ViewDataBinding.safeUnbox(flagValue);
            if ((flags & 3L) != 0) {
                if (visible) {
                    flags |= 8;
                } else {
                    flags |= 4;
                }
            }
            if (visible) {
                visibility = View.VISIBLE;
            } else {
                // INVISIBLE rather than GONE, so the hidden layout still keeps its space.
                visibility = View.INVISIBLE;
            }
        }
        if ((flags & 3L) != 0) {
            this.rootLayout.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone matches mask 3, so the first pass applies whatever flag is stored, even
            // if setFlag was never called.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setFlag(Boolean flag) {
        this.mFlag = flag;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(49);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 49 is the flag's variable id; other ids return false, and a non-Boolean value fails the
        // cast.
        if (49 == variableId) {
            setFlag((Boolean) variable);
            return true;
        }
        return false;
    }
}
