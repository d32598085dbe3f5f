/*
 * Binds two Booleans to parts of a scan settings layout built on ButtonPairBinding. secondFlag
 * shows or removes an icon, a label and the description text together, while firstFlag shows the
 * root scroll view or makes it INVISIBLE. Each setter marks its own dirty bit, 1 for secondFlag
 * and 2 for firstFlag, and invalidateAll sets bit 4, which covers both groups. executeBindings
 * clears the flags under the lock and updates only the groups whose bits are set; null flags unbox
 * to false.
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

public final class ScanSettingsBinding extends ButtonPairBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Indices 4 to 7 must stay below the 8 passed to ViewDataBinding.mapBindings.
        viewIdToIndex.put(R.id.image_first, 4);
        viewIdToIndex.put(R.id.layout_first, 5);
        viewIdToIndex.put(R.id.text_first, 6);
        viewIdToIndex.put(R.id.button_cancel, 7);
    }

    /**
     * Starts as all ones, so pending work is reported until the constructor's invalidateAll() sets
     * the flags to 4.
     */
    public long mDirtyFlags = -1L;
    public final ScrollView scrollView;
    public final AppCompatTextView descriptionText;

    public ScanSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdToIndex));
    }

    private ScanSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two nulls are base-class views this layout does not supply; slots 2, 3 and 7 fill
        // the remaining three.
        super(bindingComponent, root
                , null
                , (AppCompatImageView) bindings[2]
                , null
                , (AppCompatTextView) bindings[3]
                , (AppCompatButton) bindings[7]
                );
        this.secondIcon.setTag(null);
        this.secondLabel.setTag(null);
        // Slot 0 is the root scroll view and slot 1 is the description text; neither is in the id
        // map.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.descriptionText = (AppCompatTextView) bindings[1];
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Runs last so the first executeBindings() pass updates both groups of views.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean secondFlag = this.secondFlag;
        java.lang.Boolean firstFlag = this.firstFlag;
        int firstFlagVISIBLEFirstFlagINVISIBLE = 0;
        int secondFlagVISIBLESecondFlagGONE = 0;
        boolean firstFlagAndroidDatabindingSafeUnboxInt = false;
        boolean secondFlagAndroidDatabindingSafeUnboxInt = false;

        // Mask 5 is bit 1 or bit 4, so the second group refreshes after its own setter or after a
        // full invalidation.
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
                    // 8 is View.GONE, so false or null removes the three views from layout; true
                    // gives 0, View.VISIBLE.
                    secondFlagVISIBLESecondFlagGONE = 8;
                }
            }
        }
        // Mask 6 is bit 2 or bit 4: the first flag's own bit plus the full-rebind bit.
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
                    // 4 is View.INVISIBLE, so the hidden scroll view keeps its space, unlike the
                    // GONE group.
                    firstFlagVISIBLEFirstFlagINVISIBLE = 4;
                }
            }
        }

        // For example, after setSecondFlag(false) alone the flags are 1, so only this block runs:
        // the three views become GONE and the scroll view keeps its visibility.
        if ((dirtyFlags & 5L) != 0) {
            this.secondIcon.setVisibility(secondFlagVISIBLESecondFlagGONE);
            this.secondLabel.setVisibility(secondFlagVISIBLESecondFlagGONE);
            this.descriptionText.setVisibility(secondFlagVISIBLESecondFlagGONE);
        }
        if ((dirtyFlags & 6L) != 0) {
            this.scrollView.setVisibility(firstFlagVISIBLEFirstFlagINVISIBLE);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setSecondFlag(Boolean SecondFlag) {
        this.secondFlag = SecondFlag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void setFirstFlag(Boolean FirstFlag) {
        this.firstFlag = FirstFlag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 16 selects secondFlag and 49 selects firstFlag; any other id returns false.
        if (16 == variableId) {
            setSecondFlag((Boolean) variable);
            return true;
        }
        if (49 == variableId) {
            setFirstFlag((Boolean) variable);
            return true;
        }
        return false;
    }
}
