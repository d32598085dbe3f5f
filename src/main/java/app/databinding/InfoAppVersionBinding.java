package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.obvovan.mfc.ralvirex.viewmodel.info.InfoAppVersionViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class InfoAppVersionBinding extends ViewDataBinding {
    public final AppCompatTextView copyrightText;
    public final AppCompatTextView updateBadge;
    public final AppCompatTextView versionTagText;
    public InfoAppVersionViewModel viewModel;

    public abstract void setViewModel(InfoAppVersionViewModel infoAppVersionViewModel);

    public InfoAppVersionBinding(DataBindingComponent _bindingComponent, View _root, AppCompatTextView versionTagText, AppCompatTextView updateBadge, AppCompatTextView copyrightText) {
        // Reserves three local field slots for the view model LiveData values a subclass observes.
        super(_bindingComponent, _root, 3);
        this.versionTagText = versionTagText;
        this.updateBadge = updateBadge;
        this.copyrightText = copyrightText;
    }
}
