/*
 * Provides the onboarding layout binding with no bound variables. It hands four views to the
 * OnBoardingBinding base, and its dirty-flag methods only track whether invalidateAll has asked
 * for a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.obvovan.mfc.ralvirex.view.onBoarding.OnBoardingPageIndicatorView;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;

/**
 * Binding with no expressions. executeBindings() only clears flags and onFieldChange() reports every change as unhandled.
 */
public final class OnBoardingBindingSw600dpLandImpl extends OnBoardingBinding {

    /**
     * The table is static, so it is filled once when the class loads and shared by every instance.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131231909, 1);
        sViewsWithIds.put(2131231550, 2);
        sViewsWithIds.put(2131230953, 3);
        sViewsWithIds.put(2131231716, 4);
    }

    /**
     * Starts at zero, unlike the other bindings here, so hasPendingBindings() reports nothing pending until invalidateAll()
     * sets bit 2.
     */
    public long mDirtyFlags;

    public OnBoardingBindingSw600dpLandImpl(
            DataBindingComponent component,
            View root,
            MaterialButton materialButton,
            OnBoardingPageIndicatorView onBoardingPageIndicatorView,
            AppCompatTextView appCompatTextView,
            ViewPager2 viewPager22) {
        // The views go to the base in its own parameter order, and this class keeps no view fields
        // of its own.
        super(component, root, materialButton, onBoardingPageIndicatorView, appCompatTextView, viewPager22);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the bit that invalidateAll set.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // requestRebind runs outside the lock, and hasPendingBindings stays true until the
            // next executeBindings pass clears this bit.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so any id returns false and nothing is stored.
        return false;
    }
}
