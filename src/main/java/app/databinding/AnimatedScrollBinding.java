/*
 * Binds one Boolean flag to the visibility of the root ScrollView. setFlag or setVariable stores
 * the value, marks dirty bit 0x1 and requests a rebind. executeBindings later swaps the bits out
 * under the lock and shows or hides the scroll view. No LiveData is observed, so onFieldChange
 * reports no change for any slot.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

public final class AnimatedScrollBinding extends LayoutUserConfirm1lineEllBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the invalidateAll() call at the end of construction replaces it
     * with 0x2.
     */
    public long mDirtyFlags = -1L;
    public final ScrollView rootScroll;

    public AnimatedScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings fills four slots, but the constructor reads only slot 0, the root
        // ScrollView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private AnimatedScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        ScrollView scrollView = (ScrollView) bindings[0];
        this.rootScroll = scrollView;
        scrollView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean flag = super.mFlag;
        int rootScrollVisibility = View.VISIBLE;
        // Bit 0x1 comes from setFlag and bit 0x2 from invalidateAll, so either one is enough to
        // reach the visibility update below.
        long l2 = 3L & l;
        if (l2 != 0L) {
            // safeUnbox turns a null flag into false, so a flag that was never set leaves the
            // scroll view INVISIBLE.
            boolean flagValue = ViewDataBinding.safeUnbox(flag);
            if (l2 != 0L) {
                l |= flagValue ? 8L : 4L;
            }
            if (!flagValue) {
                rootScrollVisibility = View.INVISIBLE;
            }
        }
        if ((l & 3L) != 0L) {
            this.rootScroll.setVisibility(rootScrollVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. The single 0x2 bit replaces the initial -1 and any pending
            // 0x1, and the 0x3 mask in executeBindings still covers both.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setFlag(Boolean bl) {
        super.mFlag = bl;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Tells observers of this binding that variable id 49 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(49);
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131230836, 1);
        sViewsWithIds.put(2131230807, 2);
        sViewsWithIds.put(2131230848, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 49 is accepted, and a value that is not a Boolean fails the cast. Any other id
        // returns false and leaves the binding unchanged.
        if (49 == variableId) {
            setFlag((Boolean) variable);
            return true;
        }
        return false;
    }
}
