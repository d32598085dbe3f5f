/*
 * Inverse listener for the log switch. On each change it reads the switch's checked state and
 * writes it into the view model's loggingEnabled LiveData. It does nothing when the view model or
 * that LiveData is null.
 */
package app.databinding;

import com.obvovan.mfc.ralvirex.viewmodel.info.InfoAppLogViewModel;

public final class SwitchCheckedListener implements androidx.databinding.InverseBindingListener {
    public final InfoAppLogBindingImpl binding;

    public SwitchCheckedListener(InfoAppLogBindingImpl infoAppLogBinding2) {
        binding = infoAppLogBinding2;
    }

    @Override
    public final void onChange() {
        InfoAppLogBinding infoAppLogBinding = binding;
        boolean checked = infoAppLogBinding.logSwitch.isChecked();
        InfoAppLogViewModel viewModel = infoAppLogBinding.infoAppLogViewModel;
        if (viewModel != null) {
            androidx.lifecycle.MutableLiveData<Boolean> loggingEnabled = viewModel.getLoggingEnabled();
            if (loggingEnabled != null) {
                loggingEnabled.setValue(checked);
            }
        }
    }
}
