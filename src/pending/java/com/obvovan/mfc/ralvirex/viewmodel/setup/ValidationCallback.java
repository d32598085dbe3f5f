/*
 * Serves as a MediatorLiveData source callback shared by three view models, with the view model
 * stored under its base type and cast to the type each variant needs. Variant 0 posts
 * validateCanApply from an InputApViewModel. Variant 1 posts whether the selected access point
 * needs a password. Any other variant posts isCountdownActive from a SetupResultViewModel.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup;

import functions.Function1;

import androidx.lifecycle.MediatorLiveData;

import com.galbeza.bloomsdk.wlansetup.EncryptionType;

import com.galbeza.bloomsdk.wlansetup.AccessPoint;

import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel;

import lang.Unit;

public final class ValidationCallback implements Function1 {

    public final BaseViewModel model;
    public final MediatorLiveData liveData;
    public final int variant;

    public ValidationCallback(MediatorLiveData liveData, BaseViewModel viewModel, int i) {
        this.variant = i;
        this.liveData = liveData;
        this.model = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {

        // The variant must match the concrete view model passed to the constructor; a mismatch
        // throws ClassCastException at the cast.
        switch(this.variant) {
            case 0:
                InputApViewModel inputModel = (InputApViewModel) this.model;
                String ssid = (String) obj;
                this.liveData.setValue(inputModel.validateCanApply());
                return Unit.INSTANCE;
            case 1:
                InputPasswordViewModel passwordModel = (InputPasswordViewModel) this.model;
                AccessPoint accessPoint = (AccessPoint) obj;
                passwordModel.getTracker().debug("InputPasswordViewModel::validateNeedPassword", null);
                AccessPoint current = passwordModel.selectedAccessPoint.getValue();
                // A password is needed unless the selected access point is unencrypted
                Boolean needPassword = current != null && current.encryption != EncryptionType.NONE;
                this.liveData.setValue(needPassword);
                return Unit.INSTANCE;
            default:
                SetupResultViewModel resultModel = (SetupResultViewModel) this.model;
                Boolean value = (Boolean) obj;
                // The Boolean argument only triggers the update; the posted value comes from the
                // view model.
                this.liveData.setValue(resultModel.isCountdownActive());
                return Unit.INSTANCE;
        }
    }
}
