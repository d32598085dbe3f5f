/*
 * Tablet-width variant of the onboarding binding that binds no variables. setVariable rejects
 * every id and onFieldChange never reports a change, so a rebind does nothing but clear the
 * pending flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.obvovan.mfc.ralvirex.view.onBoarding.OnBoardingPageIndicatorView;
import com.google.android.material.button.MaterialButton;

public final class OnBoardingBindingSw600dpImpl extends OnBoardingBinding {

    /**
     * Maps view ids to slot indexes in the array of views found for this layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131231909, 1);
        sViewsWithIds.put(2131231550, 2);
        sViewsWithIds.put(2131230953, 3);
        sViewsWithIds.put(2131231716, 4);
    }

    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        // Clearing the flags under the lock makes hasPendingBindings return false until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0L;
            return;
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
                // Bit 0x2 is the only flag this class sets, and it is assigned rather than ORed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public OnBoardingBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, MaterialButton firstOnBoardingButton,
            OnBoardingPageIndicatorView pageIndicator, AppCompatTextView onBoardingTextView1, ViewPager2 viewPager) {
        super(bindingComponent, root, firstOnBoardingButton, pageIndicator, onBoardingTextView1, viewPager);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that this variable id is not handled here.
        return false;
    }
}
