/*
 * Abstract binding for a home item layout that holds an image view and a label. Concrete
 * subclasses implement setFragment and setViewModel, which fill the public mFragment and
 * mViewModel fields that the layout's expressions read.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obvovan.mfc.ralvirex.view.home.DeviceSelectListener;
import com.obvovan.mfc.ralvirex.view.home.HomeFragment;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeUiState;

public abstract class HomeItemBaseBinding extends ViewDataBinding {

    public HomeUiState mViewModel;
    public DeviceSelectListener mFragment;

    public HomeItemBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView imageView, AppCompatTextView labelText) {
        // The 2 passed to ViewDataBinding is the number of local observable fields this binding
        // can register for change tracking.
        super(bindingComponent, root, 2);
        this.imageView = imageView;
        this.labelText = labelText;
    }

    public abstract void setFragment(HomeFragment fragment);

    public abstract void setViewModel(HomeUiState viewModel);

    public final AppCompatImageView imageView;
    public final AppCompatTextView labelText;
}
