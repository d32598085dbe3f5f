/*
 * Binds a RemoteInitPrepareViewModel to a root FrameLayout that holds six included child layouts,
 * and records which inputs changed as bits in one long. Setting the view model, invalidating, or a
 * change in any of nineteen observed LiveData sets a bit and requests a rebind. executeBindings
 * then takes and clears those bits, re-reads only the LiveData that the set bits cover, and pushes
 * the values into the child bindings. Before that push, some values are combined: the confirm and
 * completed screens each pick an LCD or LED variant from isLedModel, and push scan completion is
 * passed on only when hasPushScan is true. Lifecycle owner, invalidation and execution are all
 * forwarded to the six children.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteInitPrepareViewModel;
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepViewModel;

public class ActivityRemoteInitPrepareBindingImpl extends ActivityRemoteInitPrepareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes; @Nullable
    private static final SparseIntArray sViewsWithIds; static {
        // There are seven view slots. Slot 0 is the root. setIncludes(0, ...) places the six
        // included layouts inside it at slots 1 to 6, and each tag is paired with the layout
        // resource at the same position.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                                    new String[]{"layout_user_confirm_lcd", "layout_user_confirm_led", "layout_machine_activation", "layout_activation_completed_lcd", "layout_activation_completed_led", "layout_connecting"},
                                    new int[]{1, 2, 3, 4, 5, 6},
                                    new int[]{R.layout.layout_user_confirm_lcd, R.layout.layout_user_confirm_led,
                                            R.layout.layout_machine_activation, R.layout.layout_activation_completed_lcd, R.layout.layout_activation_completed_led,
                                            R.layout.layout_connecting});
        // No other views carry ids here, so mapBindings fills only the root slot and the six
        // include slots.
        sViewsWithIds = null;
    }

    /**
     * The names do not follow slot order: mboundView0 holds slot 1, the LCD confirm child, while
     * mboundView01 holds slot 0, the root FrameLayout.
     */
    @NonNull
    private final LayoutUserConfirmLcdBinding mboundView0;
    @NonNull
    private final FrameLayout mboundView01;
    @NonNull
    private final LayoutUserConfirmLedBinding mboundView02;
    @NonNull
    private final LayoutMachineActivationBinding mboundView03;
    @NonNull
    private final LayoutActivationCompletedLcdBinding mboundView04;
    @NonNull
    private final LayoutActivationCompletedLedBinding mboundView05;
    @NonNull
    private final LayoutConnectingBinding mboundView06;
    /**
     * Bits 0x1 to 0x40000 stand for LiveData ids 0 to 18, 0x80000 for the view model, and 0x100000
     * for a full invalidate. The field starts at -1, with every bit set, so it reads as dirty
     * until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public ActivityRemoteInitPrepareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns one array entry per slot, with the root at
        // index 0 and the included bindings at indexes 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRemoteInitPrepareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of LiveData observer slots, matching the localFieldId values 0 to 18
        // handled in onFieldChange.
        super(bindingComponent, root, 19);
        this.mboundView0 = (LayoutUserConfirmLcdBinding) bindings[1];
        // Each included binding is linked as a contained child, so that it takes part in this
        // binding's rebind cycle.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (FrameLayout) bindings[0];
        // Clears the tag that the root view carried for binding lookup, once its slot has been
        // taken.
        this.mboundView01.setTag(null);
        this.mboundView02 = (LayoutUserConfirmLedBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (LayoutMachineActivationBinding) bindings[3];
        setContainedBinding(this.mboundView03);
        this.mboundView04 = (LayoutActivationCompletedLcdBinding) bindings[4];
        setContainedBinding(this.mboundView04);
        this.mboundView05 = (LayoutActivationCompletedLedBinding) bindings[5];
        setContainedBinding(this.mboundView05);
        this.mboundView06 = (LayoutConnectingBinding) bindings[6];
        setContainedBinding(this.mboundView06);
        // Stores this binding on the root view so the binding can be found from that view.
        setRootTag(root);
        // Schedules the first full bind, so every child is filled even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. The 0x100000 bit is in every read mask in
                // executeBindings, so all values are re-read and no earlier bit is lost.
                mDirtyFlags = 0x100000L;
        }
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        mboundView04.invalidateAll();
        mboundView05.invalidateAll();
        mboundView06.invalidateAll();
        // The children are invalidated before the rebind request, so when this binding runs,
        // executeBindingsOn finds each of them dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits under the lock first, then asks each child in turn. It
        // returns true as soon as one of them has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        if (mboundView04.hasPendingBindings()) {
            return true;
        }
        if (mboundView05.hasPendingBindings()) {
            return true;
        }
        if (mboundView06.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 45 is accepted. Any other id leaves the view model unchanged and
        // returns false, so the caller learns that the variable does not belong to this layout.
        boolean variableSet = true;
        if (45 == variableId) {
            setVm((RemoteInitPrepareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable RemoteInitPrepareViewModel Vm) {
        // The new view model may be null. Bit 0x80000 is part of every read mask, so the next
        // executeBindings re-reads all nineteen LiveData from it; with null, every slot is
        // unregistered and every value becomes null or false.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        // Reports the change under the same id 45 that setVariable accepts.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData bindings observe through a lifecycle owner. Each child is given the same owner
        // so that its own LiveData bindings follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
        mboundView04.setLifecycleOwner(lifecycleOwner);
        mboundView05.setLifecycleOwner(lifecycleOwner);
        mboundView06.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings passes to updateLiveDataRegistration. Case n
        // sets dirty bit 1 << n; for example, case 10 sets 0x400. An unknown id returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowRegistrationProgress((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmServerConnectionState((MediatorLiveData<RemoteStepViewModel>) object, fieldId);
            case 2 :
                return onChangeVmShowScanSwitchSkip((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmHasPushScan((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmShowRetry((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmShowPortalSite((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmShowAdminSettings((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmShowSkip((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmShowFinish((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmShowCompleted((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeVmSetupPrintState((MediatorLiveData<RemoteStepViewModel>) object, fieldId);
            case 11 :
                return onChangeVmCanGeneratePortal((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeVmShowConfirm((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeVmPushScanCompleted((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeVmMachineRegistrationState((MediatorLiveData<RemoteStepViewModel>) object, fieldId);
            case 15 :
                return onChangeVmIsLedModel((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeVmSetupPushScanState((MediatorLiveData<RemoteStepViewModel>) object, fieldId);
            case 17 :
                return onChangeVmShowConnecting((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeVmShowEmailAuthentication((MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method below marks its bit only when fieldId is 0, the id a LiveData value
     * change is reported with, and returns true so that a rebind is requested. Any other fieldId
     * returns false and leaves the bits unchanged.
     */
    private boolean onChangeVmShowRegistrationProgress(MediatorLiveData<java.lang.Boolean> VmShowRegistrationProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which re-runs only the serverConnectionState read (mask 0x180002) and its push
     * into mboundView03.
     */
    private boolean onChangeVmServerConnectionState(MediatorLiveData<RemoteStepViewModel> VmServerConnectionState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowScanSwitchSkip(MediatorLiveData<java.lang.Boolean> VmShowScanSwitchSkip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasPushScan(MediatorLiveData<java.lang.Boolean> VmHasPushScan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowRetry(MediatorLiveData<java.lang.Boolean> VmShowRetry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowPortalSite(MediatorLiveData<java.lang.Boolean> VmShowPortalSite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowAdminSettings(MediatorLiveData<java.lang.Boolean> VmShowAdminSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowSkip(MediatorLiveData<java.lang.Boolean> VmShowSkip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowFinish(MediatorLiveData<java.lang.Boolean> VmShowFinish, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowCompleted(MediatorLiveData<java.lang.Boolean> VmShowCompleted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSetupPrintState(MediatorLiveData<RemoteStepViewModel> VmSetupPrintState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x800. This bit is tested only by the canGeneratePortal read and by its
     * setCanGeneratePortal push.
     */
    private boolean onChangeVmCanGeneratePortal(MutableLiveData<java.lang.Boolean> VmCanGeneratePortal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowConfirm(MediatorLiveData<java.lang.Boolean> VmShowConfirm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 has no read block of its own. It is part of the hasPushScan mask 0x182008, so a
     * change first re-reads hasPushScan, and pushScanCompleted is read again only if hasPushScan
     * is true.
     */
    private boolean onChangeVmPushScanCompleted(MutableLiveData<java.lang.Boolean> VmPushScanCompleted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMachineRegistrationState(MediatorLiveData<RemoteStepViewModel> VmMachineRegistrationState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 is in both the showCompleted mask 0x188200 and the showConfirm mask 0x189000. A
     * change in the LED flag therefore recomputes both LCD/LED choices.
     */
    private boolean onChangeVmIsLedModel(MediatorLiveData<java.lang.Boolean> VmIsLedModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSetupPushScanState(MediatorLiveData<RemoteStepViewModel> VmSetupPushScanState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 drives only the visibility of the connecting layout, mboundView06.
     */
    private boolean onChangeVmShowConnecting(MediatorLiveData<java.lang.Boolean> VmShowConnecting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowEmailAuthentication(MediatorLiveData<java.lang.Boolean> VmShowEmailAuthentication, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits in mDirtyFlags and is handled by the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so the whole pass uses one object even if setVm runs at the
        // same time.
        RemoteInitPrepareViewModel vm = mVm;
        java.lang.Boolean vmShowRegistrationProgressGetValue = null;
        RemoteStepViewModel vmServerConnectionStateGetValue = null;
        java.lang.Boolean vmShowScanSwitchSkipGetValue = null;
        java.lang.Boolean vmHasPushScanGetValue = null;
        boolean isVmHasPushScanGetValue = false;
        java.lang.Boolean vmShowRetryGetValue = null;
        java.lang.Boolean vmShowPortalSiteGetValue = null;
        java.lang.Boolean vmShowAdminSettingsGetValue = null;
        java.lang.Boolean vmShowSkipGetValue = null;
        java.lang.Boolean vmShowFinishGetValue = null;
        // The values declared as primitive booleans come from safeUnbox, which turns a null
        // Boolean into false. The values kept as Boolean can stay null.
        boolean vmShowCompletedGetValue = false;
        RemoteStepViewModel vmSetupPrintStateGetValue = null;
        java.lang.Boolean vmCanGeneratePortalGetValue = null;
        boolean vmShowConfirmGetValue = false;
        RemoteStepViewModel vmMachineRegistrationStateGetValue = null;
        RemoteStepViewModel vmSetupPushScanStateGetValue = null;
        java.lang.Boolean vmShowConnectingGetValue = null;
        java.lang.Boolean vmShowEmailAuthenticationGetValue = null;
        boolean vmPushScanCompletedValue = false;
        boolean vmIsLedModelGetValue = false;
        boolean notVmIsLedModelGetValue = false;
        boolean showConfirmLcd = false;
        boolean showConfirmLed = false;
        boolean showCompletedLcd = false;
        boolean showCompletedLed = false;

                // The mask 0x1fffff covers every stored bit, from 0x1 up to 0x100000.
                if ((dirtyFlags & 0x1fffffL) != 0) {

                    // Every read mask is 0x180000, the view model and invalidate bits, plus the
                    // LiveData's own bit. For example, 0x180001 re-reads showRegistrationProgress
                    // after setVm, invalidateAll, or a change to that LiveData.
                    if ((dirtyFlags & 0x180001L) != 0) {
                            // read vm.showRegistrationProgress
                        MediatorLiveData<java.lang.Boolean> vmShowRegistrationProgress = vm != null ? vm.getShowRegistrationProgress() : null;
                        // The observer slot is pointed at the current LiveData before its value is
                        // read, so that later changes reach onFieldChange with id 0. A null
                        // LiveData clears the slot.
                        updateLiveDataRegistration(0, vmShowRegistrationProgress);
                        vmShowRegistrationProgressGetValue = vmShowRegistrationProgress != null ? vmShowRegistrationProgress.getValue() : null;
                    }
                    if ((dirtyFlags & 0x180002L) != 0) {
                            // read vm.serverConnectionState
                        MediatorLiveData<RemoteStepViewModel> vmServerConnectionState = vm != null ? vm.getServerConnectionState() : null;
                        updateLiveDataRegistration(1, vmServerConnectionState);
                        vmServerConnectionStateGetValue = vmServerConnectionState != null ? vmServerConnectionState.getValue() : null;
                    }
                    if ((dirtyFlags & 0x180004L) != 0) {
                            // read vm.showScanSwitchSkip
                        MediatorLiveData<java.lang.Boolean> vmShowScanSwitchSkip = vm != null ? vm.getShowScanSwitchSkip() : null;
                        updateLiveDataRegistration(2, vmShowScanSwitchSkip);
                        vmShowScanSwitchSkipGetValue = vmShowScanSwitchSkip != null ? vmShowScanSwitchSkip.getValue() : null;
                    }
                    // The mask also holds 0x2000, so a pushScanCompleted change re-enters this
                    // block and can reach the pushScanCompleted read below.
                    if ((dirtyFlags & 0x182008L) != 0) {
                            // read vm.hasPushScan
                        MediatorLiveData<java.lang.Boolean> vmHasPushScan = vm != null ? vm.getHasPushScan() : null;
                        updateLiveDataRegistration(3, vmHasPushScan);
                        vmHasPushScanGetValue = vmHasPushScan != null ? vmHasPushScan.getValue() : null;
                        isVmHasPushScanGetValue = ViewDataBinding.safeUnbox(vmHasPushScanGetValue);
                        // This repeats the outer mask, so inside this block the test is always
                        // true.
                        if((dirtyFlags & 0x182008L) != 0) {
                            if(isVmHasPushScanGetValue) {
                                    // Bits above 0x100000 are added only to the local copy and are
                                    // never stored back. 0x40000000 makes the pushScanCompleted
                                    // read below run in this same pass.
                                    dirtyFlags |= 0x40000000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000000L;
                            }
                        }
                    }
                    if ((dirtyFlags & 0x180010L) != 0) {
                            // read vm.showRetry
                        MediatorLiveData<java.lang.Boolean> vmShowRetry = vm != null ? vm.getShowRetry() : null;
                        updateLiveDataRegistration(4, vmShowRetry);
                        vmShowRetryGetValue = vmShowRetry != null ? vmShowRetry.getValue() : null;
                    }
                    if ((dirtyFlags & 0x180020L) != 0) {
                            // read vm.showPortalSite
                        MediatorLiveData<java.lang.Boolean> vmShowPortalSite = vm != null ? vm.getShowPortalSite() : null;
                        updateLiveDataRegistration(5, vmShowPortalSite);
                        vmShowPortalSiteGetValue = vmShowPortalSite != null ? vmShowPortalSite.getValue() : null;
                    }
                    if ((dirtyFlags & 0x180040L) != 0) {
                            // read vm.showAdminSettings
                        MediatorLiveData<java.lang.Boolean> vmShowAdminSettings = vm != null ? vm.getShowAdminSettings() : null;
                        updateLiveDataRegistration(6, vmShowAdminSettings);
                        vmShowAdminSettingsGetValue = vmShowAdminSettings != null ? vmShowAdminSettings.getValue() : null;
                    }
                    if ((dirtyFlags & 0x180080L) != 0) {
                            // read vm.showSkip
                        MediatorLiveData<java.lang.Boolean> vmShowSkip = vm != null ? vm.getShowSkip() : null;
                        updateLiveDataRegistration(7, vmShowSkip);
                        vmShowSkipGetValue = vmShowSkip != null ? vmShowSkip.getValue() : null;
                    }
                    if ((dirtyFlags & 0x180100L) != 0) {
                            // read vm.showFinish
                        MediatorLiveData<java.lang.Boolean> vmShowFinish = vm != null ? vm.getShowFinish() : null;
                        updateLiveDataRegistration(8, vmShowFinish);
                        vmShowFinishGetValue = vmShowFinish != null ? vmShowFinish.getValue() : null;
                    }
                    // The mask adds 0x8000, the isLedModel bit, to the showCompleted bit 0x200 and
                    // the view model/invalidate bits.
                    if ((dirtyFlags & 0x188200L) != 0) {
                            // read vm.showCompleted
                        MediatorLiveData<java.lang.Boolean> vmShowCompleted = vm != null ? vm.getShowCompleted() : null;
                        updateLiveDataRegistration(9, vmShowCompleted);
                        vmShowCompletedGetValue = ViewDataBinding.safeUnbox(vmShowCompleted != null ? vmShowCompleted.getValue() : null);
                        if ((dirtyFlags & 0x188200L) != 0) {
                            // When the value is true, 0x1000000 and 0x4000000 are set, and both
                            // bits are tested by the isLedModel masks below. When it is false, the
                            // bits set are not tested there, so this screen does not cause an
                            // isLedModel read.
                            if(vmShowCompletedGetValue) {
                                    dirtyFlags |= 0x1000000L;
                                    dirtyFlags |= 0x4000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000L;
                                    dirtyFlags |= 0x2000000L;
                            }
                        }
                    }
                    if ((dirtyFlags & 0x180400L) != 0) {
                            // read vm.setupPrintState
                        MediatorLiveData<RemoteStepViewModel> vmSetupPrintState = vm != null ? vm.getSetupPrintState() : null;
                        updateLiveDataRegistration(10, vmSetupPrintState);
                        vmSetupPrintStateGetValue = vmSetupPrintState != null ? vmSetupPrintState.getValue() : null;
                    }
                    if ((dirtyFlags & 0x180800L) != 0) {
                            // read vm.canGeneratePortal
                        MutableLiveData<java.lang.Boolean> vmCanGeneratePortal = vm != null ? vm.getCanGeneratePortal() : null;
                        updateLiveDataRegistration(11, vmCanGeneratePortal);
                        vmCanGeneratePortalGetValue = vmCanGeneratePortal != null ? vmCanGeneratePortal.getValue() : null;
                    }
                    // The mask adds the isLedModel bit 0x8000 to the showConfirm bit 0x1000.
                    if ((dirtyFlags & 0x189000L) != 0) {
                            // read vm.showConfirm
                        MediatorLiveData<java.lang.Boolean> vmShowConfirm = vm != null ? vm.getShowConfirm() : null;
                        updateLiveDataRegistration(12, vmShowConfirm);
                        vmShowConfirmGetValue = ViewDataBinding.safeUnbox(vmShowConfirm != null ? vmShowConfirm.getValue() : null);
                        if ((dirtyFlags & 0x189000L) != 0) {
                            // When the value is true, 0x400000 and 0x10000000 are set, which pull
                            // in the isLedModel read and its negation. The false branch sets bits
                            // that those masks do not test.
                            if(vmShowConfirmGetValue) {
                                    dirtyFlags |= 0x400000L;
                                    dirtyFlags |= 0x10000000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000L;
                                    dirtyFlags |= 0x8000000L;
                            }
                        }
                    }
                    if ((dirtyFlags & 0x184000L) != 0) {
                            // read vm.machineRegistrationState
                        MediatorLiveData<RemoteStepViewModel> vmMachineRegistrationState = vm != null ? vm.getMachineRegistrationState() : null;
                        updateLiveDataRegistration(14, vmMachineRegistrationState);
                        vmMachineRegistrationStateGetValue = vmMachineRegistrationState != null ? vmMachineRegistrationState.getValue() : null;
                    }
                    if ((dirtyFlags & 0x190000L) != 0) {
                            // read vm.setupPushScanState
                        MediatorLiveData<RemoteStepViewModel> vmSetupPushScanState = vm != null ? vm.getSetupPushScanState() : null;
                        updateLiveDataRegistration(16, vmSetupPushScanState);
                        vmSetupPushScanStateGetValue = vmSetupPushScanState != null ? vmSetupPushScanState.getValue() : null;
                    }
                    if ((dirtyFlags & 0x1a0000L) != 0) {
                            // read vm.showConnecting
                        MediatorLiveData<java.lang.Boolean> vmShowConnecting = vm != null ? vm.getShowConnecting() : null;
                        updateLiveDataRegistration(17, vmShowConnecting);
                        vmShowConnectingGetValue = vmShowConnecting != null ? vmShowConnecting.getValue() : null;
                    }
                    if ((dirtyFlags & 0x1c0000L) != 0) {
                            // read vm.showEmailAuthentication
                        MediatorLiveData<java.lang.Boolean> vmShowEmailAuthentication = vm != null ? vm.getShowEmailAuthentication() : null;
                        updateLiveDataRegistration(18, vmShowEmailAuthentication);
                        vmShowEmailAuthenticationGetValue = vmShowEmailAuthentication != null ? vmShowEmailAuthentication.getValue() : null;
                    }
        }
        // Runs only when hasPushScan unboxed to true in this pass. Otherwise observer slot 13 is
        // not updated here and the value stays false.
        if ((dirtyFlags & 0x40000000L) != 0) {
                // read vm.pushScanCompleted
                MutableLiveData<java.lang.Boolean> vmPushScanCompleted = vm != null ? vm.getPushScanCompleted() : null;
                updateLiveDataRegistration(13, vmPushScanCompleted);
                vmPushScanCompletedValue = ViewDataBinding.safeUnbox(vmPushScanCompleted != null ? vmPushScanCompleted.getValue() : null);
        }

        // 0x15400000 is the union of the four bits set by the true branches of showConfirm and
        // showCompleted. isLedModel is therefore read only when at least one of those screens is
        // shown.
        if ((dirtyFlags & 0x15400000L) != 0) {
                // read vm.isLedModel()
                MediatorLiveData<java.lang.Boolean> vmIsLedModel = vm != null ? vm.isLedModel() : null;
                updateLiveDataRegistration(15, vmIsLedModel);
                vmIsLedModelGetValue = ViewDataBinding.safeUnbox(vmIsLedModel != null ? vmIsLedModel.getValue() : null);
                // 0x14000000 is covered by the same true branches, so the negation is computed
                // whenever isLedModel was read for a shown screen.
                if((dirtyFlags & 0x14000000L) != 0) {
                        // read !vm.isLedModel()
                        notVmIsLedModelGetValue = !vmIsLedModelGetValue;
                }
        }

        if ((dirtyFlags & 0x189000L) != 0) {
                // read vm.showConfirm.value ? vm.isLedModel() : false
                showConfirmLed = vmShowConfirmGetValue ? vmIsLedModelGetValue : false;
                // read vm.showConfirm.value ? !vm.isLedModel() : false
                showConfirmLcd = vmShowConfirmGetValue ? notVmIsLedModelGetValue : false;
        }
        if ((dirtyFlags & 0x188200L) != 0) {
                // read vm.showCompleted.value ? vm.isLedModel() : false
                showCompletedLed = vmShowCompletedGetValue ? vmIsLedModelGetValue : false;
                // read vm.showCompleted.value ? !vm.isLedModel() : false
                showCompletedLcd = vmShowCompletedGetValue ? notVmIsLedModelGetValue : false;
        }
        // the push scan completion only counts when the machine has push scan
        if ((dirtyFlags & 0x182008L) == 0 || !isVmHasPushScanGetValue) {
                // Example: if hasPushScan is null, it unboxes to false, pushScanCompleted is not
                // read, and both completed layouts receive false here.
                vmPushScanCompletedValue = false;
        }

            // Each push runs only when its mask is dirty, so child variables that did not change
            // are not written again. The LCD and LED confirm children split one shown state, so at
            // most one of them is visible.
            if ((dirtyFlags & 0x189000L) != 0) {
                this.mboundView0.setVisible(showConfirmLcd);
                this.mboundView02.setVisible(showConfirmLed);
            }
            if ((dirtyFlags & 0x180001L) != 0) {
                    // The boxed Boolean is passed through unchanged, so the child receives null
                    // when the view model or the LiveData is null.
                    this.mboundView03.setVisible(vmShowRegistrationProgressGetValue);
            }
            if ((dirtyFlags & 0x180010L) != 0) {
                    this.mboundView03.setShowRetry(vmShowRetryGetValue);
            }
            if ((dirtyFlags & 0x180020L) != 0) {
                    this.mboundView03.setShowPortalSite(vmShowPortalSiteGetValue);
            }
            if ((dirtyFlags & 0x180040L) != 0) {
                    this.mboundView03.setShowAdminSetting(vmShowAdminSettingsGetValue);
            }
            if ((dirtyFlags & 0x180080L) != 0) {
                    this.mboundView03.setShowSkip(vmShowSkipGetValue);
            }
            if ((dirtyFlags & 0x180100L) != 0) {
                    this.mboundView03.setShowFinish(vmShowFinishGetValue);
            }
            if ((dirtyFlags & 0x180004L) != 0) {
                    this.mboundView03.setShowScanSwitchSkip(vmShowScanSwitchSkipGetValue);
            }
            if ((dirtyFlags & 0x1c0000L) != 0) {
                    this.mboundView03.setShowEmailAuthentication(vmShowEmailAuthenticationGetValue);
            }
            if ((dirtyFlags & 0x180002L) != 0) {
                    // RemoteStepViewModel values, such as this one and the three below, are passed
                    // as they are and are null when their source is missing.
                    this.mboundView03.setServerConnectionState(vmServerConnectionStateGetValue);
            }
            if ((dirtyFlags & 0x184000L) != 0) {
                    this.mboundView03.setMachineRegistrationState(vmMachineRegistrationStateGetValue);
            }
            if ((dirtyFlags & 0x180800L) != 0) {
                    this.mboundView03.setCanGeneratePortal(vmCanGeneratePortalGetValue);
            }
            if ((dirtyFlags & 0x180400L) != 0) {
                    this.mboundView03.setSetupPrintState(vmSetupPrintStateGetValue);
            }
            if ((dirtyFlags & 0x190000L) != 0) {
                    this.mboundView03.setSetupPushScanState(vmSetupPushScanStateGetValue);
            }
            // The mask 0x180008 leaves out the pushScanCompleted bit. A pushScanCompleted change
            // alone therefore does not resend setHasScan, which is given the raw hasPushScan
            // value.
            if ((dirtyFlags & 0x180008L) != 0) {
                    this.mboundView03.setHasScan(vmHasPushScanGetValue);
            }
            if ((dirtyFlags & 0x188200L) != 0) {
                // mboundView04 is the LCD completed child and mboundView05 is the LED one, set
                // from the split computed above.
                this.mboundView04.setVisible(showCompletedLcd);
                this.mboundView05.setVisible(showCompletedLed);
            }
            if ((dirtyFlags & 0x182008L) != 0) {
                    // Both completed variants receive the same gated completion flag, so switching
                    // between LCD and LED keeps the value.
                    this.mboundView04.setHasPushScan(vmPushScanCompletedValue);
                    this.mboundView05.setHasPushScan(vmPushScanCompletedValue);
            }
            if ((dirtyFlags & 0x1a0000L) != 0) {
                    // The connecting layout's visibility follows showConnecting directly and may
                    // be null.
                    this.mboundView06.setVisible(vmShowConnectingGetValue);
            }
        // The children run after all their variables are set, so they render with this pass's
        // values. Each child's own bits decide what it actually updates.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
        executeBindingsOn(mboundView04);
        executeBindingsOn(mboundView05);
        executeBindingsOn(mboundView06);
    }
}
