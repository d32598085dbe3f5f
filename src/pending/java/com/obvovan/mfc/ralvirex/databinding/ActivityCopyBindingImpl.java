/*
 * Binds a copy-screen layout to a CopyViewModel and a CopyOptionListAdapter. It pushes LiveData
 * values into view visibility, enabled state, text, images and the option list, and routes six
 * button clicks back into view-model actions. Setters and LiveData change callbacks only set bits
 * in a shared dirty mask under the instance lock and request a rebind. executeBindings later swaps
 * that mask to zero, recomputes only the expressions whose bits are set, and writes them to the
 * views. The constructor finishes wiring views and click sources before calling invalidateAll, so
 * the first pass binds every view and attaches the click listeners.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.galbeza.bloomsdk.device.Device;
import com.galbeza.bloomsdk.status.MachineStatus;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener;
import com.obvovan.mfc.ralvirex.model.error.ErrorMessage;
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus;
import com.obvovan.mfc.ralvirex.model.status.StatusInfo;
import com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter;
import com.obvovan.mfc.ralvirex.view.binding.Res;
import com.obvovan.mfc.ralvirex.view.copy.CopyOptionListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.copy.CopyOptionViewModel;
import com.obvovan.mfc.ralvirex.viewmodel.copy.CopyViewModel;
import com.obvovan.mint.ProgressButton;
import com.google.android.material.button.MaterialButton;

import java.util.List;

/**
 * Implements the click listener interface so that each OnClickListener created with a numeric
 * source id calls back into _internalCallbackOnClick on this object.
 */
public class ActivityCopyBindingImpl extends ActivityCopyBinding implements OnClickListener.Listener {
    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids that have no binding expression to slots in the bindings array so mapBindings
     * can still find them; slots 20 to 22 are filled this way and handed to the superclass
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayoutCompat2, 20);
        sViewsWithIds.put(R.id.imageView8, 21);
        sViewsWithIds.put(R.id.executeButton, 22);
    }

    /**
     * Views reached only by their slot in the bindings array; each is assigned once in the
     * constructor from the matching index, for example mboundView12 from bindings[12].
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    @NonNull
    private final AppCompatImageView mboundView1;

    @NonNull
    private final MaterialButton mboundView12;

    @NonNull
    private final ConstraintLayout mboundView13;

    @NonNull
    private final View mboundView16;
    @NonNull
    private final ConstraintLayout mboundView3;

    @NonNull
    private final AppCompatTextView mboundView5;

    @NonNull
    private final MaterialButton mboundView7;

    @NonNull
    private final MaterialButton mboundView8;

    @NonNull
    private final ConstraintLayout mboundView9;

    /**
     * Click listeners built once in the constructor; each carries a source id that selects a
     * branch in _internalCallbackOnClick, for example id 4 here, which ends in abortCopy.
     */
    private final View.OnClickListener mCallbackAbortButton5;

    private final View.OnClickListener mCallbackNextPageNo;

    private final View.OnClickListener mCallbackResumeContinue;

    private final View.OnClickListener mCallbackClearErrorButton8;

    private final View.OnClickListener mCallbackAbortButton11;

    private final View.OnClickListener mCallbackResumeNextPageYes;

    // Field saves a bitfield of all dirty variable states
    private long mDirtyFlags = -1L;

    /**
     * Finds the 23 bound views under root and fills an Object array indexed by slot, then hands
     * that array to the private constructor.
     */
    public ActivityCopyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActivityCopyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 17 passed to the superclass is the number of observed LiveData slots, matching
        // localFieldId 0 to 16 in onFieldChange; the remaining arguments are the views the base
        // binding exposes as named fields.
        super(bindingComponent, root, 17
                , (MaterialButton) bindings[6]
                , (MaterialButton) bindings[10]
                , (MaterialButton) bindings[11]
                , (AppCompatImageView) bindings[18]
                , (ProgressButton) bindings[22]
                , (AppCompatImageView) bindings[14]
                , (AppCompatImageView) bindings[15]
                , (AppCompatImageView) bindings[21]
                , (LinearLayoutCompat) bindings[20]
                , (ProgressBar) bindings[19]
                , (RecyclerView) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[17]);

        // Tags are cleared after mapping because they served only to locate each view in the
        // layout.
        this.button11.setTag(null);
        this.button5.setTag(null);
        this.button7.setTag(null);
        this.buttonOption.setTag(null);
        this.imageView.setTag(null);
        this.imageView5.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (MaterialButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (ConstraintLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (MaterialButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (MaterialButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView4.setTag(null);
        this.textView4.setTag(null);
        this.textView65.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallbackAbortButton5 = new OnClickListener(this, 4);
        mCallbackNextPageNo = new OnClickListener(this, 5);
        mCallbackResumeContinue = new OnClickListener(this, 2);
        mCallbackClearErrorButton8 = new OnClickListener(this, 3);
        mCallbackAbortButton11 = new OnClickListener(this, 1);
        mCallbackResumeNextPageYes = new OnClickListener(this, 6);
        // Must come last: it sets the full-rebind bit and schedules the first executeBindings,
        // which is the pass that attaches the listeners created above.
        invalidateAll();
    }

    /**
     * Replaces the mask with only bit 0x80000 instead of setting every bit; every recompute mask
     * in executeBindings includes 0x80000, so this one bit refreshes all views and reattaches the
     * click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set, including a bit from a LiveData change that
     * executeBindings has not yet applied.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 45 is the view model and id 1 the adapter; any other id leaves state unchanged
     * and returns false, telling the caller this layout does not declare it. A value of the wrong
     * type for a known id fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (45 == variableId) {
            setVm((CopyViewModel) variable);
        } else if (1 == variableId) {
            setAdapter((CopyOptionListAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x20000, which every view-model mask contains, so a new or null view model makes
     * the next pass reread all seventeen LiveData values and re-point their observers; with a null
     * vm every read yields null.
     */
    @Override
    public void setVm(@Nullable CopyViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Notifies property listeners with the same variable id that setVariable accepts for the
        // view model.
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    /**
     * Adapter changes use bit 0x40000, which only the 0xc0000 check tests, so swapping the adapter
     * reattaches it to the RecyclerView without rereading any view-model value.
     */
    @Override
    public void setAdapter(@Nullable CopyOptionListAdapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    // observable：被观察者；
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Each LiveData slot maps to one low dirty bit equal to 1 shifted left by the slot number,
        // for example slot 12 sets 0x1000; returning true tells the base class a rebind is needed,
        // and an unknown slot returns false.
        switch (localFieldId) {
            // 观察者switch
            case 0 : // 是否可以恢复继续
                return onChangeVmCanResumeContinue((MediatorLiveData<Boolean>) observable, fieldId);
            case 1 : // 状态信息
                return onChangeVmStatusInfo((MutableLiveData<StatusInfo>) observable, fieldId);
            case 2 : // 是否可以恢复否
                return onChangeVmCanResumeNo((MediatorLiveData<Boolean>) observable, fieldId);
            case 3 : // 显示复制开始
                return onChangeVmShowCopyStart((MediatorLiveData<Boolean>) observable, fieldId);
            case 4 : // 是否可以改变设置
                return onChangeVmCanChangeSetting((MediatorLiveData<Boolean>) observable, fieldId);
            case 5 : // 复制选项
                return onChangeVmCopyOptions((MutableLiveData<List<CopyOptionViewModel>>) observable, fieldId);
            case 6 : // 是否复制ID
                return onChangeVmIsIDCopy((MediatorLiveData<Boolean>) observable, fieldId);
            case 7 : // p2p 设备
                return onChangeVmP2pDevice((MediatorLiveData<Boolean>) observable, fieldId);
            case 8 : // 加工中
                return onChangeVmProcessing((MediatorLiveData<Boolean>) observable, fieldId);
            case 9 : // 显示下一页
                return onChangeVmShowNextPage((MediatorLiveData<Boolean>) observable, fieldId);
            case 10 : // 设备
                return onChangeVmDevice((MutableLiveData<Device>) observable, fieldId);
            case 11 : // 是否可以中止
                return onChangeVmCanAbort((MediatorLiveData<Boolean>) observable, fieldId);
            case 12 : // 显示错误
                return onChangeVmShowError((MediatorLiveData<Boolean>) observable, fieldId);
            case 13 : // 是否能恢复是
                return onChangeVmCanResumeYes((MediatorLiveData<Boolean>) observable, fieldId);
            case 14 : // 错误
                return onChangeVmError((MutableLiveData<ErrorMessage>) observable, fieldId);
            case 15 : // 是否可以清除错误
                return onChangeVmCanClearError((MediatorLiveData<Boolean>) observable, fieldId);
            case 16 : // 连接
                return onChangeVmConnecting((MutableLiveData<Boolean>) observable, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change, signalled by BR._all, sets the bit; any other field id returns
     * false and causes no rebind. Each handler below follows the same pattern with its own bit.
     */
    private boolean onChangeVmCanResumeContinue(MediatorLiveData<Boolean> VmCanResumeContinue, int fieldId) {
        switch (fieldId) {
            case com.obvovan.mfc.ralvirex.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmStatusInfo(MutableLiveData<StatusInfo> VmStatusInfo, int fieldId) {
        switch (fieldId) {
            case com.obvovan.mfc.ralvirex.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmCanResumeNo(MediatorLiveData<Boolean> VmCanResumeNo, int fieldId) {
        switch (fieldId) {
            case com.obvovan.mfc.ralvirex.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmShowCopyStart(MediatorLiveData<Boolean> VmShowCopyStart, int fieldId) {
        switch (fieldId) {
            case com.obvovan.mfc.ralvirex.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmCanChangeSetting(MediatorLiveData<Boolean> VmCanChangeSetting, int fieldId) {
        switch (fieldId) {
            case com.obvovan.mfc.ralvirex.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmCopyOptions(MutableLiveData<List<CopyOptionViewModel>> VmCopyOptions, int fieldId) {
        switch (fieldId) {
            case com.obvovan.mfc.ralvirex.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmIsIDCopy(MediatorLiveData<Boolean> VmIsIDCopy, int fieldId) {
        switch (fieldId) {
            case com.obvovan.mfc.ralvirex.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmP2pDevice(MediatorLiveData<Boolean> VmP2pDevice, int fieldId) {
        switch (fieldId) {
            case com.obvovan.mfc.ralvirex.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmProcessing(MediatorLiveData<Boolean> VmProcessing, int fieldId) {
        switch (fieldId) {
            case com.obvovan.mfc.ralvirex.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmShowNextPage(MediatorLiveData<Boolean> VmShowNextPage, int fieldId) {
        switch (fieldId) {
            case com.obvovan.mfc.ralvirex.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10 sets 0x400; in executeBindings that bit refreshes only the friendly-name text.
     */
    private boolean onChangeVmDevice(MutableLiveData<Device> VmDevice, int fieldId) {
        switch (fieldId) {
            case com.obvovan.mfc.ralvirex.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmCanAbort(MediatorLiveData<Boolean> VmCanAbort, int fieldId) {
        switch (fieldId) {
            case com.obvovan.mfc.ralvirex.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmShowError(MediatorLiveData<Boolean> VmShowError, int fieldId) {
        switch (fieldId) {
            case com.obvovan.mfc.ralvirex.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmCanResumeYes(MediatorLiveData<Boolean> VmCanResumeYes, int fieldId) {
        switch (fieldId) {
            case com.obvovan.mfc.ralvirex.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmError(MutableLiveData<ErrorMessage> VmError, int fieldId) {
        switch (fieldId) {
            case com.obvovan.mfc.ralvirex.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmCanClearError(MediatorLiveData<Boolean> VmCanClearError, int fieldId) {
        switch (fieldId) {
            case com.obvovan.mfc.ralvirex.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 16, the highest observed slot, sets 0x10000; its mask in executeBindings, 0xb0000,
     * joins that bit with the view-model and full-rebind bits.
     */
    private boolean onChangeVmConnecting(MutableLiveData<Boolean> VmConnecting, int fieldId) {
        switch (fieldId) {
            case com.obvovan.mfc.ralvirex.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so changes that arrive during this pass set
        // fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0. A skipped block leaves these defaults, but they are
        // never written, because each view update below tests the same mask as the block that
        // computes its value.
        Device vmDeviceGetValue = null;
        MutableLiveData<Device> vmDevice = null;
        boolean vmCanClearErrorGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmCanClearErrorGetValueBooleanVISIBLEINVISIBLE = 0;
        MediatorLiveData<Boolean> vmShowCopyStart = null;
        boolean vmShowCopyStartGetValue = false;
        int vmShowCopyStartGetValueVISIBLEGONE = 0;
        CommunicationStatus vmStatusInfoCommunicationStatus = null;
        MachineStatus vmStatusInfoMachine = null;
        StatusInfo vmStatusInfoValue = null;
        MutableLiveData<StatusInfo> vmStatusInfo = null;
        MutableLiveData<List<CopyOptionViewModel>> vmCopyOptions = null;
        List<CopyOptionViewModel> vmCopyOptionsValue = null;
        MediatorLiveData<Boolean> vmProcessing = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmProcessingGetValue = false;
        String vmErrorTitle = null;
        String vmErrorMessage = null;
        MutableLiveData<ErrorMessage> vmError = null;
        ErrorMessage vmErrorGetValue = null;
        MediatorLiveData<Boolean> vmShowNextPage = null;
        boolean vmShowNextPageGetValue = false;
        int vmShowNextPageGetValueVISIBLEGONE = 0;
        MediatorLiveData<Boolean> vmCanAbort = null;
        boolean vmCanAbortGetValue = false;
        int vmCanAbortGetValueVISIBLEINVISIBLE = 0;
        MediatorLiveData<Boolean> vmCanResumeContinue = null;
        boolean vmCanResumeContinueGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmCanResumeContinueGetValueVISIBLEINVISIBLE = 0;
        MediatorLiveData<Boolean> vmP2pDevice = null;
        boolean vmP2pDeviceGetValue = false;
        int vmP2pDeviceGetValueGONEVISIBLE = 0;
        MediatorLiveData<Boolean> vmShowError = null;
        boolean vmShowErrorGetValue = false;
        int vmShowErrorGetValueVISIBLEGONE = 0;
        MediatorLiveData<Boolean> vmCanChangeSetting = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCanChangeSettingGetValue = false;
        MutableLiveData<Boolean> vmConnecting = null;
        boolean vmConnectingGetValue = false;
        int vmConnectingGetValueVISIBLEINVISIBLE = 0;
        MediatorLiveData<Boolean> vmCanClearError = null;
        MediatorLiveData<Boolean> vmCanResumeYes = null;
        boolean vmCanResumeYesGetValue = false;
        MediatorLiveData<Boolean> vmCanResumeNo = null;
        boolean vmCanResumeNoGetValue = false;
        MediatorLiveData<Boolean> vmIsIDCopy = null;
        Boolean vmIsIDCopyGetValue = null;
        Drawable vmIsIDCopyGuidanceDrawable = null;
        // The fields are read once into locals so the whole pass works on one view model and one
        // adapter even if setVm or setAdapter runs meanwhile.
        CopyOptionListAdapter adapter = mAdapter;
        CopyViewModel vm = mVm;

        // 0xbffff covers every bit up to 0x80000 except the adapter bit 0x40000, so this whole
        // section is skipped when only the adapter changed.
        if ((dirtyFlags & 0xbffffL) != 0) {


            // 0xa0001 is the full-rebind bit 0x80000, the view-model bit 0x20000 and this field's
            // own bit 0x1; each block below uses the same form with its own field bit.
            if ((dirtyFlags & 0xa0001L) != 0) {

                    // read vm.canResumeContinue
                    vmCanResumeContinue = vm != null ? vm.getCanResumeContinue() : null;
                    // Re-registers observer slot 0 on the LiveData the current vm returns, so a
                    // replaced view model stops feeding old values and later changes arrive as
                    // onFieldChange slot 0.
                    updateLiveDataRegistration(0, vmCanResumeContinue);


                    // read vm.canResumeContinue.getValue()
                    vmCanResumeContinueGetValue = ViewDataBinding.safeUnbox(vmCanResumeContinue != null ? vmCanResumeContinue.getValue() : null);
                // The high bits set here record which side of the condition was taken, only in the
                // local copy of the flags; they are never stored back into mDirtyFlags.
                if((dirtyFlags & 0xa0001L) != 0) {
                    if(vmCanResumeContinueGetValue) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                // read vm.canResumeContinue.getValue() ? View.VISIBLE : View.INVISIBLE
                androidxDatabindingViewDataBindingSafeUnboxVmCanResumeContinueGetValueVISIBLEINVISIBLE = vmCanResumeContinueGetValue ? View.VISIBLE : View.INVISIBLE;
            }
            // With no view model or no current StatusInfo, both status parts stay null and are
            // passed that way to the two icon adapters.
            if ((dirtyFlags & 0xa0002L) != 0) {

                    // read vm.statusInfo
                    vmStatusInfo = vm != null ? vm.getStatusInfo() : null;
                    updateLiveDataRegistration(1, vmStatusInfo);


                    if (vmStatusInfo != null) {
                        // read vm.statusInfo.getValue()
                        vmStatusInfoValue = vmStatusInfo.getValue();
                    }


                    if (vmStatusInfoValue != null) {
                        // read vm.statusInfo.getValue().getCommunicationStatus()
                        vmStatusInfoCommunicationStatus = vmStatusInfoValue.getCommunicationStatus();
                        // read vm.statusInfo.getValue().getMachineStatus()
                        vmStatusInfoMachine = vmStatusInfoValue.getMachineStatus();
                    }
            }
            // canResumeNo affects only whether button7 is enabled, not its visibility.
            if ((dirtyFlags & 0xa0004L) != 0) {

                    // read vm.canResumeNo
                    vmCanResumeNo = vm != null ? vm.getCanResumeNo() : null;
                    updateLiveDataRegistration(2, vmCanResumeNo);


                    // read vm.canResumeNo.getValue()
                    vmCanResumeNoGetValue = ViewDataBinding.safeUnbox(vmCanResumeNo != null ? vmCanResumeNo.getValue() : null);
            }
            if ((dirtyFlags & 0xa0008L) != 0) {

                    // read vm.showCopyStart
                    vmShowCopyStart = vm != null ? vm.getShowCopyStart() : null;
                    updateLiveDataRegistration(3, vmShowCopyStart);


                    // read vm.showCopyStart.getValue()
                    vmShowCopyStartGetValue = ViewDataBinding.safeUnbox(vmShowCopyStart != null ? vmShowCopyStart.getValue() : null);
                if((dirtyFlags & 0xa0008L) != 0) {
                    if(vmShowCopyStartGetValue) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }


                // read vm.showCopyStart.getValue() ? View.VISIBLE : View.GONE
                vmShowCopyStartGetValueVISIBLEGONE = vmShowCopyStartGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xa0010L) != 0) {

                    // read vm.canChangeSetting
                    vmCanChangeSetting = vm != null ? vm.getCanChangeSetting() : null;
                    updateLiveDataRegistration(4, vmCanChangeSetting);


                    // read vm.canChangeSetting.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxVmCanChangeSettingGetValue = ViewDataBinding.safeUnbox(vmCanChangeSetting != null ? vmCanChangeSetting.getValue() : null);
            }
            if ((dirtyFlags & 0xa0020L) != 0) {

                    // read vm.copyOptions
                    vmCopyOptions = vm != null ? vm.getCopyOptions() : null;
                    updateLiveDataRegistration(5, vmCopyOptions);


                    if (vmCopyOptions != null) {
                        // read vm.copyOptions.getValue()
                        vmCopyOptionsValue = vmCopyOptions.getValue();
                    }
            }
            // The unboxed flag and both drawable ids go to Res.toggleImage; a missing LiveData or
            // a null value unboxes to false before the call.
            if ((dirtyFlags & 0xa0040L) != 0) {

                    // read vm.isIDCopy
                    vmIsIDCopy = vm != null ? vm.isIDCopy() : null;
                    updateLiveDataRegistration(6, vmIsIDCopy);


                    if (vmIsIDCopy != null) {
                        // read vm.isIDCopy.getValue()
                        vmIsIDCopyGetValue = vmIsIDCopy.getValue();
                    }


                // read vm.isIDCopy.getValue() ? ic_remote_copy_guidance_idcard : ic_remote_copy_guidance
                vmIsIDCopyGuidanceDrawable = Res.toggleImage(getRoot().getContext(), ViewDataBinding.safeUnbox(vmIsIDCopyGetValue), R.drawable.ic_remote_copy_guidance_idcard, R.drawable.ic_remote_copy_guidance);
            }
            // The mapping is inverted here: true hides three views with GONE, while false, null or
            // no view model leaves all three VISIBLE.
            if ((dirtyFlags & 0xa0080L) != 0) {

                    // read vm.p2pDevice
                    vmP2pDevice = vm != null ? vm.getP2pDevice() : null;
                    updateLiveDataRegistration(7, vmP2pDevice);


                    // read vm.p2pDevice.getValue()
                    vmP2pDeviceGetValue = ViewDataBinding.safeUnbox(vmP2pDevice != null ? vmP2pDevice.getValue() : null);
                if((dirtyFlags & 0xa0080L) != 0) {
                    if(vmP2pDeviceGetValue) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                // read vm.p2pDevice.getValue() ? View.GONE : View.VISIBLE
                vmP2pDeviceGetValueGONEVISIBLE = vmP2pDeviceGetValue ? View.GONE : View.VISIBLE;
            }
            // The value is negated, so the option button is enabled when processing is false or
            // unavailable, and disabled only while processing is true.
            if ((dirtyFlags & 0xa0100L) != 0) {

                    // read vm.processing
                    vmProcessing = vm != null ? vm.getProcessing() : null;
                    updateLiveDataRegistration(8, vmProcessing);


                    // read !vm.processing.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxVmProcessingGetValue = !ViewDataBinding.safeUnbox(vmProcessing != null ? vmProcessing.getValue() : null);
            }
            // showNextPage switches mboundView9 between VISIBLE and GONE; a null value unboxes to
            // false and removes the area from layout.
            if ((dirtyFlags & 0xa0200L) != 0) {

                    // read vm.showNextPage
                    vmShowNextPage = vm != null ? vm.getShowNextPage() : null;
                    updateLiveDataRegistration(9, vmShowNextPage);


                    // read vm.showNextPage.getValue()
                    vmShowNextPageGetValue = ViewDataBinding.safeUnbox(vmShowNextPage != null ? vmShowNextPage.getValue() : null);
                if((dirtyFlags & 0xa0200L) != 0) {
                    if(vmShowNextPageGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                // read vm.showNextPage.getValue() ? View.VISIBLE : View.GONE
                vmShowNextPageGetValueVISIBLEGONE = vmShowNextPageGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xa0400L) != 0) {

                    // read vm.device
                    vmDevice = vm != null ? vm.getDevice() : null;
                    updateLiveDataRegistration(10, vmDevice);


                    if (vmDevice != null) {
                        // read vm.device.getValue()
                        vmDeviceGetValue = vmDevice.getValue();
                    }
            }
            // One canAbort value drives two buttons. For example, true enables button11 and
            // button5 and shows button11, while false disables both and makes button11 INVISIBLE,
            // keeping its space.
            if ((dirtyFlags & 0xa0800L) != 0) {

                    // read vm.canAbort
                    vmCanAbort = vm != null ? vm.getCanAbort() : null;
                    updateLiveDataRegistration(11, vmCanAbort);


                    // read vm.canAbort.getValue()
                    vmCanAbortGetValue = ViewDataBinding.safeUnbox(vmCanAbort != null ? vmCanAbort.getValue() : null);
                if((dirtyFlags & 0xa0800L) != 0) {
                    if(vmCanAbortGetValue) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }


                // read vm.canAbort.getValue() ? View.VISIBLE : View.INVISIBLE
                vmCanAbortGetValueVISIBLEINVISIBLE = vmCanAbortGetValue ? View.VISIBLE : View.INVISIBLE;
            }
            // showError switches mboundView3 between VISIBLE and GONE; with no view model the
            // error area is GONE.
            if ((dirtyFlags & 0xa1000L) != 0) {

                    // read vm.showError
                    vmShowError = vm != null ? vm.getShowError() : null;
                    updateLiveDataRegistration(12, vmShowError);


                    // read vm.showError.getValue()
                    vmShowErrorGetValue = ViewDataBinding.safeUnbox(vmShowError != null ? vmShowError.getValue() : null);
                if((dirtyFlags & 0xa1000L) != 0) {
                    if(vmShowErrorGetValue) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                // read vm.showError.getValue() ? View.VISIBLE : View.GONE
                vmShowErrorGetValueVISIBLEGONE = vmShowErrorGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xa2000L) != 0) {

                    // read vm.canResumeYes
                    vmCanResumeYes = vm != null ? vm.getCanResumeYes() : null;
                    updateLiveDataRegistration(13, vmCanResumeYes);


                    // read vm.canResumeYes.getValue()
                    vmCanResumeYesGetValue = ViewDataBinding.safeUnbox(vmCanResumeYes != null ? vmCanResumeYes.getValue() : null);
            }
            // Title and message are read only when an ErrorMessage is present; otherwise both stay
            // null and are still passed to setText, which replaces any earlier error text.
            if ((dirtyFlags & 0xa4000L) != 0) {

                    // read vm.error
                    vmError = vm != null ? vm.getError() : null;
                    updateLiveDataRegistration(14, vmError);


                    if (vmError != null) {
                        // read vm.error.getValue()
                        vmErrorGetValue = vmError.getValue();
                    }


                    if (vmErrorGetValue != null) {
                        // read vm.error.getValue().getMessage()
                        vmErrorMessage = vmErrorGetValue.getMessage();
                        // read vm.error.getValue().getTitle()
                        vmErrorTitle = vmErrorGetValue.getTitle();
                    }
            }
            // canClearError drives both the enabled state and the visibility of mboundView8, using
            // INVISIBLE so its space stays reserved when false.
            if ((dirtyFlags & 0xa8000L) != 0) {

                    // read vm.canClearError
                    vmCanClearError = vm != null ? vm.getCanClearError() : null;
                    updateLiveDataRegistration(15, vmCanClearError);


                    // read vm.canClearError.getValue()
                    vmCanClearErrorGetValue = ViewDataBinding.safeUnbox(vmCanClearError != null ? vmCanClearError.getValue() : null);
                if((dirtyFlags & 0xa8000L) != 0) {
                    if(vmCanClearErrorGetValue) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }


                // read vm.canClearError.getValue() ? View.VISIBLE : View.INVISIBLE
                androidxDatabindingViewDataBindingSafeUnboxVmCanClearErrorGetValueBooleanVISIBLEINVISIBLE = vmCanClearErrorGetValue ? View.VISIBLE : View.INVISIBLE;
            }
            // 0xb0000 combines field bit 0x10000 with the view-model and full-rebind bits, the
            // same pattern as the other masks.
            if ((dirtyFlags & 0xb0000L) != 0) {

                    // read vm.connecting
                    vmConnecting = vm != null ? vm.getConnecting() : null;
                    updateLiveDataRegistration(16, vmConnecting);


                    // read vm.connecting.getValue()
                    vmConnectingGetValue = ViewDataBinding.safeUnbox(vmConnecting != null ? vmConnecting.getValue() : null);
                if((dirtyFlags & 0xb0000L) != 0) {
                    if(vmConnectingGetValue) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                // read vm.connecting.getValue() ? View.VISIBLE : View.INVISIBLE
                vmConnectingGetValueVISIBLEINVISIBLE = vmConnectingGetValue ? View.VISIBLE : View.INVISIBLE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80000L) != 0) {

            // Listeners are attached only when the full-rebind bit is set, that is, on the first
            // pass after construction and after any later invalidateAll; a setVm call alone does
            // not reattach them.
            this.button11.setOnClickListener(mCallbackAbortButton11);
            this.button5.setOnClickListener(mCallbackAbortButton5);
            this.button7.setOnClickListener(mCallbackNextPageNo);
            this.mboundView12.setOnClickListener(mCallbackResumeNextPageYes);
            this.mboundView7.setOnClickListener(mCallbackResumeContinue);
            this.mboundView8.setOnClickListener(mCallbackClearErrorButton8);
        }
            // Each view update repeats the mask of the block that computed its value, so a view is
            // written only when its source value was just recomputed.
            if ((dirtyFlags & 0xa0800L) != 0) {

                this.button11.setEnabled(vmCanAbortGetValue);
                this.button11.setVisibility(vmCanAbortGetValueVISIBLEINVISIBLE);
                this.button5.setEnabled(vmCanAbortGetValue);
            }
            if ((dirtyFlags & 0xa0004L) != 0) {

                this.button7.setEnabled(vmCanResumeNoGetValue);
            }
            if ((dirtyFlags & 0xa0100L) != 0) {

                this.buttonOption.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmProcessingGetValue);
            }
            if ((dirtyFlags & 0xa0080L) != 0) {

                this.imageView.setVisibility(vmP2pDeviceGetValueGONEVISIBLE);
                this.imageView5.setVisibility(vmP2pDeviceGetValueGONEVISIBLE);
                this.mboundView16.setVisibility(vmP2pDeviceGetValueGONEVISIBLE);
            }
            // Both status icons receive the same communication and machine status pair, either of
            // which may be null.
            if ((dirtyFlags & 0xa0002L) != 0) {

                ImageViewBindingAdapter.setLocalMachineIcon(this.imageView, vmStatusInfoCommunicationStatus, vmStatusInfoMachine);
                ImageViewBindingAdapter.setLocalOnlineIcon(this.imageView5, vmStatusInfoCommunicationStatus, vmStatusInfoMachine);
            }
            if ((dirtyFlags & 0xa0040L) != 0) {

                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, vmIsIDCopyGuidanceDrawable);
            }
            // canResumeYes only enables or disables mboundView12 and never changes its visibility.
            if ((dirtyFlags & 0xa2000L) != 0) {

                this.mboundView12.setEnabled(vmCanResumeYesGetValue);
            }
            if ((dirtyFlags & 0xa0008L) != 0) {

                this.mboundView13.setVisibility(vmShowCopyStartGetValueVISIBLEGONE);
            }
            if ((dirtyFlags & 0xa1000L) != 0) {

                this.mboundView3.setVisibility(vmShowErrorGetValueVISIBLEGONE);
            }
            if ((dirtyFlags & 0xa4000L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView5, vmErrorMessage);
                TextViewBindingAdapter.setText(this.textView4, vmErrorTitle);
            }
            if ((dirtyFlags & 0xa0001L) != 0) {

                this.mboundView7.setEnabled(vmCanResumeContinueGetValue);
                this.mboundView7.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmCanResumeContinueGetValueVISIBLEINVISIBLE);
            }
            if ((dirtyFlags & 0xa8000L) != 0) {

                this.mboundView8.setEnabled(vmCanClearErrorGetValue);
                this.mboundView8.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmCanClearErrorGetValueBooleanVISIBLEINVISIBLE);
            }
            if ((dirtyFlags & 0xa0200L) != 0) {

                this.mboundView9.setVisibility(vmShowNextPageGetValueVISIBLEGONE);
            }
            if ((dirtyFlags & 0xb0000L) != 0) {

                this.progressBar.setVisibility(vmConnectingGetValueVISIBLEINVISIBLE);
            }
            // 0xc0000 is the adapter bit plus the full-rebind bit, so the adapter is set on the
            // first pass and whenever setAdapter runs, but not on view-model changes.
            if ((dirtyFlags & 0xc0000L) != 0) {

                this.recyclerView4.setAdapter(adapter);
            }
            if ((dirtyFlags & 0xa0010L) != 0) {

                this.recyclerView4.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmCanChangeSettingGetValue);
            }
            // The option list goes through the static setOptions under its own mask, separate from
            // the adapter assignment above; a null list is passed when there is no view model or
            // no current value.
            if ((dirtyFlags & 0xa0020L) != 0) {

                CopyOptionListAdapter.setOptions(this.recyclerView4, vmCopyOptionsValue);
            }
            if ((dirtyFlags & 0xa0400L) != 0) {

                // The whole Device, possibly null, goes to the app's own setFriendlyName adapter,
                // not the androidx TextViewBindingAdapter used for the error text.
                com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setFriendlyName(this.textView65, vmDeviceGetValue);
            }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // sourceId is the id given to each OnClickListener in the constructor; ids outside 1 to 6
        // match no case and do nothing.
        switch(sourceId) {
            // Sources 1 and 4, attached to button11 and button5, both call abortCopy, and both
            // buttons are enabled only while canAbort is true.
            case 1: {
                // localize variables for thread safety
                // vm
                CopyViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // A click that arrives while no view model is bound is ignored instead of
                // throwing.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.abortCopy();
                }
                break;
            }
            // Source 2 is attached to mboundView7, whose enabled state and visibility follow
            // canResumeContinue.
            case 2: {
                // localize variables for thread safety
                // vm
                CopyViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.resumeContinue();
                }
                break;
            }
            // Source 3 is attached to mboundView8, which is shown and enabled by canClearError.
            case 3: {
                // localize variables for thread safety
                // vm
                CopyViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.clearError();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vm
                CopyViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.abortCopy();
                }
                break;
            }
            // Source 5 is attached to button7, which is enabled only while canResumeNo is true.
            case 5: {
                // localize variables for thread safety
                // vm
                CopyViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.resumeNextPageNo();
                }
                break;
            }
            // Source 6 is attached to mboundView12, which is enabled only while canResumeYes is
            // true.
            case 6: {
                // localize variables for thread safety
                // vm
                CopyViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.resumeNextPageYes();
                }
                break;
            }
        }
    }
}
