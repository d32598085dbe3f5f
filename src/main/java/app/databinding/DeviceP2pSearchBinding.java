/*
 * Abstract data-binding base for a device search screen that keeps final references to a progress
 * bar, a recycler view and two swipe-refresh layouts. It also holds the view model and item binder
 * variables, which subclasses store through the abstract setters and apply to those views.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvovan.mfc.ralvirex.view.device.DeviceItemBinder;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceP2pSearchViewModel;

public abstract class DeviceP2pSearchBinding extends ViewDataBinding {
    public DeviceP2pSearchViewModel mDeviceViewModel;

    public DeviceItemBinder mDeviceFragment;

    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout firstRefreshLayout;
    public final SwipeRefreshLayout secondRefreshLayout;

    public DeviceP2pSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout firstRefreshLayout, SwipeRefreshLayout secondRefreshLayout) {
        // The 5 is the local field count handed to ViewDataBinding: the number of slots for
        // observables that a subclass can register.
        super(bindingComponent, root, 5);

        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.firstRefreshLayout = firstRefreshLayout;
        this.secondRefreshLayout = secondRefreshLayout;
    }

    public abstract void setDeviceFragment(DeviceItemBinder adapter);

    public abstract void setDeviceViewModel(DeviceP2pSearchViewModel viewModel);
}
