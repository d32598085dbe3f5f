/*
 * Concrete ToggleButtonBinding for a ScrollView layout with a MaterialButton, two text views and
 * an icon. setEnabledFlag and setVisibleFlag each store a Boolean and set their own dirty bit.
 * executeBindings reads and clears the bits under the lock. It then applies enabled to the button
 * and visibility to the ScrollView root, each only when its own bit or the full-rebind bit is set.
 * setVariable routes ids 42 and 49 to the two setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ScrollOptionBinding extends ToggleButtonBinding {
    /**
     * Maps three view ids to slots 2 to 4. Slot 0 is the ScrollView root and slot 1 the button,
     * and neither is in this map.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    public final ScrollView scrollLayout;
    /**
     * Bit 1 means enabled changed, bit 2 visible changed and bit 4 a full rebind. The value is -1
     * until invalidateAll sets it to 4.
     */
    public long dirtyFlags = -1L;

    static {
        idToIndex.put(2131230835, 2);
        idToIndex.put(2131231818, 3);
        idToIndex.put(2131231279, 4);
    }

    public ScrollOptionBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, idToIndex));
    }

    private ScrollOptionBinding(DataBindingComponent component, View root, Object[] views) {
        // The button from slot 1 becomes actionButton in ToggleButtonBinding, so its tag is
        // cleared through that field below.
        super(component, root, (MaterialButton) views[1]);
        AppCompatTextView headerText = (AppCompatTextView) views[2];
        MaterialButton button = (MaterialButton) views[1];
        AppCompatImageView iconView = (AppCompatImageView) views[4];
        AppCompatTextView bodyText = (AppCompatTextView) views[3];
        this.actionButton.setTag(null);
        this.scrollLayout = (ScrollView) views[0];
        this.scrollLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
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
    public void setEnabledFlag(Boolean enabled) {
        this.enabledFlag = enabled;
        synchronized (this) {
            long flags = this.dirtyFlags;
            flags |= 1L;
            this.dirtyFlags = flags;
        }
        notifyPropertyChanged(42);
        requestRebind();
    }

    @Override
    public void setVisibleFlag(Boolean visible) {
        this.visibleFlag = visible;
        synchronized (this) {
            long flags = this.dirtyFlags;
            flags |= 2L;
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
        Boolean enabledFlag = this.enabledFlag;
        Boolean visibleFlag = this.visibleFlag;
        boolean enabled = false;
        boolean visibilityFlag = false;
        int visibility = 0;
        // 5 is bit 1 plus bit 4, and 6 is bit 2 plus bit 4. A setEnabledFlag(true) call gives
        // flags 1, which passes this test and skips the visibility block.
        if ((flags & 5) != 0) {
            enabled = ViewDataBinding.safeUnbox(enabledFlag);
        }
        if ((flags & 6) != 0) {
            visibilityFlag = ViewDataBinding.safeUnbox(visibleFlag);

            if ((flags & 6) != 0) {
                if (visibilityFlag) {
                    flags |= 16L;
                } else {
                    flags |= 8L;
                }
            }
            if (!visibilityFlag) {
                // Null or false hides the ScrollView as INVISIBLE, so it keeps its layout space.
                visibility = View.INVISIBLE;
            }
        }
        if ((flags & 5) != 0) {
            // After the constructor's invalidateAll (flags 4) this runs with a null flag, so the
            // button starts disabled until true is set.
            this.actionButton.setEnabled(enabled);
        }
        if ((flags & 6) != 0) {
            this.scrollLayout.setVisibility(visibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (42 == variableId) {
            setEnabledFlag((Boolean) variable);
            return true;
        }
        if (49 == variableId) {
            setVisibleFlag((Boolean) variable);
            return true;
        }
        return false;
    }
}
