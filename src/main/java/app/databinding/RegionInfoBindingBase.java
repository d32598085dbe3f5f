/*
 * Abstract binding base for a region info layout that keeps one text input field and holds the
 * info view model and adapter variables, which subclasses store through the abstract setters; the
 * 2 given to ViewDataBinding is the count of observable slots.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import com.obvovan.mfc.ralvirex.view.info.InfoRegionAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoRegionViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class RegionInfoBindingBase extends ViewDataBinding {
    public InfoRegionViewModel mInfoViewModel;

    public InfoRegionAdapter mInfoFragment;

    public final TextInputEditText regionEditText;

    public RegionInfoBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, TextInputEditText regionEditText) {
        super(bindingComponent, root, 2);

        this.regionEditText = regionEditText;
    }

    public abstract void setInfoFragment(InfoRegionAdapter adapter);

    public abstract void setInfoViewModel(InfoRegionViewModel viewModel);
}
