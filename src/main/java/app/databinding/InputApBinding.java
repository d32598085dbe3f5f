/*
 * Abstract data-binding holder for the access-point input screen. The constructor keeps two layout
 * containers and a button, and subclasses must implement setViewModel to attach an
 * InputApViewModel.
 */
package app.databinding;

import com.obvovan.mfc.ralvirex.viewmodel.setup.InputApViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class InputApBinding extends ViewDataBinding {

    // variables
    public InputApViewModel mViewModel;
    // views
    public final androidx.appcompat.widget.LinearLayoutCompat leftLayout;
    public final androidx.appcompat.widget.AppCompatButton nextButton;
    public final androidx.appcompat.widget.LinearLayoutCompat rightLayout;

    public InputApBinding(DataBindingComponent bindingComponent, android.view.View root
        , androidx.appcompat.widget.LinearLayoutCompat left
        , androidx.appcompat.widget.AppCompatButton NextButton
        , androidx.appcompat.widget.LinearLayoutCompat InputApIdBack
        ) {
        // Reserves 4 local observable field slots in ViewDataBinding for the subclass's change
        // tracking.
        super(bindingComponent, root, 4);
        this.leftLayout = left;
        this.nextButton = NextButton;
        // Constructor arguments map by position: left, NextButton and InputApIdBack become
        // leftLayout, nextButton and rightLayout, so callers must pass them in that order.
        this.rightLayout = InputApIdBack;
    }

    public abstract void setViewModel(InputApViewModel ViewModel);
}
