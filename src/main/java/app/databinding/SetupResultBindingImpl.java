/*
 * Binds a setup-result screen to a SetupResultViewModel, showing whether registration succeeded,
 * any error's title and message, and the network name. Three LiveData sources from the model
 * (isRegistered, error and getProcessing) are observed in slots 0 to 2. Each change sets one bit
 * in mDirtyFlags through onFieldChange and asks for a rebind. executeBindings then takes and
 * clears the flags, reads only the sources whose bits are set, and writes only the views those
 * bits affect. setViewModel and invalidateAll set bits 8 and 16, which every mask includes, so
 * they refresh everything that depends on the model.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import app.errors3.ErrorDialogInfo;
import app.util.ResourceUtils;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.extension.ContextExtensions;
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupResultViewModel;
import com.obvovan.mint.ProgressResultIcon;
import com.obvovan.mint.ResultIcon;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SetupResultBindingImpl extends SetupResultBinding {

    /**
     * These twelve ids take slots 9 to 20 of the 21-slot array that mapBindings fills; the
     * constructor reads both these and the lower slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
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

    public final AppCompatTextView messageView;
    /**
     * Bit 1 is completed, 2 errorInfo, 4 processing, 8 a new view model and 16 a full rebind. The
     * starting value of -1 is replaced by 16 when the constructor calls invalidateAll().
     */
    public long mDirtyFlags = -1L;

    public SetupResultBindingImpl(DataBindingComponent component, View root) {
        // mapBindings walks the inflated view tree once and returns 21 views indexed as the
        // private constructor expects.
        this(component, root, ViewDataBinding.mapBindings(component, root, 21, null, sViewsWithIds));
    }

    private SetupResultBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast must match the view type at that slot in the layout; otherwise a
        // ClassCastException is thrown during construction.
        super(component, root,
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4],
                (MaterialButton) bindings[6], (MaterialButton) bindings[8],
                (ResultIcon) bindings[11], (ProgressResultIcon) bindings[19],
                (AppCompatTextView) bindings[20], (ResultIcon) bindings[15],
                (AppCompatTextView) bindings[7]);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        this.statusText.setTag(null);
        this.actionText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.messageView = (AppCompatTextView) bindings[5];
        this.messageView.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Called last, once every view field is set, because the pass it schedules writes to all
        // of them.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String ssid;
        String errorMessage;
        String errorTitle;
        String resultText;
        boolean secondaryEnabled;
        int failureVisibility;
        int successVisibility;
        int successTextId;
        int failureTextId;
        int errorVisibility;
        long dirtyFlags;
        // Flags are copied and zeroed under the same lock the change handlers use, so a change
        // that arrives during this pass sets a fresh bit and schedules another pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SetupResultViewModel viewModel = this.mViewModel;
        String message = null;
        // Mask 26 is 16, 8 and 2: a full rebind, a new model or an error change. Both text ids are
        // needed only then, for resultText below.
        if ((dirtyFlags & 26) != 0) {
            successTextId = R.string.connection_result_registering;
            failureTextId = R.string.connection_result_not_registered;
        } else {
            failureTextId = 0;
            successTextId = 0;
        }
        // Mask 31 covers all five bits; with none set, every local falls back to a default that no
        // view write below uses.
        if ((dirtyFlags & 31) != 0) {
            // Error views stay INVISIBLE unless the error value turns out to be non-null.
            errorVisibility = View.INVISIBLE;
            if ((dirtyFlags & 25) != 0) {
                LiveData completed = viewModel != null ? viewModel.isRegistered() : null;
                // Registers slot 0 on this LiveData so its changes reach onFieldChange with
                // localFieldId 0; passing null drops any source watched in that slot before.
                updateLiveDataRegistration(0, completed);
                // safeUnbox turns a null Boolean into false, so a missing model or unset value
                // shows the failure state: successVisibility INVISIBLE and failureVisibility
                // VISIBLE.
                boolean isCompleted = ViewDataBinding.safeUnbox(completed != null ? (Boolean) completed.getValue() : null);
                if ((dirtyFlags & 25) != 0) {
                    dirtyFlags |= isCompleted ? 1280 : 640;
                }
                if (isCompleted) {
                    successVisibility = View.VISIBLE;
                } else {
                    successVisibility = View.INVISIBLE;
                }
                failureVisibility = isCompleted ? View.INVISIBLE : View.VISIBLE;
            } else {
                successVisibility = 0;
                failureVisibility = 0;
            }
            // The SSID is read as a plain value under mask 24 (new model or full rebind). It is
            // not observed, so a later change in it shows only after one of those.
            ssid = (dirtyFlags & 24) != 0 && viewModel != null ? viewModel.getSsid() : null;
            if ((dirtyFlags & 26) != 0) {
                LiveData errorInfo = viewModel != null ? viewModel.error : null;
                updateLiveDataRegistration(1, errorInfo);
                ErrorDialogInfo errorDialogInfo = errorInfo != null ? (ErrorDialogInfo) errorInfo.getValue() : null;
                boolean noError = errorDialogInfo == null;
                if ((dirtyFlags & 26) != 0) {
                    dirtyFlags |= noError ? 64 : 32;
                }
                if (errorDialogInfo != null) {
                    errorTitle = errorDialogInfo.title;
                    errorMessage = errorDialogInfo.message;
                } else {
                    errorMessage = null;
                    errorTitle = null;
                }
                resultText = ContextExtensions.selectString(getRoot().getContext(), noError, successTextId, failureTextId);
                // Example: an error with title T and message M gives noError false, so
                // errorVisibility becomes VISIBLE, statusText shows T and actionText shows M.
                if (!noError) {
                    errorVisibility = View.VISIBLE;
                }
            } else {
                errorMessage = null;
                errorTitle = null;
                resultText = null;
                errorVisibility = 0;
            }
            if ((dirtyFlags & 28) != 0) {
                LiveData processing = viewModel != null ? viewModel.getProcessing() : null;
                updateLiveDataRegistration(2, processing);
                // Negated after safeUnbox: processing true disables the secondary button, while
                // false or null enables it.
                secondaryEnabled = !ViewDataBinding.safeUnbox(processing != null ? (Boolean) processing.getValue() : null);
            } else {
                secondaryEnabled = false;
            }
        } else {
            secondaryEnabled = false;
            errorMessage = null;
            errorTitle = null;
            resultText = null;
            ssid = null;
            errorVisibility = 0;
            successVisibility = 0;
            failureVisibility = 0;
        }
        if ((dirtyFlags & 24) != 0) {
            // Joins the label, a newline and the SSID into one string for messageView; a null SSID
            // is passed on to concat3 as is.
            message = ResourceUtils.concat3(getRoot().getContext().getString(R.string.connection_result_network_label), "\n", ssid);
        }
        // Each write block uses the same mask as the values it needs. Example: only the completed
        // LiveData changes, so the flags are 1. Then 1 & 25 is non-zero and the three visibilities
        // update, while masks 26, 28 and 24 give zero and the texts and buttons are left alone.
        if ((dirtyFlags & 25) != 0) {
            this.titleText.setVisibility(successVisibility);
            this.detailText.setVisibility(failureVisibility);
            this.messageView.setVisibility(successVisibility);
        }
        if ((dirtyFlags & 26) != 0) {
            TextViewBindingAdapter.setText(this.detailText, resultText);
            TextViewBindingAdapter.setText(this.statusText, errorTitle);
            TextViewBindingAdapter.setText(this.actionText, errorMessage);
            this.primaryButton.setVisibility(errorVisibility);
            this.secondaryButton.setVisibility(errorVisibility);
            this.footerText.setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 28) != 0) {
            this.secondaryButton.setEnabled(secondaryEnabled);
        }
        if ((dirtyFlags & 24) != 0) {
            TextViewBindingAdapter.setText(this.messageView, message);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 16 rather than OR-ing it in, since 16 is in every mask and already forces
            // every block to run; requestRebind then schedules executeBindings.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is isRegistered, 1 is
        // error and 2 is getProcessing. Returning true tells the base class to rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCompleted((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelErrorInfo((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelProcessing((MediatorLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelCompleted(MutableLiveData completed, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id is ignored and returns false, so no
        // rebind is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelErrorInfo(MutableLiveData errorInfo, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelProcessing(MediatorLiveData processing, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final void setViewModel(SetupResultViewModel setupResultViewModel) {
        this.mViewModel = setupResultViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        // Notifies listeners of variable id 50, the same id setVariable accepts, before scheduling
        // the pass that re-reads every source from the new model.
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id, so the caller knows this layout has no such variable.
        if (50 == variableId) {
            setViewModel((SetupResultViewModel) variable);
            return true;
        }
        return false;
    }
}
