/*
 * Binds one Boolean, visible, to the visibility of a root ConstraintLayout. setVisible or
 * setVariable stores the value and marks bit 1 dirty, and invalidateAll sets bit 2.
 * executeBindings takes and clears the bits under the lock and, if either is set, shows the layout
 * or makes it INVISIBLE. A null value unboxes to false, so null also hides the layout. No
 * observable is registered, so changes arrive only through the setters.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.R;

public final class LayoutUserConfirmTpBindingImpl extends SwitchStateBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Indices 1 to 3 must stay below the 4 passed to ViewDataBinding.i. Index 0 is the root layout.
        viewIdToIndex.put(R.id.animation, 2);
        viewIdToIndex.put(R.id.pausing_message, 3);
        viewIdToIndex.put(R.id.progressMessage, 1);
    }

    /**
     * Starts with every bit set, so hasPendingBindings() is true until the constructor's
     * invalidateAll() sets the flags to 2.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public LayoutUserConfirmTpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdToIndex));
    }

    private LayoutUserConfirmTpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 of the array from mapBindings is the root layout; the other slots are located
        // through the id map but not kept here.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setVisible() during this pass sets fresh
            // bits for the next pass instead of having them cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = this.visible;
        int rootLayoutVISIBLEVisibleGONE = View.VISIBLE;
        boolean visibleAndroidDatabindingSafeUnboxInt = false;

        if ((dirtyFlags & 3L) != 0) {

                // read ViewDataBinding.safeUnbox(visible)
                visibleAndroidDatabindingSafeUnboxInt = ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 3L) != 0) {
                if(visibleAndroidDatabindingSafeUnboxInt) {
                        // Bits 8 and 4 only record which branch was taken; the update below tests
                        // the low two bits alone.
                        dirtyFlags |= 8L;
                    rootLayoutVISIBLEVisibleGONE = View.VISIBLE;
                }
                else {
                        dirtyFlags |= 4L;
                    rootLayoutVISIBLEVisibleGONE = View.INVISIBLE;
                }
            }
        }

        if ((dirtyFlags & 3L) != 0) {
            this.rootLayout.setVisibility(rootLayoutVISIBLEVisibleGONE);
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
        if (49 == variableId) {
            setVisible((Boolean) variable);
            return true;
        }
        return false;
    }
}
