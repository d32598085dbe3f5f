/*
 * Serves as a MediatorLiveData source callback whose variant picks one of two branches. Variant 0
 * recomputes a usable encryption type from the view model's current authentication method, its
 * allowed-types map and the selected type. Any other variant posts the result of validateCanApply.
 * In both branches the posted value comes from view model state, not from the argument.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup;

import functions.Function1;

import androidx.lifecycle.MediatorLiveData;

import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod;
import com.galbeza.bloomsdk.wlansetup.EncryptionType;

import java.util.Map;

import collections.ArrayUtils;

import lang.Unit;

public final class EncryptionValidationCallback implements Function1 {

    public final MediatorLiveData liveData;
    public final InputApViewModel model;
    public final int variant;

    public EncryptionValidationCallback(MediatorLiveData liveData, InputApViewModel inputApViewModel, int i) {
        this.variant = i;
        this.liveData = liveData;
        this.model = inputApViewModel;
    }

    @Override
    public final Object invoke(Object obj) {

        // Any variant other than 0 takes the default branch.
        switch (this.variant) {
            case 0:
                AuthenticationMethod authenticationMethod = (AuthenticationMethod) obj;
                InputApViewModel viewModel = this.model;
                viewModel.getTracker().debug("InputApViewModel::validateEnc", null);
                AuthenticationMethod method = viewModel.authMethod.getValue();
                // When no method is selected or the map has no entry for it, allowedTypes is null
                // and null is posted.
                EncryptionType[] allowedTypes = method != null ? (EncryptionType[]) ((Map) viewModel.authEncryptionMap).get(method) : null;
                EncryptionType validType = null;
                if (allowedTypes != null) {
                    EncryptionType current = viewModel.encryptionType.getValue();
                    // When no type is selected, null is posted even if an allowed list exists.
                    if (current != null) {
                        // Fall back to the first allowed type when the current one is not supported
                        if (!ArrayUtils.contains(allowedTypes, current)) {
                            // For example, if the allowed types are A and B and the current type
                            // is C, the posted value becomes A. This step requires each map entry
                            // to hold at least one type.
                            current = allowedTypes[0];
                        }
                        validType = current;
                    }
                }
                this.liveData.setValue(validType);
                return Unit.INSTANCE;
            default:
                EncryptionType type = (EncryptionType) obj;
                // The cast above fails with ClassCastException if the source emits a value that is
                // not an EncryptionType; null passes the cast.
                this.liveData.setValue(this.model.validateCanApply());
                return Unit.INSTANCE;
        }
    }
}
