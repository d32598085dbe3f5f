/*
 * Maps a layout's views into fields, then turns two Boolean flags into view visibility. Each
 * setter stores its flag, sets its own dirty bit and requests a rebind. executeBindings later
 * takes and clears all bits under the object lock and touches only the views whose mask matches.
 * secondFlag switches three views between VISIBLE and GONE, firstFlag switches the scroll view
 * between VISIBLE and INVISIBLE, and setVariable routes the generic ids 16 and 49 to the two
 * setters.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obvovan.mfc.ralvirex.R;

/**
 * Same flag scheme as the settings binding: dirty bits 1 is secondFlag, 2 is firstFlag, and 4 is a
 * full rebind. Masks 5 and 6 select each flag's views.
 */
public final class ScanOptionsBinding2 extends ButtonPairBinding {

    /**
     * Maps view ids to slots in the bindings array; slots 0 to 3 are not listed here, so
     * mapBindings fills them from views other than these ids.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Indices 4 to 7 must stay below the 8 passed to ViewDataBinding.mapBindings.
        viewIdToIndex.put(2131230830, 4);
        viewIdToIndex.put(R.id.layout_first, 5);
        viewIdToIndex.put(2131230856, 6);
        viewIdToIndex.put(R.id.button_cancel, 7);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to the single full-rebind bit.
     */
    public long mDirtyFlags = -1L;
    public final ScrollView scrollView;
    public final AppCompatTextView textView;

    public ScanOptionsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 7 becomes the button handed to the base class, while slots 4 to 6 are located but
        // kept in no field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdToIndex));
    }

    private ScanOptionsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the first and third base slots carry views, and the second and fourth are null.
        super(bindingComponent, root
                , (AppCompatImageView) bindings[2]
                , null
                , (AppCompatTextView) bindings[3]
                , null
                , (AppCompatButton) bindings[7]
                );
        // Clearing the tags that mapBindings relies on prevents these views from being mapped
        // again as bound views.
        this.firstIcon.setTag(null);
        this.firstLabel.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.textView = (AppCompatTextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // sets a fresh bit and is applied on the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields once gives both branches a consistent value; safeUnbox turns a null
        // flag into false, so null hides the views just as false does.
        java.lang.Boolean secondFlag = mSecondFlag;
        java.lang.Boolean firstFlag = mFirstFlag;
        int firstFlagVISIBLEFirstFlagINVISIBLE = 0;
        boolean firstFlagAndroidDatabindingSafeUnboxInt = false;
        int secondFlagVISIBLESecondFlagGONE = 0;
        boolean secondFlagAndroidDatabindingSafeUnboxInt = false;

        // secondFlag, not firstFlag, drives firstIcon, firstLabel and textView. A false value
        // gives GONE (8).
        if ((dirtyFlags & 5L) != 0) {

                // read ViewDataBinding.safeUnbox(secondFlag)
                secondFlagAndroidDatabindingSafeUnboxInt = ViewDataBinding.safeUnbox(secondFlag);
            if ((dirtyFlags & 5L) != 0) {
                if(secondFlagAndroidDatabindingSafeUnboxInt) {
                        dirtyFlags |= 64L;
                    secondFlagVISIBLESecondFlagGONE = 0;
                }
                else {
                        dirtyFlags |= 32L;
                    secondFlagVISIBLESecondFlagGONE = 8;
                }
            }
        }
        // When firstFlag is false, the scroll view becomes INVISIBLE (4) and keeps its space.
        if ((dirtyFlags & 6L) != 0) {

                // read ViewDataBinding.safeUnbox(firstFlag)
                firstFlagAndroidDatabindingSafeUnboxInt = ViewDataBinding.safeUnbox(firstFlag);
            if ((dirtyFlags & 6L) != 0) {
                if(firstFlagAndroidDatabindingSafeUnboxInt) {
                        dirtyFlags |= 16L;
                    firstFlagVISIBLEFirstFlagINVISIBLE = 0;
                }
                else {
                        dirtyFlags |= 8L;
                    firstFlagVISIBLEFirstFlagINVISIBLE = 4;
                }
            }
        }

        // Example: after only setSecondFlag(true), dirtyFlags is 1, so 1 & 5 is nonzero and these
        // three views become VISIBLE, while 1 & 6 is zero and the scroll view is left as it was.
        if ((dirtyFlags & 5L) != 0) {
            this.firstIcon.setVisibility(secondFlagVISIBLESecondFlagGONE);
            this.firstLabel.setVisibility(secondFlagVISIBLESecondFlagGONE);
            this.textView.setVisibility(secondFlagVISIBLESecondFlagGONE);
        }
        if ((dirtyFlags & 6L) != 0) {
            this.scrollView.setVisibility(firstFlagVISIBLEFirstFlagINVISIBLE);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the full-rebind bit set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone satisfies both the 5 and 6 masks.
            mDirtyFlags = 0x4L;
        }
        // The rebind runs later through executeBindings and applies both flags, because bit 4
        // matches both masks.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields; only the two setters mark bits dirty.
        return false;
    }

    @Override
    public final void setSecondFlag(Boolean SecondFlag) {
        // The value is stored before the bit is set, so a pass that sees bit 1 also reads this
        // value.
        this.mSecondFlag = SecondFlag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 16 is the same id that setVariable accepts for this flag, and 49 plays that role for
        // firstFlag.
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void setFirstFlag(Boolean FirstFlag) {
        this.mFirstFlag = FirstFlag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (16 == variableId) {
            // A non-Boolean argument fails the cast with ClassCastException; null passes and is
            // later unboxed as false.
            setSecondFlag((Boolean) variable);
            return true;
        }
        if (49 == variableId) {
            setFirstFlag((Boolean) variable);
            return true;
        }
        // Returning false reports that this binding has no variable with that id.
        return false;
    }
}
