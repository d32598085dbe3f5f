/*
 * Keeps a multi-step service setup screen in step with a ServiceSetupViewModel by observing about
 * twenty of its LiveData values and pushing them into eleven included layouts and one error
 * container. Each LiveData change lands in onFieldChange, which sets one bit in dirtyFlags under
 * the object lock and returns true. The next executeBindings takes and clears those bits, re-reads
 * only the values whose bits are set, and derives extra local bits that decide whether dependent
 * values are read at all. setViewModel and invalidateAll set the two high bits that every group
 * tests, so all values are refreshed. The included bindings are then executed, invalidated,
 * checked for pending work and given the lifecycle owner in step with this one.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import com.galbeza.bloomsdk.remote.PanelType;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.databinding.LayoutMachineActivationBinding;
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepViewModel;
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState;
import com.obvovan.mfc.ralvirex.viewmodel.remote.ServiceSetupViewModel;

public final class ServiceSetupBindingImpl extends ServiceSetupBinding {

    /**
     * Thirteen slots: slot 0 is the root FrameLayout, slots 1 to 11 hold the included layouts and
     * slot 12 the error texts.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(13);
    /**
     * Bits 0 to 25 match the localFieldId values handled by onFieldChange, bit 26 (0x4000000)
     * marks a replaced view model and bit 27 (0x8000000) a full refresh. Higher bits exist only in
     * executeBindings' local copy. Read and written only under the object lock; the initial
     * all-ones value is overwritten by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;
    /**
     * Slot 1, inflated from layout_user_confirm_tp; executeBindings gives it the TP panel match.
     */
    public final SwitchStateBinding curPanelBinding;
    /**
     * Slot 2, layout_user_confirm_cur; driven by the CUR panel match.
     */
    public final BooleanBinding linePanelBinding;
    /**
     * Slot 3, layout_user_confirm_line; driven by the LINE panel match.
     */
    public final LayoutUserConfirmLineBinding oldLedPanelBinding;
    /**
     * Slot 4, layout_user_confirm_oldled; driven by the OLD_LED panel match.
     */
    public final VisibilityBindingBase ledPanelBinding;
    /**
     * Slot 6, layout_user_confirm_led_esl; driven by the LED_ESL panel match through
     * setBooleanValue.
     */
    public final BooleanValueBinding ell1LinePanelBinding;
    /**
     * Slot 7, layout_user_confirm_1line_ell; driven by the ELL_1LINE panel match through setFlag.
     */
    public final LayoutUserConfirm1lineEllBinding machineActivationBinding;
    /**
     * Slot 12; VISIBLE only while the error-shown value is true, GONE when it is false or null.
     */
    private final android.widget.LinearLayout errorView;

    static {
        // Name i is placed in slot i + 1, so layout_user_confirm_tp ends up in slot 1 and
        // layout_processing in slot 11; the three arrays must keep the same order and length.
        String[] layoutNames = {"layout_user_confirm_tp", "layout_user_confirm_cur", "layout_user_confirm_line",
                "layout_user_confirm_oldled", "layout_user_confirm_led", "layout_user_confirm_led_esl",
                "layout_user_confirm_1line_ell", "layout_machine_activation", "layout_activation_completed_lcd",
                "layout_activation_completed_led", "layout_processing"};
        // The includes are registered under view index 0, the root FrameLayout, which is why the
        // include slots start at 1.
        INCLUDES.setIncludes(0, layoutNames, new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11},
                new int[]{R.layout.layout_user_confirm_tp, R.layout.layout_user_confirm_cur, R.layout.layout_user_confirm_line, R.layout.layout_user_confirm_oldled, R.layout.layout_user_confirm_led, R.layout.layout_user_confirm_led_esl,
                        R.layout.layout_user_confirm_1line_ell, R.layout.layout_machine_activation, R.layout.layout_activation_completed_lcd, R.layout.layout_activation_completed_led, R.layout.layout_processing});
    }

    /**
     * Maps the thirteen views under root once and hands the resulting array to the private
     * constructor.
     */
    public ServiceSetupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, null));
    }

    private ServiceSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 9, 10, 8, 11 and 5 (completed_lcd, completed_led, machine_activation, processing
        // and led) go to the superclass; the casts must match the include order set up in
        // INCLUDES.
        super(bindingComponent, root, (ButtonPairBinding)bindings[9], (SwitchBindingBase)bindings[10],
                (LayoutMachineActivationBinding)bindings[8], (BaseBooleanBinding)bindings[11],
                (BooleanBinding)bindings[5]);
        // Registering each included binding as contained ties it to this binding, so the per-child
        // calls in executeBindings, hasPendingBindings and invalidateAll act on bindings the
        // parent knows about.
        setContainedBinding(this.stepOneView);
        setContainedBinding(stepTwoView);
        setContainedBinding(stepThreeView);
        setContainedBinding(stepFourView);
        setContainedBinding(stepFiveView);
        this.curPanelBinding = (SwitchStateBinding) bindings[1];
        setContainedBinding(this.curPanelBinding);
        ((FrameLayout) bindings[0]).setTag(null);
        this.linePanelBinding = (BooleanBinding) bindings[2];
        setContainedBinding(this.linePanelBinding);
        this.oldLedPanelBinding = (LayoutUserConfirmLineBinding) bindings[3];
        setContainedBinding(this.oldLedPanelBinding);
        this.ledPanelBinding = (VisibilityBindingBase) bindings[4];
        setContainedBinding(this.ledPanelBinding);
        this.ell1LinePanelBinding = (BooleanValueBinding) bindings[6];
        setContainedBinding(this.ell1LinePanelBinding);
        this.machineActivationBinding = (LayoutUserConfirm1lineEllBinding) bindings[7];
        setContainedBinding(this.machineActivationBinding);
        this.errorView = (android.widget.LinearLayout) bindings[12];
        this.errorView.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Sets the full-refresh bit and requests a rebind, so the first executeBindings reads
        // every value even before a view model is set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a LiveData change arriving mid-pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // May be null; then every LiveData below stays null, each registration is updated with
        // null, and every value handed to the views is null or false.
        ServiceSetupViewModel vm = mViewModel;
        Boolean vmIsCompletedPortalEnabled = null;
        RemoteStepState vmRegisterStep = null;
        Boolean vmIsPortalEnabled = null;
        Boolean vmIsDevicePanel = null;
        boolean isDevicePanel = false;
        Boolean vmIsCompletedEnabled = null;
        Boolean vmIsCompleted = null;
        Boolean vmIsOfpReady = null;
        Boolean vmIsRegistered = null;
        Boolean vmIsPortalReady = null;
        boolean isOfpEnabled = false;
        Boolean vmIsBplusEnabled = null;
        RemoteStepState vmPortalStep = null;
        Boolean vmPortalLoading = null;
        boolean isLinkEnabled = false;
        RemoteStepState vmLinkStep = null;
        RemoteStepState vmOfpStep = null;
        Boolean vmIsRegisterEnabled = null;
        Boolean vmIsErrorShown = null;

        // 0xde7f7fd covers every LiveData bit plus bits 26 and 27, but leaves out bits 1, 11, 19,
        // 20 and 25, which only record changes in included bindings and need no view-model read.
        if((dirtyFlags & 0xde7f7fdL) != 0) {
            // Every group mask is its own change bit OR 0xc000000, so a single LiveData change, a
            // new view model or invalidateAll each re-read the value; for example 0xc000001 reacts
            // to bit 0, the portal-enabled mediator.
            long sub1 = dirtyFlags & 0xc000001L;
            if (sub1 != 0) {
                LiveData<Boolean> isCompletedPortalEnabledData = null;
                if (vm != null) {
                    isCompletedPortalEnabledData = vm.getPortalEnabledMediator();
                }
                // The registration slot number is the same localFieldId that onFieldChange later
                // switches on, so slot 0 here must match case 0 there.
                updateLiveDataRegistration(0, isCompletedPortalEnabledData);
                vmIsCompletedPortalEnabled = isCompletedPortalEnabledData != null ? isCompletedPortalEnabledData.getValue() : null;
            }
            long sub2 = dirtyFlags & 0xc000004L;
            if (sub2 != 0) {
                LiveData<RemoteStepState> registerStepData = null;
                if (vm != null) {
                    registerStepData = vm.getRegisterStepMediator();
                }
                updateLiveDataRegistration(2, registerStepData);
                vmRegisterStep = registerStepData != null ? registerStepData.getValue() : null;
            }
            long sub3 = dirtyFlags & 0xc000008L;
            if (sub3 != 0) {
                LiveData<Boolean> isPortalEnabledData = null;
                if (vm != null) {
                    isPortalEnabledData = vm.getLinkedMediator();
                }
                updateLiveDataRegistration(3, isPortalEnabledData);
                vmIsPortalEnabled = isPortalEnabledData != null ? isPortalEnabledData.getValue() : null;
            }
            // This group reacts to bit 4 and also to bit 17, so a change of the activated LiveData
            // re-reads the device-panel value that gates it.
            long sub4 = dirtyFlags & 0xc020010L;
            if (sub4 != 0) {
                LiveData<Boolean> isDevicePanelData = null;
                if (vm != null) {
                    isDevicePanelData = vm.getDevicePanelMediator();
                }
                updateLiveDataRegistration(4, isDevicePanelData);
                vmIsDevicePanel = isDevicePanelData != null ? isDevicePanelData.getValue() : null;
                // A null value unboxes to false, so an unset device-panel value takes the else
                // branch.
                isDevicePanel = safeUnbox(vmIsDevicePanel);
                if(sub4 != 0) {
                    // Bit 43 (0x80000000000) lets the activated LiveData be read further down; bit
                    // 42 is not tested below, so a false or null device panel skips that read.
                    // Example: value true gives local flags with bit 43 set, and
                    // isInitStateActivated is then read from the view model.
                    if (isDevicePanel) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
            }
            long sub5 = dirtyFlags & 0xc000040L;
            if (sub5 != 0) {
                LiveData<Boolean> isCompletedEnabledData = null;
                if (vm != null) {
                    isCompletedEnabledData = vm.getOnlineStateMediator();
                }
                updateLiveDataRegistration(6, isCompletedEnabledData);
                vmIsCompletedEnabled = isCompletedEnabledData != null ? isCompletedEnabledData.getValue() : null;
            }
            long sub6 = dirtyFlags & 0xc000080L;
            if (sub6 != 0) {
                LiveData<Boolean> isCompletedData = null;
                if (vm != null) {
                    isCompletedData = vm.getCompletedMediator();
                }
                updateLiveDataRegistration(7, isCompletedData);
                vmIsCompleted = isCompletedData != null ? isCompletedData.getValue() : null;
            }
            long sub7 = dirtyFlags & 0xc000100L;
            if (sub7 != 0) {
                LiveData<Boolean> isOfpReadyData = null;
                if (vm != null) {
                    isOfpReadyData = vm.getOfpReadyMediator();
                }
                updateLiveDataRegistration(8, isOfpReadyData);
                vmIsOfpReady = isOfpReadyData != null ? isOfpReadyData.getValue() : null;
            }
            long sub8 = dirtyFlags & 0xc000200L;
            if (sub8 != 0) {
                LiveData<Boolean> isRegisteredData = null;
                if (vm != null) {
                    isRegisteredData = vm.getRegisteredMediator();
                }
                updateLiveDataRegistration(9, isRegisteredData);
                vmIsRegistered = isRegisteredData != null ? isRegisteredData.getValue() : null;
            }
            long sub9 = dirtyFlags & 0xc000400L;
            if (sub9 != 0) {
                LiveData<Boolean> isPortalReadyData = null;
                if (vm != null) {
                    isPortalReadyData = vm.getPortalReadyMediator();
                }
                updateLiveDataRegistration(10, isPortalReadyData);
                vmIsPortalReady = isPortalReadyData != null ? isPortalReadyData.getValue() : null;
            }
            // Also reacts to bit 22, the thank-you value, so the OFP-enabled gate is recomputed
            // whenever the value it gates changes.
            long sub10 = dirtyFlags & 0xc401000L;
            if (sub10 != 0) {
                LiveData<Boolean> isOfpEnabledData = null;
                if (vm != null) {
                    isOfpEnabledData = vm.getOfpEnabledMediator();
                }
                updateLiveDataRegistration(12, isOfpEnabledData);
                isOfpEnabled = safeUnbox(isOfpEnabledData != null ? isOfpEnabledData.getValue() : null);
                if(sub10 != 0) {
                    // True sets bits 33 and 35, which enable the thank-you read below; false sets
                    // bits 32 and 34, which nothing below tests, so isFinished and isNotFinished
                    // stay false.
                    if (isOfpEnabled) {
                        dirtyFlags |= 0xa00000000L;
                    } else {
                        dirtyFlags |= 0x500000000L;
                    }
                }
            }
            long sub11 = dirtyFlags & 0xc002000L;
            if (sub11 != 0) {
                LiveData<Boolean> isBplusEnabledData = null;
                if (vm != null) {
                    isBplusEnabledData = vm.getBplusLiveData();
                }
                updateLiveDataRegistration(13, isBplusEnabledData);
                vmIsBplusEnabled = isBplusEnabledData != null ? isBplusEnabledData.getValue() : null;
            }
            long sub12 = dirtyFlags & 0xc004000L;
            if (sub12 != 0) {
                LiveData<RemoteStepState> portalStepData = null;
                if (vm != null) {
                    portalStepData = vm.getPortalStepMediator();
                }
                updateLiveDataRegistration(14, portalStepData);
                vmPortalStep = portalStepData != null ? portalStepData.getValue() : null;
            }
            long sub13 = dirtyFlags & 0xc008000L;
            if (sub13 != 0) {
                LiveData<Boolean> portalLoadingData = null;
                if (vm != null) {
                    portalLoadingData = vm.getPortalLoadingLiveData();
                }
                updateLiveDataRegistration(15, portalLoadingData);
                vmPortalLoading = portalLoadingData != null ? portalLoadingData.getValue() : null;
            }
            // Reacts to bit 5 as well as bit 16, so a panel-type change first re-evaluates the
            // link-enabled gate.
            long sub14 = dirtyFlags & 0xc010020L;
            if (sub14 != 0) {
                LiveData<Boolean> isLinkEnabledData = null;
                if (vm != null) {
                    isLinkEnabledData = vm.getLinkEnabledMediator();
                }
                updateLiveDataRegistration(16, isLinkEnabledData);
                isLinkEnabled = safeUnbox(isLinkEnabledData != null ? isLinkEnabledData.getValue() : null);
                if(sub14 != 0) {
                    // True sets seven bits (29, 31, 37, 39, 41, 45 and 47), one per panel type
                    // compared below; false sets seven others that no check tests, so the panel
                    // type is not read and every panel flag stays false. Example: link enabled
                    // with panel type LED gives isLedPanel true and the other six false.
                    if (isLinkEnabled) {
                        dirtyFlags |= 0xa2a0a0000000L;
                    } else {
                        dirtyFlags |= 0x515050000000L;
                    }
                }
            }
            long sub15 = dirtyFlags & 0xc040000L;
            if (sub15 != 0) {
                LiveData<RemoteStepState> linkStepData = null;
                if (vm != null) {
                    linkStepData = vm.getLinkStepMediator();
                }
                updateLiveDataRegistration(18, linkStepData);
                vmLinkStep = linkStepData != null ? linkStepData.getValue() : null;
            }
            long sub16 = dirtyFlags & 0xc200000L;
            if (sub16 != 0) {
                LiveData<RemoteStepState> ofpStepData = null;
                if (vm != null) {
                    ofpStepData = vm.getOfpStepMediator();
                }
                updateLiveDataRegistration(21, ofpStepData);
                vmOfpStep = ofpStepData != null ? ofpStepData.getValue() : null;
            }
            long sub17 = dirtyFlags & 0xc800000L;
            if (sub17 != 0) {
                LiveData<Boolean> isRegisterEnabledData = null;
                if (vm != null) {
                    isRegisterEnabledData = vm.getRegisterEnabledMediator();
                }
                updateLiveDataRegistration(23, isRegisterEnabledData);
                vmIsRegisterEnabled = isRegisterEnabledData != null ? isRegisterEnabledData.getValue() : null;
            }
            // 0xd000000 is bit 24 plus bits 26 and 27; the same value feeds the retry flag and the
            // error container's visibility.
            long sub18 = dirtyFlags & 0xd000000L;
            if (sub18 != 0) {
                LiveData<Boolean> isErrorShownData = null;
                if (vm != null) {
                    isErrorShownData = vm.getErrorShownMediator();
                }
                updateLiveDataRegistration(24, isErrorShownData);
                vmIsErrorShown = isErrorShownData != null ? isErrorShownData.getValue() : null;
            }
        }
        boolean isCurPanel = false;
        boolean isLedPanel = false;
        boolean isOldLedPanel = false;
        boolean isLedEslPanel = false;
        boolean isEll1LinePanel = false;
        boolean isTpPanel = false;
        boolean isLinePanel = false;
        // Entered only when the link-enabled branch above ran with a true value, because no other
        // code sets these seven bits.
        if((dirtyFlags & 0xa2a0a0000000L) != 0) {
            LiveData<PanelType> panelTypeData = null;
            if (vm != null) {
                panelTypeData = vm.getPanelTypeMediator();
            }
            updateLiveDataRegistration(5, panelTypeData);
            // Each comparison below is plain enum identity, so a null panel type matches none of
            // them and all seven flags stay false.
            PanelType panelType = panelTypeData != null ? panelTypeData.getValue() : null;
            if((dirtyFlags & 0x8000000000L) != 0) {
                isLedPanel = panelType == PanelType.LED;
            }
            if((dirtyFlags & 0x800000000000L) != 0) {
                isOldLedPanel = panelType == PanelType.OLD_LED;
            }
            if((dirtyFlags & 0x20000000000L) != 0) {
                isLedEslPanel = panelType == PanelType.LED_ESL;
            }
            if((dirtyFlags & 0x80000000L) != 0) {
                isLinePanel = panelType == PanelType.LINE;
            }
            if((dirtyFlags & 0x20000000L) != 0) {
                isEll1LinePanel = panelType == PanelType.ELL_1LINE;
            }
            if((dirtyFlags & 0x2000000000L) != 0) {
                isTpPanel = panelType == PanelType.TP;
            }
            if((dirtyFlags & 0x200000000000L) != 0) {
                isCurPanel = panelType == PanelType.CUR;
            }
        }
        boolean isInitStateActivated = false;
        // Bit 43 is set only when the device-panel value was true in this pass.
        if ((dirtyFlags & 0x80000000000L) != 0) {
            LiveData<Boolean> isInitStateActivatedData = null;
            if (vm != null) {
                isInitStateActivatedData = vm.getOfpActivatedLiveData();
            }
            updateLiveDataRegistration(17, isInitStateActivatedData);
            isInitStateActivated = safeUnbox(isInitStateActivatedData != null ? isInitStateActivatedData.getValue() : null);
        }
        boolean isFinished = false;
        boolean isNotFinished = false;
        // Bits 33 and 35 are set together only by a true OFP-enabled value.
        if ((dirtyFlags & 0xa00000000L) != 0) {
            LiveData<Boolean> isFinishedData = null;
            if (vm != null) {
                isFinishedData = vm.getThankYouMediator();
            }
            updateLiveDataRegistration(22, isFinishedData);
            isFinished = safeUnbox(isFinishedData != null ? isFinishedData.getValue() : null);
            // isNotFinished is the negation only when the gate is open; example: enabled with
            // thank-you false gives isNotFinished true and isFinished false.
            if((dirtyFlags & 0x200000000L) != 0) {
                isNotFinished = !isFinished;
            }
        }
        // Each panel layout is shown only while linking is enabled and the panel type matches.
        long linkEnabledFlags = dirtyFlags & 0xc010020L;
        if (linkEnabledFlags != 0) {
            // Re-forcing false here keeps each panel hidden while linking is off, whatever the
            // panel-type comparisons produced.
            if (!isLinkEnabled) {
                isEll1LinePanel = false;
                isLinePanel = false;
                isTpPanel = false;
                isLedPanel = false;
                isLedEslPanel = false;
                isCurPanel = false;
                isOldLedPanel = false;
            }
        } else {
            isLinePanel = false;
            isCurPanel = false;
            isLedPanel = false;
            isOldLedPanel = false;
            isLedEslPanel = false;
            isEll1LinePanel = false;
            isTpPanel = false;
        }
        // Same mask as the OFP-enabled group, so the two step views are updated exactly when that
        // gate or the thank-you value was re-read.
        long ofpEnabledFlags = dirtyFlags & 0xc401000L;
        if (ofpEnabledFlags != 0) {
            if (!isOfpEnabled) {
                isNotFinished = false;
                isFinished = false;
            }
        } else {
            isFinished = false;
            isNotFinished = false;
        }
        long devicePanelFlags = dirtyFlags & 0xc020010L;
        // The activated flag counts only when the device-panel group ran this pass and its value
        // was true; otherwise false is pushed.
        if (devicePanelFlags == 0 || !isDevicePanel) {
            isInitStateActivated = false;
        }
        if (ofpEnabledFlags != 0) {
            // stepOneView and stepTwoView receive complementary states: example enabled and
            // finished gives first flag false and page visible true.
            ButtonPairBinding thankyou = this.stepOneView;
            thankyou.setFirstFlag(isNotFinished);
            SwitchBindingBase thankyou1 = this.stepTwoView;
            thankyou1.setPageVisible(isFinished);
        }
        // Both setters take the same activated value, so the second flag and the content
        // visibility always change together.
        if (devicePanelFlags != 0) {
            ButtonPairBinding activated = this.stepOneView;
            activated.setSecondFlag(isInitStateActivated);
            SwitchBindingBase activated1 = this.stepTwoView;
            activated1.setContentVisible(isInitStateActivated);
        }
        // Each block below pushes one boxed value unchanged into the activation page, so a null
        // from the view model reaches the setter as null.
        if((dirtyFlags & 0xc000001L) != 0) {
            LayoutMachineActivationBinding portalenabled = this.stepThreeView;
            portalenabled.setShowPortalSite(vmIsCompletedPortalEnabled);
        }
        if((dirtyFlags & 0xc000040L) != 0) {
            LayoutMachineActivationBinding completedenabled = this.stepThreeView;
            completedenabled.setShowSkip(vmIsCompletedEnabled);
        }
        if((dirtyFlags & 0xd000000L) != 0) {
            LayoutMachineActivationBinding errorshown = this.stepThreeView;
            errorshown.setShowRetry(vmIsErrorShown);
            // safeUnbox maps null to false, so a missing error value hides the container.
            this.errorView.setVisibility(safeUnbox(vmIsErrorShown) ? View.VISIBLE : View.GONE);
        }
        if((dirtyFlags & 0xc000080L) != 0) {
            LayoutMachineActivationBinding completed = this.stepThreeView;
            completed.setShowFinish(vmIsCompleted);
        }
        if((dirtyFlags & 0xc008000L) != 0) {
            LayoutMachineActivationBinding startstopportal = this.stepThreeView;
            startstopportal.setVisible(vmPortalLoading);
        }
        if((dirtyFlags & 0xc000100L) != 0) {
            LayoutMachineActivationBinding ofpready = this.stepThreeView;
            ofpready.setShowScanSwitchSkip(vmIsOfpReady);
        }
        if((dirtyFlags & 0xc000200L) != 0) {
            LayoutMachineActivationBinding registered = this.stepThreeView;
            registered.setShowAdminSetting(vmIsRegistered);
        }
        if((dirtyFlags & 0xc000008L) != 0) {
            LayoutMachineActivationBinding linked = this.stepThreeView;
            linked.setShowEmailAuthentication(vmIsPortalEnabled);
        }
        if((dirtyFlags & 0xc000400L) != 0) {
            LayoutMachineActivationBinding portalready = this.stepThreeView;
            portalready.setCanGeneratePortal(vmIsPortalReady);
        }
        // stepModel builds a new RemoteStepViewModel each time this bit is dirty, copying enabled
        // and progress from the state.
        if((dirtyFlags & 0xc000004L) != 0) {
            LayoutMachineActivationBinding registerstep = this.stepThreeView;
            registerstep.setServerConnectionState(stepModel(vmRegisterStep));
        }
        if((dirtyFlags & 0xc040000L) != 0) {
            LayoutMachineActivationBinding linkstep = this.stepThreeView;
            linkstep.setMachineRegistrationState(stepModel(vmLinkStep));
        }
        if((dirtyFlags & 0xc004000L) != 0) {
            LayoutMachineActivationBinding portalstep = this.stepThreeView;
            portalstep.setSetupPrintState(stepModel(vmPortalStep));
        }
        if((dirtyFlags & 0xc200000L) != 0) {
            LayoutMachineActivationBinding ofpstep = this.stepThreeView;
            ofpstep.setSetupPushScanState(stepModel(vmOfpStep));
        }
        // The mask omits bit 17, so this updates only when the device-panel value itself or the
        // view model changes; null stays null and true becomes false.
        if((dirtyFlags & 0xc000010L) != 0) {
            LayoutMachineActivationBinding devicepanel = this.stepThreeView;
            devicepanel.setHasScan(vmIsDevicePanel == null ? null : !vmIsDevicePanel);
        }
        // Pushes the register-enabled value into the processing layout in slot 11.
        if((dirtyFlags & 0xc800000L) != 0) {
            BaseBooleanBinding registerenabled = this.stepFourView;
            registerenabled.setValue(vmIsRegisterEnabled);
        }
        // The setters follow the include slots, not the field names: slot 5 takes LED, slot 1 TP,
        // slot 2 CUR, slot 3 LINE, slot 4 OLD_LED, slot 6 LED_ESL and slot 7 ELL_1LINE.
        if (linkEnabledFlags != 0) {
            BooleanBinding bindingbooleanparameter = this.stepFiveView;
            bindingbooleanparameter.setVisible(isLedPanel);
            SwitchStateBinding curpanel = this.curPanelBinding;
            curpanel.setVisible(isTpPanel);
            BooleanBinding linepanel = this.linePanelBinding;
            linepanel.setVisible(isCurPanel);
            LayoutUserConfirmLineBinding bindingbooleanparameter0 = this.oldLedPanelBinding;
            bindingbooleanparameter0.setVisible(isLinePanel);
            VisibilityBindingBase visibilitybindingbase = this.ledPanelBinding;
            visibilitybindingbase.setVisible(isOldLedPanel);
            BooleanValueBinding machineactivationhide = this.ell1LinePanelBinding;
            machineactivationhide.setBooleanValue(isLedEslPanel);
            LayoutUserConfirm1lineEllBinding processingshown = this.machineActivationBinding;
            processingshown.setFlag(isEll1LinePanel);
        }
        // Children run after every setter above, so the values just pushed are applied in the same
        // pass rather than on a later frame.
        executeBindingsOn(this.curPanelBinding);
        executeBindingsOn(this.linePanelBinding);
        executeBindingsOn(this.oldLedPanelBinding);
        executeBindingsOn(this.ledPanelBinding);
        executeBindingsOn(this.stepFiveView);
        executeBindingsOn(this.ell1LinePanelBinding);
        executeBindingsOn(this.machineActivationBinding);
        executeBindingsOn(this.stepThreeView);
        executeBindingsOn(this.stepOneView);
        executeBindingsOn(this.stepTwoView);
        executeBindingsOn(this.stepFourView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock guards only this binding's flags; the included bindings are then checked
            // one by one and the first with pending work ends the scan.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (curPanelBinding.hasPendingBindings()) {
            return true;
        }
        if (linePanelBinding.hasPendingBindings()) {
            return true;
        }
        if (oldLedPanelBinding.hasPendingBindings()) {
            return true;
        }
        if (ledPanelBinding.hasPendingBindings()) {
            return true;
        }
        if (stepFiveView.hasPendingBindings()) {
            return true;
        }
        if (ell1LinePanelBinding.hasPendingBindings()) {
            return true;
        }
        if (machineActivationBinding.hasPendingBindings()) {
            return true;
        }
        if (stepThreeView.hasPendingBindings()) {
            return true;
        }
        if (stepOneView.hasPendingBindings()) {
            return true;
        }
        if (stepTwoView.hasPendingBindings()) {
            return true;
        }
        if (stepFourView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces, not ORs, the flags with bit 27 alone; since bit 27 is in every group mask,
            // the next pass re-reads every value anyway.
            dirtyFlags = 0x8000000L;
        }
        // Each included binding is invalidated as well, so their own expressions are recomputed
        // too.
        curPanelBinding.invalidateAll();
        linePanelBinding.invalidateAll();
        oldLedPanelBinding.invalidateAll();
        ledPanelBinding.invalidateAll();
        stepFiveView.invalidateAll();
        ell1LinePanelBinding.invalidateAll();
        machineActivationBinding.invalidateAll();
        stepThreeView.invalidateAll();
        stepOneView.invalidateAll();
        stepTwoView.invalidateAll();
        stepFourView.invalidateAll();
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; each handler sets bit 1
        // << localFieldId, and an unknown id returns false so no rebind is requested.
        switch (localFieldId) {
        case 0: {
            return onChangeVmIsCompletedPortalEnabled((MediatorLiveData) object, fieldId);
        }
        // Cases 1, 11, 19, 20 and 25 carry included bindings; their bits fall outside 0xde7f7fd,
        // so they make the binding dirty without re-reading any view-model value.
        case 1: {
            return onChangeStepFourView((BaseBooleanBinding) object, fieldId);
        }
        case 2: {
            return onChangeVmRegisterStep((MediatorLiveData) object, fieldId);
        }
        case 3: {
            return onChangeVmIsPortalEnabled((MediatorLiveData) object, fieldId);
        }
        case 4: {
            return onChangeVmIsDevicePanel((MediatorLiveData) object, fieldId);
        }
        case 5: {
            return onChangeVmPanelType((MediatorLiveData) object, fieldId);
        }
        case 6: {
            return onChangeVmIsCompletedEnabled((MediatorLiveData) object, fieldId);
        }
        case 7: {
            return onChangeVmIsCompleted((MediatorLiveData) object, fieldId);
        }
        case 8: {
            return onChangeVmIsOfpReady((MediatorLiveData) object, fieldId);
        }
        case 9: {
            return onChangeVmIsRegistered((MediatorLiveData) object, fieldId);
        }
        case 10: {
            return onChangeVmIsPortalReady((MediatorLiveData) object, fieldId);
        }
        case 11: {
            return onChangeStepFiveView((BooleanBinding) object, fieldId);
        }
        case 12: {
            return onChangeVmIsOfpEnabled((MediatorLiveData) object, fieldId);
        }
        case 13: {
            return onChangeVmIsBplusEnabled((MutableLiveData) object, fieldId);
        }
        case 14: {
            return onChangeVmPortalStep((MediatorLiveData) object, fieldId);
        }
        case 15: {
            return onChangeVmPortalLoading((MutableLiveData) object, fieldId);
        }
        case 16: {
            return onChangeVmIsLinkEnabled((MediatorLiveData) object, fieldId);
        }
        case 17: {
            return onChangeVmIsInitStateActivated((MutableLiveData) object, fieldId);
        }
        case 18: {
            return onChangeVmLinkStep((MediatorLiveData) object, fieldId);
        }
        case 19: {
            return onChangeButtonPair((ButtonPairBinding) object, fieldId);
        }
        case 20: {
            return onChangeLedPanel((SwitchBindingBase) object, fieldId);
        }
        case 21: {
            return onChangeVmOfpStep((MediatorLiveData) object, fieldId);
        }
        case 22: {
            return onChangeVmIsFinished((MediatorLiveData) object, fieldId);
        }
        case 23: {
            return onChangeVmIsRegisterEnabled((MediatorLiveData) object, fieldId);
        }
        case 24: {
            return onChangeVmIsErrorShown((MediatorLiveData) object, fieldId);
        }
        case 25: {
            return onChangeButtons((LayoutMachineActivationBinding) object, fieldId);
        }
    }
        return false;
    }

    private boolean onChangeVmIsCompletedPortalEnabled(MediatorLiveData vmIsCompletedPortalEnabled, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the binding dirty; any other field id is
        // ignored and reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStepFourView(BaseBooleanBinding stepFourView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmRegisterStep(MediatorLiveData vmRegisterStep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsPortalEnabled(MediatorLiveData vmIsPortalEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsDevicePanel(MediatorLiveData vmIsDevicePanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmPanelType(MediatorLiveData vmPanelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsCompletedEnabled(MediatorLiveData vmIsCompletedEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsCompleted(MediatorLiveData vmIsCompleted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsOfpReady(MediatorLiveData vmIsOfpReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsRegistered(MediatorLiveData vmIsRegistered, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsPortalReady(MediatorLiveData vmIsPortalReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStepFiveView(BooleanBinding stepFiveView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsOfpEnabled(MediatorLiveData vmIsOfpEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsBplusEnabled(MutableLiveData vmIsBplusEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmPortalStep(MediatorLiveData vmPortalStep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmPortalLoading(MutableLiveData vmPortalLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsLinkEnabled(MediatorLiveData vmIsLinkEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsInitStateActivated(MutableLiveData vmIsInitStateActivated, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmLinkStep(MediatorLiveData vmLinkStep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonPair(ButtonPairBinding buttonPair, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLedPanel(SwitchBindingBase ledPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmOfpStep(MediatorLiveData vmOfpStep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsFinished(MediatorLiveData vmIsFinished, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsRegisterEnabled(MediatorLiveData vmIsRegisterEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsErrorShown(MediatorLiveData vmIsErrorShown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtons(LayoutMachineActivationBinding buttons, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner to every included binding makes them observe with the same owner as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        curPanelBinding.setLifecycleOwner(lifecycleOwner);
        linePanelBinding.setLifecycleOwner(lifecycleOwner);
        oldLedPanelBinding.setLifecycleOwner(lifecycleOwner);
        ledPanelBinding.setLifecycleOwner(lifecycleOwner);
        stepFiveView.setLifecycleOwner(lifecycleOwner);
        ell1LinePanelBinding.setLifecycleOwner(lifecycleOwner);
        machineActivationBinding.setLifecycleOwner(lifecycleOwner);
        stepThreeView.setLifecycleOwner(lifecycleOwner);
        stepOneView.setLifecycleOwner(lifecycleOwner);
        stepTwoView.setLifecycleOwner(lifecycleOwner);
        stepFourView.setLifecycleOwner(lifecycleOwner);
    }

    /** The activation page shows each step as a RemoteStepViewModel; null stays null (row hidden). */
    private static RemoteStepViewModel stepModel(RemoteStepState state) {
        // A fresh object is built on every call, so the activation page never shares a step model
        // between rows or passes.
        return state == null ? null : new RemoteStepViewModel(state.getEnabled(), state.getProgress());
    }

    @Override
    public void setViewModel(ServiceSetupViewModel viewModel) {
        // The field is set before the dirty bit, so the next executeBindings reads the new view
        // model.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 26 is in every group mask, so every LiveData is fetched from the new view model
            // and its registration replaced.
            dirtyFlags |= 0x4000000L;
        }
        // 50 is the same variable id that setVariable accepts.
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is left to the caller by returning false; an object of another type fails
        // the cast.
        if (50 == variableId) {
            setViewModel((ServiceSetupViewModel) variable);
            return true;
        }
        return false;
    }
}
