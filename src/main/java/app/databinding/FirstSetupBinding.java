/*
 * Declares the button and the three text views of the first setup screen plus its view model
 * field; FirstSetupBindingImpl fills these from the inflated layout and implements setViewModel.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.obvovan.mfc.ralvirex.viewmodel.setup.FirstSetupViewModel;

public abstract class FirstSetupBinding extends ViewDataBinding {

    public FirstSetupViewModel viewModel;

    public FirstSetupBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, AppCompatButton button
        , AppCompatTextView titleView, AppCompatTextView descriptionView, AppCompatTextView messageView) {
        // One observable slot is reserved, and FirstSetupBindingImpl uses it as slot 0 to observe
        // the view model's searchingLive.
        super(_bindingComponent, _root, 1);
        this.button = button;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.messageView = messageView;
    }

    public final AppCompatButton button;
    public final AppCompatTextView titleView;
    public final AppCompatTextView descriptionView;
    public final AppCompatTextView messageView;
    public abstract void setViewModel(FirstSetupViewModel ViewModel);

}
