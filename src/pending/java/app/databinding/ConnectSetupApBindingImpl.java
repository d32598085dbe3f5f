/*
 * Keeps a setup screen's root FrameLayout and its two included bindings in step with a
 * ConnectSetupApViewModel. Setters and the LiveData observer only OR bits into dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and pushes
 * the values out. Bit 0x1 marks an isConnecting change, 0x2 a new view model and 0x4 a full
 * invalidation. Invalidation, pending checks and the lifecycle owner are forwarded to both
 * includes so they stay consistent with this binding.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;

import com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel;

/**
 * Hosts two included layouts, manual (slot 1) and connecting (slot 2). It also observes the view
 * model's isConnecting as local field 0.
 */
public final class ConnectSetupApBindingImpl extends ConnectSetupApBinding  {

    /**
     * Three binding slots: index 0 is the root FrameLayout and indexes 1 and 2 are the included
     * layouts, matching the count of 3 passed to mapBindings.
     */
    public static final ViewDataBinding.d_2 sIncludes = new ViewDataBinding.d_2(3);
    static {
        String[] layouts = {"layout_connect_setup_ap_manual", "layout_connect_setup_ap_connecting"};
        sIncludes.a(0,
            new int[] {1, 2},
            layouts,
            new int[] {2131427486, 2131427485});
    }
    /**
     * Despite its name this holds slot 2, the connecting layout, while mboundView1 holds slot 1,
     * the manual layout.
     */
    public final LayoutConnectSetupApConnectingBinding mboundView01;
    public final LayoutConnectSetupApManualBinding mboundView1;
    /**
     * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll replaces it
     * with 0x4.
     */
    public long dirtyFlags = -1L;

    public ConnectSetupApBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private ConnectSetupApBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, so onFieldChange must handle only id 0.
        super(bindingComponent, root, 1);
        this.mboundView1 = (LayoutConnectSetupApManualBinding) bindings[1];
        if (this.mboundView1 != null) {
            this.mboundView1.j = this;
        }
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView01 = (LayoutConnectSetupApConnectingBinding) bindings[2];
        if (this.mboundView01 != null) {
            this.mboundView01.j = this;
        }
        setRootTag(root);
        // Runs last because invalidateAll dereferences both include fields, which must already be
        // assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone satisfies every mask in executeBindings
            // (0x6 and 0x7 both contain it).
            dirtyFlags = 0x4L;
        }
        // Invalidation cascades to both includes so they rebind together with this binding.
        mboundView1.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Counts as pending if this binding or either include has pending work.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ConnectSetupApViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 makes the next executeBindings reread isConnecting from the new model and resend
            // the model to the manual layout.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    /**
     * Both includes need the same lifecycle owner as this binding.
     */
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsConnecting((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsConnecting(androidx.lifecycle.MutableLiveData viewModelIsConnecting, int fieldId) {
        // Only field id 0, the LiveData value itself, marks isConnecting dirty; any other id
        // reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during binding sets
            // fresh bits and triggers another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ConnectSetupApViewModel viewModel = this.viewModel;
        // 0x7 = isConnecting (1) | view model (2) | invalidate (4).
        long isConnectingDirty = dirtyFlags & 0x7L;
        // Defaults to VISIBLE, but it is only applied under the 0x7 mask, which is the same mask
        // that recomputes it above.
        int viewModelIsConnectingGetValueIntViewVISIBLEInt0x4 = View.VISIBLE;

        if (isConnectingDirty != 0L) {
            Boolean isConnectingDefault = null;
            androidx.lifecycle.LiveData viewModelIsConnecting;
            if (viewModel != null) {
                viewModelIsConnecting = viewModel.isConnecting;
            } else {
                viewModelIsConnecting = null;
            }
            // Moves the local field 0 observer onto the current model's LiveData, dropping any
            // earlier one; with no model it registers null.
            updateLiveDataRegistration(0, viewModelIsConnecting);
            // A null model, a null LiveData or a null value all unbox to false. For example, with
            // no model set, the connecting layout ends up INVISIBLE.
            boolean viewModelIsConnectingGetValue = ViewDataBinding.safeUnbox(viewModelIsConnecting != null ? (Boolean) viewModelIsConnecting.getValue() : isConnectingDefault);
            if (isConnectingDirty != 0L) {
                dirtyFlags |= viewModelIsConnectingGetValue ? 0x10L : 0x8L;
            }
            // Not connecting gives the connecting layout 4 (INVISIBLE). Connecting gives 0
            // (VISIBLE).
            if (!viewModelIsConnectingGetValue) {
                viewModelIsConnectingGetValueIntViewVISIBLEInt0x4 = View.INVISIBLE;
            }
        }
        // 0x6 leaves out bit 1, so an isConnecting change alone does not resend the view model to
        // the manual layout.
        if ((dirtyFlags & 0x6L) != 0L) {
            this.mboundView1.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // Example: setViewModel with isConnecting holding true sets bit 0x2, so 0x2 & 0x7 is
            // nonzero and the connecting layout receives VISIBLE (0).
            this.mboundView01.d.setVisibility(viewModelIsConnectingGetValueIntViewVISIBLEInt0x4);
        }
        mboundView1.getValue();
        mboundView01.getValue();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (50 == variableId) {
            // The cast throws if another type is passed under id 50; other ids return false so the
            // caller knows this binding does not use that variable.
            setViewModel((ConnectSetupApViewModel) variable);
            return true;
        }
        return false;
    }
}
