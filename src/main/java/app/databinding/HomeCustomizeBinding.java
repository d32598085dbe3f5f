/*
 * Declares the data-binding holder for a layout with one RecyclerView, exposing an adapter and a
 * view model as binding variables whose setters a concrete subclass implements.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.view.home.HomeCustomizeAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeCustomizeViewModel;

import androidx.databinding.DataBindingComponent;

public abstract class HomeCustomizeBinding extends ViewDataBinding {
    public HomeCustomizeAdapter homeView;
    public HomeCustomizeViewModel homeCustomizeViewModel;
    public final RecyclerView recyclerView;

    public HomeCustomizeBinding(DataBindingComponent component, View root, RecyclerView recyclerView2) {
        // The 1 is the data binding library's local field count, so the base class reserves one
        // slot for tracking an observable value.
        super(component, root, 1);
        this.recyclerView = recyclerView2;
    }

    public abstract void setHomeCustomizeViewModel(HomeCustomizeViewModel viewModel);

    public abstract void setHomeView(HomeCustomizeAdapter adapter);
}
