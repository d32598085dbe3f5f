/*
 * Holds the four views of the on-boarding screen: the next button, page indicator, title and
 * pager. There are no bindable variables here.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.obvovan.mfc.ralvirex.view.onBoarding.OnBoardingPageIndicatorView;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class OnBoardingBinding extends ViewDataBinding {
    public final MaterialButton nextButton;
    public final OnBoardingPageIndicatorView pageIndicator;
    public final AppCompatTextView titleView;
    public final ViewPager2 pager;

    public OnBoardingBinding(DataBindingComponent component, View root, MaterialButton nextButton2, OnBoardingPageIndicatorView pageIndicator2, AppCompatTextView titleView2, ViewPager2 pager2) {
        // 0 leaves no observer slots, which fits OnBoardingBindingImpl, whose onFieldChange always
        // returns false.
        super(component, root, 0);
        this.nextButton = nextButton2;
        this.pageIndicator = pageIndicator2;
        this.titleView = titleView2;
        this.pager = pager2;
    }
}
