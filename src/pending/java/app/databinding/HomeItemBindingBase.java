package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.view.home.DeviceSelectListener;
import com.obvovan.mfc.ralvirex.view.home.HomeFragment;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeUiState;

/** Base of the home item bindings (the tablet variants of layout_item_home): an icon and a label. */
public abstract class HomeItemBindingBase extends ViewDataBinding {
    public final AppCompatImageView imageView;
    public final AppCompatTextView labelText;
    public DeviceSelectListener mFragment;
    public HomeUiState mViewModel;

    public HomeItemBindingBase(Object bindingComponent, View root, AppCompatImageView imageView,
            AppCompatTextView labelText) {
        // the label and the image LiveData
        super(bindingComponent, root, 2);
        this.imageView = imageView;
        this.labelText = labelText;
    }

    public abstract void setFragment(HomeFragment fragment);

    public abstract void setViewModel(HomeUiState viewModel);
}
