/*
 * Shows or hides a root ScrollView from one Boolean variable. setVisible, or setVariable with id
 * 49, stores the value and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings takes
 * and clears the bits under the lock. When either bit was set, it writes VISIBLE for true and
 * INVISIBLE otherwise.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

public final class ScrollVisibilityBindingImpl extends ScrollVisibilityBinding  {

    /**
     * mapBindings uses this map to place views with these ids in slots 1 to 3 of the four-slot
     * array, while slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131230836, 1);
        sViewsWithIds.put(2131230807, 2);
        sViewsWithIds.put(2131230848, 3);
    }
    public final ScrollView mboundView0;
    public long dirtyFlags = -1L;

    public ScrollVisibilityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ScrollVisibilityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout tag that mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes a visibility even if setVisible is never
        // called. With visible still null, that pass hides the view.
        invalidateAll();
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
    public final void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x1L;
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean visibleGetValue = this.visible;
        long visibleDirty = dirtyFlags & 0x3L;
        int visibility = 0;

        if (visibleDirty != 0L) {
            // safeUnbox turns null into false, so setVisible(null) acts like false and the
            // visibility becomes INVISIBLE, not GONE.
            boolean visibleSafeUnboxGetValue = ViewDataBinding.safeUnbox(visibleGetValue);
            if (visibleDirty != 0L) {
                dirtyFlags |= visibleSafeUnboxGetValue ? 0x8L : 0x4L;
            }
            if (!visibleSafeUnboxGetValue) {
                visibility = View.INVISIBLE;
            }
        }

        if ((dirtyFlags & 0x3L) != 0L) {
            this.mboundView0.setVisibility(visibility);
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
