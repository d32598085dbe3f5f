/*
 * Computes values for a MediatorLiveData from ServiceSetupViewModel state when a source emits,
 * with kind selecting both the rule and the source type: RemoteInitState for kinds 0 and 3,
 * ErrorDialogInfo otherwise. Kind 0 yields a progress flag and kind 1 a device web-settings URL
 * string, while the rest delegate to the link, OFP or portal step-state getters. Only kind 1 uses
 * the emitted value; the others re-read the view model.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MediatorLiveData;

import com.galbeza.bloomsdk.device.Device;
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteInitState;
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase;

import app.errors3.ErrorCode;
import app.errors3.ErrorDetail;
import errors.ErrorDialogInfo;

import kotlin.Unit;

public final class SetupMessageObserver implements Function1 {
    public final int kind;
    public final MediatorLiveData output;
    public final ServiceSetupViewModel viewModel;

    public SetupMessageObserver(MediatorLiveData output, ServiceSetupViewModel serviceSetupViewModel, int kind) {
        this.kind = kind;
        this.output = output;
        this.viewModel = serviceSetupViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        MediatorLiveData output = this.output;
        ServiceSetupViewModel serviceSetupViewModel = this.viewModel;
        switch (kind) {
            case 0:
                RemoteInitState it = (RemoteInitState) obj;
                RemoteInitState currentInitState = serviceSetupViewModel.initStateLiveData.getValue();
                // A null state maps to -1, and a non-null one goes through the view model's
                // WhenMappings table, so the case numbers below follow that table rather than raw
                // ordinals.
                int stateIndex = currentInitState == null ? -1
                        : ServiceSetupViewModel.WhenMappings.$SwitchMap$com$brother$mfc$ralvirex$model$remote$RemoteInitState[currentInitState.ordinal()];
                boolean progress1Valid;
                switch (stateIndex) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        progress1Valid = true;
                        break;
                    // Mapped index 6 is true only while the setup store's current phase is BPLUS;
                    // indexes 1 to 5 are always true, and anything else, including -1, is false.
                    case 6:
                        progress1Valid = serviceSetupViewModel.setupServiceStore.getCurrent().getPhase() == SetupServicePhase.BPLUS;
                        break;
                    default:
                        progress1Valid = false;
                        break;
                }
                output.setValue(Boolean.valueOf(progress1Valid));
                break;
            case 1:
                ErrorDialogInfo errorDialogInfo = (ErrorDialogInfo) obj;
                Device device = serviceSetupViewModel.deviceLiveData.getValue();
                // Stays empty when there is no error info, no error code, or a code not listed
                // below, so observers receive an empty string rather than null.
                String url = "";
                // A missing device or address becomes an empty string rather than null.
                String address = device != null ? device.connector.getAddress() : null;
                if (address == null) {
                    address = "";
                }
                ErrorDetail errorDetail = errorDialogInfo != null ? errorDialogInfo.detail : null;
                ErrorCode errorCode = errorDetail != null ? errorDetail.getErrorCode() : null;
                String code = errorCode != null ? errorCode.toString() : null;
                // Point to the device's web settings page that matches the error
                if (code != null) {
                    String path;
                    switch (code) {
                        case "AS0104-00000001":
                            path = "/net/net/link_proxy.html";
                            url = "https://" + address + path;
                            break;
                        case "AS0104-00000003":
                            path = serviceSetupViewModel.isWired ? "/net/wired/link_tcpip_detail.html" : "/net/wireless/link_tcpip_detail.html";
                            url = "https://" + address + path;
                            break;
                        case "AS0107-00000000":
                            path = "/scan/link_scantopc.html";
                            url = "https://" + address + path;
                            break;
                        // Shares the proxy page with AS0104-00000001.
                        case "AS0106-00000001":
                            path = "/net/net/link_proxy.html";
                            url = "https://" + address + path;
                            break;
                        case "AS0106-00000003":
                            path = serviceSetupViewModel.isWired ? "/net/wired/link_tcpip_detail.html" : "/net/wireless/link_tcpip_detail.html";
                            url = "https://" + address + path;
                            break;
                        default:
                            break;
                    }
                }
                // The value is set on every emission, even when the URL has not changed.
                output.setValue(url);
                break;
            case 2:
                ErrorDialogInfo errorDialogInfo2 = (ErrorDialogInfo) obj;
                output.setValue(serviceSetupViewModel.getLinkStepState());
                break;
            case 3:
                RemoteInitState it2 = (RemoteInitState) obj;
                output.setValue(serviceSetupViewModel.getOfpStepState());
                break;
            default:
                // Every kind above 3 lands here and expects an ErrorDialogInfo source.
                ErrorDialogInfo errorDialogInfo3 = (ErrorDialogInfo) obj;
                output.setValue(serviceSetupViewModel.getPortalStepState());
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * This two-argument form fixes kind to 1, the URL rule, so it needs an ErrorDialogInfo source.
     */
    public SetupMessageObserver(ServiceSetupViewModel serviceSetupViewModel, MediatorLiveData output) {
        this.kind = 1;
        this.viewModel = serviceSetupViewModel;
        this.output = output;
    }
}
