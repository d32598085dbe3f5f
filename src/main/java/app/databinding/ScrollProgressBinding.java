/*
 * Concrete binding that shows or hides a ScrollView root from one Boolean visible variable.
 * setVisible stores the value and sets bit 1, and invalidateAll sets bit 2. executeBindings swaps
 * the bits out under the lock and updates the root's visibility when either bit is set. A
 * LottieAnimationView and two text views are mapped into slots 1 to 3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Same scheme as LayoutUserConfirmOldledBindingImpl, but the flag drives a ScrollView root.
 */
public final class ScrollProgressBinding extends VisibilityBindingBase {
    /**
     * Maps three view ids to slots 1 to 3 of the array from mapBindings; slot 0 holds the
     * ScrollView root.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    public final ScrollView scrollLayout;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1L;

    static {
        idToIndex.put(2131230839, 1);
        idToIndex.put(2131230807, 2);
        idToIndex.put(2131230851, 3);
    }

    public ScrollProgressBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, idToIndex));
    }

    private ScrollProgressBinding(DataBindingComponent component, View root, Object[] views) {
        // Zero observable fields: visible is a plain property, so changes arrive only through
        // setVisible.
        super(component, root, 0);
        LottieAnimationView animationView = (LottieAnimationView) views[2];
        AppCompatTextView headerText = (AppCompatTextView) views[1];
        AppCompatTextView bodyText = (AppCompatTextView) views[3];
        this.scrollLayout = (ScrollView) views[0];
        this.scrollLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // 0 is View.VISIBLE, the value kept when visible unboxes to true.
        int visibility = 0;
        // Example: setVisible(null) sets flags to 1, and safeUnbox(null) is false, so the
        // ScrollView becomes INVISIBLE.
        if ((flags & 3) != 0) {
            boolean flag = ViewDataBinding.safeUnbox(visibleFlag);
            if ((flags & 3) != 0) {
                if (flag) {
                    flags |= 8L;
                } else {
                    flags |= 4L;
                }
            }
            if (!flag) {
                visibility = View.INVISIBLE;
            }
        }
        if ((flags & 3) != 0) {
            this.scrollLayout.setVisibility(visibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (49 == variableId) {
            // Only id 49 is handled. Any other id returns false, which tells the caller this
            // binding has no such variable.
            setVisible((Boolean) variable);
            return true;
        }
        return false;
    }
}
