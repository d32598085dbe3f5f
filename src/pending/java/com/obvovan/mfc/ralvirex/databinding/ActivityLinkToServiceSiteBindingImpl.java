/*
 * Drives the link-to-service-site screen from a LinkToServiceSiteViewModel. Three observed
 * LiveData values (context, processing and modelType) choose which of the authentication,
 * registering, web-view and processing containers are visible, and which of three included
 * user-confirmation layouts is told it is visible. mapBindings builds the included bindings from
 * sIncludes, and the constructor registers them with setContainedBinding. invalidateAll,
 * hasPendingBindings and setLifecycleOwner forward to those bindings, and executeBindings runs
 * their bindings after setting their visible flags. setVm and the observers only mark bits in
 * mDirtyFlags, which executeBindings consumes under the lock, following the flag mapping at the
 * end of the class.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public class ActivityLinkToServiceSiteBindingImpl extends ActivityLinkToServiceSiteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for all 11 binding slots. Only slot 2 has includes: the three layouts sit inside
        // the view at slot 2, and their bindings land at slots 5, 6 and 7 in the same order as the
        // names.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2, 
            new String[] {"layout_user_confirm_lcd", "layout_user_confirm_led", "layout_user_confirm_led_ht_cn"},
            new int[] {5, 6, 7},
            new int[] {R.layout.layout_user_confirm_lcd, R.layout.layout_user_confirm_led, R.layout.layout_user_confirm_led_ht_cn});
        // These three views are found by id and placed at slots 8, 9 and 10, where the constructor
        // casts them to WebView, button and text view in that order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_linking, 8);
        sViewsWithIds.put(R.id.button_close, 9);
        sViewsWithIds.put(R.id.textActivating, 10);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Bindings of the three included layouts; they must receive the invalidation, lifecycle owner
     * and executeBindings calls from this class.
     */
    @Nullable
    private final com.obvovan.mfc.ralvirex.databinding.LayoutUserConfirmLcdBinding mboundView2;
    @Nullable
    private final com.obvovan.mfc.ralvirex.databinding.LayoutUserConfirmLedBinding mboundView21;
    @Nullable
    private final com.obvovan.mfc.ralvirex.databinding.LayoutUserConfirmLedHtCnBinding mboundView22;

    public ActivityLinkToServiceSiteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array covering the tagged views, the included bindings and
        // the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLinkToServiceSiteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData observer slots, matching ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.webkit.WebView) bindings[8]
            );
        this.layoutAuthentication.setTag(null);
        this.layoutProcessing.setTag(null);
        this.layoutRegistering.setTag(null);
        this.layoutWebView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.obvovan.mfc.ralvirex.databinding.LayoutUserConfirmLcdBinding) bindings[5];
        // Registers each included binding with this one, so a rebind it requests is routed through
        // this binding.
        setContainedBinding(this.mboundView2);
        this.mboundView21 = (com.obvovan.mfc.ralvirex.databinding.LayoutUserConfirmLedBinding) bindings[6];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (com.obvovan.mfc.ralvirex.databinding.LayoutUserConfirmLedHtCnBinding) bindings[7];
        setContainedBinding(this.mboundView22);
        setRootTag(root);
        // Sets flag 0x10 and also flags all three included bindings for a full refresh before the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every section mask (0x19, 0x1a, 0x1c), so the next pass re-reads all
                // three LiveData.
                mDirtyFlags = 0x10L;
        }
        mboundView2.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts, because this binding's executeBindings
        // is what runs it.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 45 is accepted; other ids return false, and a value of the wrong type
        // fails the cast.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8, the vm flag, is likewise in all three section masks, so a new model's LiveData
            // get read and observed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the included bindings can observe LiveData of their own.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 context, 1 processing, 2
        // modelType.
        switch (localFieldId) {
            case 0 :
                return onChangeVmContext((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteContext>) object, fieldId);
            case 1 :
                return onChangeVmProcessing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmModelType((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteViewModel.ModelType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmContext(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteContext> Vm, int fieldId) {
        // Only fieldId 0 marks bit 0x1, which feeds the 0x19 section that sets the three
        // context-driven container visibilities.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProcessing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Vm, int fieldId) {
        // Bit 0x2 feeds the 0x1a section, which sets only layoutProcessing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmModelType(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteViewModel.ModelType> Vm, int fieldId) {
        // Bit 0x4 feeds the 0x1c section, which sets the visible flags of the included bindings.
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
            // Reading and clearing under the lock means a change during this pass sets a fresh bit
            // and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteContext> vmContext = null;
        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteViewModel.ModelType> vmModelType = null;
        com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteViewModel vm = mVm;
        // A default of 0 equals View.VISIBLE, but every default is replaced in its section before
        // the view update with the same mask uses it.
        int vmContextTypeBOCRegisteringViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmProcessing = null;
        com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteViewModel.ModelType vmModelTypeValue = null;
        com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteContext vmContextValue = null;
        boolean vmModelTypeLED = false;
        com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteContext.ContextType vmContextValueType = null;
        boolean vmContextTypeBOCRegistering = false;
        int vmContextTypeViewVISIBLEViewGONE = 0;
        boolean vmContextTypeUserAuthentication = false;
        int vmProcessingViewVISIBLEViewGONE = 0;
        boolean vmContextTypeEULAPage = false;
        boolean vmContextTypeBenefitPage = false;
        boolean vmContextTypeBenefitPageOrEULAPage = false;
        boolean vmProcessingValue = false;
        boolean vmModelTypeLEDCnHt = false;
        boolean vmModelTypePanel = false;
        int vmContextTypeViewVISIBLEViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a context of type BOC_REGISTERING makes layoutRegistering VISIBLE and
            // layoutAuthentication GONE, and the web view stays GONE because it is neither
            // BENEFIT_PAGE nor EULA_PAGE.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read vm.context
                    vmContext = null;
                if (vm != null) {
                    vmContext = vm.getContext();
                }
                updateLiveDataRegistration(0, vmContext);


                if (vmContext != null) {
                    // read vm.context.getValue()
                    vmContextValue = vmContext.getValue();
                }

                if((dirtyFlags & 0x19L) != 0) {
                    // A null model, LiveData or value leaves the type null, which matches no
                    // constant, so every context-driven container ends up GONE.
                    if(vmContextValue != null) {
                        // read vm.context.getValue().getType()
                        vmContextValueType = vmContextValue.getType();
                    }


                        // read vm.context.getValue().getType() == ContextType.USER_AUTHENTICATION
                        vmContextTypeUserAuthentication = (vmContextValueType) == (com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteContext.ContextType.USER_AUTHENTICATION);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(vmContextTypeUserAuthentication) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read vm.context.getValue().getType() == ContextType.USER_AUTHENTICATION ? View.VISIBLE : View.GONE
                        vmContextTypeViewVISIBLEViewGONE = vmContextTypeUserAuthentication ? android.view.View.VISIBLE : android.view.View.GONE;
                        // read vm.context.getValue().getType() == ContextType.BOC_REGISTERING
                        vmContextTypeBOCRegistering = (vmContextValueType) == (com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteContext.ContextType.BOC_REGISTERING);
                        // read vm.context.getValue().getType() == ContextType.BENEFIT_PAGE
                        vmContextTypeBenefitPage = (vmContextValueType) == (com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteContext.ContextType.BENEFIT_PAGE);
                    // Flag 13 (0x2000) is set only when the type is not BENEFIT_PAGE, and the
                    // EULA_PAGE comparison further down runs only then.
                    if((dirtyFlags & 0x19L) != 0) {
                        if(vmContextTypeBenefitPage) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(vmContextTypeBOCRegistering) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read vm.context.getValue().getType() == ContextType.BOC_REGISTERING ? View.VISIBLE : View.GONE
                        vmContextTypeBOCRegisteringViewVISIBLEViewGONE = vmContextTypeBOCRegistering ? android.view.View.VISIBLE : android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read vm.processing
                    vmProcessing = null;
                if (vm != null) {
                    vmProcessing = vm.getProcessing();
                }
                updateLiveDataRegistration(1, vmProcessing);


                if (vmProcessing != null) {
                    // read vm.processing.getValue()
                    vmProcessingValue = ViewDataBinding.safeUnbox(vmProcessing.getValue());
                }

                // safeUnbox makes a null processing value false, which hides layoutProcessing.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(vmProcessingValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read vm.processing.getValue() ? View.VISIBLE : View.GONE
                    vmProcessingViewVISIBLEViewGONE = vmProcessingValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read vm.modelType
                    vmModelType = null;
                if (vm != null) {
                    vmModelType = vm.getModelType();
                }
                updateLiveDataRegistration(2, vmModelType);


                if (vmModelType != null) {
                    // read vm.modelType.getValue()
                    vmModelTypeValue = vmModelType.getValue();
                }


                // read vm.modelType.getValue() == ModelType.LED
                vmModelTypeLED = (vmModelTypeValue) == (com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteViewModel.ModelType.LED);
                // read vm.modelType.getValue() == ModelType.LED_CN_HT
                vmModelTypeLEDCnHt = (vmModelTypeValue) == (com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteViewModel.ModelType.LED_CN_HT);
                // read vm.modelType.getValue() == ModelType.PANEL
                vmModelTypePanel = (vmModelTypeValue) == (com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteViewModel.ModelType.PANEL);
            }
        }
        // Example: EULA_PAGE makes the benefit test false, sets 0x2000, and this comparison yields
        // true, so the web view container shows. For BENEFIT_PAGE this step is skipped and
        // vmContextTypeEULAPage stays false, which the ternary below does not need.
        if ((dirtyFlags & 0x2000L) != 0) {

                // read vm.context.getValue().getType() == ContextType.EULA_PAGE
                vmContextTypeEULAPage = (vmContextValueType) == (com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteContext.ContextType.EULA_PAGE);
        }

        if ((dirtyFlags & 0x19L) != 0) {

                // read vm.context.getValue().getType() == ContextType.BENEFIT_PAGE ? true : vm.context.getValue().getType() == ContextType.EULA_PAGE
                vmContextTypeBenefitPageOrEULAPage = vmContextTypeBenefitPage ? true : vmContextTypeEULAPage;
            // Records flag 8 or flag 7 in the local copy only; mDirtyFlags is not changed.
            if((dirtyFlags & 0x19L) != 0) {
                if(vmContextTypeBenefitPageOrEULAPage) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // the web view is shown for the benefit page and the EULA page
                vmContextTypeViewVISIBLEViewGONEViewVISIBLE = vmContextTypeBenefitPageOrEULAPage ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // These writes follow all reads, and each uses the same mask as the section that computed
        // its value.
        if ((dirtyFlags & 0x19L) != 0) {

            this.layoutAuthentication.setVisibility(vmContextTypeViewVISIBLEViewGONE);
            this.layoutRegistering.setVisibility(vmContextTypeBOCRegisteringViewVISIBLEViewGONE);
            this.layoutWebView.setVisibility(vmContextTypeViewVISIBLEViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.layoutProcessing.setVisibility(vmProcessingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Each included binding receives a boolean visible variable instead of having a view's
            // visibility set here; what it does with that value is up to the included binding.
            this.mboundView2.setVisible(vmModelTypePanel);
            this.mboundView21.setVisible(vmModelTypeLED);
            this.mboundView22.setVisible(vmModelTypeLEDCnHt);
        }
        // Included bindings run on every pass, after their visible flags are set, so they apply
        // the new values in the same pass.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.context
        flag 1 (0x2L): vm.processing
        flag 2 (0x4L): vm.modelType
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.context.getValue().getType() == ContextType.USER_AUTHENTICATION ? View.VISIBLE : View.GONE
        flag 6 (0x40L): vm.context.getValue().getType() == ContextType.USER_AUTHENTICATION ? View.VISIBLE : View.GONE
        flag 7 (0x80L): (BENEFIT_PAGE or EULA_PAGE) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): (BENEFIT_PAGE or EULA_PAGE) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): vm.processing.getValue() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): vm.processing.getValue() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): vm.context.getValue().getType() == ContextType.BOC_REGISTERING ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): vm.context.getValue().getType() == ContextType.BOC_REGISTERING ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): vm.context.getValue().getType() == ContextType.BENEFIT_PAGE ? true : vm.context.getValue().getType() == ContextType.EULA_PAGE
        flag 14 (0x4000L): vm.context.getValue().getType() == ContextType.BENEFIT_PAGE ? true : vm.context.getValue().getType() == ContextType.EULA_PAGE
    flag mapping end*/
}
