/*
 * Binds one Boolean, visible, to the visibility of the root scroll view. setVisible marks bit 1
 * and invalidateAll sets bit 2. executeBindings clears the bits under the lock and, when either is
 * set, shows the scroll view or makes it INVISIBLE. A null value unboxes to false and hides it.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.obvovan.mfc.ralvirex.R;

public final class ScrollAnimationBinding extends SwitchStateBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Indices 1 to 3 must stay below the 4 passed to ViewDataBinding.mapBindings. Index 0 is the scroll view.
        viewIdToIndex.put(R.id.animation, 2);
        viewIdToIndex.put(2131230848, 3);
        viewIdToIndex.put(2131230836, 1);
    }

    public long mDirtyFlags = -1L;
    public final ScrollView scrollView;

    public ScrollAnimationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdToIndex));
    }

    private ScrollAnimationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        // Slot 0 is the root scroll view; slots 1 to 3 are located through the id map but not
        // kept.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Runs last so the first executeBindings() pass applies the visibility.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = this.visible;
        // 0 and 4 are View.VISIBLE and View.INVISIBLE. This default is never applied, because the
        // same bit test both assigns the real value and gates the update.
        int scrollViewVISIBLEVisibleGONE = 0;
        boolean visibleAndroidDatabindingSafeUnboxInt = false;

        if ((dirtyFlags & 3L) != 0) {

                // read ViewDataBinding.safeUnbox(visible)
                visibleAndroidDatabindingSafeUnboxInt = ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 3L) != 0) {
                if(visibleAndroidDatabindingSafeUnboxInt) {
                        dirtyFlags |= 8L;
                    scrollViewVISIBLEVisibleGONE = 0;
                }
                else {
                        dirtyFlags |= 4L;
                    scrollViewVISIBLEVisibleGONE = 4;
                }
            }
        }

        if ((dirtyFlags & 3L) != 0) {
            // For example, setVisible(false) leaves the flags at 1, so 1 & 3 is non-zero, the
            // unboxed value is false and the scroll view gets 4.
            this.scrollView.setVisibility(scrollViewVISIBLEVisibleGONE);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setVisible(Boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 49 is the id for visible; other ids return false.
        if (49 == variableId) {
            setVisible((Boolean) variable);
            return true;
        }
        return false;
    }
}
