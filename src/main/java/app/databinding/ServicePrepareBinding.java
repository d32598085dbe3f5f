/*
 * Abstract binding that exposes four child bindings and a ServicePrepareViewModel variable; a
 * concrete subclass implements setViewModel.
 */
package app.databinding;

import android.view.View;

import com.obvovan.mfc.ralvirex.viewmodel.remote.ServicePrepareViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ServicePrepareBinding extends ViewDataBinding {

    /**
     * Child bindings handed in by the subclass constructor; this class only stores them.
     */
    public final ToggleButtonBinding childBindingS;
    public final ToggleButtonsBinding childBindingT;
    public final SpecialFirmUpdateBinding childBindingU;
    public final BaseBooleanBinding childBindingV;

    public ServicePrepareViewModel viewModel;

    public ServicePrepareBinding(DataBindingComponent component, View rootView,
            ToggleButtonBinding childBindingS, ToggleButtonsBinding childBindingT,
            SpecialFirmUpdateBinding childBindingU, BaseBooleanBinding childBindingV) {
        // Reserves ten local observable field slots, which ViewDataBinding sizes its registrations
        // by, for the subclass's LiveData observers.
        super(component, rootView, 10);
        this.childBindingS = childBindingS;
        this.childBindingT = childBindingT;
        this.childBindingU = childBindingU;
        this.childBindingV = childBindingV;
    }

    /**
     * Sets the variable that the layout's expressions read; the concrete subclass provides the
     * body.
     */
    public abstract void setViewModel(ServicePrepareViewModel viewModel);
}
