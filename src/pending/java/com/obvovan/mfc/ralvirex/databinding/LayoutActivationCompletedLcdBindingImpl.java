/*
 * Binds the LCD activation-completed layout whose views carry the c suffix, and maps the two
 * Boolean properties onto view visibility. Setters write a field, set a bit in mDirtyFlags under
 * the object lock, notify listeners and request a rebind. executeBindings then copies and clears
 * the bits and updates only the views tied to the bits that were set. hasPushScan switches image
 * 9c, text 15c and an unnamed text view between VISIBLE and GONE. visible switches the root
 * ScrollView between VISIBLE and INVISIBLE. The b-suffixed base fields are passed null.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public class LayoutActivationCompletedLcdBindingImpl extends LayoutActivationCompletedLcdBinding {

    /**
     * No included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 4 to 7 to views found by id. Slots 0 to 3 are the root ScrollView, the unnamed
     * text view, image 9c and text 15c, in the order the private constructor reads them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appCompatTextView13c, 4);
        sViewsWithIds.put(R.id.frameLayout, 5);
        sViewsWithIds.put(R.id.appCompatTextView17c, 6);
        sViewsWithIds.put(R.id.buttonNextLcd, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    /**
     * mapBindings fills an array of 8 views from the root, and the private constructor assigns
     * them by index. The array size and indexes must match the layout.
     */
    public LayoutActivationCompletedLcdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutActivationCompletedLcdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The null arguments fill the b-suffixed views. frameLayout comes from slot 5 and the Next
        // button from slot 7.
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
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            );
        // Tags on the captured views are cleared. setRootTag ties the root to this binding, and
        // invalidateAll schedules the initial pass that applies the null defaults.
        this.appCompatImageView9c.setTag(null);
        this.appCompatTextView15c.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x4 belongs to both masks checked in executeBindings, 0x5 and 0x6, so this forces every
     * view to be recomputed on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any set bit means a rebind is still pending. executeBindings is the only place that resets
     * the flags to zero.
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
     * Id 14 goes to setHasPushScan and id 44 to setVisible. Any other id returns false and changes
     * nothing. A known id with a value that is not a Boolean throws ClassCastException.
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
     * The value is stored first and bit 0x1 is set afterwards, so the rebind this schedules reads
     * the new value. notifyPropertyChanged(14) tells registered listeners about the change.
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

    /**
     * Copying the flags and zeroing them inside the lock means a concurrent setter re-marks its
     * bit and triggers a new rebind instead of being lost. For example, after setVisible(false)
     * the copy is 0x2. 0x2 & 0x5 is zero, so the three hasPushScan views are untouched. 0x2 & 0x6
     * is nonzero, so the ScrollView becomes INVISIBLE.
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
        // These locals start at 0, which equals View.VISIBLE, and are only applied when their mask
        // matches.
        int hasPushScanVisibleGoneMboundView1AndroidStringLayoutActivationCompletedPasswordTmpLcd = 0;
        boolean hasPushScan1 = false;
        int visibleVisibleInvisible = 0;
        int hasPushScanVisibleGoneAppCompatTextView15cAndroidStringLayoutActivationCompletedPasswordTmpLcd = 0;
        int hasPushScanVisibleGoneAppCompatImageView9cAndroidStringLayoutActivationCompletedPasswordTmpLcd = 0;
        boolean visible1 = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // With hasPushScan null, hasPushScan1 stays false and the views get GONE.
                if (hasPushScan != null) {
                    // read hasPushScan
                    hasPushScan1 = hasPushScan;
                }
            // These added bits live only in the local copy and are not written back to
            // mDirtyFlags.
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
            hasPushScanVisibleGoneAppCompatTextView15cAndroidStringLayoutActivationCompletedPasswordTmpLcd = ((hasPushScan1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read hasPushScan ? View.VISIBLE : View.GONE
            hasPushScanVisibleGoneAppCompatImageView9cAndroidStringLayoutActivationCompletedPasswordTmpLcd = ((hasPushScan1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With visible null, visible1 stays false and the root is made INVISIBLE.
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

            // These three views change only when hasPushScan was set or a full invalidate is
            // pending.
            this.appCompatImageView9c.setVisibility(hasPushScanVisibleGoneAppCompatImageView9cAndroidStringLayoutActivationCompletedPasswordTmpLcd);
            this.appCompatTextView15c.setVisibility(hasPushScanVisibleGoneAppCompatTextView15cAndroidStringLayoutActivationCompletedPasswordTmpLcd);
            this.mboundView1.setVisibility(hasPushScanVisibleGoneMboundView1AndroidStringLayoutActivationCompletedPasswordTmpLcd);
        }
        // The root ScrollView is updated only under mask 0x6.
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
