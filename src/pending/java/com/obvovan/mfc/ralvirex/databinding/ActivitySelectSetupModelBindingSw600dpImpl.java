/*
 * Binds the variant of the select-setup-model layout whose root is a FrameLayout, held in
 * rootFrame, to the same view model and adapter as the other variant. The bindings array has 12
 * slots: the FrameLayout sits in slot 0, and layoutRoot becomes an id-only view in slot 5. Dirty
 * tracking, the three LiveData registrations and the binding pass otherwise match the default
 * variant. Setters and LiveData callbacks set bits in mDirtyFlags and request a rebind, and
 * executeBindings reads and clears those bits and updates only the affected views. Edits to
 * modelName return to vm.searchWord through an inverse listener attached on the full-invalidation
 * pass.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public class ActivitySelectSetupModelBindingSw600dpImpl extends ActivitySelectSetupModelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutRoot, 5);
        sViewsWithIds.put(R.id.appCompatImageView2, 6);
        sViewsWithIds.put(R.id.appCompatTextView3, 7);
        sViewsWithIds.put(R.id.descriptionBottom, 8);
        sViewsWithIds.put(R.id.note, 9);
        sViewsWithIds.put(R.id.searchLayout, 10);
        sViewsWithIds.put(R.id.textInputLayout, 11);
    }
    /**
     * The tagged root of this variant, kept only here because the base type exposes a
     * ConstraintLayout, not the root frame.
     */
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    // Inverse Binding Event Handlers
    private InverseBindingListener modelNameandroidTextAttrChanged = new InverseBindingListener() {
        // Reads modelName's current text and stores it in vm.searchWord. If vm or searchWord is
        // null, the edit is not recorded.
        @Override
        public void onChange() {
            // Inverse of vm.searchWord.getValue()
            //         is vm.getSearchWord().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(modelName);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.searchWord != null
            boolean vmSearchWordJavaLangObjectNull = false;
            // vm
            com.obvovan.mfc.ralvirex.viewmodel.setup.SelectSetupModelViewModel vm = mVm;
            // vm.searchWord
            androidx.lifecycle.MutableLiveData<java.lang.String> vmSearchWord = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmSearchWord = vm.getSearchWord();

                vmSearchWordJavaLangObjectNull = (vmSearchWord) != (null);
                if (vmSearchWordJavaLangObjectNull) {




                    // setValue must be called on the main thread, which is where the text watcher
                    // fires. The resulting rebind calls setText with equal text, which
                    // TextViewBindingAdapter skips, so the edit does not echo back.
                    vmSearchWord.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Shared pending-change bits, read and written only inside synchronized(this). The constructor
     * replaces this start value through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivitySelectSetupModelBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots are mapped: 5 tagged views (including the FrameLayout root) plus 7 id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySelectSetupModelBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is cast to ConstraintLayout for layoutRoot, while slot 0, the true root, goes to
        // rootFrame below. 3 is the count of watched LiveData slots.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.view.View) bindings[2]
            );
        this.appCompatTextView2.setTag(null);
        // Assigned after super, since the bindings array is only unpacked once the base
        // constructor has stored the shared views.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags after mapping leaves the views free of mapping markers. setRootTag
        // then ties this binding to the inflated root for later lookup.
        this.rootFrame.setTag(null);
        this.modelList.setTag(null);
        this.modelName.setTag(null);
        this.view.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.setup.SelectSetupModelViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.obvovan.mfc.ralvirex.view.setup.SetupModelAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x8, which re-runs the searching, models and searchWord blocks and re-registers their
     * LiveData against the new view model.
     */
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.setup.SelectSetupModelViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    /**
     * Marks 0x10, which only the 0x30 check reads, so the model list and visibility are left as
     * they are.
     */
    public void setAdapter(@Nullable com.obvovan.mfc.ralvirex.view.setup.SetupModelAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmSearching((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmModels((androidx.lifecycle.MediatorLiveData<java.util.List<com.galbeza.bloomsdk.wlansetup.Model>>) object, fieldId);
            case 2 :
                return onChangeVmSearchWord((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSearching(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSearching, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmModels(androidx.lifecycle.MediatorLiveData<java.util.List<com.galbeza.bloomsdk.wlansetup.Model>> VmModels, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSearchWord(androidx.lifecycle.MutableLiveData<java.lang.String> VmSearchWord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSearching = null;
        java.util.List<com.galbeza.bloomsdk.wlansetup.Model> androidxDatabindingViewDataBindingSafeUnboxVmModelsGetValue = null;
        com.obvovan.mfc.ralvirex.viewmodel.setup.SelectSetupModelViewModel vm = mVm;
        java.lang.String vmSearchWordGetValue = null;
        com.obvovan.mfc.ralvirex.view.setup.SetupModelAdapter adapter = mAdapter;
        int vmSearchingInt0VISIBLEVmSearchingInt8GONE = 0;
        androidx.lifecycle.MediatorLiveData<java.util.List<com.galbeza.bloomsdk.wlansetup.Model>> vmModels = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSearchWord = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmSearchingGet = false;
        java.lang.Boolean vmSearchingGetValue = null;

        // 0x2f joins bits 0x1, 0x2, 0x4, 0x8 and 0x20. An adapter-only change (0x10) skips every
        // LiveData read.
        if ((dirtyFlags & 0x2fL) != 0) {


                if ((dirtyFlags & 0x29L) != 0) {

                        if (vm != null) {
                            // read vm.searching
                            vmSearching = vm.getSearching();
                        }
                        // The observer is re-pointed on each pass; a null LiveData clears a
                        // previous registration for slot 0.
                        updateLiveDataRegistration(0, vmSearching);


                        // Any missing link in vm, searching or its value yields null here, and
                        // safeUnbox maps null to false, so the three views become GONE.
                        if (vmSearching != null) {
                            // read vm.searching.getValue()
                            vmSearchingGetValue = vmSearching.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.searching.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxVmSearchingGet = androidx.databinding.ViewDataBinding.safeUnbox(vmSearchingGetValue);
                    if((dirtyFlags & 0x29L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxVmSearchingGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.searching.getValue()) ? View.VISIBLE : View.GONE
                        vmSearchingInt0VISIBLEVmSearchingInt8GONE = ((androidxDatabindingViewDataBindingSafeUnboxVmSearchingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x2aL) != 0) {

                        if (vm != null) {
                            // read vm.models
                            vmModels = vm.getModels();
                        }
                        // Slot 1 follows the current models LiveData; if it is null, the value
                        // stays null and setModels receives null.
                        updateLiveDataRegistration(1, vmModels);


                        if (vmModels != null) {
                            // read vm.models.getValue()
                            androidxDatabindingViewDataBindingSafeUnboxVmModelsGetValue = vmModels.getValue();
                        }
                }
                if ((dirtyFlags & 0x2cL) != 0) {

                        if (vm != null) {
                            // read vm.searchWord
                            vmSearchWord = vm.getSearchWord();
                        }
                        // Slot 2 tracks searchWord. Reading its value here feeds setText further
                        // down.
                        updateLiveDataRegistration(2, vmSearchWord);


                        if (vmSearchWord != null) {
                            // read vm.searchWord.getValue()
                            vmSearchWordGetValue = vmSearchWord.getValue();
                        }
                }
        }
        // true gives VISIBLE and false gives GONE for appCompatTextView2, modelList and view
        // together.
        if ((dirtyFlags & 0x29L) != 0) {

            this.appCompatTextView2.setVisibility(vmSearchingInt0VISIBLEVmSearchingInt8GONE);
            this.modelList.setVisibility(vmSearchingInt0VISIBLEVmSearchingInt8GONE);
            this.view.setVisibility(vmSearchingInt0VISIBLEVmSearchingInt8GONE);
        }
        // Runs on an adapter change or a full invalidation (0x30), never for a vm change alone.
        if ((dirtyFlags & 0x30L) != 0) {

            this.modelList.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Placed after setAdapter so that, on the first full pass, modelList already holds the
            // adapter when the list is passed in.
            com.obvovan.mfc.ralvirex.view.setup.SetupModelAdapter.setModels(this.modelList, androidxDatabindingViewDataBindingSafeUnboxVmModelsGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modelName, vmSearchWordGetValue);
        }
        // The text watcher is attached only on the 0x20 pass. Passing null for the before, on and
        // after callbacks leaves the inverse listener as its only action.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.modelName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, modelNameandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.searching
        flag 1 (0x2L): vm.models
        flag 2 (0x4L): vm.searchWord
        flag 3 (0x8L): vm
        flag 4 (0x10L): adapter
        flag 5 (0x20L): null
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(vm.searching.getValue()) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(vm.searching.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
