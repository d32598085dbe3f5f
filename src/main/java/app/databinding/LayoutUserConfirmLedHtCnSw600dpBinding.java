/*
 * Shows or hides the ScrollView root from the inherited visible field. setVisible, or setVariable
 * with id 44, stores the value, sets bit 0x1 and requests a rebind. The next executeBindings reads
 * the field and applies VISIBLE or INVISIBLE. The constructor calls invalidateAll, so the first
 * pass applies visibility even before any value is set.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;


/**
 * Binding for layout-sw600dp/layout_user_confirm_led_ht_cn: the root is VISIBLE when the variable is true
 * and INVISIBLE otherwise.
 * Bits: 0x1 a new value, 0x2 invalidateAll(); both are in the only mask, 0x3.
 */
public final class LayoutUserConfirmLedHtCnSw600dpBinding extends LayoutUserConfirmLedHtCnBinding {
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    public final ScrollView rootLayout;

    public LayoutUserConfirmLedHtCnSw600dpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A count of 1 maps only the root into bindings[0].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutUserConfirmLedHtCnSw600dpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 start value instead of ORing. Bit 0x2 alone is enough because the
            // only mask, 0x3, covers it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setVisible(Boolean value) {
        // The value is stored before the bit is set, so the next pass sees it.
        this.visible = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids are refused with false, and visible keeps its value.
        if (44 == variableId) {
            setVisible((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change notice can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Read and clear happen together under the lock, so a bit set during the pass is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null visible unboxes to false and gives INVISIBLE, which keeps the root's layout
            // space.
            this.rootLayout.setVisibility(ViewDataBinding.safeUnbox(this.visible) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
