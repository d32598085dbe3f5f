package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.obvovan.mfc.ralvirex.view.onBoarding.OnBoardingPageIndicatorView;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;

/**
 * Binding with no expressions. c() only clears flags and j() reports every change as unhandled.
 */
public final class OnBoardingBinding3 extends OnBoardingBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131231909, 1);
        sViewsWithIds.put(2131231550, 2);
        sViewsWithIds.put(2131230953, 3);
        sViewsWithIds.put(2131231716, 4);
    }

    /**
     * Starts at zero, unlike the other bindings here, so f() reports nothing pending until g()
     * sets bit 2.
     */
    public long mDirtyFlags;

    public OnBoardingBinding3(
            DataBindingComponent component,
            View root,
            MaterialButton materialButton,
            OnBoardingPageIndicatorView onBoardingPageIndicatorView,
            AppCompatTextView appCompatTextView,
            ViewPager2 viewPager22) {
        super(component, root, materialButton, onBoardingPageIndicatorView, appCompatTextView, viewPager22);
    }

    @Override
    public final void c() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void g() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        l();
    }

    @Override
    public final boolean j(Object object, int i, int i2) {
        return false;
    }
}
