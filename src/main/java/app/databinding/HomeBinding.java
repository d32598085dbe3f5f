/*
 * Abstract data binding for the home fragment layout, holding final references to ten views and
 * four bindable variables, each with a getter and an abstract setter. Instances come from the
 * static inflate factory rather than a constructor call. DataBindingUtil inflates fragment_home
 * and returns the concrete subclass registered for that layout. The getters read the m-prefixed
 * fields directly. Those fields are public and non-final, so a getter returns the last value
 * written by any caller or stored by a subclass setter.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.view.home.HomeDevicesIndicatorView;
import com.obvovan.mfc.ralvirex.view.home.HomeItemAdapter;
import com.obvovan.mfc.ralvirex.view.home.HomeItemLimitAdapter;
import com.obvovan.mfc.ralvirex.view.home.HomeItemOffsetAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class HomeBinding extends ViewDataBinding  {

    // views
    public final MaterialButton actionButton;
    public final RecyclerView devicesList;
    public final HomeDevicesIndicatorView devicesIndicator;
    public final View emptyView;
    public final AppCompatImageButton settingsButton;
    public final RecyclerView recentList;
    public final AppCompatImageView statusIcon;
    public final AppCompatImageView iconView;
    public final ConstraintLayout rootLayout;
    public final RecyclerView secondList;
    // variables
    public HomeItemAdapter mDeviceItemHandler;
    public HomeItemOffsetAdapter mDeviceCallbacks;
    public HomeItemLimitAdapter mMenuHandler;
    public HomeViewModel mViewModel;

    public HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , MaterialButton actionButton
        , RecyclerView devicesList
        , HomeDevicesIndicatorView devicesIndicator
        , View emptyView
        , AppCompatImageButton settingsButton
        , RecyclerView recentList
        , AppCompatImageView statusIcon
        , AppCompatImageView iconView
        , ConstraintLayout rootLayout
        , RecyclerView secondList
    ) {
        // Reserves seven local field ids, 0 through 6, for the observables a subclass watches
        // through onFieldChange.
        super(bindingComponent, root, 7);
        this.actionButton = actionButton;
        this.devicesList = devicesList;
        this.devicesIndicator = devicesIndicator;
        this.emptyView = emptyView;
        this.settingsButton = settingsButton;
        this.recentList = recentList;
        this.statusIcon = statusIcon;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.secondList = secondList;
    }
    /**
     * Each getter returns its field with no fallback, so it yields null until something assigns
     * that variable.
     */
    public HomeItemAdapter getDeviceItemHandler() { return mDeviceItemHandler; }
    public HomeItemOffsetAdapter getDeviceCallbacks() { return mDeviceCallbacks; }
    public HomeItemLimitAdapter getMenuHandler() { return mMenuHandler; }
    public HomeViewModel getViewModel() { return mViewModel; }

    /**
     * The generic result of DataBindingUtil.inflate is inferred as HomeBinding, so a layout bound
     * to another binding class fails here with ClassCastException. When attachToRoot is true the
     * inflated view is added to root, as with LayoutInflater.inflate.
     */
    public static HomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.obvovan.mfc.ralvirex.R.layout.fragment_home, root, attachToRoot);
    }

    public abstract void setDeviceItemHandler(HomeItemAdapter deviceItemHandler);
    public abstract void setDeviceCallbacks(HomeItemOffsetAdapter deviceCallbacks);
    public abstract void setMenuHandler(HomeItemLimitAdapter menuHandler);
    public abstract void setViewModel(HomeViewModel viewModel);

}
