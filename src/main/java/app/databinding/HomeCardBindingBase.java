/*
 * Declares the views and variables that a home card binding exposes. These are two labelled
 * containers, a right-hand icon and a supplies-level view, plus a device-state view model and a
 * click listener. Subclasses fill them through the abstract setters.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obvovan.mfc.ralvirex.view.device.MiniSuppliesLevelView;
import com.obvovan.mfc.ralvirex.view.home.HomeFragment;
import com.obvovan.mfc.ralvirex.view.home.HomeItemAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeDeviceState;

public abstract class HomeCardBindingBase extends ViewDataBinding {
    public HomeDeviceState viewModel;
    public HomeItemAdapter.ItemClickListener clickHandler;
    public final FrameLayout leftContainer;
    public final AppCompatTextView leftLabel;
    public final FrameLayout rightContainer;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView rightLabel;
    public final MiniSuppliesLevelView suppliesLevel;



    public HomeCardBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View view, MiniSuppliesLevelView miniSuppliesLevelView, FrameLayout frameLayout, AppCompatTextView appCompatTextView, FrameLayout frameLayout2, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2) {
        // The third argument reserves one local field slot, so a subclass can observe a value only
        // under slot 0.
        super(bindingComponent, view, 1);
        this.suppliesLevel = miniSuppliesLevelView;
        this.leftContainer = frameLayout;
        this.leftLabel = appCompatTextView;
        this.rightContainer = frameLayout2;
        this.rightIcon = appCompatImageView;
        this.rightLabel = appCompatTextView2;
    }

    /**
     * Subclasses supply both setters; the base class only stores the view fields and schedules no
     * rebind itself.
     */
    public abstract void setFragment(HomeFragment homeFragment);

    public abstract void setViewModel(HomeDeviceState homeDeviceState);
}
