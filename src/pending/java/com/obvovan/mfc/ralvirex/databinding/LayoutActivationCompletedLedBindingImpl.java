/*
 * Binds the LED activation-completed layout whose views carry the d suffix, and turns the two
 * Boolean properties into view visibility. Each setter stores its value, marks a bit in
 * mDirtyFlags while holding the object lock, fires a property change and requests a rebind. The
 * rebind runs executeBindings, which takes and clears the bits and updates only the views whose
 * masks match. hasPushScan moves image 9d, text 15d and an unnamed text view between VISIBLE and
 * GONE. visible moves the root ScrollView between VISIBLE and INVISIBLE. The a-suffixed views and
 * frameLayout are passed null to the base class.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public class LayoutActivationCompletedLedBindingImpl extends LayoutActivationCompletedLedBinding {

    /**
     * There are no included layouts in this mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views looked up by id go into slots 4 to 7, and frameLayoutd takes slot 5. Slots 0 to 3 hold
     * the root ScrollView, the unnamed text view, image 9d and text 15d, as read by the private
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appCompatTextView13d, 4);
        sViewsWithIds.put(R.id.frameLayoutd, 5);
        sViewsWithIds.put(R.id.appCompatTextView17d, 6);
        sViewsWithIds.put(R.id.buttonNextLed, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    /**
     * Collects 8 views from the root into an array and hands it to the private constructor, which
     * relies on each index matching the layout.
     */
    public LayoutActivationCompletedLedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutActivationCompletedLedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The null arguments fill the a-suffixed views and frameLayout. Slot 5 is passed last, to
        // frameLayoutd, and slot 7 is the Next button.
        super(bindingComponent, root, 0
            , null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , null
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            );
        // The captured views have their tags cleared. setRootTag registers this binding on the
        // root, and invalidateAll queues the first pass.
        this.appCompatImageView9d.setTag(null);
        this.appCompatTextView15d.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x4 alone. Because 0x4 falls in both 0x5 and 0x6, the
     * following pass rewrites every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports a pending rebind until executeBindings zeroes the flags, which any setter or
     * invalidateAll undoes by setting a bit.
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
     * Known ids are 14 for hasPushScan and 44 for visible. Anything else returns false. Passing a
     * value of another type for a known id throws ClassCastException at the cast.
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
     * Storing the field before setting bit 0x1 keeps the scheduled pass from reading a stale
     * value. Two quick calls leave only the last value visible after the pass.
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
    /**
     * Sets bit 0x2, which only mask 0x6 checks, so just the root ScrollView is recomputed.
     */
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

    /**
     * The flag snapshot is taken and cleared atomically, so changes made during this pass are kept
     * for the next one. For example, after the constructor's invalidateAll the copy is 0x4, both
     * masks match, both properties are null, and the three views become GONE while the ScrollView
     * becomes INVISIBLE.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasPushScan = mHasPushScan;
        java.lang.Boolean visible = mVisible;
        // A default of 0 is View.VISIBLE, and it is applied only when the matching mask is set.
        int hasPushScanVisibleGoneMboundView1AndroidStringLayoutActivationCompletedPasswordTmpLcd = 0;
        boolean hasPushScan1 = false;
        int visibleVisibleInvisible = 0;
        int hasPushScanVisibleGoneAppCompatImageView9dAndroidStringLayoutActivationCompletedPasswordTmpLcd = 0;
        int hasPushScanVisibleGoneAppCompatTextView15dAndroidStringLayoutActivationCompletedPasswordTmpLcd = 0;
        boolean visible1 = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // Null is read as false and ends in GONE.
                if (hasPushScan != null) {
                    // read hasPushScan
                    hasPushScan1 = hasPushScan;
                }
            // Changes only the local copy; the later mask checks use 0x5 and 0x6, which these bits
            // do not touch.
            if((dirtyFlags & 0x5L) != 0) {
                if(hasPushScan1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read hasPushScan ? View.VISIBLE : View.GONE
                hasPushScanVisibleGoneMboundView1AndroidStringLayoutActivationCompletedPasswordTmpLcd = ((hasPushScan1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read hasPushScan ? View.VISIBLE : View.GONE
            hasPushScanVisibleGoneAppCompatImageView9dAndroidStringLayoutActivationCompletedPasswordTmpLcd = ((hasPushScan1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read hasPushScan ? View.VISIBLE : View.GONE
            hasPushScanVisibleGoneAppCompatTextView15dAndroidStringLayoutActivationCompletedPasswordTmpLcd = ((hasPushScan1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // Null is read as false and ends in INVISIBLE.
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

            // Runs for a hasPushScan change or a full invalidate.
            this.appCompatImageView9d.setVisibility(hasPushScanVisibleGoneAppCompatImageView9dAndroidStringLayoutActivationCompletedPasswordTmpLcd);
            this.appCompatTextView15d.setVisibility(hasPushScanVisibleGoneAppCompatTextView15dAndroidStringLayoutActivationCompletedPasswordTmpLcd);
            this.mboundView1.setVisibility(hasPushScanVisibleGoneMboundView1AndroidStringLayoutActivationCompletedPasswordTmpLcd);
        }
        // Runs only for a visible change or a full invalidate.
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
