/*
 * Shows or hides views of this layout from two Boolean variables. The push-scan flag switches an
 * image view and two text views between VISIBLE and GONE. The visible flag switches the root
 * scroll view between VISIBLE and INVISIBLE. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind; executeBindings later takes and clears those bits and touches
 * only the views whose input changed. The constructor must map the views before it calls
 * invalidateAll, so the first pass can apply both visibilities.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obvovan.mfc.ralvirex.R;

public class LayoutActivationCompletedLedBindingSw600dpImpl extends LayoutActivationCompletedLedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 7 of the bindings array are views found only by id. Slots 0 to 3 hold the
        // root scroll view and the three views whose visibility is bound, so mapBindings is asked
        // for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appCompatTextView11a, 4);
        sViewsWithIds.put(R.id.frameLayout, 5);
        sViewsWithIds.put(R.id.appCompatTextView17a, 6);
        sViewsWithIds.put(R.id.appCompatButton, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public LayoutActivationCompletedLedBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills an 8-element array indexed by
        // these slot numbers. The private constructor then casts each slot, so a layout whose
        // views have other types fails here with ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutActivationCompletedLedBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0: no observable fields are registered, so changes arrive only
        // through the setters.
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
            , (LinearLayoutCompat) bindings[5]
            , null
            );
        this.appCompatImageView9a.setTag(null);
        this.appCompatTextView15a.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag stores this binding on the root view, so the root can later be resolved back
        // to it.
        setRootTag(root);
        // mDirtyFlags starts with every bit set; this call narrows it to the 0x4 bit and schedules
        // the first pass. That pass still refreshes every view, because 0x4 is part of both masks
        // in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the snapshot-and-clear in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one a scheduled pass has not consumed yet.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 and 44 are the only variable ids this class handles. Any other id returns false, so
        // the caller can tell the variable does not belong to this layout. A non-null value that
        // is not a Boolean fails the cast with ClassCastException.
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

    @Override
    public void setHasPushScan(@Nullable Boolean HasPushScan) {
        // The field is written before the bit is set, so a pass that sees the bit also reads the
        // new value.
        this.mHasPushScan = HasPushScan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 14, then requests a rebind that will pick up bit 0x1.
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
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs after this point
        // sets its bit again and gets its own pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean hasPushScan = mHasPushScan;
        boolean androidxDatabindingViewDataBindingSafeUnboxHasPushScan = false;
        java.lang.Boolean visible = mVisible;
        boolean androidxDatabindingViewDataBindingSafeUnboxVisible = false;
        int visibleViewVISIBLEViewINVISIBLE = View.VISIBLE;
        int hasPushScanViewVISIBLEViewGONE = View.VISIBLE;

        // Mask 0x5 is the hasPushScan bit plus the invalidateAll bit. safeUnbox turns null into
        // false, so a null or false value gives GONE. Example: setHasPushScan(true) leaves
        // dirtyFlags at 0x1; 0x1 & 0x5 is nonzero, so the three views become VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read hasPushScan
                    androidxDatabindingViewDataBindingSafeUnboxHasPushScan = androidx.databinding.ViewDataBinding.safeUnbox(hasPushScan);
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxHasPushScan) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            // read (hasPushScan) ? android.view.View.VISIBLE : android.view.View.GONE
            hasPushScanViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxHasPushScan) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x6 covers the visible bit and the invalidateAll bit. A null or false value gives
        // INVISIBLE, which still keeps the scroll view's space in the layout, unlike GONE.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read visible
                    androidxDatabindingViewDataBindingSafeUnboxVisible = androidx.databinding.ViewDataBinding.safeUnbox(visible);
                if((dirtyFlags & 0x6L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVisible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                    // read (visible) ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                    visibleViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Only views whose input changed are updated. After setVisible alone, dirtyFlags is 0x2;
        // 0x2 & 0x5 is 0, so these three views keep their current visibility.
        if ((dirtyFlags & 0x5L) != 0) {

            this.appCompatImageView9a.setVisibility(hasPushScanViewVISIBLEViewGONE);
            this.appCompatTextView15a.setVisibility(hasPushScanViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(hasPushScanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setVisibility(visibleViewVISIBLEViewINVISIBLE);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, since this binding registers no observable fields.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasPushScan
        flag 1 (0x2L): visible
        flag 2 (0x4L): null
        flag 3 (0x8L): (visible) ? VISIBLE : INVISIBLE, false branch
        flag 4 (0x10L): (visible) ? VISIBLE : INVISIBLE, true branch
        flag 5 (0x20L): (hasPushScan) ? VISIBLE : GONE, false branch
        flag 6 (0x40L): (hasPushScan) ? VISIBLE : GONE, true branch
    flag mapping end*/
}
