/*
 * Holds the confirm button a concrete binding resolves at construction, plus the screen's view
 * model for that binding to bind. getViewModel returns only what a subclass stored in mViewModel,
 * so it stays null until then.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.viewmodel.device.CompleteSetupViewModel;

/**
 * Binding of the complete-setup screen (activity_device_complete_setup): the confirm button and
 * the screen's view model. ActivityDeviceCompleteSetupBindingImpl builds it.
 */
public abstract class CompleteSetupBinding extends ViewDataBinding {
    public final AppCompatButton confirmButton;
    protected CompleteSetupViewModel mViewModel;

    protected CompleteSetupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppCompatButton confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
    }

    /**
     * getViewModel reads only mViewModel, so an implementation must store its argument there for
     * the getter to return it.
     */
    public abstract void setViewModel(CompleteSetupViewModel viewModel);

    public CompleteSetupViewModel getViewModel() {
        return mViewModel;
    }
}
