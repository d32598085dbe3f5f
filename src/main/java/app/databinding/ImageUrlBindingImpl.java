/*
 * Binds one String variable to an image view through ImageViewBindingAdapter.setServiceIconByName.
 * setValue and setVariable mark bit 0x1, and invalidateAll marks 0x2. executeBindings takes and
 * clears the bits under the lock, then applies the icon when either bit was set.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter;

public final class ImageUrlBindingImpl extends ImageUrlBinding  {

    /**
     * Guarded by this object's monitor, and any nonzero value makes hasPendingBindings return
     * true.
     */
    public long dirtyFlags;

    /**
     * dirtyFlags starts at 0 and invalidateAll() is not called here. Nothing is written until setValue or invalidateAll()
     * runs.
     */
    public ImageUrlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView iconView) {
        super(bindingComponent, root, iconView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setValue(String value) {
        this.value = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no local field id can report a change.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Because the flags are cleared inside the lock, a setValue that races with this pass
            // sets a fresh bit and triggers another rebind.
            this.dirtyFlags = 0L;
        }
        String value1 = this.value;

        if ((dirtyFlags & 0x3L) != 0L) {
            ImageViewBindingAdapter.setServiceIconByName(this.iconView, value1);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 20 must match the id setValue notifies, and a non-String argument fails the cast with
        // ClassCastException.
        if (20 == variableId) {
            setValue((String) variable);
            return true;
        }
        return false;
    }
}
