/*
 * Binds the LCD activation-completed layout whose views carry the b suffix, turning the two
 * Boolean properties into view visibility. A setter stores its value, sets a bit in mDirtyFlags
 * under the object lock, and requests a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose inputs changed. hasPushScan shows three views or removes them
 * with GONE. visible shows the root ScrollView or hides it with INVISIBLE, so it keeps its space.
 * The c-suffixed fields of the base class stay null.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public class LayoutActivationCompletedLcdBindingSw600dpImpl extends LayoutActivationCompletedLcdBinding {

    /**
     * There are no included layouts to resolve while mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no binding expressions to slots 4 to 7 of the bindings array.
     * Slots 0 to 3 hold the root ScrollView, the unnamed text view, image 9b and text 15b, which
     * the private constructor reads back by those indexes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appCompatTextView12b, 4);
        sViewsWithIds.put(R.id.frameLayout, 5);
        sViewsWithIds.put(R.id.appCompatTextView17b, 6);
        sViewsWithIds.put(R.id.buttonNextLcd, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    /**
     * mapBindings walks the root hierarchy into an array of 8 slots. The private constructor casts
     * each slot to its view type, so moving a view to another slot in the layout means changing
     * its index here too.
     */
    public LayoutActivationCompletedLcdBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutActivationCompletedLcdBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is 0, so there are no observable fields. The null arguments fill the
        // c-suffixed views, and bindings[4] to bindings[7] come from the id map above.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , null
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            );
        // Tags of the bound views are cleared once each view is held in a field. setRootTag then
        // links the root view to this binding, and invalidateAll queues the first full pass.
        this.appCompatImageView9b.setTag(null);
        this.appCompatTextView15b.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x4. It is not a property bit, but it falls inside both masks 0x5 and 0x6, so
     * the next executeBindings recomputes every view. This also replaces the all-ones initial
     * value during construction.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true from any setter or invalidateAll call until executeBindings clears the flags.
     * It reads under the same lock the setters write under.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the binding variable id: 14 goes to setHasPushScan, 44 to setVisible, and any
     * other id returns false to show it was not handled. A value that is not a Boolean for a known
     * id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setHasPushScan((Boolean) variable);
        }
        else if (44 == variableId) {
            setVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is set and the rebind requested, so the pending
     * pass sees the new value. Several setter calls made before the rebind runs are applied in one
     * executeBindings pass.
     */
    @Override
    public void setHasPushScan(@Nullable Boolean HasPushScan) {
        this.mHasPushScan = HasPushScan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a setter that runs during this pass
        // sets fresh bits and gets its own rebind. For example, after setHasPushScan(true) the
        // copy is 0x1. 0x1 & 0x5 is nonzero, so 9b, 15b and the unnamed text become VISIBLE. 0x1 &
        // 0x6 is zero, so the ScrollView keeps its current visibility.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasPushScan = mHasPushScan;
        java.lang.Boolean visible = mVisible;
        int hasPushScanVisibleGoneAppCompatTextView15bAndroidStringLayoutActivationCompletedPasswordTmpLcd = View.VISIBLE;
        int visibleVisibleInvisible = View.VISIBLE;
        int hasPushScanVisibleGoneMboundView1AndroidStringLayoutActivationCompletedPasswordTmpLcd = View.VISIBLE;
        boolean hasPushScan1 = false;
        int hasPushScanVisibleGoneAppCompatImageView9bAndroidStringLayoutActivationCompletedPasswordTmpLcd = View.VISIBLE;
        boolean visible1 = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null hasPushScan leaves hasPushScan1 false, so null removes the three views
                // with GONE.
                if (hasPushScan != null) {
                    // read hasPushScan
                    hasPushScan1 = hasPushScan;
                }
            // Bits 0x20 and 0x40 are added only to the local copy and never reach mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(hasPushScan1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read hasPushScan ? View.VISIBLE : View.GONE
                hasPushScanVisibleGoneAppCompatTextView15bAndroidStringLayoutActivationCompletedPasswordTmpLcd = ((hasPushScan1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read hasPushScan ? View.VISIBLE : View.GONE
            hasPushScanVisibleGoneMboundView1AndroidStringLayoutActivationCompletedPasswordTmpLcd = ((hasPushScan1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read hasPushScan ? View.VISIBLE : View.GONE
            hasPushScanVisibleGoneAppCompatImageView9bAndroidStringLayoutActivationCompletedPasswordTmpLcd = ((hasPushScan1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null visible leaves visible1 false, which gives INVISIBLE: the root stays laid
                // out but is not drawn.
                if (visible != null) {
                    // read visible
                    visible1 = visible;
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(visible1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read visible ? View.VISIBLE : View.INVISIBLE
                visibleVisibleInvisible = ((visible1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            this.appCompatImageView9b.setVisibility(hasPushScanVisibleGoneAppCompatImageView9bAndroidStringLayoutActivationCompletedPasswordTmpLcd);
            this.appCompatTextView15b.setVisibility(hasPushScanVisibleGoneAppCompatTextView15bAndroidStringLayoutActivationCompletedPasswordTmpLcd);
            this.mboundView1.setVisibility(hasPushScanVisibleGoneMboundView1AndroidStringLayoutActivationCompletedPasswordTmpLcd);
        }
        // Root visibility is written only when visible changed or a full invalidate is pending.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setVisibility(visibleVisibleInvisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasPushScan
        flag 1 (0x2L): visible
        flag 2 (0x4L): null
        flag 3 (0x8L): visible ? View.VISIBLE : View.INVISIBLE
        flag 4 (0x10L): visible ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): hasPushScan ? View.VISIBLE : View.GONE
        flag 6 (0x40L): hasPushScan ? View.VISIBLE : View.GONE
    flag mapping end*/
}
