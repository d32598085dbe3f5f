/*
 * Feeds MediatorLiveData outputs from ServiceSetupViewModel, with kind choosing both the expected
 * source type and the rule. Most kinds re-read a step-state getter or the init state and ignore
 * the emitted value. Kind 2 instead resolves a PanelType for the device in deviceLiveData,
 * checking in turn for no device, the hlModels list, and the remote repository's own panel type.
 * Only when that type is UNKNOWN does it fall back to the panel category of a matching
 * connection-settings entry.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MediatorLiveData;

import com.galbeza.bloomsdk.device.Device;
import com.galbeza.bloomsdk.remote.PanelType;
import com.galbeza.bloomsdk.wlansetup.PanelCategory;
import com.obvovan.mfc.ralvirex.extension.DeviceExtensionKt;
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteInitState;
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService;
import com.obvovan.mfc.ralvirex.model.status.SupportedModelNames;

import errors.ErrorDialogInfo;

import java.util.ArrayList;

import kotlin.text.n_2;
import kotlin.text.o_2;

import modelinfo.ConnectionSettings;

import kotlin.Unit;

import u4.m_2;
import u4.s_2;

public final class SetupStateObserver implements Function1 {
    public final int kind;
    public final MediatorLiveData output;
    public final ServiceSetupViewModel viewModel;

    public SetupStateObserver(MediatorLiveData output, ServiceSetupViewModel serviceSetupViewModel, int kind) {
        this.kind = kind;
        this.output = output;
        this.viewModel = serviceSetupViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        MediatorLiveData output = this.output;
        ServiceSetupViewModel serviceSetupViewModel = this.viewModel;
        // Source types by kind are 0 Boolean, 1 and 3 RemoteInitState, 2 Device, 4 ErrorDialogInfo
        // and any higher kind RemoteInitState; a mismatched source throws ClassCastException at
        // the cast.
        switch (kind) {
            case 0:
                Boolean it = (Boolean) obj;
                output.setValue(serviceSetupViewModel.getPortalStepState());
                break;
            case 1:
                RemoteInitState it2 = (RemoteInitState) obj;
                // True only in USER_CONFIRMATION; a null state gives false.
                output.setValue(Boolean.valueOf(serviceSetupViewModel.initStateLiveData.getValue() == RemoteInitState.USER_CONFIRMATION));
                break;
            case 2:
                Device device = (Device) obj;
                RemoteInitializeService remoteInitializeService = serviceSetupViewModel.remoteRepository;
                // The panel is resolved from the view model's current device, not the emitted one.
                Device currentDevice = serviceSetupViewModel.deviceLiveData.getValue();
                PanelType panelType;
                if (currentDevice == null) {
                    panelType = PanelType.TP;
                } else {
                    String modelName = n_2.g0(DeviceExtensionKt.getModelName(currentDevice), " series", "");
                    // Models on the SupportedModelNames.hlModels list always get ELL_1LINE, before
                    // the repository is consulted.
                    if (m_2.P(SupportedModelNames.hlModels, modelName)) {
                        panelType = PanelType.ELL_1LINE;
                    } else {
                        // Any panel type the repository reports other than UNKNOWN is used as is.
                        panelType = remoteInitializeService.getPanelType();
                        if (panelType == PanelType.UNKNOWN) {
                            // Derive the panel from the first matching model entry, retrying with the " XL" variant
                            ConnectionSettings[] items = remoteInitializeService.getItems();
                            ArrayList<ConnectionSettings> matches = new ArrayList<>();
                            for (ConnectionSettings connectionSettings : items) {
                                // The first pass keeps the items that o_2.j0 accepts for the plain
                                // device name, in the order getItems returns them.
                                if (o_2.j0(currentDevice.name, connectionSettings.model, false)) {
                                    matches.add(connectionSettings);
                                }
                            }
                            // The second pass, with " XL" appended to the name, runs only when the
                            // first found nothing, so first-pass entries take precedence over XL
                            // ones.
                            if (matches.isEmpty()) {
                                matches = new ArrayList<>();
                                for (ConnectionSettings connectionSettings : items) {
                                    if (o_2.j0(currentDevice.name + " XL", connectionSettings.model, false)) {
                                        matches.add(connectionSettings);
                                    }
                                }
                            }
                            ConnectionSettings firstMatch = (ConnectionSettings) s_2.e0(matches);
                            PanelCategory panelCategory = firstMatch != null ? firstMatch.panelCategory : null;
                            // No match or a null category gives -1; otherwise the index comes from
                            // the view model's WhenMappings table, so the case numbers follow that
                            // table, not raw ordinals.
                            int categoryIndex = panelCategory == null ? -1
                                    : ServiceSetupViewModel.WhenMappings.$SwitchMap$com$brooklyn$bloomsdk$wlansetup$PanelCategory[panelCategory.ordinal()];
                            // For example, no matching entry gives -1 and therefore TP, the same
                            // panel as having no device at all.
                            switch (categoryIndex) {
                                case 1:
                                    panelType = PanelType.TP;
                                    break;
                                case 2:
                                    panelType = PanelType.CUR;
                                    break;
                                case 3:
                                    panelType = PanelType.OLD_LED;
                                    break;
                                case 4:
                                case 5:
                                    panelType = PanelType.LINE;
                                    break;
                                default:
                                    panelType = PanelType.TP;
                                    break;
                            }
                        }
                    }
                }
                output.setValue(panelType);
                break;
            case 3:
                RemoteInitState it3 = (RemoteInitState) obj;
                output.setValue(serviceSetupViewModel.getLinkStepState());
                break;
            case 4:
                ErrorDialogInfo errorDialogInfo = (ErrorDialogInfo) obj;
                // The emitted error info is ignored; the register step state is recomputed.
                output.setValue(serviceSetupViewModel.getRegisterStepState());
                break;
            default:
                RemoteInitState it4 = (RemoteInitState) obj;
                output.setValue(serviceSetupViewModel.getPortalStepState());
                break;
        }
        return Unit.INSTANCE;
    }
}
