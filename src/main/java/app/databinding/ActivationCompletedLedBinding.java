/*
 * Binds two Boolean variables to view visibility on a scrolling page: contentVisible drives an
 * icon and two text views, and pageVisible drives the root ScrollView. Each setter stores its
 * value, ORs a dirty bit under the object lock and requests a rebind. executeBindings() later
 * snapshots and clears the bits, then writes only the views whose bits are set. The constructor
 * ends with invalidateAll(), so the first pass writes every view. No observables are registered,
 * so values change only through the setters or setVariable().
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class ActivationCompletedLedBinding extends SwitchBindingBase {
    /**
     * Maps layout view ids to slots 4 to 7 of the eight-entry array built by mapBindings(); slot 7
     * becomes the action button.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit flags of the bindings that still have to be re-evaluated
    public long mDirtyFlags = -1L;
    /**
     * Root ScrollView; when pageVisible is false or null it is hidden with INVISIBLE, not GONE.
     */
    public final ScrollView mboundView0;
    /**
     * Text view that follows contentVisible together with iconEnd and subtitleText.
     */
    public final AppCompatTextView mboundView1;

    static {
        sViewsWithIds.put(2131230833, 4);
        sViewsWithIds.put(2131231227, 5);
        sViewsWithIds.put(2131230858, 6);
        sViewsWithIds.put(2131230956, 7);
    }

    public ActivationCompletedLedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivationCompletedLedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base gets null for iconStart and titleText, so those fields are null in this
        // binding; iconEnd, subtitleText and actionButton come from slots 2, 3 and 7.
        super(bindingComponent, root, null, (AppCompatImageView) bindings[2], null,
                (AppCompatTextView) bindings[3], (AppCompatButton) bindings[7]);
        this.iconEnd.setTag(null);
        this.subtitleText.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value with the full-refresh bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags under the lock means a setter that runs during the pass
        // leaves a fresh bit for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean contentVisible = this.contentVisible;
        Boolean pageVisible = this.pageVisible;
        // Bit 0x1 is contentVisible, 0x2 is pageVisible, and 0x4 is the full refresh from invalidateAll().
        // Content is recomputed on 0x1 or 0x4, the page on 0x2 or 0x4.
        long contentFlags = dirtyFlags & 0x5L;
        int pageVisibleVisibility = View.VISIBLE;
        int contentVisibleVisibility;
        if (contentFlags != 0L) {
            // safeUnbox turns null into false, so a null contentVisible gives GONE. Example: after
            // setContentVisible(false) the flags are 0x1; 0x1 & 0x5 is nonzero, so the three
            // content views become GONE, while 0x1 & 0x6 is zero and the ScrollView is not
            // touched.
            boolean contentVisibleValue = ViewDataBinding.safeUnbox(contentVisible);
            if (contentFlags != 0L) {
                // These bits lie above 0x7, so neither mask tested later in this method includes
                // them.
                dirtyFlags |= contentVisibleValue ? 0x40L : 0x20L;
            }
            if (!contentVisibleValue) {
                contentVisibleVisibility = View.GONE;
            } else {
                contentVisibleVisibility = View.VISIBLE;
            }
        } else {
            contentVisibleVisibility = View.VISIBLE;
        }
        long pageFlags = dirtyFlags & 0x6L;
        if (pageFlags != 0L) {
            // A null pageVisible also unboxes to false, so the page becomes INVISIBLE and keeps
            // its layout space.
            boolean pageVisibleValue = ViewDataBinding.safeUnbox(pageVisible);
            if (pageFlags != 0L) {
                dirtyFlags |= pageVisibleValue ? 0x10L : 0x8L;
            }
            if (!pageVisibleValue) {
                pageVisibleVisibility = View.INVISIBLE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0L) {
            // The VISIBLE placeholder is never written on its own, because this write uses the
            // same mask as the branch that computes the real value.
            this.iconEnd.setVisibility(contentVisibleVisibility);
            this.subtitleText.setVisibility(contentVisibleVisibility);
            this.mboundView1.setVisibility(contentVisibleVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            this.mboundView0.setVisibility(pageVisibleVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 start value before invalidateAll()
            // runs.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks used by executeBindings(), so the next pass sets every visibility.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered here, so there is never a field change to report.
        return false;
    }

    @Override
    public final void setContentVisible(Boolean contentVisible) {
        this.contentVisible = contentVisible;
        synchronized (this) {
            // Bit 0x1 is only in the content mask, so the page visibility is not rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void setPageVisible(Boolean pageVisible) {
        this.pageVisible = pageVisible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false. A non-Boolean value throws ClassCastException, and null is
        // accepted but reads as false later.
        if (16 == variableId) {
            setContentVisible((Boolean) variable);
            return true;
        }
        if (49 == variableId) {
            setPageVisible((Boolean) variable);
            return true;
        }
        return false;
    }
}
