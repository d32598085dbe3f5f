/*
 * Abstract binding for a layout with one AppCompatButton and an ExplainNotificationViewModel
 * variable; a concrete subclass supplies setViewModel and the update logic.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.obvovan.mfc.ralvirex.viewmodel.notification.ExplainNotificationViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ExplainNotificationBinding extends ViewDataBinding {

    public final AppCompatButton button;

    public ExplainNotificationViewModel viewModel;

    public ExplainNotificationBinding(DataBindingComponent component, View view,
            AppCompatButton button) {
        // Reserves one local observable field slot for the subclass's LiveData registrations.
        super(component, view, 1);
        this.button = button;
    }

    public abstract void setViewModel(ExplainNotificationViewModel viewModel);
}
