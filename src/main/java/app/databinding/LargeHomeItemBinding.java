/*
 * Abstract data binding for a home list item, holding an image view, a text view and two public
 * variables, with both setters left to a subclass.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obvovan.mfc.ralvirex.view.home.DeviceSelectListener;
import com.obvovan.mfc.ralvirex.view.home.HomeFragment;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeUiState;

public abstract class LargeHomeItemBinding extends ViewDataBinding {

    // variables
    public HomeUiState viewModel;
    public DeviceSelectListener homeHandler;

    // views
    public final AppCompatImageView imageView;
    public final AppCompatTextView textView;

    public LargeHomeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , AppCompatImageView imageView
        , AppCompatTextView textView
        ) {
        // Two local field ids, 0 and 1, are reserved for observables a subclass watches.
        super(bindingComponent, root, 2);
        this.imageView = imageView;
        this.textView = textView;
    }

    public abstract void setFragment(HomeFragment fragment);
    public abstract void setViewModel(HomeUiState viewModel);

}
