/*
 * Binds the same setup-result views to a SetupResultViewModel for the wide-screen layout, whose
 * root is a FrameLayout rather than a ScrollView. Three LiveData sources from the model are
 * observed in slots 0 to 2 (isRegistered, error and getProcessing). Each change ORs one bit into
 * mDirtyFlags and requests a rebind. executeBindings swaps the flags out under a lock, re-reads
 * only the sources named by the set bits, re-registers their observers and writes only the
 * affected views. mboundView5 carries the success visibility and the network message.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.errors3.ErrorDialogInfo;
import app.util.ResourceUtils;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.extension.ContextExtensions;
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupResultViewModel;
import com.obvovan.mint.ProgressResultIcon;
import com.obvovan.mint.ResultIcon;
import com.google.android.material.button.MaterialButton;

public final class SetupResultBindingSw600dpImpl extends SetupResultBinding {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve view ids go to slots 9 to 20 of the 21-slot array built by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231271, 9);
        sViewsWithIds.put(2131231346, 10);
        sViewsWithIds.put(2131231593, 11);
        sViewsWithIds.put(2131231594, 12);
        sViewsWithIds.put(2131230815, 13);
        sViewsWithIds.put(2131231347, 14);
        sViewsWithIds.put(2131231600, 15);
        sViewsWithIds.put(2131231601, 16);
        sViewsWithIds.put(2131230816, 17);
        sViewsWithIds.put(2131231348, 18);
        sViewsWithIds.put(2131231596, 19);
        sViewsWithIds.put(2131231597, 20);
    }
    /**
     * Held here rather than in the base class; it gets the success visibility and the network
     * message text.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView mboundView5;

    public SetupResultBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the inflated tree once and returns the 21 views that the private
        // constructor casts by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private SetupResultBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (MaterialButton) bindings[6]
            , (MaterialButton) bindings[8]
            , (ResultIcon) bindings[11]
            , (ProgressResultIcon) bindings[19]
            , (AppCompatTextView) bindings[20]
            , (ResultIcon) bindings[15]
            , (AppCompatTextView) bindings[7]
            );
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        this.statusText.setTag(null);
        this.actionText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.footerText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must run last: it replaces the all-ones field initial value with only 0x10, and every
        // mask in executeBindings() includes 0x10, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment: any pending bits are covered anyway, because 0x10 is in every
                // mask.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock pairs with the writes in the change handlers and executeBindings; any non-zero
        // bit, including a pending 0x10, means a pass is still due.
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * 0x8 is part of every mask in executeBindings(), so a new model causes all three LiveData fields to be read
     * again from it.
     */
    @Override
    public final void setViewModel(SetupResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: slot 2 carries
        // viewModel.getProcessing(), which feeds the secondary button's enabled state. Returning
        // true asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSuccess((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelError((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelIsCurrentWifiRegistered((androidx.lifecycle.MediatorLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the LiveData value itself, sets 0x1; other ids return false and
     * request nothing.
     */
    private boolean onChangeViewModelIsSuccess(androidx.lifecycle.MutableLiveData ViewModelIsSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(androidx.lifecycle.MutableLiveData ViewModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCurrentWifiRegistered(androidx.lifecycle.MediatorLiveData ViewModelIsCurrentWifiRegistered, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Swapping under the lock means a change posted mid-pass sets a bit in the cleared field
        // and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SetupResultViewModel viewModel = mViewModel;
        int failureTextId;
        int successTextId;
        // 0x1a is 0x10, 0x8 and 0x2: the text ids are needed only when resultText is recomputed
        // for an error change, a new model or a full rebind.
        if ((dirtyFlags & 0x1aL) != 0L) {
            failureTextId = R.string.connection_result_not_registered;
            successTextId = R.string.connection_result_registering;
        } else {
            failureTextId = 0;
            successTextId = 0;
        }
        String noMessage = null;
        int failureVisibility;
        String deviceInfo;
        String errorMessage;
        String errorTitle;
        String resultText;
        int successVisibility;
        boolean secondaryEnabled;
        int errorVisibility;
        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x19 is 0x10, 0x8 and 0x1, the isRegistered group; the same mask guards the
            // visibility writes below.
            long successFlags = dirtyFlags & 0x19L;
            errorVisibility = View.INVISIBLE;
            if (successFlags != 0L) {
                androidx.lifecycle.LiveData isSuccessData;
                if (viewModel != null) {
                    isSuccessData = viewModel.isRegistered();
                } else {
                    isSuccessData = null;
                }
                // A null argument unregisters whatever slot 0 watched before, so the LiveData of
                // an old model stops causing rebinds.
                updateLiveDataRegistration(0, isSuccessData);
                // A null model or value unboxes to false, which gives the failure layout.
                boolean isSuccess = ViewDataBinding.safeUnbox(isSuccessData != null ? (Boolean) isSuccessData.getValue() : null);
                if (successFlags != 0L) {
                    dirtyFlags |= isSuccess ? 1280L : 640L;
                }
                // Success shows titleText and mboundView5 and hides detailText; failure does the
                // reverse. INVISIBLE keeps the hidden view's layout space.
                successVisibility = isSuccess ? View.VISIBLE : View.INVISIBLE;
                failureVisibility = isSuccess ? View.INVISIBLE : View.VISIBLE;
            } else {
                failureVisibility = 0;
                successVisibility = 0;
            }
            // The SSID comes from a plain getter, read only for a new model or full rebind;
            // nothing observes it.
            deviceInfo = (dirtyFlags & 0x18L) != 0L && viewModel != null ? viewModel.getSsid() : null;
            long errorFlags = dirtyFlags & 0x1aL;
            if (errorFlags != 0L) {
                androidx.lifecycle.LiveData errorData;
                if (viewModel != null) {
                    errorData = viewModel.error;
                } else {
                    errorData = null;
                }
                // Slot 1 follows the error LiveData; its changes set 0x2 and redo the texts and
                // the error views.
                updateLiveDataRegistration(1, errorData);
                ErrorDialogInfo error;
                if (errorData != null) {
                    error = (ErrorDialogInfo) errorData.getValue();
                } else {
                    error = null;
                }
                // Example: a null error gives noError true and a null title and message.
                // errorVisibility stays INVISIBLE, so both buttons and footerText are hidden.
                boolean noError = error == null;
                if (errorFlags != 0L) {
                    dirtyFlags |= noError ? 64L : 32L;
                }
                if (error != null) {
                    errorMessage = error.message;
                    errorTitle = error.title;
                } else {
                    errorMessage = null;
                    errorTitle = null;
                }
                // selectString gets noError and both text ids, and its result fills detailText.
                resultText = ContextExtensions.selectString(getRoot().getContext(), noError, successTextId, failureTextId);
                if (!noError) {
                    errorVisibility = View.VISIBLE;
                }
            } else {
                errorMessage = null;
                errorTitle = null;
                resultText = null;
                errorVisibility = 0;
            }
            // 0x1c is 0x10, 0x8 and 0x4, so the processing value is re-read only for its own
            // change, a new model or a full rebind.
            if ((dirtyFlags & 0x1cL) != 0L) {
                androidx.lifecycle.LiveData registeredData;
                if (viewModel != null) {
                    registeredData = viewModel.getProcessing();
                } else {
                    registeredData = null;
                }
                updateLiveDataRegistration(2, registeredData);
                // The secondary button is enabled as the negation of the registered value after
                // ViewDataBinding.safeUnbox.
                secondaryEnabled = !ViewDataBinding.safeUnbox(registeredData != null ? (Boolean) registeredData.getValue() : null);
            } else {
                secondaryEnabled = false;
            }
        } else {
            errorMessage = null;
            errorTitle = null;
            resultText = null;
            deviceInfo = null;
            errorVisibility = 0;
            failureVisibility = 0;
            secondaryEnabled = false;
            successVisibility = 0;
        }
        // 0x18 means a new model or a full rebind; only then is the network text rebuilt.
        // Otherwise message stays null and is not written.
        long deviceInfoFlags = dirtyFlags & 0x18L;
        String message = deviceInfoFlags != 0L
                ? ResourceUtils.concat3(getRoot().getContext().getString(R.string.connection_result_network_label), "\n", deviceInfo)
                : noMessage;

        // Writes happen only after all values are computed, each under the mask of the flags it
        // depends on. Example: flags of 0x4 alone skip every block except the setEnabled call.
        if ((dirtyFlags & 0x19L) != 0L) {
            this.titleText.setVisibility(successVisibility);
            this.detailText.setVisibility(failureVisibility);
            this.mboundView5.setVisibility(successVisibility);
        }
        // The error title and message go to statusText and actionText; both buttons and footerText
        // share errorVisibility.
        if ((dirtyFlags & 0x1aL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, resultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, errorTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, errorMessage);
            this.primaryButton.setVisibility(errorVisibility);
            this.secondaryButton.setVisibility(errorVisibility);
            this.footerText.setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            this.secondaryButton.setEnabled(secondaryEnabled);
        }
        if (deviceInfoFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, message);
        }
    }
    // dirty flags: 0x1 isSuccess, 0x2 error, 0x4 isCurrentWifiRegistered, 0x8 viewModel, 0x10 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 50 is the only variable id this binding accepts; any other id returns false.
        if (50 == variableId) {
            setViewModel((SetupResultViewModel) variable);
            return true;
        }
        return false;
    }
}
