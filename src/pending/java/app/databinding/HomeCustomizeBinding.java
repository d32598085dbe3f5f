package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.view.home.HomeCustomizeAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeCustomizeViewModel;

import h0.e_2;

/**
 * Abstract binding whose one named view is the recycler view. Subclasses supply the two setters
 * for the view model and adapter fields.
 */
public abstract class HomeCustomizeBinding extends h0.i {
    public HomeCustomizeAdapter homeView;
    public HomeCustomizeViewModel homeCustomizeViewModel;
    public final RecyclerView recyclerView;

    public HomeCustomizeBinding(e_2 component, View root, RecyclerView recyclerView2) {
        super(component, root, 1);
        this.recyclerView = recyclerView2;
    }

    public abstract void setHomeCustomizeViewModel(HomeCustomizeViewModel viewModel);

    public abstract void setHomeView(HomeCustomizeAdapter adapter);
}
