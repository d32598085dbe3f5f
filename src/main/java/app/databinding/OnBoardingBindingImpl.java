/*
 * Gives the on-boarding layout a binding with no variables and no observed fields. The four views
 * come in ready-made through the constructor, and the dirty-flag methods only track whether a
 * rebind was requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.onBoarding.OnBoardingPageIndicatorView;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;

public final class OnBoardingBindingImpl extends OnBoardingBinding {
    /**
     * Lists four view ids with slots 1 to 4; the constructor shown takes the views as arguments
     * and does not read this table.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0 because the constructor does not call invalidateAll, so hasPendingBindings is
     * false until invalidateAll runs.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.on_boarding_step_move, 1);
        sViewsWithIds.put(R.id.on_boarding_step_title, 2);
        sViewsWithIds.put(R.id.on_boarding_step_next, 3);
        sViewsWithIds.put(R.id.on_boarding_step_page, 4);
    }

    public OnBoardingBindingImpl(DataBindingComponent dataBindingComponent, View view, MaterialButton nextButton, OnBoardingPageIndicatorView pageIndicator, AppCompatTextView titleView, ViewPager2 pager) {
        super(dataBindingComponent, view, nextButton, pageIndicator, titleView, pager);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data, so a pass only clears the bit that invalidateAll set.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; every call returns false.
        return false;
    }
}
