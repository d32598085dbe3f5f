/*
 * Binds a head-cleaning screen's views to a HeadCleaningViewModel: nine Boolean MutableLiveData
 * values from the view model set the visibility of radio buttons, text views, a progress bar and
 * other views, and whether the start button is enabled. Changes set bits in mDirtyFlags, from
 * setVm, invalidateAll or the onChangeVm handlers that onFieldChange dispatches to, and
 * requestRebind schedules executeBindings. executeBindings takes and clears those bits under the
 * lock, re-reads only the LiveData whose bits are set, re-registers their observers and writes
 * only the views that depend on them. Bits 0x1 to 0x100 stand for the nine LiveData slots, 0x200
 * for the view model and 0x400 for a full refresh.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.HeadCleaningViewModel;

/**
 * Slot n, as passed to updateLiveDataRegistration, maps to dirty bit 1 << n in its onChangeVm
 * handler. For example, slot 4, filled from getBlackPurgeable, sets 0x10, and slot 8, filled from
 * isPurging, sets 0x100.
 */
public class ActivityHeadCleaningBindingImpl extends ActivityHeadCleaningBinding {

    /**
     * Both tables stay null, so mapBindings has no included layouts and no id-only views to
     * resolve, and fills its slots from the tagged views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    /**
     * The number in each mboundView name is its index in the bindings array; for example,
     * mboundView11 comes from bindings[11]. These views are kept only so executeBindings can set
     * their visibility.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView16;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;

    /**
     * mapBindings walks root and returns an 18-slot array, indices 0 to 17. The private
     * constructor casts each slot to a fixed view type, so a layout whose views do not match these
     * indices and types makes the casts throw.
     */
    public ActivityHeadCleaningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityHeadCleaningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable local fields, which matches slots 0 to 8 handled in
        // onFieldChange.
        super(bindingComponent, root, 9
            , (AppCompatButton) bindings[17]
            , (RadioGroup) bindings[3]
            , (RadioGroup) bindings[9]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[12]
            , (RadioButton) bindings[14]
            );
        // Each setTag(null) clears the marker tag that mapBindings matched to put the view in its
        // slot.
        this.headCleaningStart.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.radioGroupPurgeColor.setTag(null);
        this.radioGroupPurgeIntensity.setTag(null);
        this.radioPurgeAll.setTag(null);
        this.radioPurgeBlack.setTag(null);
        this.radioPurgeColor.setTag(null);
        this.radioPurgeNormal.setTag(null);
        this.radioPurgePower.setTag(null);
        this.radioPurgeSuperPower.setTag(null);
        // The field initializer gives mDirtyFlags all ones; invalidateAll then replaces that with
        // 0x400 and schedules the first executeBindings, which reads every LiveData.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x400 alone is enough for a full pass, because every block mask in executeBindings
        // (0x602, 0x604 and so on up to 0x701) includes it. Assigning instead of OR-ing drops bits
        // that are already set, but all of them are covered by that pass.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit remains set. executeBindings zeroes the field as its first
        // step, so this turns false once a pass has started.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 45 is accepted, and it goes to setVm through an unchecked cast that throws
     * ClassCastException for any other non-null type. Any other id changes nothing and returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.HeadCleaningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x200 is in every LiveData block mask, so the next executeBindings re-reads all nine
     * LiveData from the new view model and moves each slot's registration to them. With null,
     * every getter result is null and every value unboxes as false.
     */
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.HeadCleaningViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration. Slot 0 holds the
     * LiveData from isReady and slot 8 the one from isPurging, so each cast matches what was
     * registered there. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmSuccess((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmAllIsSelectable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmNormalIsSelectable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmPowerIsSelectable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmBlackIsSelectable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmNoSelectable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmSuperPowerIsSelectable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmColorIsSelectable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmSending((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData value itself changed. Only then is the slot's bit set and true
     * returned, which tells ViewDataBinding to request a rebind. The handlers below follow the
     * same pattern with bits 0x2 through 0x100.
     */
    private boolean onChangeVmSuccess(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAllIsSelectable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmAllIsSelectable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNormalIsSelectable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmNormalIsSelectable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPowerIsSelectable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPowerIsSelectable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBlackIsSelectable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmBlackIsSelectable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNoSelectable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmNoSelectable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSuperPowerIsSelectable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSuperPowerIsSelectable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmColorIsSelectable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmColorIsSelectable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSending(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing mDirtyFlags under the lock means a change that arrives while views
        // are being written sets a fresh bit and causes another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Visibility locals start as VISIBLE and Boolean locals as false. Each value is written
        // below only under the same mask that computed it, so a default reaches a view only when
        // its block actually ran.
        int vmAllIsSelectableViewBINDING_TYPEVISIBLEGONE = View.VISIBLE;
        int vmColorIsSelectableViewBINDING_TYPEVISIBLEGONE = View.VISIBLE;
        int vmNoSelectableViewBINDING_TYPEVISIBLEGONE = View.VISIBLE;
        int vmSendingBooleanViewVISIBLEINVISIBLE = View.VISIBLE;
        int vmBlackIsSelectableViewBINDING_TYPEVISIBLEGONE = View.VISIBLE;
        int vmPowerIsSelectableViewBINDING_TYPEVISIBLEGONE = View.VISIBLE;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmAllIsSelectable = null;
        boolean vmSuccess1 = false;
        int vmSuperPowerIsSelectableViewBINDING_TYPEVISIBLEGONE = View.VISIBLE;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmColorIsSelectable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmNoSelectable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmNormalIsSelectable = null;
        boolean vmAllIsSelectable1 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSuperPowerIsSelectable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSending = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSuccess = null;
        boolean vmNormalIsSelectable1 = false;
        int vmNormalIsSelectableViewBINDING_TYPEVISIBLEGONE = View.VISIBLE;
        boolean vmNoSelectable1 = false;
        boolean vmSending1 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmBlackIsSelectable = null;
        boolean vmSendingVmSuccess = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmPowerIsSelectable = null;
        boolean tmpVmSuccess = false;
        boolean vmBlackIsSelectable1 = false;
        boolean vmPowerIsSelectable1 = false;
        boolean vmSuperPowerIsSelectable1 = false;
        boolean vmColorIsSelectable1 = false;
        // vm is read once into a local, so all blocks in this pass use the same view model.
        HeadCleaningViewModel vm = mVm;

        // 0x7ff covers bits 0x1 through 0x400. The LiveData blocks are skipped entirely when no
        // slot, no view model change and no full refresh is pending.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each block's mask is its own slot bit plus 0x200 and 0x400; here 0x602 = 0x400 |
            // 0x200 | 0x2 for slot 1.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (vm != null) {
                        // read vm.allIsSelectable
                        vmAllIsSelectable = vm.getAllColorsPurgeable();
                    }
                    // Registering slot 1 to the result of getAllColorsPurgeable replaces any
                    // earlier observer on that slot, so a new view model's LiveData, or null,
                    // takes over from the old one.
                    updateLiveDataRegistration(1, vmAllIsSelectable);


                    // safeUnbox turns a null value into false, so an unset value, a null LiveData
                    // or a null view model all hide radioPurgeAll (GONE).
                    if (vmAllIsSelectable != null) {
                        // read vm.allIsSelectable.getValue()
                        vmAllIsSelectable1 = ViewDataBinding.safeUnbox(vmAllIsSelectable.getValue());
                    }
                if((dirtyFlags & 0x602L) != 0) {
                    if(vmAllIsSelectable1) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                // read vm.allIsSelectable.getValue() ? View.VISIBLE : View.GONE
                vmAllIsSelectableViewBINDING_TYPEVISIBLEGONE = ((vmAllIsSelectable1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: when dirtyFlags is just 0x4 because only the normal flag changed, this is
            // the only block that runs, and only mboundView11 and radioPurgeNormal get a new
            // visibility.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (vm != null) {
                        // read vm.normalIsSelectable
                        vmNormalIsSelectable = vm.getNormalPurgeable();
                    }
                    updateLiveDataRegistration(2, vmNormalIsSelectable);


                    if (vmNormalIsSelectable != null) {
                        // read vm.normalIsSelectable.getValue()
                        vmNormalIsSelectable1 = ViewDataBinding.safeUnbox(vmNormalIsSelectable.getValue());
                    }
                if((dirtyFlags & 0x604L) != 0) {
                    if(vmNormalIsSelectable1) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                // read vm.normalIsSelectable.getValue() ? View.VISIBLE : View.GONE
                vmNormalIsSelectableViewBINDING_TYPEVISIBLEGONE = ((vmNormalIsSelectable1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (vm != null) {
                        // read vm.powerIsSelectable
                        vmPowerIsSelectable = vm.getPowerPurgeable();
                    }
                    updateLiveDataRegistration(3, vmPowerIsSelectable);


                    if (vmPowerIsSelectable != null) {
                        // read vm.powerIsSelectable.getValue()
                        vmPowerIsSelectable1 = ViewDataBinding.safeUnbox(vmPowerIsSelectable.getValue());
                    }
                if((dirtyFlags & 0x608L) != 0) {
                    if(vmPowerIsSelectable1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // read vm.powerIsSelectable.getValue() ? View.VISIBLE : View.GONE
                vmPowerIsSelectableViewBINDING_TYPEVISIBLEGONE = ((vmPowerIsSelectable1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (vm != null) {
                        // read vm.blackIsSelectable
                        vmBlackIsSelectable = vm.getBlackPurgeable();
                    }
                    updateLiveDataRegistration(4, vmBlackIsSelectable);


                    if (vmBlackIsSelectable != null) {
                        // read vm.blackIsSelectable.getValue()
                        vmBlackIsSelectable1 = ViewDataBinding.safeUnbox(vmBlackIsSelectable.getValue());
                    }
                if((dirtyFlags & 0x610L) != 0) {
                    if(vmBlackIsSelectable1) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                // read vm.blackIsSelectable.getValue() ? View.VISIBLE : View.GONE
                vmBlackIsSelectableViewBINDING_TYPEVISIBLEGONE = ((vmBlackIsSelectable1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The flag from getLowSupplyFlag is applied inverted. True hides six views (GONE);
            // false or null shows them, the opposite of the other flags.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (vm != null) {
                        // read vm.noSelectable
                        vmNoSelectable = vm.getLowSupplyFlag();
                    }
                    updateLiveDataRegistration(5, vmNoSelectable);


                    if (vmNoSelectable != null) {
                        // read vm.noSelectable.getValue()
                        vmNoSelectable1 = ViewDataBinding.safeUnbox(vmNoSelectable.getValue());
                    }
                if((dirtyFlags & 0x620L) != 0) {
                    if(vmNoSelectable1) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read vm.noSelectable.getValue() ? View.GONE : View.VISIBLE
                vmNoSelectableViewBINDING_TYPEVISIBLEGONE = ((vmNoSelectable1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (vm != null) {
                        // read vm.superPowerIsSelectable
                        vmSuperPowerIsSelectable = vm.getSuperPowerPurgeable();
                    }
                    updateLiveDataRegistration(6, vmSuperPowerIsSelectable);


                    if (vmSuperPowerIsSelectable != null) {
                        // read vm.superPowerIsSelectable.getValue()
                        vmSuperPowerIsSelectable1 = ViewDataBinding.safeUnbox(vmSuperPowerIsSelectable.getValue());
                    }
                if((dirtyFlags & 0x640L) != 0) {
                    if(vmSuperPowerIsSelectable1) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read vm.superPowerIsSelectable.getValue() ? View.VISIBLE : View.GONE
                vmSuperPowerIsSelectableViewBINDING_TYPEVISIBLEGONE = ((vmSuperPowerIsSelectable1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (vm != null) {
                        // read vm.colorIsSelectable
                        vmColorIsSelectable = vm.getColorPurgeable();
                    }
                    updateLiveDataRegistration(7, vmColorIsSelectable);


                    if (vmColorIsSelectable != null) {
                        // read vm.colorIsSelectable.getValue()
                        vmColorIsSelectable1 = ViewDataBinding.safeUnbox(vmColorIsSelectable.getValue());
                    }
                if((dirtyFlags & 0x680L) != 0) {
                    if(vmColorIsSelectable1) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                // read vm.colorIsSelectable.getValue() ? View.VISIBLE : View.GONE
                vmColorIsSelectableViewBINDING_TYPEVISIBLEGONE = ((vmColorIsSelectable1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // This block also runs on the success bit 0x1. The start button's enabled state
            // combines sending and success, so vmSending1 is needed even when only success
            // changed.
            if ((dirtyFlags & 0x701L) != 0) {

                    if (vm != null) {
                        // read vm.sending
                        vmSending = vm.isPurging();
                    }
                    updateLiveDataRegistration(8, vmSending);


                    if (vmSending != null) {
                        // read vm.sending.getValue()
                        vmSending1 = ViewDataBinding.safeUnbox(vmSending.getValue());
                    }
                if((dirtyFlags & 0x700L) != 0) {
                    if(vmSending1) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // Bit 0x40000 is set in the local copy only when sending is false, and it gates
                // the success read below. While sending is true, slot 0 is neither read nor
                // re-registered in this pass.
                if((dirtyFlags & 0x701L) != 0) {
                    if(!vmSending1) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                // The progress bar's mask 0x700 leaves out the success bit, so a change to success
                // alone leaves its visibility as it was.
                if((dirtyFlags & 0x700L) != 0) {
                    // read vm.sending.getValue() ? View.VISIBLE : View.INVISIBLE
                    vmSendingBooleanViewVISIBLEINVISIBLE = ((vmSending1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
            }
        }

        // This block runs only through the 0x40000 bit set above, that is, when 0x701 was dirty
        // and sending is false. Slot 0 takes the LiveData returned by isReady.
        if ((dirtyFlags & 0x40000L) != 0) {

                if (vm != null) {
                    // read vm.success
                    vmSuccess = vm.isReady();
                }
                updateLiveDataRegistration(0, vmSuccess);


                if (vmSuccess != null) {
                    // read vm.success.getValue()
                    vmSuccess1 = ViewDataBinding.safeUnbox(vmSuccess.getValue());
                }


            // read !vm.success.getValue()
            tmpVmSuccess = !vmSuccess1;
        }

        // Example: sending false with success false gives tmpVmSuccess true, so the button is
        // enabled. Sending true gives false without looking at success. Sending false with success
        // true gives false.
        if ((dirtyFlags & 0x701L) != 0) {
            // the start button is enabled only while nothing is being sent and no cleaning has succeeded yet
            vmSendingVmSuccess = (vmSending1) ? (false) : (tmpVmSuccess);
        }
        if ((dirtyFlags & 0x701L) != 0) {

            this.headCleaningStart.setEnabled(vmSendingVmSuccess);
        }
        // INVISIBLE, unlike GONE, keeps the progress bar's space in the layout while it is hidden.
        if ((dirtyFlags & 0x700L) != 0) {

            this.mboundView1.setVisibility(vmSendingBooleanViewVISIBLEINVISIBLE);
        }
        // The normal, power and super-power flags each drive a text view and its radio button
        // together, so the pair always shares one visibility.
        if ((dirtyFlags & 0x604L) != 0) {

            this.mboundView11.setVisibility(vmNormalIsSelectableViewBINDING_TYPEVISIBLEGONE);
            this.radioPurgeNormal.setVisibility(vmNormalIsSelectableViewBINDING_TYPEVISIBLEGONE);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.mboundView13.setVisibility(vmPowerIsSelectableViewBINDING_TYPEVISIBLEGONE);
            this.radioPurgePower.setVisibility(vmPowerIsSelectableViewBINDING_TYPEVISIBLEGONE);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.mboundView15.setVisibility(vmSuperPowerIsSelectableViewBINDING_TYPEVISIBLEGONE);
            this.radioPurgeSuperPower.setVisibility(vmSuperPowerIsSelectableViewBINDING_TYPEVISIBLEGONE);
        }
        // These six views, four mboundView fields and both radio groups, all take the inverted
        // low-supply visibility in one step.
        if ((dirtyFlags & 0x620L) != 0) {

            this.mboundView16.setVisibility(vmNoSelectableViewBINDING_TYPEVISIBLEGONE);
            this.mboundView2.setVisibility(vmNoSelectableViewBINDING_TYPEVISIBLEGONE);
            this.mboundView7.setVisibility(vmNoSelectableViewBINDING_TYPEVISIBLEGONE);
            this.mboundView8.setVisibility(vmNoSelectableViewBINDING_TYPEVISIBLEGONE);
            this.radioGroupPurgeColor.setVisibility(vmNoSelectableViewBINDING_TYPEVISIBLEGONE);
            this.radioGroupPurgeIntensity.setVisibility(vmNoSelectableViewBINDING_TYPEVISIBLEGONE);
        }
        // radioPurgeAll, radioPurgeBlack and radioPurgeColor have no paired view and change on
        // their own.
        if ((dirtyFlags & 0x602L) != 0) {

            this.radioPurgeAll.setVisibility(vmAllIsSelectableViewBINDING_TYPEVISIBLEGONE);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            this.radioPurgeBlack.setVisibility(vmBlackIsSelectableViewBINDING_TYPEVISIBLEGONE);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.radioPurgeColor.setVisibility(vmColorIsSelectableViewBINDING_TYPEVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
